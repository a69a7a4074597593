/*
 * Confirmation screen shown after a device is renamed. onCreate sets the layout, fills the title
 * and up to three optional labels with localized text, wires the back and next icons, and keeps
 * the optional "fromWPS" intent extra. Both icons and the back key simply finish. onResume copies
 * the application's selected device into the static currentDevice and shows its name in the
 * success message.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;

public class AliasSuccessActivity extends Activity{
    /**
     * Static, so it is shared across instances and overwritten on every resume.
     */
    public static DeviceItem currentDevice;
    private TextView designLabel;
    private TextView valueLabel;
    private TextView experienceLabel;

    private TextView titleView=null;
    private ImageView backButton;
    private ImageView nextButton;
    private TextView successText=null;
    /**
     * Stays empty unless the launching intent carries "fromWPS".
     */
    String fromWps="";
    public void bindClicks(){
        backButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }
    /**
     * Compares by identity with the two fields, which bindClicks registers this listener on; both
     * branches close the screen.
     */
    View.OnClickListener clickListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v==backButton){
                finish();
            }else if(v==nextButton){
                finish();
            }
        }
    };
    
    public void initViews(){
        this.titleView = (TextView)findViewById(R.id.vtitle);
        this.backButton = (ImageView)findViewById(R.id.iv_back);
        this.nextButton = (ImageView)findViewById(R.id.iv_next);
        this.successText = (TextView)findViewById(R.id.tv_suc_txt);
        designLabel = (TextView)findViewById(R.id.vtxt_label1);
        experienceLabel = (TextView)findViewById(R.id.vtxt_label2);
        valueLabel = (TextView)findViewById(R.id.vtxt_label3);

        titleView.setText(ThemeUtils.localizeText("adddevice_Name_Device"));

        // Each label is optional in the layout, hence the null checks.
        if (designLabel!=null){
            designLabel.setText(ThemeUtils.localizeText("BETTER DESIGN"));
        }

        if (experienceLabel!=null){
            experienceLabel.setText(ThemeUtils.localizeText("BETTER EXPERIENCE"));
        }

        if (valueLabel!=null){
            valueLabel.setText(ThemeUtils.localizeText("BETTER VALUE"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_device_rename_success);
        initViews();
        bindClicks();
        setupExtras();
        Intent it= getIntent();
        if(it!=null && it.hasExtra("fromWPS")){
            fromWps = it.getStringExtra("fromWPS");
        }
    }
    /**
     * Empty hook called from onCreate between bindClicks and reading the intent.
     */
    public void setupExtras(){
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = true;
        switch(keyCode)
        {
            // Back closes the screen and returns false; other keys go to the superclass.
            case KeyEvent.KEYCODE_BACK:
                finish();
                returnValue = false;
                break;
            default:
                returnValue = super.onKeyDown(keyCode, event);
                break;
        }
        return returnValue;
    }
    
    @Override
    protected void onResume() {
        super.onResume();

        currentDevice = WAApplication.sInstance.selectedDevice;
        if(currentDevice!=null){
            // The localized template takes the device Name as its format argument. With no
            // selected device, the text keeps its layout value.
            successText.setText(String.format(ThemeUtils.localizeText("rename_success_and_added"), currentDevice.Name));
        }
    }
}
