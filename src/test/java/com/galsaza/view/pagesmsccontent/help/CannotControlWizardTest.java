package com.galsaza.view.pagesmsccontent.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLElink3Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The "cannot control speaker" wizard, from a tap on a product of the product page (the
 * speaker_list.json asset) through the "no" answers to its last step, whose Done closes the help page.
 */
@RunWith(RobolectricTestRunner.class)
public class CannotControlWizardTest {

    @Test
    public void noAnswersLeadToLastStepAndDoneCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("FRAGMENT_TAG", "can_not_control");
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof FragBLElink3Product);

        RecyclerView products = top(activity).getView().findViewById(R.id.recycle_view);
        products.getChildAt(0).performClick();  // the first product, the mirror: its step 1 asks about the light
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof FragCannotControlstep1);
        assertEquals("Please say “Alexa, turn on DEVICE light”, can light be turned on?",
                ((TextView) top(activity).getView().findViewById(R.id.vtv1)).getText().toString());

        click(activity, R.id.vtv2);   // step 1: "No", the voice command did not work
        assertTrue(top(activity) instanceof FragCannotControlstep3);
        click(activity, R.id.vbtn1);  // step 3: "Yes", the skill is linked
        assertTrue(top(activity) instanceof FragCannotControlstep4);
        click(activity, R.id.vbtn2);  // step 4: "No"
        assertTrue(top(activity) instanceof FragCannotControlstep5);
        click(activity, R.id.vbtn2);  // step 5: "No"
        assertTrue(top(activity) instanceof FragCannotControlstep6);
        click(activity, R.id.vbtn2);  // step 6: "Done"
        assertTrue(activity.isFinishing());
    }

    private static Fragment top(ContainerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
    }

    private static void click(ContainerActivity activity, int id) {
        top(activity).getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
