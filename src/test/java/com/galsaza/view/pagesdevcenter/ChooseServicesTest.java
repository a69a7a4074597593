package com.galsaza.view.pagesdevcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.KeyEvent;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.local_music.LocalMusicRepository;
import com.galsaza.model.local_music.MainItem;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.localmenu.GroupAdapter;

/**
 * The "manage music services" page (AddMoreServicesActivity) lists the services the
 * speaker offers; a switch turned and the page left with Back is what Browse then reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseServicesTest {

    @After
    public void forgetDevice() {
        WAApplication.sInstance.currentDevice = null;
    }

    @Test
    public void aSwitchedServiceIsStoredOnBack() throws Exception {
        // A speaker is chosen (the page lists what the current speaker supports): its status
        // reports every stream service.
        DeviceItem speaker = new DeviceItem();
        speaker.devStatus.streamAll = -1;
        speaker.devStatus.streams = -1;
        WAApplication.sInstance.currentDevice = speaker;
        AddMoreServicesActivity page = Robolectric.buildActivity(AddMoreServicesActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<MainItem> items = page.categories.get(0).items;
        assertFalse(items.isEmpty());
        MainItem item = items.get(0);
        boolean before = item.bOpen;

        // The row's switch, as the adapter hands it to the page.
        Field f = GroupAdapter.class.getDeclaredField("listener");
        f.setAccessible(true);
        ((GroupAdapter.GroupListener) f.get(findAdapter(page))).onSwitchClick(0, items);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());

        for (MainItem stored : LocalMusicRepository.getMainItems(page)) {
            if (stored.Key == item.Key) {
                assertEquals(!before, stored.bOpen);
                return;
            }
        }
        throw new AssertionError("service " + item.Name + " no longer listed");
    }

    private static GroupAdapter findAdapter(AddMoreServicesActivity page) throws Exception {
        Field f = AddMoreServicesActivity.class.getDeclaredField("adapter");
        f.setAccessible(true);
        return (GroupAdapter) f.get(page);
    }
}
