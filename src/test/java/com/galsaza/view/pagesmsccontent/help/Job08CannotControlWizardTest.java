package com.galsaza.view.pagesmsccontent.help;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3Base;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLElink3Product;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.model.ProductInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 8: the "cannot control speaker" wizard, from the product page through the "no" answers to its
 * last step, whose Done closes the help page. The product list is read from an asset the snapshot
 * lacks, so the step the product tap adds is added the same way here.
 */
@RunWith(RobolectricTestRunner.class)
public class Job08CannotControlWizardTest {

    @Test
    public void noAnswersLeadToLastStepAndDoneCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("FRAGMENT_TAG", "can_not_control");
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof FragBLElink3Product);

        FragBLELink3Base.productInfo = new ProductInfo();
        FragmentNavigator.addFragment(activity, R.id.activity_container, new FragCannotControlstep1(), true);
        shadowOf(Looper.getMainLooper()).idle();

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
