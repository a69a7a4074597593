package com.galsaza.view.iotaccountcontrol;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;

/** The account pages as a user goes through them: Browse's account row, then the page shown and its fields and buttons. */
public final class AccountPages {
    public final AccountLoginActivity activity;

    private AccountPages(AccountLoginActivity activity) {
        this.activity = activity;
    }

    /** Taps Browse's account row, then the account settings' "Account" row: the sign-in page. */
    public static AccountPages open(MainScreen screen) throws InterruptedException {
        AccountPages pages = new AccountPages((AccountLoginActivity) screen.browse("IOTAccount"));
        MainScreen.tap(pages.activity.getWindow().getDecorView(), "Account");
        assertTrue(pages.on(FragIOTSignIn.class));
        return pages;
    }

    public Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_content);
    }

    /** Waits until the page shown is of this class. */
    public boolean on(Class<?> page) throws InterruptedException {
        return StandInDiscovery.until(() -> page.isInstance(page()));
    }

    public void type(int field, String text) {
        ((EditText) page().requireView().findViewById(field)).setText(text);
    }

    /** Taps what shows this text on the page shown, once it shows. */
    public void tap(String text) throws InterruptedException {
        MainScreen.tap(page().requireView(), text);
    }

    public void signIn(String user, String password) throws InterruptedException {
        type(R.id.edit_name, user);
        type(R.id.edit_pwd, password);
        tap("Sign In");
    }
}
