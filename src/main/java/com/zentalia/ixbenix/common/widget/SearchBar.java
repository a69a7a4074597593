/*
 * Builds a search row in code: a back icon, a single-line text field that takes the remaining
 * width and, from the first setSortListener call, a sort icon added at the end. A TextWatcher on
 * the field forwards every text change, including clearing it, to the one registered
 * SearchListener as a string. With no listener set, changes are dropped. Back and sort taps go to
 * separate plain click listeners.
 */
package com.zentalia.ixbenix.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galsaza.triangle.R;
import com.zentalia.ixbenix.common.utils.KeyboardUtils;

/**
 * A search row of the common pages: a back button and a text field. Each change of the text is
 * passed to the {@link SearchListener} as the new keyword, so a list can filter as the user types.
 */
public class SearchBar extends LinearLayout {

    /**
     * Receives the field's whole current text after each edit, not only the part that changed. An
     * empty field gives an empty string.
     */
    public interface SearchListener {
        void onSearch(String keyword);
    }

    private final ImageView backButton;
    private final EditText keyInput;
    private ImageView sortButton;
    /**
     * Holds one listener only. Each setSearchListener call replaces the previous one, and null
     * stops the callbacks.
     */
    private SearchListener searchListener;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(R.drawable.ic_back);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        keyInput = new EditText(context);
        keyInput.setSingleLine(true);
        // The keyboard shows a search action key. No editor-action listener is set here, so
        // pressing it only reaches listeners callers add through getKeyInput.
        keyInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // A width of 0 with weight 1 lets the field fill whatever space the back and sort icons
        // leave.
        addView(keyInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        keyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged fires for every edit, including setText from code, so setting
                // the text programmatically also triggers a search.
                if (searchListener != null) {
                    searchListener.onSearch(s == null ? "" : s.toString());
                }
            }
        });
    }

    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    public void setKeyHint(CharSequence hint) {
        keyInput.setHint(hint);
    }

    public void setBarBackgroundResource(int resId) {
        setBackgroundResource(resId);
    }

    public void setBackListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setBackVisible(boolean visible) {
        backButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows a sort button at the end of the row; a tap calls the listener. */
    public void setSortListener(OnClickListener listener) {
        // The button is built on the first call only, so later calls swap the listener without
        // adding more buttons. It is added last, after the field.
        if (sortButton == null) {
            sortButton = new ImageView(getContext());
            sortButton.setImageResource(R.drawable.select_lpms_detail_header_sort);
            addView(sortButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        sortButton.setOnClickListener(listener);
    }

    public EditText getKeyInput() {
        return keyInput;
    }

    public String keyword() {
        return keyInput.getText() == null ? "" : keyInput.getText().toString();
    }

    /** Focuses the text field and opens the keyboard. */
    public void showSoftInput() {
        // Focus is requested first so the keyboard opens for this field.
        keyInput.requestFocus();
        KeyboardUtils.showKeyboard(keyInput);
    }
}
