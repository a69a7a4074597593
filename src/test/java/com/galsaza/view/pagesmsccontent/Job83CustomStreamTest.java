package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.model.OpenNetWorkStream;
import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import radio.ui.AccountUtils;

/** Job 83: editing a saved stream on its page changes that stream (and only it) in the saved list. */
@RunWith(RobolectricTestRunner.class)
public class Job83CustomStreamTest {
    @Test
    public void savesTheEditedTitleAndUrl() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        AccountUtils.saveStreams(activity, Arrays.asList(
                new OpenNetWorkStream("Old", "http://127.0.0.1:8000/old"),
                new OpenNetWorkStream("Other", "http://127.0.0.1:8000/other")));

        FragEditNetWorkStream page = new FragEditNetWorkStream();
        page.setStream(AccountUtils.getStreams(activity).get(0));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        EditText title = page.getView().findViewById(R.id.ved1);
        EditText url = page.getView().findViewById(R.id.ved2);
        assertEquals("Old", title.getText().toString());
        title.setText("Jazz Radio");
        url.setText("http://127.0.0.1:8000/jazz");
        page.getView().findViewById(R.id.vbtn1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<OpenNetWorkStream> saved = AccountUtils.getStreams(activity);
        assertEquals(2, saved.size());
        assertEquals("Jazz Radio", saved.get(0).title);
        assertEquals("http://127.0.0.1:8000/jazz", saved.get(0).url);
        assertEquals("Other", saved.get(1).title);
    }
}
