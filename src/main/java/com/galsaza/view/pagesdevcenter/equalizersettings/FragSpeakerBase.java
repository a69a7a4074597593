package com.galsaza.view.pagesdevcenter.equalizersettings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentalia.baseui.LoadingBaseFragment;

/**
 * Base of the speaker setting pages that talk to the speaker's MCU (EQ, lights, test pages): the
 * page's root view, which the subclass inflates in onCreateView, and a main-thread handler for the
 * delayed work; pending work is dropped when the page is destroyed.
 */
public class FragSpeakerBase extends LoadingBaseFragment {
    protected View rootView;
    protected Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
