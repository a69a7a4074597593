package pandoraui;

import com.galsaza.triangle.R;

/** Window animations of the Pandora popups. */
public final class PopupStyles {
    public static final int pop_music_choice = R.style.PopupBottomAnimation;
}
