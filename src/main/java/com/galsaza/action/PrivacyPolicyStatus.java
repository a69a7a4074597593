/*
 * Records whether the user agreed to the privacy policy, as one boolean in the private
 * privacy_policy_status file. It reads false until savePrivacyPolicyStatus stores true, and the
 * write uses commit, so it is on disk before the call returns.
 */
package com.galsaza.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

import java.io.Serializable;

public class PrivacyPolicyStatus implements Serializable {

    private static class PrivacyPolicyPrefs {

        static final SharedPreferences prefs =
                WAApplication.sInstance.getSharedPreferences("privacy_policy_status", Context.MODE_PRIVATE);

        public static boolean hasAgreedPolicy() {
            return prefs.getBoolean("has_agree", false);
        }

        public static void setAgreedPolicy(boolean enabled) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("has_agree", enabled);
            editor.commit();
        }

    }

    public static boolean getPrivacyPolicyStatus() {
        return PrivacyPolicyPrefs.hasAgreedPolicy();
    }

    public static void savePrivacyPolicyStatus(boolean status) {
        PrivacyPolicyPrefs.setAgreedPolicy(status);
    }

}
