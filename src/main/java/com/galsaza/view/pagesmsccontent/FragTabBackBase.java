/*
 * Base fragment for content pages that offer a back action. It swaps fragments into a container,
 * toggles an empty-state view, and runs the "save to preset slot" dialog. The preset flow starts
 * in a doPreset* method: it stores the item in mItem, builds dlgPreset with a slot listener, then
 * showPresetDlg loads the current slots and shows the dialog through the uihd handler. When a slot
 * is picked, the listener timestamps the queue name, overwrites the slot, and calls a
 * QueuePlaybackHelper save; the result is reposted through uihd before the dialog is updated. The
 * fragment subscribes to five observables in onCreate and unsubscribes from the same five in
 * onDestroy.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.dialog.PresetDialog;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.statistics.StatisticReporter;
import app.ui.UiUtils;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.adapter.PresetListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.veltabex.observable.VeltabexObervableInstaller;
import com.galsaza.model.rightfrag_obervable.RightFragObservable;
import com.galsaza.model.tidal.obervable.TidalObservable;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import gh.ResultCallback;

import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONObject;

import alarm.AlarmContextStore;
import ui.pageheader.HeaderPageInitializer;
import ui.pageheader.PageViewInitializer;
import upnp.keymapping.KeyMappingItem;
import alarm.AlarmContextParams;
import source.MediaSourceClassifier;

// 带返回的内容基类，在基本内容上，带有返回按钮
public class FragTabBackBase extends LoadingFragment implements PageViewInitializer {
    /**
     * Static container id override, shared by every instance. replaceFrag uses it only when it is
     * not -1 and changeLayoutId is also true.
     */
    public static int layoutId = -1;
    public static boolean changeLayoutId = false;
    protected boolean bAlarmMode = false;

    /**
     * Delegates to the four-argument overload. The anim argument is not read, so the same custom
     * animations apply either way.
     */
    public static void replaceFrag(FragmentActivity host, int layoutId, Fragment newFrag, boolean toBackStack, boolean anim) {
        replaceFrag(host, layoutId, newFrag, toBackStack);
    }

    /**
     * Picks the container id first. For example, with the static layoutId 7 and changeLayoutId
     * true, the fragment goes into 7 whatever id is passed; otherwise the passed id is used. A
     * null host returns without touching any fragment manager.
     */
    public static void replaceFrag(FragmentActivity host, int layoutId, Fragment newFrag, boolean toBackStack) {
        int id;
        if (FragTabBackBase.layoutId != -1 && changeLayoutId)
            id = FragTabBackBase.layoutId;
        else
            id = layoutId;

        if (host == null)
            return;
        // setCustomAnimations has to come before replace, because the animations only apply to
        // operations added after the call. The four resources cover enter, exit, pop-enter and
        // pop-exit.
        FragmentTransaction trans = host.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out)
                .replace(id, newFrag);
        if (toBackStack) {
            trans.addToBackStack(null);
        }
        // commitAllowingStateLoss does not throw when the host has already saved its state. The
        // cost is that this transaction can be lost if the activity is later restored.
        trans.commitAllowingStateLoss();
    }

    /**
     * All three image hooks return the same banner drawable. They are used for failure, loading
     * and empty-URI placeholders, and subclasses can override them.
     */
    protected int getImgOnFail() {
        return R.drawable.global_banner;
    }

    protected int getImgOnLoading() {
        return R.drawable.global_banner;
    }

    protected int getImgForEmptyUri() {
        return R.drawable.global_banner;
    }

    /**
     * Set in onAttach to the uuid of whichever device applies to the host, or null when that
     * device is absent.
     */
    protected String selectedUUID = null;

    /**
     * Acts only when the host is a MusicContentPagersActivity. The instanceof check also covers a
     * detached fragment, where getActivity() returns null.
     */
    protected void setPlayStatus() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) activity).checkTuneInAlbumLoad();
        }
    }

    protected void withWaiting3sShowing() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) activity).showCenterPageDefault();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The alarm picker works against selectedDevice, while every other host uses
        // currentDevice. bAlarmMode records which case applied.
        if (activity instanceof AlarmMusicSelectActivity) {
            bAlarmMode = true;
            selectedUUID = WAApplication.sInstance.selectedDevice != null ? WAApplication.sInstance.selectedDevice.uuid : null;
        } else {
            bAlarmMode = false;
            selectedUUID = WAApplication.sInstance.currentDevice != null ? WAApplication.sInstance.currentDevice.uuid : null;
        }

    }

    /**
     * Delegate created on the first initPageView call and reused after that.
     */
    PageViewInitializer contentView = null;

    @Override
    public void initPageView(View contentView) {
        // Lazy creation means every later call goes to the same HeaderPageInitializer instance.
        if (this.contentView == null) {
            this.contentView = new HeaderPageInitializer();
        }
        this.contentView.initPageView(contentView);
    }

    /**
     * Makes the whole given view a back button that calls goBack.
     */
    protected void bindSlotsForBackView(View contentView) {
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                goBack();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each addObserver here has a matching deleteObserver in onDestroy. Without that pairing,
        // the singletons would keep a destroyed fragment and keep calling update on it.
        MenuSlideManager.getInstance().addObserver(this);
        AlarmContextStore.getInstance().addObserver(this);
        TidalObservable.getInstance().addObserver(this);
        RightFragObservable.getInstance().addObserver(this);
        VeltabexObervableInstaller.me().addObserver(this);

        // Holds the application's Resources, so it stays valid even if the fragment's activity
        // changes.
        mResource = WAApplication.sInstance.getResources();
    }

    private Resources mResource = null;

    @Override
    public void onDestroy() {
        super.onDestroy();

        MenuSlideManager.getInstance().deleteObserver(this);
        AlarmContextStore.getInstance().deleteObserver(this);
        TidalObservable.getInstance().deleteObserver(this);
        RightFragObservable.getInstance().deleteObserver(this);
        VeltabexObervableInstaller.me().deleteObserver(this);

        // Pairs with the attach made when the preset dialog is shown, so the activity does not
        // keep this fragment after it is destroyed.
        FragmentNavigator.detach(getActivity());
    }

    /**
     * Empty default for the five observables registered in onCreate. Subclasses override it to
     * react to their notifications.
     */
    @Override
    public void update(Observable observable, Object data) {
    }

    /**
     * Does nothing when either the content view or its empty text view is missing.
     */
    protected void setEmptyViewColor(View contentView, int color) {
        if (contentView == null)
            return;

        View emptyView = contentView.findViewById(R.id.emtpy_textview);
        if (emptyView != null) {
            TextView tView = (TextView) emptyView;
            tView.setTextColor(color);
        }
    }

    /**
     * Unlike the int overload, a non-null string also forces the text colour to whitePlain. A null
     * string leaves both the text and the colour unchanged.
     */
    protected void setEmptyText(View contentView, String strContent) {
        if (contentView == null)
            return;

        View emptyView = contentView.findViewById(R.id.emtpy_textview);
        if (emptyView == null)
            return;

        TextView tView = (TextView) emptyView;
        if (strContent != null) {
            tView.setText(strContent);
            tView.setTextColor(ThemeColors.whitePlain);
        }
    }

    protected void setEmptyText(View contentView, int strContent) {
        if (contentView == null)
            return;

        View emptyView = contentView.findViewById(R.id.emtpy_textview);
        if (emptyView != null) {
            TextView tView = (TextView) emptyView;
            tView.setText(strContent);
        }
    }

    /**
     * The no-view overloads below act on the inherited cview, so they are no-ops until cview has
     * been set.
     */
    protected void setEmptyText(String strContent) {
        setEmptyText(cview, strContent);
    }

    protected void setEmptyText(int strContent) {
        setEmptyText(cview, strContent);
    }

    protected void showEmptyView(boolean show) {
        showEmptyView(cview, show);
    }

    /**
     * The background is reset to contentBgColor on every call, both when showing and when hiding.
     * GONE also removes the layout from measurement.
     */
    protected void showEmptyView(View contentView, boolean show) {
        if (contentView == null)
            return;

        View emptyView = contentView.findViewById(R.id.emtpy_layout);
        if (emptyView == null)
            return;

        emptyView.setBackgroundColor(ThemeColors.contentBgColor);
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when there is no content view or no empty text view inside it.
     */
    protected TextView getEmptyTextView(View contentView) {
        if (contentView == null)
            return null;

        View emptyView = contentView.findViewById(R.id.emtpy_textview);
        return emptyView == null ? null : (TextView) emptyView;
    }

    /**
     * When scrolling settles at idle, the listener calls getAdapter().getCount(), so the list must
     * have an adapter set before it can scroll.
     */
    protected void bindListViewOnScrollListener(final ListView listView) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                        int first = listView.getFirstVisiblePosition();
                        int last = listView.getLastVisiblePosition();
                        int n = listView.getAdapter().getCount();
                    }
                    break;

                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

        });
    }

    /**
     * Back-key hook with an empty default.
     */
    public void onBackKeyDown() {

    }

    /**
     * Inside MusicContentPagersActivity, it first selects the left tab. With coreA enabled, it
     * then pops the top child fragment of this fragment's root, or the activity's top fragment
     * when there is no root. Any other host is simply finished.
     */
    protected void goBack() {
        if (getActivity() instanceof MusicContentPagersActivity) {
            MusicContentPagersActivity activity = (MusicContentPagersActivity) getActivity();
            activity.onLeftTabSelected(true);
            if (FeatureFlags.coreA) {
                Fragment rootFragment = FragmentUtils.findRootFragment(this);
                if (rootFragment != null) {
                    FragmentUtils.popTopFragment(rootFragment);
                } else {
                    FragmentUtils.popTopActivityFragment(activity);
                }
            }
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void updateThemeWisound() {
    }

    /**
     * Session state shared with RadioPresetListener and PresetCallback, which read them through
     * owner. Each doPreset* call replaces both.
     */
    PresetDialog dlgPreset;
    PresetModeItem mItem = null;

    // Appends a local timestamp to the queue name, replacing an existing one after "_#~"
    void addNewTimeStamp() {
        // Requires mItem to be set, which the doPreset* methods do before any listener can call
        // this. An empty queue name is left unchanged.
        if (!TextUtils.isEmpty(mItem.queueName)) {
            // A name such as "Mix_#~" followed by a 19-character stamp splits into two parts.
            // "Mix_#~" alone splits into one part, because trailing empty strings are dropped, so
            // it takes the else branch.
            String arr[] = mItem.queueName.split("_#~");
            if (arr.length == 2) {
                // A suffix counts as a timestamp only if it has exactly 19 characters and contains
                // both '-' and ':'. It is then replaced by arr[0] followed by a fresh
                // getLocalFormatTime(). Any other two-part name is left unchanged.
                if (arr[1].length() == 19 && arr[1].indexOf("-") != -1 && arr[1].indexOf(":") != -1) {
                    mItem.queueName = arr[0] + PresetModeItem.getLocalFormatTime();
                }
            } else {
                // For names without exactly one separator, a stamp is appended only when
                // sourceType is set, is neither Pandora nor Douban, and the name lacks '-' or ':'.
                // For example, "Mix" from another source becomes "Mix" plus the time.
                if (!TextUtils.isEmpty(mItem.sourceType)) {
                    if (!mItem.sourceType.equals("Pandora") && !mItem.sourceType.equals("Douban")) {
                        if (mItem.queueName.indexOf("-") == -1 || mItem.queueName.indexOf(":") == -1) {
                            mItem.queueName = mItem.queueName + PresetModeItem.getLocalFormatTime();
                        }
                    }
                }
            }
        }
    }


    /**
     * A null item returns before any dialog is built, so dlgPreset keeps its earlier value.
     */
    public void doPresetAlbums(PresetModeItem item) {
        mItem = item;
        if (mItem == null)
            return;
        dlgPreset = new PresetDialog(mItem.activity);
        dlgPreset.showPresetInfo(mItem.title);
        dlgPreset.setOnPresetSelectListener(new PresetListAdapter.PresetCallback() {

            @Override
            public void onPresetsChanged(final int index, final List<KeyMappingItem> items) {
                AlarmContextParams acp = null;
                addNewTimeStamp();
                acp = new AlarmContextParams(mItem.queueName, mItem.sourceType, mItem.searchUrl);
                acp.loginUserName = mItem.loginUserName;
                acp.setSearchPaging(mItem.search_page, mItem.page_count);

                // The slot's old name and picture are captured here, before the slot is
                // overwritten below, because the success path passes them to handlePresetSource.
                final String name = items.get(index).name;
                final String picUrl = items.get(index).picUrl;
                // Excluded sources send an empty previous name instead of the slot's old one.
                if (MediaSourceClassifier.isExcludedSource(items.get(index).source)) {
                    acp.setPreviousName("");
                } else {
                    acp.setPreviousName(name);
                }

                // The slot is filled in before the save runs. The failure path clears these same
                // fields and pushes the emptied slot back to the dialog.
                items.get(index).name = mItem.queueName;
                items.get(index).source = mItem.sourceType;
                items.get(index).picUrl = mItem.strImgUrl;
                items.get(index).radioKey = mItem.isRadio;
                presetKeyLoadingPreparing();
                // The list is 0-based but the helper takes a 1-based slot number. For example, the
                // third row, index 2, is saved as preset 3.
                presetMusics(acp, mItem.albumlist, items, index + 1, new ResultCallback() {
                    @Override
                    public void onSuccess(Map data) {
                        UiUtils.hideLoading(mItem.activity);
                        WAApplication.sInstance.showToast(mItem.activity, true, ThemeUtils.getLocalizedText("preset_Preset_OK"));
                        dlgPreset.handlePresetSource(name, picUrl);
                        dlgPreset.updatePreset(items.get(index));

                        // Success is reported with status 0 and an empty code; failure is reported
                        // below with -1 and the derived code.
                        StatisticReporter.getInstance().reportPresetAdd(mItem.sourceType, 0, "browse", "");


                    }

                    @Override
                    public void onFailure(Throwable res) {
                        UiUtils.hideLoading(mItem.activity);
                        WAApplication.sInstance.showToast(mItem.activity, true, ThemeUtils.getLocalizedText("preset_Fail"));
                        items.get(index).name = "";
                        items.get(index).picUrl = "";
                        items.get(index).source = "";
                        items.get(index).radioKey = false;
                        dlgPreset.setPresetAt(items.get(index), index);


                        // The code stays "500" unless the failure message is JSON with a positive
                        // errorCode. For example, {"errorCode":12} gives "12", while 0, a negative
                        // value or a message that fails to parse keeps "500".
                        String code = "500";
                        try {
                            JSONObject object = new JSONObject(res.getMessage());
                            if (object.has("errorCode")) {
                                int errCode = object.getInt("errorCode");
                                if (errCode > 0) {
                                    code = String.valueOf(errCode);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        StatisticReporter.getInstance().reportPresetAdd(mItem.sourceType, -1, "browse", code);

                    }
                });
            }
        });
        showPresetDlg();
    }

    /**
     * Uses RadioPresetListener, which saves through setSpotifyPreset instead of presetAlbums. Its
     * result handling lives in PresetCallback.
     */
    public void doPresetAlbumsNoBackup(PresetModeItem item) {
        mItem = item;
        if (mItem == null)
            return;
        dlgPreset = new PresetDialog(mItem.activity);
        dlgPreset.showPresetInfo(mItem.title);
        dlgPreset.setOnPresetSelectListener(new RadioPresetListener(this));
        showPresetDlg();
    }

    /**
     * Like doPresetAlbums, but it also copies url and metadata into the slot and saves through
     * presetKeyMapping. It leaves acp.loginUserName unset.
     */
    public void doPresetRadios(PresetModeItem item) {
        mItem = item;
        if (mItem == null)
            return;
        dlgPreset = new PresetDialog(mItem.activity);
        dlgPreset.showPresetInfo(mItem.title);
        dlgPreset.setOnPresetSelectListener(new PresetListAdapter.PresetCallback() {

            @Override
            public void onPresetsChanged(final int index, final List<KeyMappingItem> items) {
                AlarmContextParams acp = null;
                addNewTimeStamp();
                acp = new AlarmContextParams(mItem.queueName, mItem.sourceType, mItem.searchUrl);
                acp.setSearchPaging(mItem.search_page, mItem.page_count);
                final String name = items.get(index).name;
                final String picUrl = items.get(index).picUrl;
                if (MediaSourceClassifier.isExcludedSource(items.get(index).source)) {
                    acp.setPreviousName("");
                } else {
                    acp.setPreviousName(name);
                }

                items.get(index).url = mItem.Url;
                items.get(index).name = mItem.queueName;
                items.get(index).picUrl = mItem.strImgUrl;
                items.get(index).source = mItem.sourceType;
                items.get(index).radioKey = mItem.isRadio;
                items.get(index).metadata = mItem.Metadata;

                presetKeyLoadingPreparing();

                presetKeyMapping(acp, items, index + 1, new ResultCallback() {

                    @Override
                    public void onSuccess(Map data) {
                        UiUtils.hideLoading(mItem.activity);
                        WAApplication.sInstance.showToast(mItem.activity, true, ThemeUtils.getLocalizedText("preset_Preset_OK"));
                        dlgPreset.handlePresetSource(name, picUrl);
                        dlgPreset.updatePreset(items.get(index));


                        StatisticReporter.getInstance().reportPresetAdd(mItem.sourceType, 0, "browse", "");


                    }

                    @Override
                    public void onFailure(Throwable res) {
                        UiUtils.hideLoading(mItem.activity);
                        WAApplication.sInstance.showToast(mItem.activity, true, ThemeUtils.getLocalizedText("preset_Fail"));
                        items.get(index).name = "";
                        items.get(index).picUrl = "";
                        items.get(index).source = "";
                        items.get(index).radioKey = false;
                        dlgPreset.setPresetAt(items.get(index), index);


                        String code = "500";
                        try {
                            JSONObject object = new JSONObject(res.getMessage());
                            if (object.has("errorCode")) {
                                int errCode = object.getInt("errorCode");
                                if (errCode > 0) {
                                    code = String.valueOf(errCode);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        StatisticReporter.getInstance().reportPresetAdd(mItem.sourceType, -1, "browse", code);


                    }
                });
            }
        });
        showPresetDlg();
    }

    /**
     * Shows a 5-second loading on getActivity(). The callbacks hide it on mItem.activity, so these
     * two are expected to be the same activity.
     */
    public void presetKeyLoadingPreparing() {
        UiUtils.showLoading(getActivity(), 5000);
    }

    /**
     * Requires mItem and dlgPreset to be set already, which every doPreset* call does. It shows a
     * 10-second loading while the current slots are queried.
     */
    void showPresetDlg() {
        UiUtils.showLoading(mItem.activity, 10000);
        QueuePlaybackHelper.queryCurrentQueueItems(new QueuePlaybackHelper.QueueItemsCallback() {

            @Override
            public void onFailure(Throwable res) {
                UiUtils.hideLoading(mItem.activity);
                uihd.removeCallbacksAndMessages(null);

            }

            @Override
            public void onSuccess(final List<KeyMappingItem> items) {
                UiUtils.hideLoading(mItem.activity);
                if (uihd == null)
                    return;
                // removeCallbacksAndMessages(null) clears every pending post on uihd, not only
                // earlier preset posts, before this one is queued.
                uihd.removeCallbacksAndMessages(null);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the update when the dialog is already showing or has been replaced
                        // with null. It also skips when mItem.parent is missing, since the popup
                        // needs an anchor view.
                        if (dlgPreset != null && !dlgPreset.isShowing()) {
                            // 在show之前检查
                            if (mItem.parent == null)
                                return;

                            // Attach is undone by the dismiss listener below and by onDestroy.
                            FragmentNavigator.attach(FragTabBackBase.this.getActivity(), FragTabBackBase.this);
                            dlgPreset.setPresetList(items);
                            dlgPreset.showAtLocation(mItem.parent, Gravity.CENTER, 0, 0);
                        }
                    }
                });
            }

        });

        // Set right after the query starts, so it is in place before the dialog can appear.
        dlgPreset.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                FragmentNavigator.detach(FragTabBackBase.this.getActivity());
            }
        });
    }

    /**
     * The three save helpers below share one pattern: the QueuePlaybackHelper result is reposted
     * onto uihd, and the caller's callback runs from there. If uihd is null the result is dropped
     * and the callback is never called. Each post first clears everything still pending on uihd.
     */
    protected void backUpRadio(PresetModeItem item, final ResultCallback callback) {
        QueuePlaybackHelper.savePreset(item, new ResultCallback() {

            @Override
            public void onSuccess(final Map data) {
                if (uihd == null)
                    return;
                uihd.removeCallbacksAndMessages(null);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.onSuccess(data);
                    }
                });
            }

            @Override
            public void onFailure(final Throwable res) {
                if (uihd == null)
                    return;
                uihd.removeCallbacksAndMessages(null);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            res.printStackTrace();
                            callback.onFailure(res);
                        }
                    }
                });
            }
        });
    }

    /**
     * The parameter i is the 1-based slot number. items already holds the new values at position i
     * - 1.
     */
    protected void presetKeyMapping(AlarmContextParams acp, final List<KeyMappingItem> items, int i, final ResultCallback callback) {

        QueuePlaybackHelper.presetRadio(acp, items, i, new ResultCallback() {

            @Override
            public void onSuccess(final Map data) {
                if (uihd == null)
                    return;
                uihd.removeCallbacksAndMessages(null);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.onSuccess(data);
                    }
                });
            }

            @Override
            public void onFailure(final Throwable res) {
                if (uihd == null)
                    return;
                uihd.removeCallbacksAndMessages(null);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            res.printStackTrace();
                            callback.onFailure(res);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same as presetKeyMapping, but the album list is sent along and the save goes through
     * presetAlbums.
     */
    protected void presetMusics(AlarmContextParams acp, List<AlbumInfo> albums, List<KeyMappingItem> items, int i, final ResultCallback callback) {
        QueuePlaybackHelper.presetAlbums(acp, albums, items, i, new ResultCallback() {

            @Override
            public void onSuccess(final Map data) {
                if (uihd == null)
                    return;
                uihd.removeCallbacksAndMessages(null);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.onSuccess(data);
                    }
                });
            }

            @Override
            public void onFailure(final Throwable res) {
                if (uihd == null)
                    return;
                uihd.removeCallbacksAndMessages(null);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            res.printStackTrace();
                            callback.onFailure(res);
                        }
                    }
                });
            }
        });
    }
}
