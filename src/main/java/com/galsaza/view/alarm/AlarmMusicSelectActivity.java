/*
 * Hosts the content-browsing screen used when choosing what an alarm plays. onCreate inflates the
 * layout and calls initFromIntent, which reads the MusicSourceType and hasLogin extras and raises
 * the static alarmMusicActive and MediaInfoHolder.ready flags. It then places either a browsing or
 * a login fragment for that source into the vfrag container, and without the extra the activity
 * finishes at once. A chosen item comes back through returnAlarmItem, which stores it in
 * AlarmContextStore before finishing. onDestroy lowers both flags and drops pending handler posts.
 */
package com.galsaza.view.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zentalia.baseui.BaseFragment;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.linkplayradioui.page.FragZentaliaRadioIndex;
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex;
import com.zentalia.lpmsamazonmusicui.page.FragAMLogin;
import com.zentalia.lpmscalmradioui.page.FragCalmRadioIndex;
import com.zentalia.lpmscalmradioui.page.FragCalmRadioLogin;
import com.zentalia.lpmsdeezerui.page.FragDeezerIndex;
import com.zentalia.lpmspandoraui.page.FragmentPandoraIndex;
import com.zentalia.lpmspandoraui.page.FragmentPandoraLogin;
import com.zentalia.lpmsradioparadiseui.page.FragRadioParadiseIndex;
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudIndex;
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudLogin;
import com.zentalia.lpmssoundmachineui.page.FragIxsaVexIndex;
import com.zentalia.lpmssoundmachineui.page.FragIxsaVexLogin;
import com.zentalia.lpmstidalui.page.FragTidalIndex;
import com.zentalia.lpmstidalui.page.FragTidalLogin;
import com.zentalia.lpmstuneinui.page.FragTuneInIndex;
import com.galsaza.app.WAApplication;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.triangle.R;
import com.galsaza.view.LoadingActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerLogin;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerMainContent;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragPrivateMainContent;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragTabIndexPage;
import com.galsaza.view.pagesmsccontent.newpandora.FragPandoraIndex;
import com.galsaza.view.pagesmsccontent.newpandora.FragPandoraLogin;
import com.galsaza.view.pagesmsccontent.qingtingfm.FragQingTingFMMain;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexLogin;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexLoginWeb;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexMainContent;
import com.galsaza.view.pagesmsccontent.qqfm.view.FragQQFMMain;
import com.galsaza.view.pagesmsccontent.radiodouban.FragTabDoubanAppChls;
import com.galsaza.view.pagesmsccontent.radiodouban.FragTabDoubanLogin;
import com.galsaza.view.pagesmsccontent.radiotune.FragTabRadioTuneMain;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyBase;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyLogin;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyMainContent;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalInit;
import com.galsaza.view.pagesmsccontent.bralavio.FragTabBralaVioMain;
import com.galsaza.view.pagesmsccontent.ximalaya_new.FragTabXmlyNewMain;

import alarm.AlarmContextStore;
import gh.ResultCallback;
import app.homemusic.HomeMusicClient;
import app.activity.ActivityManager2;
import player.host.MediaInfoHolder;
import app.veltabex.VeltabexHelper;
import app.settings.FeatureFlags;
import app.tidal.login2.TidalLoginHelper;
import ui.ViewUtils;

import java.util.List;
import java.util.Locale;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;

/**
 * DESCRIPTION:闹钟选择播放内容的容器，中转activity
 */
public class AlarmMusicSelectActivity extends LoadingActivity {
    /**
     * Set when the activity starts with a source type and cleared in onDestroy; being static, it
     * is shared process-wide rather than tied to one instance.
     */
    public static boolean alarmMusicActive;

    /**
     * The fragment container looked up in initFromIntent; getLoadingContainer returns it to the
     * base class for its loading display.
     */
    private View contentView;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread for an activity, so posted runnables run there. onDestroy removes all of its
     * callbacks.
     */
    private Handler handler = new Handler();

    @Override
    protected View getLoadingContainer() {
        // Null until initFromIntent runs inside onCreate.
        return contentView;
    }

