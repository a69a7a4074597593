package app.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;
import com.galsaza.service.LoopbackSpeaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import speaker.commands.P05Commands;

/**
 * Job 24: the sleep timer of the More menu. Tapping "10 mins" sets the current speaker to shut
 * down in 600 s; tapping "Off" cancels it (-1).
 */
@RunWith(RobolectricTestRunner.class)
public class Job24SleepTimerTest {

    private static void tap(RecyclerView list, int row) {
        SleepTimerAdapter adapter = (SleepTimerAdapter) list.getAdapter();
        SleepTimerAdapter.SleepTimerViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, row);
        holder.itemView.findViewById(R.id.tv_title).performClick();
    }

    @Test
    public void timerRowsSetAndCancelTheSpeakersShutdown() throws Exception {
        try (LoopbackSpeaker s = new LoopbackSpeaker("Bedroom")) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            View anchor = new View(activity);
            P05Commands.State st = P05Commands.of(s.speaker.state);

            RecyclerView list = new SleepTimerDialog(activity, anchor).getContentView().findViewById(R.id.vlist);
            tap(list, 2);
            LoopbackSpeaker.await("timer set", () -> st.shutdownSeconds == 600);

            list = new SleepTimerDialog(activity, anchor).getContentView().findViewById(R.id.vlist);
            tap(list, 0);
            LoopbackSpeaker.await("timer off", () -> st.shutdownSeconds == -1);
            assertEquals(-1, st.shutdownSeconds);
        }
    }
}
