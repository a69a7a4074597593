/*
 * Builds a reusable message dialog with a title, a message and either one content button or a
 * cancel/option pair. Style choices are kept as resource ids and flags in fields. onCreate
 * inflates the layout, finds the views, wires the buttons to the stored listeners, lets
 * applyDialogType adjust the bold flags, and then applyStyles pushes every stored style onto the
 * views. The views only exist after onCreate, typically after show(): some setters skip when a
 * view is still null, while setCancelText, setMessage and similar ones need the views. Colors
 * passed to the ...AndColor setters for cancel and option are stored, so a later applyStyles keeps
 * them.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

public class MessageDialog extends Dialog {
    /**
     * Dialog type : 1/2
     */
    private final static int DIALOG_TYPE_MESSAGE = 1;
    /**
     * Type 2 unbolds the option button and bolds the message in applyDialogType; any other value
     * keeps the defaults, as type 1 does.
     */
    private final static int DIALOG_TYPE_DONE = 2;

    /**
     * Callbacks for the two-button layout; the single content button uses a plain
     * View.OnClickListener instead.
     */
    public interface OnMessageButtonListener {
        void onOption();
        void onCancel();
    }

    // ===== instance =====
    private LinearLayout  rootLayout;
    /**
     * Set from the application in onCreate, so applyStyles and setDialogStyle work only after
     * onCreate.
     */
    private Resources resources = null;
    private View.OnClickListener contentClickListener;
    private OnMessageButtonListener buttonListener;

    // ===== style =====

    private int backgroundRes = R.drawable.dialog_message;
    public TextView titleText;
    public TextView messageText;
    private int titleColor = R.color.black;
    private int titleSize = R.dimen.font_20;
    private boolean titleBold = true;
    private int messageColor = R.color.black;
    private int messageSize = R.dimen.font_16;
    private boolean messageBold = false;
    public Button contentButton;
    private int buttonColor = R.color.blue;
    private int buttonSize = R.dimen.font_20;
    private boolean buttonBold = true;
    private int buttonBg = R.drawable.iheart_button_5_select;


    private LinearLayout twoButtonLayout;
    public Button cancelButton;
    private int cancelColor = R.color.blue;
    /**
     * When set, this overrides cancelColor in applyStyles, so a color chosen through
     * setCancelTextAndColor survives a restyle; optionColorValue plays the same role for the
     * option button.
     */
    private Integer cancelColorValue = null;
    private int cancelSize = R.dimen.font_20;
    private boolean cancelBold = true;
    private int cancelBg = R.drawable.iheart_button_6_select;


    public Button optionButton;
    private int optionColor = R.color.blue;
    private Integer optionColorValue = null;
    private int optionSize = R.dimen.font_20;
    private boolean optionBold = true;
    private int optionBg = R.drawable.iheart_button_7_select;
    private View line1;
    private View line2;
    private View split;

    /**
     * Set by the three-argument constructor and read once, in onCreate, by applyDialogType.
     */
    private int dialogType = DIALOG_TYPE_MESSAGE;

    /**
     * Constructor
     * @param context Application context
     * @param themeResId Dialog theme
     */
    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /***
     * Configure button listeners
     */
    private void bindListeners() {
        // None of these handlers dismisses the dialog; closing it is left to the listeners.
        contentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(contentClickListener != null)
                    contentClickListener.onClick(v);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(buttonListener != null)
                    buttonListener.onCancel();
            }
        });

        optionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(buttonListener != null)
                    buttonListener.onOption();
            }
        });
    }

    private void applyStyles(){

        getWindow().setBackgroundDrawableResource(backgroundRes);

        rootLayout.setBackgroundResource(backgroundRes);

        titleText.setTextColor(resources.getColor(titleColor));
        // getDimensionPixelSize already returns pixels, so the unit is COMPLEX_UNIT_PX to avoid
        // scaling the size a second time.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(titleSize));
        titleText.getPaint().setFakeBoldText(titleBold);

        messageText.setTextColor(resources.getColor(messageColor));
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(messageSize));
        messageText.getPaint().setFakeBoldText(messageBold);

        contentButton.setTextColor(resources.getColor(buttonColor));
        contentButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(buttonSize));
        contentButton.getPaint().setFakeBoldText(buttonBold);
        contentButton.setBackgroundResource(buttonBg);

        cancelButton.setTextColor(cancelColorValue != null ? cancelColorValue : resources.getColor(cancelColor));
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(cancelSize));
        cancelButton.getPaint().setFakeBoldText(cancelBold);
        cancelButton.setBackgroundResource(cancelBg);

        optionButton.setTextColor(optionColorValue != null ? optionColorValue : resources.getColor(optionColor));
        optionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(optionSize));
        optionButton.getPaint().setFakeBoldText(optionBold);
        optionButton.setBackgroundResource(optionBg);
    }

    private void initViews(){
        titleText = (TextView) findViewById(com.galsaza.triangle.R.id.title);
        messageText = (TextView)findViewById(com.galsaza.triangle.R.id.message);

        contentButton = (Button) findViewById(R.id.btn_message_dlg);

        twoButtonLayout = (LinearLayout) findViewById(R.id.layout_two_btn);

        cancelButton = (Button) findViewById(R.id.vcancel);
        optionButton = (Button) findViewById(R.id.voption);

        line1 = findViewById(R.id.vline1);
        line2 = findViewById(R.id.vline2);
        split = findViewById(R.id.split);

        rootLayout = (LinearLayout) findViewById(R.id.linearLayout1);

        // Clears any text that comes with the layout, so the title and message show only what the
        // setters give.
        titleText.setText("");
        messageText.setText("");
    }

    /**
     * Must run before applyStyles, since it only changes flags that applyStyles reads.
     */
    private void applyDialogType(){
        switch (dialogType) {
            case DIALOG_TYPE_MESSAGE:

                break;
            case DIALOG_TYPE_DONE:
                optionBold = false;
                messageBold = true;
                break;
            default:
                break;
        }
    }

    public void setTitleTextColor(int color) {
        if(titleText != null) {
            // Also makes the title visible again, undoing the GONE that setTitle sets for a blank
            // title.
            titleText.setVisibility(View.VISIBLE);;
            titleText.setTextColor(color);
        }
    }

    /**
     * size is in pixels, not sp, and it lasts only until applyStyles runs again.
     */
    public void setTitleSize(int size) {
        if(titleText != null) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * An id of zero or less is ignored. The id is not stored, so setDialogStyle puts buttonBg
     * back.
     */
    public void setButtonBackground(int resId) {
        if(contentButton != null && resId>0)
            contentButton.setBackgroundResource(resId);
    }

    /**
     * Both ids are stored even when they are not positive, so a later applyStyles uses them. Only
     * positive ids are applied right away, and only to buttons that already exist.
     */
    public void setCancelAndOptionBackgrounds(int cancelRes, int optionRes)
    {
        this.cancelBg = cancelRes;
        this.optionBg = optionRes;
        if(cancelRes > 0 && cancelButton != null) {
            cancelButton.setBackgroundResource(cancelRes);
        }

        if(optionRes > 0 && optionButton != null) {
            optionButton.setBackgroundResource(optionBg);
        }
    }

    public void setButtonText(String text) {
        if(contentButton != null && !StringUtils2.isBlank(text)) {
            contentButton.setText(text);
        }
    }

    /**
     * The color is not stored, so a later applyStyles puts buttonColor back.
     */
    public void setButtonTextAndColor(String text, int color) {
        if(contentButton != null && !StringUtils2.isBlank(text)) {
            contentButton.setText(text);
            contentButton.setTextColor(color);
        }
    }

    public void setCancelText(String cancelText)
    {
        cancelButton.setText(cancelText);
    }

    /**
     * An empty text hides the cancel button instead of blanking it. A non-empty text also stores
     * the color, so a later applyStyles keeps it.
     */
    public void setCancelTextAndColor(String cancelText, int color) {
        if(TextUtils.isEmpty(cancelText))
            cancelButton.setVisibility(View.GONE);
        else {
            cancelButton.setText(cancelText);
            this.cancelColorValue = color;
            cancelButton.setTextColor(color);
        }
    }

    public void setMessageColor(int color) {
        messageText.setTextColor(color);
    }

    /**
     * Stores the id so later restyles keep it, and applies it now to the window and the root
     * layout, which needs onCreate to have run.
     */
    public void setBackgroundRes(int id) {
        this.backgroundRes = id;
        getWindow().setBackgroundDrawableResource(id);
        rootLayout.setBackgroundResource(id);
    }
    
    /**
     * Type 1 picks dlg_msg_bg for the window, cancel and option backgrounds, and any other value
     * picks dialog_message. The call then reapplies every stored style, which resets unstored
     * tweaks such as setTitleSize.
     */
    public void setDialogStyle(int type) {
    	if(type==DIALOG_TYPE_MESSAGE) {
            cancelBg = R.drawable.dlg_msg_bg;
            backgroundRes = R.drawable.dlg_msg_bg;
            optionBg = R.drawable.dlg_msg_bg;
    	}else {
            cancelBg = R.drawable.dialog_message;
            backgroundRes = R.drawable.dialog_message;
            optionBg = R.drawable.dialog_message;
    	}
        applyStyles();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resources = WAApplication.sInstance.getResources();

        // Order matters: the views must be found before listeners are bound, and applyDialogType
        // must adjust the flags before applyStyles reads them.
        setContentView(getLayoutId());
        initViews();
        bindListeners();
        applyDialogType();
        applyStyles();
    }

    /**
     * Switches between the single content button and the cancel/option pair; the unused one is
     * GONE, so it takes no space.
     */
    public void setTwoButtonMode(boolean isTwoBtn)
    {
        if(isTwoBtn) {
            twoButtonLayout.setVisibility(View.VISIBLE);
            contentButton.setVisibility(View.GONE);
        }
        else {

            twoButtonLayout.setVisibility(View.GONE);
            contentButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A blank message makes the text INVISIBLE, so it keeps its space, whereas setTitle uses GONE.
     */
    public void setMessage(String message) {
        if(!StringUtils2.isBlank(message)) {
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(message);
        } else {
            messageText.setVisibility(View.INVISIBLE);
        }
    }
    
    public void setMessageTextColor(int color) {
    	messageText.setTextColor(color);
    }

    public void setMessageGravity(int gravity) {
        if (messageText != null)
            messageText.setGravity(gravity);
    }

    public void setMessageSize(int dimens) {
        if(messageText != null) {
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens);
        }
    }

    /**
     * setMessageButtonListener and setOnMessageButtonListener forward here, so all three set the
     * same listener.
     */
    public void setButtonListener(OnMessageButtonListener l) {
        buttonListener = l;
    }

    public void setMessageButtonListener(OnMessageButtonListener l) {
        setButtonListener(l);
    }

    public void setOnMessageButtonListener(OnMessageButtonListener l) {
        setButtonListener(l);
    }

    public void setContentClickListener(View.OnClickListener l)
    {
        contentClickListener = l;
    }

    /**
     * Empty text hides the option button; a later non-empty call sets the text but does not make
     * the button visible again.
     */
    public void setOptionText(String text) {
        if(TextUtils.isEmpty(text))
            optionButton.setVisibility(View.GONE);
        else
            optionButton.setText(text);
    }

    public void setOptionTextAndColor(String text, int color) {
        if(TextUtils.isEmpty(text))
            optionButton.setVisibility(View.GONE);
        else {
            optionButton.setText(text);
            this.optionColorValue = color;
            optionButton.setTextColor(color);
        }
    }

    /**
     * A call with a String argument resolves to this overload rather than
     * Dialog.setTitle(CharSequence). A blank title hides the view with GONE. setDialogTitle and
     * setTitleText forward here.
     */
    public void setTitle(String title)
    {
        if(!StringUtils2.isBlank(title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
        else
            titleText.setVisibility(View.GONE);
    }

    public void setDialogTitle(String title) {
        setTitle(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    /**
     * type selects DIALOG_TYPE_MESSAGE (1) or DIALOG_TYPE_DONE (2) for applyDialogType.
     */
    public MessageDialog(Context context, int type, int themeResId) {
        super(context, themeResId);
        this.dialogType = type;
    }

    private int getLayoutId()
    {
        return R.layout.message_dialog_layout;
    }
}
