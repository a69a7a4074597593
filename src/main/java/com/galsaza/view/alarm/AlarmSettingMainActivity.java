/*
 * Hosts the alarm setup screens in the R.id.vfrag container and keeps the alarm being edited as
 * activity state behind public getters and setters: the chosen alarm contexts, the name and the
 * duration. onCreate reads two intent extras that choose a start mode. One is a boolean that seeds
 * the source context and info from the currently playing source, and the other is a preset string;
 * either one sets needsRefresh. Between onCreate and onDestroy the activity observes
 * AlarmContextStore. A context-change message stores the new selected context and sets
 * needsRefresh, which the next onResume consumes by popping the top fragment once.
 */
package com.galsaza.view.alarm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.DeviceService;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevconfig.alexa_alarm.view.FragAlexaAlarmsHome;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.playback2.MusicPlaybackHandler;
import app.settings.FeatureFlags;
import app.threading.MainHandler;
import alarm.AlarmContextStore;
import message.AlbumMessage;
import settings.SwitchChannels;
import ui.ViewUtils;

import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

public class AlarmSettingMainActivity extends FragmentActivity implements Observer
{
    public void afterCreate()
    {
    }

    /**
     * True when the launch intent asked to start from the currently playing source; it also makes
     * showAlarmFragment use list mode 1.
     */
    private boolean fromSourceItem;
    private AlarmContextItem selectedContext = null;
    private AlarmContextItem sourceContext = null;
    private AlarmContextItem presetContext = null;
    SwitchChannels controller = new SwitchChannels();


    /**
     * Working alarm being edited; getSourceInfo and getPresetInfo copy a name and context into
     * this object and return it instead of their own fields.
     */
    private AlarmInfo alarmInfo = new AlarmInfo();
    private AlarmInfo presetInfo = new AlarmInfo();
    private AlarmInfo sourceInfo = new AlarmInfo();
    private String alarmName;
    /**
     * Kept as a string. The initial "2700" equals the default second count FragAlarmDuration falls
     * back to, while reset sets it to an empty string.
     */
    private String duration = "2700";
    private String presetAlarm;
    /**
     * One-shot flag set by a source-item launch, a non-empty preset extra or a context-change
     * message, and cleared by onResume when it pops the top fragment.
     */
    private boolean needsRefresh;

    /**
     * Looks up the DLNA service for the application's selected device by its uuid. Returns null
     * when no device is selected or the pool has no provider for that uuid; being static, it needs
     * no activity instance.
     */
    public static DeviceService getDeviceService()
    {
        DeviceItem device = WAApplication.sInstance.selectedDevice;
        if (device != null)
        {
            DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(device.uuid);
            if (service != null)
            {
                return service;
            }
        }
        return null;
    }

    /**
     * Builds the source context and source info from MusicPlaybackHandler's current source. With
     * no current source it returns at once, so sourceContext and sourceInfo keep their earlier
     * values.
     */
    private void initFromSourceItem()
    {
        SourceItemBase base = MusicPlaybackHandler.getInstance().getCurrentSource();
        if (base == null)
            return;
        AlarmContextItem cI = new AlarmContextItem(base.Source, base);
        String name = base.Name;
        // Drops everything from the first "_#~" marker on, so a source named "Jazz_#~3" is stored
        // as "Jazz"; names without the marker pass through unchanged.
        if (!TextUtils.isEmpty(name) && name.contains("_#~"))
        {
            name = name.substring(0, name.indexOf("_#~"));
        }
        cI.setName(name + "");
        setSourceContext(cI);

        AlarmInfo aI = new AlarmInfo();
        aI.setContext(name + "");
        aI.setName(name + "");
        // Volume falls back to 50 when no device is selected; otherwise it takes the selected
        // device's current DLNA volume.
        int v = 50;
        DeviceItem d = WAApplication.sInstance.selectedDevice;
        if (d != null)
        {
            v = (d.devInfoExt.getDlnaCurrentVolume());
        }
        aI.setVolume(v);
        setSourceInfo(aI);

        // Makes the first onResume after this launch pop the top fragment.
        needsRefresh = true;
    }

    public void setController(SwitchChannels controller)
    {
        this.controller = controller;
    }

    /**
     * Clears the working alarm: controller state, selected context, a fresh AlarmInfo, no name and
     * an empty duration. Source and preset contexts and infos are kept.
     */
    public void reset()
    {
        controller.reset();
        setSelectedContext(null);
        alarmInfo = new AlarmInfo();
        alarmName = null;
        duration = "";

    }

