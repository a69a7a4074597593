/*
 * Lets the user choose one of three colour skins (black, violet, white) and apply it. Checking a
 * radio button records the skin type, disables that button and loads the matching skin package
 * through SkinLoader. A successful load keeps the path, resources and package name, and previews
 * the skin's font and background colors on this screen. Done saves those values and the type to
 * SkinColorSessions and applies the skin through SkinManager, but only if the latest load
 * succeeded. Back, or Done with nothing loaded, closes without saving.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.action.skin.SkinColorSessions;
import com.galsaza.action.skin.SkinColorResolver;
import com.galsaza.action.skin.SkinAssets;
import com.galsaza.action.skin.SkinManager;
import com.galsaza.action.skin.SkinLoader;
import com.galsaza.action.skin.SkinHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

public class ChangeColorActivity extends Activity {
    // head部分
    private TextView titleText = null;
    private Button backButton = null;
    private Button finishButton = null;
	
	// 中间颜色选择部分
    private RadioGroup colorGroup = null;
    private RadioButton blackRadio = null;
    private RadioButton violetRadio = null;
    private RadioButton whiteRadio = null;

	// 参数
    private int skinType = SkinColorSessions.getSkinType();
    private String skinResourcePath = null;
    private Resources resources = null;
    private String skinPackName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_color_content);

        bindViews();
        setListeners();

        initData();
    }
    
    @Override
    protected void onResume() 
    {
    	super.onResume();
        
        // Re-enables all three buttons, then disables only the one matching skinType so the
        // current choice cannot be picked again. Any other value leaves all three enabled.
        blackRadio.setEnabled(true);
        violetRadio.setEnabled(true);
        whiteRadio.setEnabled(true);
        
        if (skinType == 0)
        {
        	blackRadio.setEnabled(false);
        }
        else if (skinType == 1)
        {
        	violetRadio.setEnabled(false);
        }
        else if (skinType == 2)
        {
        	whiteRadio.setEnabled(false);
        }
        
        refreshState();
    }

    public void bindViews()
    {
        titleText		= (TextView)findViewById(R.id.vtxt_title);
        backButton		= (Button)findViewById(R.id.vbtn_back);
        finishButton	= (Button)findViewById(R.id.vbtn_finish);
        colorGroup		= (RadioGroup)findViewById(R.id.vradiobtn_group);
        blackRadio		= (RadioButton)findViewById(R.id.vradiobtn_black);
        violetRadio		= (RadioButton)findViewById(R.id.vradiobtn_violet);
        whiteRadio		= (RadioButton)findViewById(R.id.vradiobtn_write);
        
        finishButton.setText(ThemeUtils.localizeText("devicelist_Done"));

        // Binds each button to a skin resource key through SkinHelper.
        SkinHelper.bindSkinKey(blackRadio, "select_btn_black");
        SkinHelper.bindSkinKey(violetRadio, "select_btn_violet");
        SkinHelper.bindSkinKey(whiteRadio, "select_btn_white");

        backButton.setText(ThemeUtils.formatTitle(ThemeUtils.localizeText("devicelist_BACK")));
    }

    public void initData()
    {
        
    }
    
    public void refreshState()
    {
        
    }
    
    /**
     * Colors are resolved by name from the loaded skin resources, with the app's own color ids
     * also passed in. A null res changes nothing.
     */
    public void applyColors(Resources res, final String pkgname)
    {
        Resources r = res;
        if (r != null)
        {
        	int fontColorDefault = SkinColorResolver.resolveColor(getApplication(), R.color.color_font_default, res, "color_font_default", pkgname);
        	int contentBgColor = SkinColorResolver.resolveColor(getApplication(), R.color.color_content_bg, res, "color_content_bg", pkgname);
            
        	titleText.setTextColor(fontColorDefault);
        	getWindow().setBackgroundDrawable(new ColorDrawable(contentBgColor));
        	
        	backButton.setTextColor(fontColorDefault);
            finishButton.setTextColor(fontColorDefault);
        }
    }
    
    public void setListeners()
    {
        colorGroup.setOnCheckedChangeListener(checkedListener);
        backButton.setOnClickListener(clickListener);
        finishButton.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back always takes the else branch and closes without saving. Done does the same if
            // any of the three loaded values is null, for example after a failed load.
            if (v == finishButton && skinResourcePath != null && resources != null && skinPackName != null)
            {
                // The session is written before the skin is applied.
                SkinColorSessions.saveSkinType(skinType);
                SkinColorSessions.saveSkinResourcePath(skinResourcePath);
                SkinColorSessions.saveSkinPackName(skinPackName);

                if (resources != null)
                {
                    SkinManager.getInstance().apply(resources, skinPackName);
                    finish();
                }
            }
            else
            {
                finish();
            }
        }
    };

    RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Applies the same enable rule as onResume, this time to the newly checked button.
            blackRadio.setEnabled(true);
            violetRadio.setEnabled(true);
            whiteRadio.setEnabled(true);

            String skinSourcePath = null;

            // Each button maps to a fixed type and an apk name under SkinAssets.baseDir.
            if (checkedId == blackRadio.getId())
            {
                skinType = 0;
                skinSourcePath = SkinAssets.baseDir + "skin_black.apk";
                blackRadio.setEnabled(false);
            }
            else if (checkedId == violetRadio.getId())
            {
                skinType = 1;
                skinSourcePath = SkinAssets.baseDir + "skin_violet.apk";
                violetRadio.setEnabled(false);
            }
            else if (checkedId == whiteRadio.getId())
            {
                skinType = 2;
                skinSourcePath = SkinAssets.baseDir + "skin_white.apk";
                whiteRadio.setEnabled(false);
            }

            loadSkin(skinSourcePath);
        }
    };

    private void loadSkin(String skinPath)
    {
        SkinLoader.load(ChangeColorActivity.this, skinPath, new SkinLoader.LoadCallback()
        {
            @Override
            public void onLoaded(String fPath, Resources r, String fPackName)
            {
                // These fields stay null unless the latest load succeeded. The finish check relies
                // on that to know a skin is ready to save.
                skinResourcePath = fPath;
                resources = r;
                skinPackName = fPackName;
                applyColors(r, fPackName);
            }

            @Override
            public void onFailure()
            {
                // Clears all three fields so Done cannot save a skin loaded earlier.
                skinResourcePath = null;
                resources = null;
                skinPackName = null;
            }

            // Cancel leaves the fields from the previous load in place, so Done can still save
            // that skin.
            @Override
            public void onCancel()
            {

            }
        });
    }
}
