/*
 * Shows an instruction screen before handing off to an external music app. The screen has a
 * looping frame animation, localized labels, a hint with an inline image and a link that opens a
 * web page. onCreate sets the layout, then finds and labels the views, then binds listeners, then
 * applies theme colors, and last resolves the app's launch intent. The "do not show again"
 * checkbox writes its inverse into a static flag on FragMenuContentLT. The next button starts the
 * resolved intent and closes this screen, and the back area only closes it.
 */
package com.galsaza.view.pagesmsccontent.qqmusic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.FragMenuContentLT;

import app.lang.ThemeUtils;

public class QQplayReadyActivity extends Activity {

    private ImageView animView;
    private ImageView backIcon;
    private TextView hintView;
    private TextView webLinkView;
    private Button nextButton;
    private CheckBox againCheckBox;
    private LinearLayout backLayout;
    private RelativeLayout rootLayout;
    private RelativeLayout headerLayout;
    private TextView titleView;
    private GifView gifView;
    private TextView label1View;
    private TextView label2View;
    private TextView label3View;
    private TextView label4View;
    /**
     * Set at the end of onCreate from getLaunchIntentForPackage, which returns null when no such
     * package is installed.
     */
    private Intent launchIntent;

    /**
     * Builds a looping animation from up to four themed frames and skips any frame name the theme
     * lacks. With all four present, frames one to three show for 500 ms each and frame four holds
     * for 2000 ms, so one cycle lasts 3500 ms.
     */
    private void loadAnimationFrames() {
        AnimationDrawable animation = new AnimationDrawable();
        for (int i = 1; i <= 4; i++) {
            if (!ThemeUtils.hasDrawable("sourcemanage_qqmusic_00" + i)) {
                continue;
            }
            Drawable frame = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "sourcemanage_qqmusic_00" + i);
            if (i == 4) {
                animation.addFrame(frame, 2000);
            } else {
                animation.addFrame(frame, 500);
            }
        }
        animation.setOneShot(false);
        // The drawable is attached before start(), and animView must already be assigned by
        // initViews.
        animView.setImageDrawable(animation);
        animation.start();
    }

    // Hint text with an inline image tag
    private String buildHintText() {
        // Html.fromHtml passes the img tag's src value to the ImageGetter that initViews supplies,
        // so the getter decides which drawable appears inline.
        String part1 = ThemeUtils.getLocalizedText("qqfm_Click_on_the_player_interface") + " <img src='2131233299'/> ";
        // The localized format string gets the localized app name in its placeholder.
        String part2 = String.format(ThemeUtils.getLocalizedText("sourcemanage_qqplayer_ggmm_009_second"),
                ThemeUtils.getLocalizedText("app_name"));
        return part1 + part2;
    }

    public void bindListeners() {
        webLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception is caught, so the click does nothing, for example when no activity
                // can handle the VIEW intent.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // A trailing slash is appended to the localized text before it is parsed as a
                    // URI.
                    Uri uri = Uri.parse(ThemeUtils.getLocalizedText("https://y.qq.com") + "/");
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        againCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means "do not show again", so the static flag stores the inverse of the
                // checkbox state.
                FragMenuContentLT.showQQPlayReady = !isChecked;
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() runs right after the launch, so pressing back in the launched app does
                // not return to this screen.
                startActivity(launchIntent);
                QQplayReadyActivity.this.finish();
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QQplayReadyActivity.this.finish();
            }
        });
    }

    public void applyTheme() {
        // The animation is built here, so this method depends on initViews having assigned
        // animView.
        loadAnimationFrames();

        rootLayout.setBackgroundColor(ThemeColors.contentBgColor);
        headerLayout.setBackgroundColor(ThemeColors.headerBgColor);
        titleView.setTextColor(ThemeColors.whiteIcon);
        hintView.setTextColor(ThemeColors.grayLabel);
        againCheckBox.setTextColor(ThemeColors.grayLabel);

        Drawable btnBg = getResources().getDrawable(R.drawable.btn_background);
        Drawable backArrow = getResources().getDrawable(R.drawable.select_icon_menu_back);

        Drawable tinted = ThemeUtils.mutateDrawable(btnBg);
        Drawable tintedBack = ThemeUtils.mutateDrawable(backArrow);

        // This is a pressed/normal color list. When it is null, the mutated drawable is used
        // without a tint.
        ColorStateList btnTint = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (btnTint != null) {
            tinted = ThemeUtils.tintDrawable(tinted, btnTint);
        }
        if (btnBg != null && webLinkView != null) {
            nextButton.setBackground(tinted);
            nextButton.setTextColor(ThemeColors.whiteDivider);
        }

        // The same two colors are built again for the back arrow, which gets its own tinted copy.
        btnTint = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (btnTint != null) {
            tintedBack = ThemeUtils.tintDrawable(tintedBack, btnTint);
        }
        // Both the tinted drawable and the icon view are checked, so a layout without vback keeps
        // its default icon.
        if (tintedBack != null && backIcon != null) {
            backIcon.setImageDrawable(tintedBack);
        }
    }

    public void initViews() {
        titleView = (TextView) findViewById(R.id.vtitle);
        webLinkView = (TextView) findViewById(R.id.qqplay_ready_web);
        hintView = (TextView) findViewById(R.id.qqplay_new_hint);
        animView = (ImageView) findViewById(R.id.qqplay_new_anim);
        backIcon = (ImageView) findViewById(R.id.vback);
        againCheckBox = (CheckBox) findViewById(R.id.qqplay_ready_again);
        nextButton = (Button) findViewById(R.id.qqplay_ready_next);
        backLayout = (LinearLayout) findViewById(R.id.qqplay_ready_back);
        label1View = (TextView) findViewById(R.id.vtxt_label1);
        label2View = (TextView) findViewById(R.id.vtxt_label2);
        label3View = (TextView) findViewById(R.id.vtxt_label3);
        label4View = (TextView) findViewById(R.id.vtxt_label4);
        rootLayout = (RelativeLayout) findViewById(R.id.activity_qqplay_ready);
        headerLayout = (RelativeLayout) findViewById(R.id.qqplay_ready_vheader);
        gifView = (GifView) findViewById(R.id.gif_shower);

        // The four label views are optional in the layout. Each one is filled only if findViewById
        // found it.
        if (label1View != null) {
            label1View.setText(ThemeUtils.getLocalizedText("sourcemanage_qqplayer_ggmm_001"));
        }
        if (label2View != null) {
            label2View.setText(ThemeUtils.getLocalizedText("sourcemanage_qqplayer_ggmm_002"));
        }
        if (label3View != null) {
            label3View.setText(ThemeUtils.getLocalizedText("sourcemanage_qqplayer_ggmm_003"));
        }
        if (label4View != null) {
            label4View.setText(ThemeUtils.getLocalizedText("sourcemanage_qqplayer_ggmm_004"));
        }

        titleView.setText(ThemeUtils.getLocalizedText("content_QQMusic"));
        againCheckBox.setText(ThemeUtils.getLocalizedText("qqfm_do_not_show_again"));
        nextButton.setText(ThemeUtils.getLocalizedText("qqfm_Go_To_QQ_Music"));

        String webLabel = ThemeUtils.getLocalizedText("sourcemanage_qqplayer_ggmm_005");
        // Only the second localized part is wrapped in the font tag, so only that part appears in
        // the accent color.
        String webText = webLabel + "<font color=#00b28e>"
                + ThemeUtils.getLocalizedText("sourcemanage_qqplayer_ggmm_006").toString()
                + "</font>";
        webLinkView.setText(Html.fromHtml(webText));

        String hintText = buildHintText();
        // This color is passed to the image getter, which lets the inline hint image match the
        // accent.
        int tintColor = getResources().getColor(R.color.color_18A788);
        Context appCtx = WAApplication.sInstance.getApplicationContext();
        Html.ImageGetter imageGetter = HtmlUtils.createTintedImageGetter(appCtx, tintColor);
        // The null TagHandler means only tags that Html supports natively are rendered.
        hintView.setText(Html.fromHtml(hintText, imageGetter, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qqplay_ready);
        initViews();
        bindListeners();
        applyTheme();
        // The application context's PackageManager is used, so the lookup does not depend on this
        // activity's context.
        PackageManager pm = WAApplication.sInstance.getApplicationContext().getPackageManager();
        launchIntent = new Intent();
        launchIntent = pm.getLaunchIntentForPackage("com.tencent.qqmusic");
    }
}
