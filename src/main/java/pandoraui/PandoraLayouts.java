package pandoraui;

import com.galsaza.triangle.R;

/** Layouts of the Pandora popups. */
public final class PandoraLayouts {
    public static final int mode_popup = R.layout.pnd_mode_popup;
    public static final int play_popup = R.layout.pnd_play_popup;
}