    /**
     * Empties the back stack in two passes. The first loop stops when the stack is empty or on the
     * first exception, so a failing pop cannot loop forever; the second pass schedules one pop of
     * whatever remains.
     */
    public synchronized void clearFragmentStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        while (fragmentManager.getBackStackEntryCount() > 0) {
            try {
                fragmentManager.popBackStackImmediate();
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        // Reached only when the loop above broke on an exception, because otherwise the count is
        // already 0. The inclusive pop with a null name targets every remaining entry and runs
        // after this method returns.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            try {
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result as a small JSON text: requestCode 3 and resultCode -1 give {
        // "requestCode":3, "resultCode":-1 }. Locale.US keeps the digits ASCII whatever the device
        // locale.
        String command = String.format(Locale.US, "{ \"requestCode\":%d, \"resultCode\":%d }", requestCode, resultCode);
        ActivityManager2.getInstance().handleCommand(command);
        // Calling super afterwards still lets the FragmentActivity base deliver the result to its
        // fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_alarm_activity);
        ViewUtils.setup(this);
        // Must follow setContentView, since it looks up the vfrag container that every fragment
        // placement below targets.
        initFromIntent();
        setupViews();
        setupData();
    }

    @Override
    protected void onDestroy() {
        // Lowers the two static flags that initFromIntent raised. Removing handler callbacks
        // before super stops a queued success runnable from running after teardown.
        alarmMusicActive = false;
        MediaInfoHolder.ready = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With exactly one fragment that is a BaseFragment, back
        // closes the activity instead of popping the stack. Returning false leaves the event
        // unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                List<Fragment> list = fragmentManager.getFragments();
                if (list.size() == 1) {
                    Fragment fragmentTmp = list.get(0);
                    if (fragmentTmp instanceof BaseFragment) {
                        finish();
                        return false;
                    }

                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void xmly_home_click(View view) {
        finish();
    }

    public void xmly_home_vip(View view) {
    }

    public void initFromIntent() {
        // Assigned before any branch, so getLoadingContainer already has a view when showLoading
        // runs in the asynchronous branch.
        contentView = findViewById(R.id.vfrag);
        Intent intent = getIntent();
        if (intent.hasExtra("MusicSourceType")) {
            alarmMusicActive = true;
            MediaInfoHolder.ready = true;
            // Matching uses exact, case-sensitive equals. An unknown type leaves the container
            // empty while the activity stays open. If the extra is present but holds no string,
            // the value is null and the first comparison throws NullPointerException.
            String musicSourceType = intent.getStringExtra("MusicSourceType");
            // A missing hasLogin extra counts as false, which selects the login fragment for
            // sources that offer one.
            boolean hasLogin = intent.getBooleanExtra("hasLogin", false);
            if (musicSourceType.equals("jalsaLin")) {
                if (hasLogin) {
                    FragmentNavigator.show(this, R.id.vfrag, new NFragPrivateMainContent(), false);
                } else {
                    FragmentNavigator.show(this, R.id.vfrag, new NFragTabIndexPage(), false);
                }
            } else if (musicSourceType.equals("Rhapsody")) {
                // This static mode flag is raised before the fragment is placed and is not reset
                // anywhere in this activity, so it outlasts the screen.
                FragRhapsodyBase.setRhapsodyMode(true);
                if (hasLogin) {
                    FragmentNavigator.show(this, R.id.vfrag, new FragRhapsodyMainContent(), false);
                } else {
                    FragmentNavigator.show(this, R.id.vfrag, new FragRhapsodyLogin(), false);
                }
            } else if (musicSourceType.equals("bralaVio")) {
                FragmentNavigator.show(this, R.id.vfrag, new FragTabBralaVioMain(), false);
            } else if (musicSourceType.equals("Veltabex")) {
                if (hasLogin) {
                    FragmentNavigator.showWithOptions(this, R.id.vfrag, new FragVeltabexMainContent(), false, false);
                } else {
                    if (VeltabexHelper.INSTANCE.isWebLoginSupported()) {
                        FragmentNavigator.showWithOptions(this, R.id.vfrag, new FragVeltabexLoginWeb(), false, false);
                    } else {
                        FragmentNavigator.showWithOptions(this, R.id.vfrag, new FragVeltabexLogin(), false, false);
                    }
                }
            } else if (musicSourceType.equals("TuneIn")) {
                FragmentNavigator.show(this, R.id.vfrag, new FragTabRadioTuneMain(), false);
            } else if (musicSourceType.equals("newTuneIn")) {
                FragTuneInIndex.startFromActivity(this, R.id.vfrag);
            } else if (musicSourceType.equals("Qingtingfm")) {
                FragmentNavigator.show(this, R.id.vfrag, new FragQingTingFMMain(), false);
            } else if (musicSourceType.equals("Douban")) {
                if (hasLogin) {
                    // Rebuilds the selected source item from five string extras; any missing extra
                    // leaves its field null.
                    SourceItemDouban mSourceItem = new SourceItemDouban();
                    mSourceItem.MarkSearch = intent.getStringExtra("MarkSearch");
                    mSourceItem.Name = intent.getStringExtra("Name");
                    mSourceItem.Icon = intent.getStringExtra("Icon");
                    mSourceItem.Login_username = intent.getStringExtra("Login_username");
                    mSourceItem.Login_password = intent.getStringExtra("Login_password");
                    FragTabDoubanAppChls f = new FragTabDoubanAppChls();
                    f.setSelectedSource(mSourceItem);
                    FragmentNavigator.show(this, R.id.vfrag, f, false);
                } else {
                    FragmentNavigator.show(this, R.id.vfrag, new FragTabDoubanLogin(), false);
                }
            } else if (musicSourceType.equals("Tidal")) {
                // The flow depends on the currently selected device as judged by
                // TidalLoginHelper.isTidalVersion2. The other path sets the static pendingLoad
                // flag on FragTidalInit before placing it.
                if (TidalLoginHelper.isTidalVersion2(WAApplication.sInstance.selectedDevice, true)) {
                    if (hasLogin) {
                        FragmentUtils.replaceFragmentInActivity(this, new FragTidalIndex(), R.id.vfrag, true, false);
                    } else {
                        FragmentUtils.replaceFragmentInActivity(this, new FragTidalLogin(), R.id.vfrag, true, false);
                    }
                } else {
                    FragTidalInit.pendingLoad = true;
                    FragmentNavigator.show(this, R.id.vfrag, new FragTidalInit(), false);
                }
            } else if (musicSourceType.equals("Prime")) {
                if (hasLogin) {
                    FragmentUtils.replaceFragmentInActivity(this, new FragAMIndex(), R.id.vfrag, true, false);
                } else {
                    FragmentUtils.replaceFragmentInActivity(this, new FragAMLogin(), R.id.vfrag, true, false);
                }
            } else if ("Zentalia Radio".equals(musicSourceType)) {
                FragmentUtils.replaceFragmentInActivity(this, new FragZentaliaRadioIndex(), R.id.vfrag, true, false);
            } else if (musicSourceType.equals("IxsaVex")) {
                if (hasLogin) {
                    FragmentUtils.replaceFragmentInActivity(this, new FragIxsaVexIndex(), R.id.vfrag, true, false);
                } else {
                    FragmentUtils.replaceFragmentInActivity(this, new FragIxsaVexLogin(), R.id.vfrag, true, false);
                }
            } else if (musicSourceType.equals("CalmRadio")) {
                if (hasLogin) {
                    FragmentUtils.replaceFragmentInActivity(this, new FragCalmRadioIndex(), R.id.vfrag, true, false);
                } else {
                    FragmentUtils.replaceFragmentInActivity(this, new FragCalmRadioLogin(), R.id.vfrag, true, false);
                }
            } else if (musicSourceType.equals("SoundCloud")) {
                if (hasLogin) {
                    FragmentUtils.replaceFragmentInActivity(this, new FragSoundCloudIndex(), R.id.vfrag, true, false);
                } else {
                    FragmentUtils.replaceFragmentInActivity(this, new FragSoundCloudLogin(), R.id.vfrag, true, false);
                }
            } else if (musicSourceType.equals("RadioParadise")) {
                FragmentUtils.replaceFragmentInActivity(this, new FragRadioParadiseIndex(), R.id.vfrag, true, false);
            } else if (musicSourceType.equals("Pandora")) {
                if (hasLogin) {
                    FragmentUtils.replaceFragmentInActivity(this, new FragPandoraIndex(), R.id.vfrag, true, false);
                } else {
                    FragmentUtils.replaceFragmentInActivity(this, new FragPandoraLogin(), R.id.vfrag, true, false);
                }
            } else if (musicSourceType.equals("Pandora2")) {
                if (hasLogin) {
                    FragmentUtils.replaceFragmentInActivity(this, new FragmentPandoraIndex(), R.id.vfrag, true, false);
                } else {
                    FragmentUtils.replaceFragmentInActivity(this, new FragmentPandoraLogin(), R.id.vfrag, true, false);
                }
            } else {
                // The remaining types are handled in a nested chain. With
                // FeatureFlags.ximalayaSdkEnabled on, the Ximalaya type places no fragment
                // directly: it shows loading and asks ActivityManager2 to load. Only on success
                // does it clear the back stack and hand the activity to ActivityManager2.init.
                if (musicSourceType.equals("Ximalaya")) {
                    if (FeatureFlags.ximalayaSdkEnabled) {
                        try {
                            // Loading is shown before the request starts. onError hides it again
                            // but places nothing, so the container stays empty and the activity
                            // stays open.
                            showLoading();
                            ActivityManager2.getInstance().loadActivity(this, new net.HttpRequest.ResponseCallback() {
                                @Override
                                public void onError(Exception e) {
                                    e.printStackTrace();
                                    AlarmMusicSelectActivity.this.hideLoading();
                                }

                                @Override
                                public void onSuccess(Object o) {
                                    // Posting moves the fragment work onto the thread that owns
                                    // handler, whatever thread the callback itself ran on.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // By the time the post runs the activity may be
                                            // closing; fragment transactions on a finishing or
                                            // destroyed activity are skipped.
                                            if (AlarmMusicSelectActivity.this.isFinishing() || AlarmMusicSelectActivity.this.isDestroyed()) {
                                                return;
                                            }
                                            // Earlier back-stack entries are cleared before
                                            // ActivityManager2.init sets up its content in this
                                            // activity.
                                            AlarmMusicSelectActivity.this.clearFragmentStack();
                                            AlarmMusicSelectActivity.this.hideLoading();
                                            ActivityManager2.getInstance().init(AlarmMusicSelectActivity.this);
                                        }
                                    });
                                }
                            });
                        } catch (Exception e) {
                            // Exceptions thrown synchronously by showLoading or loadActivity are
                            // only logged; this path does not hide the loading display.
                            e.printStackTrace();
                        }
                    } else {
                        FragmentNavigator.show(this, R.id.vfrag, new FragTabXmlyNewMain(), false);
                    }
                } else if (musicSourceType.equals("UPnPServer")) {
                    // The fragment comes from HomeMusicClient.createDefaultFragment rather than a
                    // fixed class.
                    FragmentNavigator.show(this, R.id.vfrag, HomeMusicClient.createDefaultFragment(), false);
                } else if (musicSourceType.equals("Deezer")) {
                    if (hasLogin) {
                        FragmentNavigator.show(this, R.id.vfrag, new FragDeezerMainContent(), false);
                    } else {
                        FragmentNavigator.show(this, R.id.vfrag, new FragDeezerLogin(), false);
                    }
                } else if (musicSourceType.equals("Deezer2")) {
                    if (hasLogin) {
                        FragmentUtils.replaceFragmentInActivity(this, new FragDeezerIndex(), R.id.vfrag, true, false);
                    } else {
                        // Fully qualified because another class with the same simple name is
                        // already imported for the branch above.
                        FragmentUtils.replaceFragmentInActivity(this, new com.zentalia.lpmsdeezerui.page.FragDeezerLogin(), R.id.vfrag, true, false);
                    }
                } else if (musicSourceType.equals("QQFM")) {
                    FragmentNavigator.show(this, R.id.vfrag, new FragQQFMMain(), false);
                }
            }
        } else {
            finish();
        }
    }

    public void returnAlarmItem(AlarmContextItem item) {
        // Hands the selection over through the AlarmContextStore singleton rather than an activity
        // result; no result Intent is set before finishing.
        AlarmContextStore.getInstance().setSelectedItem(item);
        finish();
    }

    public void setupViews() {
    }

    public void setupData() {
    }
}
