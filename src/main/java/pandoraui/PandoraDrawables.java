package pandoraui;

import com.galsaza.triangle.R;

/** Drawables of the Pandora popups. */
public final class PandoraDrawables {
    public static final int pnd_select = R.drawable.checkmark;
}
