package com.zentalia.lpmsrecyclerview;

import com.galsaza.triangle.R;

/** The page change animations of FragmentUtils. */
public final class Anims {
    public static final int enter = R.anim.fragment_enter;
    public static final int exit = R.anim.frag_anim_left_out;

    private Anims() {
    }
}
