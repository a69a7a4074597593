/*
 * Fills in the feedback form that ContainerActivity shows for the "send_us_deedback" tag and
 * checks which tickets StandInCloud receives. FeedbackTicketManager.baseUrl is a static field set
 * to the cloud's URL before the activity is built, so the form sends there. tearDown stops the
 * cloud after each test. The first test chooses a problem type on the type page, sends and
 * confirms, then waits for exactly one ticket carrying the typed fields. The second types an email
 * without "@" and expects a one-button alert in place of the confirmation, and no ticket.
 */
package com.galsaza.view.pagesdevcenter.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.FeedbackTicketManager;

import cloud.StandInCloud;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The feedback form, filled in and confirmed, files a ticket at the help desk. */
@RunWith(RobolectricTestRunner.class)
public class SendFeedbackTicketTest {
    /**
     * Kept in a field so tearDown can stop the cloud even when an assertion fails partway.
     */
    private StandInCloud cloud;

    @After
    public void tearDown() {
        if (cloud != null) cloud.stop();
    }

    @Test
    public void confirmedFeedbackFilesTicket() throws Exception {
        cloud = new StandInCloud().start();
        // Set before the activity is built, so the form's sending code already sees the cloud's
        // URL.
        FeedbackTicketManager.baseUrl = cloud.url();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("FRAGMENT_TAG", "send_us_deedback");
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment form = activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        assertTrue("feedback form shown: " + form, form instanceof SendDebugLogFragment);
        View v = form.getView();
        ((EditText) v.findViewById(R.id.et_subject)).setText("No sound");
        ((EditText) v.findViewById(R.id.et_desc)).setText("The kitchen speaker stays silent.");
        ((EditText) v.findViewById(R.id.et_email)).setText("user@mail.example");

        // The problem type comes from the type page: its first selectable row (after the header).
        v.findViewById(R.id.tv_ticket_type).performClick();
        // Tapping the type field replaces the form with the type page in the same container, which
        // is read next.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment types = activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        RecyclerView rows = types.getView().findViewById(R.id.rv);
        // A measure spec of 0 means UNSPECIFIED with size 0 for both dimensions. Layout then binds
        // the rows, without which findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 2000);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title).performClick();
        // After the pick, idling lets the app return to the form with the chosen type.
        shadowOf(Looper.getMainLooper()).idle();

        // Send opens a confirmation dialog, and voption is the control in it that confirms the
        // send.
        v.findViewById(R.id.feedback_send_audiopro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.voption).performClick();

        List<JsonObject> tickets = cloud.tickets();
        // Polls up to 50 times at 100 ms, about 5 seconds, for the first ticket to arrive.
        for (int i = 0; i < 50 && tickets.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            tickets = cloud.tickets();
        }
        // Exactly one ticket is expected, so a duplicate send also fails here.
        assertEquals(1, tickets.size());
        JsonObject t = tickets.get(0);
        assertEquals("No sound", t.get("subject").getAsString());
        assertEquals("user@mail.example", t.get("email").getAsString());
        // Only the start is compared, so any text placed after the typed description still passes.
        assertTrue(t.get("description").getAsString().startsWith("The kitchen speaker stays silent."));
        assertTrue(t.has("type"));
    }

    @Test
    public void invalidEmailIsRefusedBeforeAnyTicket() throws Exception {
        cloud = new StandInCloud().start();
        FeedbackTicketManager.baseUrl = cloud.url();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("FRAGMENT_TAG", "send_us_deedback");
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View v = activity.getSupportFragmentManager().findFragmentById(R.id.activity_container).getView();
        ((EditText) v.findViewById(R.id.et_subject)).setText("No sound");
        ((EditText) v.findViewById(R.id.et_desc)).setText("Silent.");
        ((EditText) v.findViewById(R.id.et_email)).setText("user-at-mail.example");
        ((android.widget.TextView) v.findViewById(R.id.tv_ticket_type)).setText("Other");

        v.findViewById(R.id.feedback_send_audiopro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert != null && alert.isShowing());
        // A GONE two-button layout marks the dialog as the one-button alert, not the send
        // confirmation.
        assertEquals("a one-button alert, no send confirmation", View.GONE, alert.findViewById(R.id.layout_two_btn).getVisibility());
        // Gives a ticket sent despite the alert 300 ms to arrive before the cloud is checked for
        // being empty.
        Thread.sleep(300);
        assertTrue(cloud.tickets().isEmpty());
    }
}
