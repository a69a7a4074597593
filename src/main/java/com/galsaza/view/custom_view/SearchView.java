/*
 * Search bar made of an input field with clear, cancel and search buttons and an optional search
 * icon. SetUpView inflates the layout, finds the children and hides clear and cancel, then
 * bindSlots wires the listeners. The SearchListener is called from the search button, from
 * executeSearch or when Enter is released. Edits toggle the clear button. When the bar sits in a
 * SearchHistoryPopup given to setParentContext, edits also queue or withdraw messages on that
 * popup's handler.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.dialog.SearchHistoryPopup;
import app.lang.ThemeUtils;

import com.galsaza.triangle.R;
import com.galsaza.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SearchView extends LinearLayout {
    EditText vinputer;
    ImageView vdel;
    TextView vCancel = null;
    ImageView vsearchicon;
    ImageView vsearch;

    View cview;
    Context context;
    /**
     * The host popup; the text watcher reaches it only when it is a SearchHistoryPopup, otherwise
     * edits affect only the clear button.
     */
    private PopupWindow parentContext = null;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        SetUpView(context);
    }

    public SearchView(Context context) {
        super(context);
        SetUpView(context);
    }

    String mEditHint = "";
    CancelListener cancelListener = null;
    SearchListener searchListener;
    String search_hint;

    void SetUpView(final Context context) {

        // Inflated with no parent and then added, so the layout root's own layout parameters are
        // not applied against this view.
        cview = LayoutInflater.from(context).inflate(R.layout.search_view, null);
        addView(cview);

        ViewUtils.setupViewGroup((ViewGroup) cview);

        vinputer = (EditText) cview.findViewById(R.id.vsearch_inputer);
        vdel = (ImageView) cview.findViewById(R.id.vsearch_del);
        vCancel = (TextView) cview.findViewById(R.id.vcancel);
        vsearch = (ImageView) cview.findViewById(R.id.vsearch);
        vsearchicon = (ImageView) cview.findViewById(R.id.vsearchicon);
        vinputer.setInputType(android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // getDimension already returns pixels, so the size
        // is not scaled a second time.
        vinputer.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.width_16));
        vCancel.setText(ThemeUtils.getLocalizedText("content_Cancel"));
        // The text watcher later shows clear once text appears, and setCancelVisible controls
        // cancel.
        vdel.setVisibility(View.GONE);
        vCancel.setVisibility(View.GONE);

        this.requestFocus();
        bindSlots();
    }

    void bindSlots() {
        // Each click handler checks its listener for null, so clicks before a listener is set do
        // nothing.
        vsearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchListener != null)
                    searchListener.onSearch(vinputer.getText().toString());
            }
        });

        vdel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text also fires the text watcher, which hides clear again and,
                // inside a SearchHistoryPopup, queues message 2.
                vinputer.setText("");
                vdel.setVisibility(View.GONE);
            }
        });

        vCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null)
                    cancelListener.onCancel();
            }
        });

        vinputer.addTextChangedListener(new TextWatcher() {
            CharSequence lastText;

            @Override
            public void afterTextChanged(Editable s) {
                lastText = s;
                if (s != null && s.length() > 0) {
                    vdel.setVisibility(View.VISIBLE);
                } else {
                    vdel.setVisibility(View.GONE);
                }
                // Text of only spaces still shows the clear button above but counts as empty here,
                // so it takes the message 2 branch.
                String key = s.toString().trim();
                if (key.length() > 0) {
                    // A non-empty key only withdraws any queued message 1 from the popup's
                    // handler.
                    if (parentContext != null && parentContext instanceof SearchHistoryPopup) {
                        ((SearchHistoryPopup) parentContext).handler.removeMessages(1);
                        List<NameValuePair> nvp = new ArrayList<NameValuePair>();
                        nvp.add(new BasicNameValuePair("q", key));
                    }
                }

                if (key.length() == 0) {
                    if (parentContext != null && parentContext instanceof SearchHistoryPopup) {
                        Handler handler = ((SearchHistoryPopup) parentContext).handler;
                        // Removing before sending means repeated empty edits leave at most one
                        // message 2 pending from this path.
                        handler.removeMessages(2);
                        handler.sendEmptyMessage(2);
                    }

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });

        vinputer.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Returning false leaves the key to its default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // Acting only on the key release gives one search per Enter press, after the
                    // keyboard is hidden.
                    hideSoftKeyboard();
                    if (searchListener != null)
                        searchListener.onSearch(vinputer.getText().toString());
                }

                return false;
            }
        });
    }

    public void executeSearch() {
        // Goes through the search button's click listener, so it behaves like a tap, including
        // doing nothing when no listener is set.
        vsearch.performClick();
    }

    public PopupWindow getParentContext() {
        return parentContext;
    }

    public void setParentContext(PopupWindow parentContext) {
        this.parentContext = parentContext;
    }

    public String getInputText() {
        return vinputer.getText().toString();
    }

    /**
     * Moves the cursor after the last character so typing continues the text. Returns silently if
     * the input field is null.
     */
    public void setInputText(String text) {
        if (vinputer == null)
            return;
        vinputer.setText(text);
        vinputer.requestFocus();
        vinputer.setSelection(vinputer.getText().toString().length());
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public static interface CancelListener {
        public void onCancel();
    }

    public static interface SearchListener {
        public void onSearch(String key);
    }

    /**
     * Cancel and search swap places. INVISIBLE keeps each one's space in the layout, so the bar
     * does not shift.
     */
    public void setCancelVisible(boolean visible) {
        if (visible) {
            vCancel.setVisibility(View.VISIBLE);
            vsearch.setVisibility(View.INVISIBLE);
        } else {
            vCancel.setVisibility(View.INVISIBLE);
            vsearch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the hint even when the field is null, and applies it only when the field exists.
     */
    public void setEditTextHinterStr(String hinter) {
        mEditHint = hinter;
        if (vinputer != null) {
            vinputer.setHint(mEditHint);
        }
    }

    public EditText getEditText() {
        return vinputer;
    }

    /**
     * A null string leaves the current hint in place.
     */
    public void setSearchPlaceHolder(String str) {
        if (str != null) {
            vinputer.setHint(str);
        }
    }

    public void setSearchIcon(boolean isShow) {
        if (vsearchicon != null) {
            if (isShow) {
                vsearchicon.setVisibility(View.VISIBLE);
            } else {
                vsearchicon.setVisibility(View.GONE);
            }
        }
    }


    /**
     * str must be non-null, because its length is read to move the cursor to the end;
     * setSearchPlaceHolder, by contrast, ignores null.
     */
    public void setLastSearchText(String str) {
        if (vinputer != null) {
            vinputer.setText(str);
            vinputer.setSelection(str.length());
        }
    }


    /**
     * Focus is cleared from the container and the field, then the field's window token is used to
     * hide the keyboard.
     */
    public void hideSoftKeyboard() {
        cview.clearFocus();
        vinputer.clearFocus();
        InputMethodManager imm =
                (InputMethodManager) vinputer.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(vinputer.getWindowToken(), 0);
    }

    /**
     * Focus comes first so the keyboard targets this field. toggleSoftInput toggles rather than
     * forces the keyboard, and nothing happens while the input method manager reports inactive.
     */
    public void showSoftKeyboard() {
        vinputer.requestFocus();
        InputMethodManager imm = (InputMethodManager) vinputer.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
