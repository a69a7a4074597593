/*
 * Hosts the account login and device binding pages in the single activity_content container. Each
 * page is picked by a string tag in createFragment and swapped in through showFragment on the UI
 * thread. The activity holds the state that pages pass to one another: the current device, the
 * pending name, note and message, and the two origin flags. Pages read that state through the
 * getters. Wi-Fi broadcasts and the back key are forwarded to whichever FragIOTAccountLoginBase
 * page is currently shown. Finishing the activity may open RenameActivity so that setup continues.
 */
package com.galsaza.view.iotaccountcontrol;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.settings.FeatureFlags;

import com.zentalia.setup.RenameActivity;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.view.iotaccountcontrol.autoenable.FragAmazonLogging;
import com.galsaza.view.iotaccountcontrol.autoenable.FragConnectToAlexa;
import com.galsaza.view.iotaccountcontrol.autoenable.FragIOTAccountSetting;
import com.galsaza.view.iotaccountcontrol.autoenable.FragIOTLinkSkill;
import com.galsaza.view.iotaccountcontrol.autoenable.FragIOTLinkSkillsHome;
import com.galsaza.view.iotaccountcontrol.autoenable.FragLinkAlexaSkill;

import ui.ViewUtils;

public class AccountLoginActivity extends FragmentActivity {
    /**
     * Set in onCreate only when the IOT_CURRENT_DEVICE extra is present, and otherwise stays null,
     * so pages reading getCurrentDevice must allow for null.
     */
    public DeviceItem currentDevice;
    private boolean fromLocalSetting = false;
    private boolean fromCalderio = false;
    long lastBackTime = 0;
    /**
     * Keeps the receiver from being registered twice. It also lets unregisterWifiReceiver skip
     * unregisterReceiver, which throws IllegalArgumentException for a receiver that was never
     * registered.
     */
    private boolean receiverRegistered = false;
    /**
     * The three pending values start empty rather than null and carry data between pages.
     * setUserName writes pendingNote and setEmail writes pendingMessage.
     */
    private String pendingName = "";
    private String pendingNote = "";
    private String pendingMessage = "";

    /**
     * A null fragment, such as the result of an unknown tag, leaves the screen unchanged.
     * commitAllowingStateLoss lets the swap go ahead even after the activity state has been saved,
     * but the change can then be lost if that state is restored.
     */
    private void replaceFragment(Fragment fragment, boolean addToStack) {
        if (fragment == null) return;
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        if (tx == null) return;
        if (FeatureFlags.useCustomAnimation) {
            // The four animations are, in order, enter, exit, pop-enter and pop-exit, so the last
            // two play when the back stack is popped.
            tx.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out,
                    R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
        }
        tx.replace(R.id.activity_content, fragment);
        if (addToStack) {
            tx.addToBackStack(null);
        }
        tx.commitAllowingStateLoss();
    }

    // Maps a fragment tag to a new fragment instance; unknown tags yield null.
    private Fragment createFragment(String tag) {
        Fragment frag = null;
        // Tags must match exactly, including case and spaces; for example "sign in" yields null. A
        // String switch throws NullPointerException on a null tag, so callers must pass a non-null
        // tag.
        switch (tag) {
            case "CONNECT TO ALEXA":
                frag = new FragConnectToAlexa();
                break;
            case "IOT SETTING":
                frag = new FragIOTAccountSetting();
                break;
            case "LINK SKILLS":
                frag = new FragIOTLinkSkill();
                break;
            case "SIGN IN":
                frag = new FragIOTSignIn();
                break;
            case "SIGN UP":
                frag = new FragIOTSignUp();
                break;
            case "BEFORE LOGIN":
                frag = new FragIOTBeforeLogin();
                break;
            case "VERIFICATION":
                frag = new FragIOTVerification();
                break;
            case "INPUT PASSWORD":
                frag = new FragIOTInputPassword();
                break;
            case "RESET PASSWORD":
                frag = new FragIOTResetPassword();
                break;
            case "to add device for IOT":
                frag = new FragIOTBindDevice();
                break;
            case "added device successfully":
                frag = new FragIOTBindSuccess();
                break;
            case "added device failed":
                frag = new FragIOTBindFailed();
                break;
            case "LINK SKILLS HOME":
                frag = new FragIOTLinkSkillsHome();
                break;
            case "LINK ALEXA SKILL":
                frag = new FragLinkAlexaSkill();
                break;
            case "iot instruction helper":
                frag = new FragIOTInstructionH5();
                break;
            case "FORGET PASSWORD":
                frag = new FragIOTForgetPassword();
                break;
            case "AMAZON LOGGING":
                frag = new FragAmazonLogging();
                break;
            case "SWITCH ACCOUNT":
                frag = new FragIOTSwitchAccount();
                break;
        }
        return frag;
    }

    BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both action strings must be byte-for-byte the same as those added in
            // registerWifiReceiver and those used by senders, including the double space in the
            // first one.
            if (action.equals("wifi  connected")) {
                notifyWifiConnected();
            } else if (action.equals("wifi disconnected")) {
                notifyWifiDisconnected();
            }
        }
    };

    /**
     * Registers at most once per instance. When SdkVersionUtils reports that receiver flags are
     * required, Android needs an explicit export flag for runtime receivers, and RECEIVER_EXPORTED
     * lets broadcasts from outside the app reach this one.
     */
    private void registerWifiReceiver() {
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("wifi  connected");
            filter.addAction("wifi disconnected");
            if (SdkVersionUtils.ConnectionState.requiresReceiverFlags()) {
                registerReceiver(wifiReceiver, filter, RECEIVER_EXPORTED);
            } else {
                registerReceiver(wifiReceiver, filter);
            }
            receiverRegistered = true;
        }
    }

    private void unregisterWifiReceiver() {
        if (receiverRegistered) {
            unregisterReceiver(wifiReceiver);
        }
    }

    public DeviceItem getCurrentDevice() {
        return currentDevice;
    }

    public String getPendingMessage() {
        return pendingMessage;
    }

    @Override
    public void finish() {
        // Every exit, including closeScreen and back, comes through here. When Alexa is supported
        // and the flow started from calderio, RenameActivity is opened so setup carries on.
        super.finish();
        if (FeatureFlags.alexaSupported && isFromCalderio()) {
            Intent intent = new Intent(this, RenameActivity.class);
            startActivity(intent);
        }
    }

    public String getPendingName() {
        return pendingName;
    }

    public String getPendingNote() {
        return pendingNote;
    }

    public boolean isFromCalderio() {
        return fromCalderio;
    }

    public boolean isFromLocalSetting() {
        return fromLocalSetting;
    }

    /**
     * Adds the bind-device page to the back stack, so back returns to the page that was shown
     * before it.
     */
    public void showAddDeviceFragment() {
        showFragmentByName("to add device for IOT", true);
    }

    @SuppressLint("CheckResult")
    public void closeScreen() {
        // Goes through finish, so closing here can also launch RenameActivity.
        finish();
    }

    public void showFragmentByName(String tag, boolean addToStack) {
        // An unknown tag gives a null fragment, which replaceFragment ignores.
        Fragment fragment = createFragment(tag);
        showFragment(fragment, addToStack);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first because it holds the activity_content container that the
        // first page is placed in.
        setContentView(R.layout.layout_activity_account_login);
        registerWifiReceiver();
        Intent intent = getIntent();
        if (intent.hasExtra("IOT_FROM_LOCAL_SETTING")) {
            boolean bv = intent.getBooleanExtra("IOT_FROM_LOCAL_SETTING", false);
            setFromLocalSetting(bv);
        }
        if (intent.hasExtra("iot from calderio")) {
            boolean bv = intent.getBooleanExtra("iot from calderio", false);
            setFromCalderio(bv);
        }
        if (intent.hasExtra("FRAGMENT_TAG")) {
            String tag = intent.getStringExtra("FRAGMENT_TAG");
            // The first page is not put on the back stack, so it is the root. Back from it takes
            // the zero-count branch of onKeyDown. The commit runs later, so the page is built
            // after currentDevice below has been read.
            showFragmentByName(tag, false);
        }
        if (intent.hasExtra("IOT_CURRENT_DEVICE")) {
            currentDevice = (DeviceItem) intent.getSerializableExtra("IOT_CURRENT_DEVICE");
        }
        ViewUtils.setupWindow(this);
    }

    @Override
    protected void onDestroy() {
        unregisterWifiReceiver();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }

        // With back stack entries, a base page handles back through its own onClickPrev. Any other
        // page makes this return false, reporting the key as unhandled here.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_content);
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackCount > 0) {
            if (fragment instanceof FragIOTAccountLoginBase) {
                FragIOTAccountLoginBase fragIOTAccountLoginBase = (FragIOTAccountLoginBase) fragment;
                fragIOTAccountLoginBase.onClickPrev();
                return true;
            }
            return false;
        }
        // At the root, the four entry pages decide for themselves; FragIOTBeforeLogin, for
        // example, finishes the activity from onClickPrev. Any other root page finishes the
        // activity directly.
        if (fragment instanceof FragIOTSignIn
                || fragment instanceof FragIOTSignUp
                || fragment instanceof FragIOTBeforeLogin
                || fragment instanceof FragIOTSwitchAccount) {
            ((FragIOTAccountLoginBase) fragment).onClickPrev();
            return true;
        }
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showFragment(Fragment fragment, boolean addToStack) {
        // runOnUiThread lets pages call this from background threads; on the UI thread the
        // replacement runs at once.
        runOnUiThread(() -> replaceFragment(fragment, addToStack));
    }

    public void setPendingMessage(String pendingMessage) {
        this.pendingMessage = pendingMessage;
    }

    public void setFromCalderio(boolean fromCalderio) {
        this.fromCalderio = fromCalderio;
    }

    public void setFromLocalSetting(boolean fromLocalSetting) {
        this.fromLocalSetting = fromLocalSetting;
    }

    public void setPendingName(String pendingName) {
        this.pendingName = pendingName;
    }

    // The EDGE account pages name the same steps differently: the account and e-mail pending
    // between pages, a page by its tag, and the step after a sign in.
    public void setUserName(String userName) {
        setPendingNote(userName);
    }

    public void setEmail(String email) {
        setPendingMessage(email);
    }

    public void showPage(String tag, boolean addToStack) {
        showFragmentByName(tag, addToStack);
    }

    public void switchFragment(String tag, boolean addToStack) {
        showFragmentByName(tag, addToStack);
    }

    public boolean canGoBack() {
        // True only when the activity was opened with IOT_FROM_LOCAL_SETTING set.
        return isFromLocalSetting();
    }

    public void onSignInSuccess() {
        // After a sign-in, the flow moves to the bind-device page on the back stack.
        showAddDeviceFragment();
    }

    public void setPendingNote(String pendingNote) {
        this.pendingNote = pendingNote;
    }

    /**
     * Called from wifiReceiver on the main thread. It does nothing when no page is shown yet or
     * when the page is not a FragIOTAccountLoginBase.
     */
    public void notifyWifiConnected() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_content);
        if (fragment == null) return;
        if (fragment instanceof FragIOTAccountLoginBase) {
            FragIOTAccountLoginBase fragIOTAccountLoginBase = (FragIOTAccountLoginBase) fragment;
            fragIOTAccountLoginBase.wifiContented();
        }
    }

    public void notifyWifiDisconnected() {
        // Same lookup as notifyWifiConnected, but calls wifiDiscontented.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_content);
        if (fragment == null) return;
        if (fragment instanceof FragIOTAccountLoginBase) {
            FragIOTAccountLoginBase fragIOTAccountLoginBase = (FragIOTAccountLoginBase) fragment;
            fragIOTAccountLoginBase.wifiDiscontented();
        }
    }
}
