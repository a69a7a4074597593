/*
 * Hosts the sync-audio pages in one container, vfrag_sync_audio, starting with FragSyncAudio, and
 * decides what the hardware back key does based on which page is currently in that container.
 */
package com.galsaza.view.pagesdevcenter.sync_audio_settings;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import ui.ViewUtils;
import app.threading.MainHandler;

import java.lang.ref.WeakReference;

public class SyncAudioActivity extends FragmentActivity {
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.act_sync_audio);
      ViewUtils.setupActivity(this);
      // On recreation the fragment manager restores the pages that were already there, so the
      // start page is added only on a fresh launch.
      if (savedInstanceState != null) {
         return;
      }
      FragSyncAudio fragment = new FragSyncAudio();
      WeakReference<FragSyncAudio> weak = new WeakReference<>(fragment);
      FragmentNavigator.addFragmentAnimated(this, R.id.vfrag_sync_audio, (Fragment)weak.get(), false, false);
   }

   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back depends on the current fragment's type: FragAutoSync consumes it and shows its
      // loading dialog, the first page and the success page close the activity, and any other page
      // is popped when the back stack has entries.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.vfrag_sync_audio);
         // With no fragment in the container, the default back handling applies.
         if (fragment == null) {
            return super.onKeyDown(keyCode, event);
         }

         if (fragment instanceof FragAutoSync) {
            ((FragAutoSync)fragment).showLoadingDialog();
            return true;
         }

         if (!(fragment instanceof FragSyncAudio) && !(fragment instanceof FragAutoSyncSuccess)) {
            if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
               FragmentNavigator.popTopFragment(this);
            }
         } else {
            this.finish();
         }

         // Returns false after finishing or popping.
         return false;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   protected void onResume() {
      super.onResume();
      // Records the page name each time the activity resumes.
      MainHandler.INSTANCE.log("Sync Audio");
   }
}
