package com.galsaza.view.pagesmsccontent.globalactivity;

import com.galsaza.view.pagesmsccontent.RUDY_BaseFragment;

/**
 * Base of the pages FragGlobalActivity hosts (play mode and input, sleep timer): a main-screen
 * page with the loading overlay and the initView/bindSlots/initUtils set-up hooks.
 */
public class FragGlobalBackBase extends RUDY_BaseFragment {
}
