package pandoraui;

import com.galsaza.triangle.R;

/** Texts of the Pandora popups. */
public final class PandoraStrings {
    public static final int pandora_play = R.string.pandora_play;
    public static final int pandora_play_related = R.string.pandora_play_related;
}
