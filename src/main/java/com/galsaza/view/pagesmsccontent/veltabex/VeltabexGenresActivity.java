/*
 * Hosts the genre screen. It reads an integer genre type from the intent, defaulting to 0, passes
 * it to a FragMainGenres added into vfrag_genre_frame, and handles the back key itself.
 */
package com.galsaza.view.pagesmsccontent.veltabex;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import ui.ViewUtils;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.veltabex.genres.FragMainGenres;

public class VeltabexGenresActivity extends FragmentActivity {
    private int genreType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_veltabex_genres);
        ViewUtils.applyActivityStyle(VeltabexGenresActivity.this);
        // set default fragment
        FragMainGenres fragment = new FragMainGenres();
        genreType = getIntent().getIntExtra("VeltabexGenresActivity genre type", 0);
        fragment.setListSource(genreType);

        FragmentNavigator.addFragment(this, R.id.vfrag_genre_frame, fragment,false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // For the back key this returns false without calling super.onKeyDown; every other
                // key goes to the superclass.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
