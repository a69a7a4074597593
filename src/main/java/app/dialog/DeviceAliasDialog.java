/*
 * Lets the user rename the selected device, either by typing a name or by tapping one of the
 * suggested names listed under the field. Tapping a row selects only that row and copies its name
 * into the field through messageHandler. Each text change then redraws the rows, so the row that
 * matches the field is shown in white. Confirm falls back to the first suggestion when the field
 * is empty and rejects a name that a known device already uses. It then sends the rename either
 * straight to the device or, for an offline slave, through its master. Failed sends are retried
 * against a shared counter. Success stores the alias, notifies the callback and closes the dialog,
 * and the loading view is shown and hidden through posts to the main thread.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.net.NoOpCallback;
import app.ui.UiUtils;
import choice.ChoiceItem;

import com.zentalia.view.loadingview.LoadingView;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.AliasDeviceDao;
import com.galsaza.action.DeviceCommands;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import app.lang.ThemeUtils;

import java.util.Collection;
import java.util.List;

public class DeviceAliasDialog extends Dialog {
   /**
    * Receives the confirmed name only after the device accepts the rename; the dialog does not
    * call it when it closes for any other reason.
    */
   public interface AliasCallback{
       void onAliasSet(String alias);
   }
    private Context context = null;
    private EditText aliasInput;
    private View rootView = null;
    private ListView listView = null;
    private List<ChoiceItem> devices;
    private Button confirmButton;
    protected Handler handler = new Handler();
    /**
     * Holds the name picked from the list or read from the field at confirm time. messageHandler
     * copies it into the field, and both success callbacks pass it to the listener.
     */
    private String inputText = "";
    private AliasDeviceDao actionManager = new AliasDeviceDao();
    private AliasAdapter adapter;
    private LoadingView loadingView;
    TextView titleView;

    /**
     * Shared by setDeviceName and setSlaveName. A send goes ahead while the count is at most
     * maxRetries, so with 3 the sends run at counts 0, 1, 2 and 3 (four attempts). The fifth call,
     * at count 4, only hides the loading view and closes the dialog.
     */
    private int retryCount = 0;
    private final int maxRetries = 3;

    private AliasCallback callback;

    public DeviceAliasDialog(Context context, List<ChoiceItem> items) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        devices = items;

        Window w = getWindow();
        // requestFeature must run before any content is added, so the window is configured before
        // the layout is inflated and set.
        w.requestFeature(Window.FEATURE_NO_TITLE);
        w.setBackgroundDrawable(new ColorDrawable());
        setCancelable(true);
        // With a null context the constructor returns early and every view stays null, which is
        // why the public setters below check their view first.
        if (context == null) {
            return;
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.dlg_fabriq_alias_option, null);
        setContentView(rootView);
        initViews();
        bindListeners();
        afterInit();
    }

    private void afterInit() {

    }

    /**
     * Sends the name straight to the device. On error it bumps the shared counter and calls itself
     * again at once, with no delay, until the counter check stops it.
     */
    private void setDeviceName(final DeviceItem device, final String name) {
        if (retryCount > maxRetries) {
            postHideLoading();
            dismiss();
            return;
        }
        DeviceCommands.setDeviceName(device, name, new NoOpCallback() {
            @Override
            public void onSuccess2(Object value) {
                // saveAlias already writes the name into this object. The assignment below repeats
                // it so that Name is set even on the paths where saveAlias returns early.
                saveAlias(name, device);
                device.Name = name;

                postHideLoading();

                // The listener is told only when the stored input is non-empty; it receives
                // inputText, which at confirm time equals the name just sent.
                if (callback != null && !TextUtils.isEmpty(inputText)) callback.onAliasSet(inputText);

                dismiss();
            }

            @Override
            public void onError2(Exception e) {

                retryCount++;
                setDeviceName(device, name);
            }
        });
    }

    /**
     * Writes the alias into the device object and persists it through renameDevice, keyed by uuid.
     * It then sets RouterAlias on every group member. Both callers pass the selected device, whose
     * Name was just changed, so the group lookup on the next lines runs with the new name.
     */
    private void saveAlias(String alias, DeviceItem mDeviceItem) {
        if (alias.equals("") || mDeviceItem == null) {
            return;
        }
        mDeviceItem.Name = alias;

        actionManager.renameDevice(mDeviceItem.uuid, mDeviceItem);

        // 组内成员名称更改
        List<DeviceItem> devs = SlaveListDeviceManager.getInstance().getGroupDevices(
                WAApplication.sInstance.selectedDevice.Name);
        for (int i = 0; i < devs.size(); i++) {
            devs.get(i).RouterAlias = alias;
        }

    }

    /**
     * An empty name simply closes the dialog. A null selected device returns before any loading
     * view is shown. Otherwise the loading view stays up until a send callback hides it.
     */
    private void confirmAlias(String name) {
        if (name == null || name.length() == 0) {
            dismiss();
            return;
        }
        DeviceItem device = WAApplication.sInstance.selectedDevice;
        if (device == null) {
            return;
        }

        showLoadingDefault();

        // Online, a slave is renamed directly, just like a master. Offline, the slave must still
        // be listed by SlaveListDeviceManager, and the rename goes through the master found by the
        // slave's Router field; if either lookup fails, the loading view is hidden and nothing is
        // sent.
        if (device.pendSlave.equals("slave")) {

            if (!WAApplication.sInstance.isOffline) {
                setDeviceName(device, name);

            } else {
                // 取从机所在的主机
                if (SlaveListDeviceManager.getInstance().getDeviceByUuid(device.uuid) == null) {
                    postHideLoading();
                    return;
                }
                DeviceItem masterDevice = UpnpDeviceManager.getInstance().findByUuid(device.Router);
                if (masterDevice == null) {
                    postHideLoading();
                    return;
                }
                // 设置从机名称
                setSlaveName(masterDevice, device, name);

            }

        } else if (device.pendSlave.equals("master")) {

            setDeviceName(device, name);

        }

    }

    private void bindListeners() {
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });

        // Row taps are handled by each row view's own click listener in AliasAdapter, so this
        // list-level handler has nothing to do.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

            }
        });

        this.aliasInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Each edit sends message 10 so getView runs again and isCurrentName can recolour
                // the rows against the new field text.
                messageHandler.sendEmptyMessage(10);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

        this.confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The chosen name is kept in inputText because the success callbacks report that
                // field and not the local value.
                DeviceAliasDialog.this.inputText = aliasInput.getText().toString();
                if (TextUtils.isEmpty(inputText)) {
                    // For example, with an empty field and suggestions "Living Room" then
                    // "Kitchen", "Living Room" is used. This needs at least one suggestion in the
                    // list.
                    inputText = DeviceAliasDialog.this.devices.get(0).getName();
                }
                if (DeviceAliasDialog.this.isNameExists(inputText)) {
                    // The dialog's context is cast to Activity for the toast, so it must be built
                    // with an Activity context. The name check ignores case.
                    WAApplication.sInstance.showToast((Activity)DeviceAliasDialog.this.context, true, ThemeUtils.getLocalizedText("adddevice_Name_exists"));
                } else {
                    confirmAlias(inputText);
                }
            }
        });
    }

    // 10 refreshes the list; any other message copies the chosen name into the input
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                aliasInput.setText(inputText);
                aliasInput.setSelection(inputText.length());
            }
        }
    };


    /**
     * Cached in each row view's tag, so a recycled row skips the findViewById lookup.
     */
    public final class ViewHolder {
        public TextView nameView;
    }

    private class AliasAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<ChoiceItem> items;

        public AliasAdapter(Context context, List<ChoiceItem> items) {
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        /**
         * Single selection: for position 2 in a list of four items, only item 2 ends up selected
         * and the other three are cleared.
         */
        private void setSelected(int selected) {
            for (int i = 0; i < this.items.size(); i++) {
                ChoiceItem item = this.items.get(i);
                if (i == selected) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int arg0) {

            return items.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {

            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // New rows are inflated and tagged with a holder; recycled rows reuse theirs. Every
            // branch below sets the text colour, so recycled rows never keep a stale one.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.dlg_fabriq_alias_list_option_item, null);
                holder = new ViewHolder();

                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);

                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            ChoiceItem c = items.get(position);
            final String name = c.getName();

            holder.nameView.setText(name);
            // A selected row whose name equals the field text gets white text on whatever
            // background it has. A selected row that does not match, and any unselected row, get
            // gray text on white.
            if (c.isSelected()) {
                if (!isCurrentName(name)) {
                    holder.nameView.setTextColor(WAApplication.sInstance.getResources().getColor(R.color.gray));
                    convertView.setBackgroundColor(Color.WHITE);
                } else {
                    holder.nameView.setTextColor(WAApplication.sInstance.getResources().getColor(R.color.white));
                }
            } else {
                holder.nameView.setTextColor(WAApplication.sInstance.getResources().getColor(R.color.gray));
                convertView.setBackgroundColor(Color.WHITE);
            }

            // A new listener is attached on each bind so it captures this row's current position
            // and name.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    DeviceAliasDialog.this.inputText = name;
                    setSelected(position);
                    notifyDataSetChanged();
                    // Message 0 copies inputText into the field. That edit fires the text watcher,
                    // which sends 10 and refreshes the rows once more, this time with the matching
                    // row in white.
                    messageHandler.sendEmptyMessage(0);
                }
            });

            return convertView;
        }

    }

    private void initViews() {
        aliasInput = (EditText) rootView.findViewById(R.id.tv_dev_name);
        confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
        titleView = (TextView)rootView.findViewById(R.id.tv_title);

        confirmButton.setText(ThemeUtils.getLocalizedText("content_Confirm").toUpperCase());

        listView = (ListView) rootView.findViewById(R.id.list_view);
        // Without suggestions the dialog closes and no adapter is set, so the list stays empty.
        if (devices == null) {
            dismiss();
            return;
        }
        adapter = new AliasAdapter(context, devices);
        listView.setAdapter(adapter);
    }

    /**
     * True only when the field is non-blank and equals the row's name exactly, including case,
     * unlike isNameExists, which ignores case.
     */
    private boolean isCurrentName(String name) {
        String aliasName = this.aliasInput.getText().toString();
        if (!StringUtils2.isBlank(aliasName)) {
            if (aliasName.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the loading view on first use if needed; whichever of show or hide runs first creates
     * the instance that both then reuse.
     */
    private void hideLoading() {
        if (rootView != null) {
            if (loadingView == null) {
                loadingView = LoadingView.newBuilder(rootView).build();
            }
            loadingView.dismiss();
        }
    }

    /**
     * The setting message is attached only when this call is the one that creates the loading
     * view.
     */
    private void showLoading(long duration) {
        if (rootView != null) {
            if (loadingView == null) {
                loadingView = LoadingView.newBuilder(rootView).setMessage(ThemeUtils.getLocalizedText("devicelist_Setting____")).build();
            }
            loadingView.show(duration);
        }
    }

    /**
     * Works like setDeviceName but sends the command through the master. It uses the same retry
     * counter, so failures on either path count toward one limit.
     */
    private void setSlaveName(final DeviceItem master, final DeviceItem slave, final String name) {
        if (retryCount > maxRetries) {
            postHideLoading();
            dismiss();
            return;
        }
        DeviceCommands.setSlaveDeviceName(master, slave, name, new NoOpCallback() {
            @Override
            public void onSuccess2(Object value) {
                saveAlias(name, slave);
                slave.Name = name;
                postHideLoading();

                if (callback != null && !TextUtils.isEmpty(inputText)) callback.onAliasSet(inputText);

                dismiss();
            }

            @Override
            public void onError2(Exception e) {
                retryCount++;
                setSlaveName(master, slave, name);
            }
        });
    }

    /**
     * These setters do nothing when the constructor returned early and the views are null.
     */
    public void setConfirmText(String confirmText) {
        if (confirmButton != null)
            confirmButton.setText(confirmText);
    }

    public void setInputText(String inputText) {
        // Blank text is ignored, so the field keeps its previous content. The cursor goes to the
        // end of the new text.
        if (aliasInput != null && !StringUtils2.isBlank(inputText)) {
            aliasInput.setText(inputText);
            aliasInput.setSelection(inputText.length());
        }
    }

    public void setInputColor(int inputColor) {
        if (aliasInput != null) {
            aliasInput.setTextColor(inputColor);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setCallback(AliasCallback callback) {
        this.callback = callback;
    }

    public void showLoadingDefault() {
        postShowLoading(0L);
    }

    /**
     * Both post methods go through UiUtils.postToMainThread, so the send callbacks can call them
     * as well as UI code.
     */
    public void postShowLoading(long duration) {
        UiUtils.postToMainThread(() -> showLoading(duration));
    }

    public void postHideLoading() {
        UiUtils.postToMainThread(this::hideLoading);
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null & imm.isActive())
            imm.hideSoftInputFromWindow(aliasInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Checks the UPnP device list first, then the slave devices, comparing names without regard to
     * case. Null devices and devices with empty names are skipped, and an exception raised while
     * reading an entry only skips that entry. A null name returns false.
     */
    public boolean isNameExists(String name) {
        if (name == null) {
            return false;
        }
        List<DeviceItem> listPlayer = UpnpDeviceManager.getInstance().getDeviceItems();
        Collection<DeviceItem> listDevitem = SlaveListDeviceManager.getInstance().getDeviceValues();
        DeviceItem[] deviceArray = listDevitem.toArray(new DeviceItem[0]);
        for (int j = 0; j < listPlayer.size(); j++) {
            try {
                DeviceItem item = listPlayer.get(j);
                // For example, "kitchen" matches an existing device named "Kitchen" and blocks the
                // rename.
                if ((item != null) && (item.Name.length() > 0) && name.equalsIgnoreCase(item.Name)) {
                    return true;
                }
            } catch (Exception localException) {
            }
        }
        for (int i = 0; i < deviceArray.length; i++) {
            try {
                DeviceItem device = deviceArray[i];
                if ((device != null) && (device.Name.length() > 0) && name.equalsIgnoreCase(device.Name)) {
                    return true;
                }
            } catch (Exception localException) {
            }
        }
        return false;
    }

}
