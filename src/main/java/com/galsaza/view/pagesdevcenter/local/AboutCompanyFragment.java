package com.galsaza.view.pagesdevcenter.local;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;

public class AboutCompanyFragment extends Fragment {
    private View rootView;

    private ImageView backView;
    private TextView titleView;
    private ImageView companyImage;
    private TextView introView;
    private TextView copyrightView;
    private Resources resources;

    /**
     * Hands the localized website address to whatever handles ACTION_VIEW for it; the fragment
     * must be attached, since the intent is started from getActivity().
     */
    private void openWebsite() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(ThemeUtils.getLocalizedText("ggmm_http___www_ggmm_com"));
        intent.setData(content_url);
        getActivity().startActivity(intent);
    }

    private void setupIntroLink() {
        // Returns quietly when the layout has no intro view, so no link is set up.
        if (introView == null) {
            return;
        }

        String strIntro = ThemeUtils.getLocalizedText("setting_About_ggmm_note_001");
        String strLinkLabel = ThemeUtils.getLocalizedText("ggmm_www_ggmm_com");
        SpannableString span = new SpannableString(strIntro);
        ClickableSpan link = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openWebsite();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the label in the theme color with no underline, so it reads as a link in
                // the theme's style.
                ds.setColor(resources.getColor(R.color.bg_theme));
                ds.setUnderlineText(false);
            }
        };

        // The label must occur inside the intro text, and the span covers its first occurrence;
        // for example, a label of length 11 found at index 6 spans characters 6 to 17.
        int start = strIntro.indexOf(strLinkLabel);
        int end = start + strLinkLabel.length();
        span.setSpan(link, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        introView.setText(span);
        // A transparent highlight removes the colored flash normally drawn behind a tapped span.
        introView.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        introView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void updateTheme() {
        copyrightView.setText(ThemeUtils.getLocalizedText("setting_About_ggmm_note_002"));
    }

    public void bindSlots() {

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.popTopFragment(getActivity());
            }
        });

    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        introView = (TextView) rootView.findViewById(R.id.txt_introduction);
        copyrightView = (TextView) rootView.findViewById(R.id.txt_copyright);
        companyImage = (ImageView) rootView.findViewById(R.id.vimg_company);

        backView = (ImageView) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        titleView.setText(resources.getString(R.string.app_title));

        // When ThemeUtils returns no logo, the layout's own image stays.
        Drawable image = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "ggmm_logo");
        if (image != null) {
            companyImage.setImageDrawable(image);
        }
        setupIntroLink();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept across view recreation. On reuse it is detached
        // first if it still has a parent, because a View can only have one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_about_company, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Must be set before initView, which reads the title string from it and, through
        // setupIntroLink, the link color.
        resources = WAApplication.sInstance.getResources();

        initView();
        bindSlots();
        initUtils();
        return rootView;
    }
}
