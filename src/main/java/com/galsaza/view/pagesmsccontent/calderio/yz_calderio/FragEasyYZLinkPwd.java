/*
 * A password step fragment in the link setup flow that declares fields for a password input, a
 * hint, a show password toggle and two text views. Its onCreateView returns null, so it builds no
 * UI, and its only other member is a span type that removes underlining.
 */
package com.galsaza.view.pagesmsccontent.calderio.yz_calderio;

import com.galsaza.view.pagesmsccontent.calderio.new_calderio.FragEasyNewLinkBackBase;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

public class FragEasyYZLinkPwd extends FragEasyNewLinkBackBase {
    private View rootView = null;

    private EditText passwordInput = null;
    private TextView hintView = null;
    private ToggleButton showPasswordToggle = null;

    private String password = null;
	private TextView linkTextView = null;
	private TextView tipTextView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // No layout is inflated here, so the EditText, ToggleButton and TextView fields keep their
        // null values.
        return null;
    }

	/**
	 * An UnderlineSpan draws its underline from updateDrawState; overriding that method with an
	 * empty body leaves the TextPaint unchanged, so text under this span, such as a link, is not
	 * underlined.
	 */
	class NoUnderlineSpan extends UnderlineSpan {
		public NoUnderlineSpan() {
			super();
		}

		@Override
		public void updateDrawState(TextPaint tp) {
		}
	};
}
