/*
 * Final page of a setup flow that shows a congratulation message, a static illustration and a
 * single Dashboard button that finishes the hosting activity. onCreateView inflates the layout
 * once. Then initView finds and labels the views, bindSlots attaches the click handler and
 * initUtils applies the shared view setup, in that order.
 */
package com.galsaza.view.pagesmsccontent.amazon.fabriq;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ui.ViewUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.BitmapUtils;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

public class FragAmazonAlexaVilloCompletion extends Fragment {
    private View rootView = null;
    private Resources resources = null;

    private TextView gotoText = null;
    private Button dashboardButton = null;
    private ImageView imageView = null;

    private TextView congratsText;
    private TextView readyText;


    /**
     * Relies on the dashboardButton assigned in initView. A layout without vbtn2 leaves the button
     * unset, and no handler is attached.
     */
    public void bindSlots() {

        if (dashboardButton != null) {
            dashboardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    public void initUtils() {
        ViewUtils.setupViewTree(rootView, true);
        updateTheme();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        congratsText = (TextView) rootView.findViewById(R.id.vtxt0);
        if (congratsText != null)
            congratsText.setText(ThemeUtils.getLocalizedText("CONGRATULATIONS"));

        readyText = (TextView) rootView.findViewById(R.id.vtxt1);
        if (readyText != null)
            readyText.setText(ThemeUtils.getLocalizedText("Your speaker is ready!"));

        gotoText = (TextView) rootView.findViewById(R.id.tv_goto);
        // The label is title-cased rather than upper-cased, and no trailing space is added.
        gotoText.setText(ThemeUtils.titleCase(ThemeUtils.getLocalizedText("Go to:")));

        dashboardButton = (Button) rootView.findViewById(R.id.vbtn2);
        if (dashboardButton != null)
            dashboardButton.setText(ThemeUtils.getLocalizedText("DASHBOARD"));

        imageView = (ImageView) rootView.findViewById(R.id.vimg);
        // The illustration is decoded into a Bitmap and applied only when decoding returns one. A
        // failed decode leaves the image view as the layout defines it.
        Bitmap bmp = BitmapUtils.decodeResource(WAApplication.sInstance.getResources(), ResourceLookup.getDrawableId("sourcemanage_alexa_006"));
        if (bmp != null)
            imageView.setImageBitmap(bmp);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call and reuses the tree afterwards, while initView,
        // bindSlots and initUtils still rerun each time in that order.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_amazon_alexa_villo_completion, null);
        }

        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    /**
     * update theme
     */
    private void updateTheme() {

    }
}
