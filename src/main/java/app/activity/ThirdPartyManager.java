/*
 * Exposes one lazily created manager with hooks for app start, activity results, fragments, a
 * dialog and device connection; onActivityResult and handleFragment return false, meaning nothing
 * was handled, and the other methods have empty bodies.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galsaza.model.DeviceItem;

public class ThirdPartyManager {

    private volatile static ThirdPartyManager instance = null;

    /**
     * Double-checked locking: the inner check stops two threads that both saw null from each
     * building an instance, and volatile publishes the finished object to other threads.
     */
    public static ThirdPartyManager getInstance() {
        if (instance == null) {
            synchronized (ThirdPartyManager.class) {
                if (instance == null) {
                    instance = new ThirdPartyManager();
                }
            }
        }
        return instance;
    }

    private ThirdPartyManager() {
    }

    public void init(Application application) {

    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean handleFragment(final Fragment fragment){

        return false;

    }

    public void showDialog(final Activity activity, final ThirdPartyCallback callback) {

    }

    public void connectDevice(Activity activity, DeviceItem item){

    }


    public interface ThirdPartyCallback {
    }
}
