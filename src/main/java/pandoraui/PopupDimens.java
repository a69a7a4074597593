package pandoraui;

import com.galsaza.triangle.R;

/** Dimensions of the Pandora popups. */
public final class PopupDimens {
    public static final int pnd_popup_padding_bottom = R.dimen.pnd_popup_padding_bottom;
}