    public AlarmContextItem getSelectedContext()
    {
        return selectedContext;

    }

    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(0, R.anim.push_right_out);
    }

    public AlarmContextItem getSourceContext()
    {
        return sourceContext;
    }

    public AlarmContextItem getPresetContext()
    {
        return presetContext;
    }

    public AlarmInfo getAlarmInfo()
    {
        return alarmInfo;
    }

    /**
     * Merges rather than returns. When both objects exist, the working alarmInfo takes the
     * source's name and context and is returned, with its other settings left as they were. Only
     * when one of them is null is sourceInfo itself returned, which is null if sourceInfo is the
     * missing one.
     */
    public AlarmInfo getSourceInfo()
    {
        if (alarmInfo != null && sourceInfo != null)
        {
            alarmInfo.setName(sourceInfo.getName());
            alarmInfo.setContext(sourceInfo.getContext());
            return alarmInfo;
        } else
        {
            return sourceInfo;
        }
    }

    /**
     * Same merge as getSourceInfo, with presetInfo supplying the name and context.
     */
    public AlarmInfo getPresetInfo()
    {
        if (alarmInfo != null && presetInfo != null)
        {
            alarmInfo.setName(presetInfo.getName());
            alarmInfo.setContext(presetInfo.getContext());
            return alarmInfo;
        } else
        {
            return presetInfo;
        }
    }

    /**
     * @return the alarmName
     */
    public String getAlarmName()
    {
        return alarmName;
    }


    public String getDuration()
    {
        return duration;
    }

    public SwitchChannels getController()
    {
        return controller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_alarm_activity);
        // Extras are read before initFromSourceItem and showAlarmFragment, because both branch on
        // fromSourceItem and presetAlarm.
        fromSourceItem = getIntent().getBooleanExtra("sourcItemBase", false);
        presetAlarm = getIntent().getStringExtra("presetalarmItem");
        if (fromSourceItem)
            initFromSourceItem();

        if (!TextUtils.isEmpty(presetAlarm))
        {
            needsRefresh = true;
        }
        ViewUtils.setupStatusBar(AlarmSettingMainActivity.this);
        showAlarmFragment();
        afterCreate();
        applyTheme();
        // Registered last and removed again in onDestroy. AlarmContextStore is a shared
        // Observable, so without the removal it would keep notifying and holding this finished
        // activity.
        AlarmContextStore.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        AlarmContextStore.getInstance().deleteObserver(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // While any fragment is on the back stack, every key press is consumed here, not only
        // Back. The screen in vfrag gets onSave if it is a FragTabAlarmBase; otherwise the key is
        // swallowed. With an empty back stack the default handling applies.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0)
        {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.vfrag);
            if (fragment instanceof FragTabAlarmBase)
                ((FragTabAlarmBase) fragment).onSave();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MainHandler.INSTANCE.log("Alarm Clock");
        // The flag is cleared before popping, so a later resume pops again only if needsRefresh
        // has been set anew.
        if (needsRefresh)
        {
            needsRefresh = false;
            FragmentNavigator.popTopFragment(this);
        }
    }

    public void applyTheme()
    {
        ViewUtils.setupStatusBar(AlarmSettingMainActivity.this);
    }

    public void showAlarmFragment()
    {
        // With the feature flag on, the Alexa alarm home is shown instead of the list, and the
        // launch mode is not passed on.
        if (FeatureFlags.alexaAlarmEnabled)
        {
            FragAlexaAlarmsHome fragment = new FragAlexaAlarmsHome();
            FragmentNavigator.replaceFragmentAnimated(AlarmSettingMainActivity.this,
                    R.id.vfrag, fragment, false, false);
        } else
        {
            FragAlarmLists fragment = new FragAlarmLists();
            // Mode 1 is for a source-item launch and mode 2 for a non-empty preset extra. The
            // source item wins when both are present, and with neither the list keeps its own
            // default mode.
            if (fromSourceItem)
                fragment.setMode(1);
            else if (!TextUtils.isEmpty(presetAlarm))
                fragment.setMode(2);
            FragmentNavigator.replaceFragmentAnimated(AlarmSettingMainActivity.this,
                    R.id.vfrag, fragment, false, false);
        }

    }

    public void setSelectedContext(AlarmContextItem selectedContext)
    {
        this.selectedContext = selectedContext;
    }

    public void setSourceContext(AlarmContextItem sourceContext)
    {
        this.sourceContext = sourceContext;
    }


    public void setPresetContext(AlarmContextItem presetContext)
    {
        this.presetContext = presetContext;
    }

    @Override
    public void update(Observable o, Object arg)
    {
        // Ignores anything but an AlbumMessage of TYPE_ALARM_CONTEXT_CHANGED that carries an
        // AlarmContextItem. The fragment pop is deferred to the next onResume instead of happening
        // inside the notification.
        if (!(arg instanceof AlbumMessage))
            return;
        AlbumMessage msg = (AlbumMessage) arg;
        if (msg.getType() == MessageAlbumType.TYPE_ALARM_CONTEXT_CHANGED)
        {
            Object obj = msg.getValue();
            if (obj != null && obj instanceof AlarmContextItem)
            {
                AlarmContextItem item = (AlarmContextItem) obj;
                setSelectedContext(item);
                needsRefresh = true;

            }

        }
    }

    /**
     * @param alarmInfo the alarmInfo to set
     */
    public void setAlarmInfo(AlarmInfo alarmInfo)
    {
        this.alarmInfo = alarmInfo;
    }

    /**
     * @param sourceInfo the sourceInfo to set
     */
    public void setSourceInfo(AlarmInfo sourceInfo)
    {
        this.sourceInfo = sourceInfo;
    }

    /**
     * @param presetInfo the presetInfo to set
     */
    public void setPresetInfo(AlarmInfo presetInfo)
    {
        this.presetInfo = presetInfo;
    }

    /**
     * @param alarmName the alarmName to set
     */
    public void setAlarmName(String alarmName)
    {
        this.alarmName = alarmName;
    }

    public void setDuration(String duration)
    {
        this.duration = duration;
    }

}
