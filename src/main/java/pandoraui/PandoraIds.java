/*
 * Gathers the R.id values of the Pandora popup views as constants, each field holding the resource
 * id of the same name, so views found through these names are the same views as those found
 * through R.id.
 */
package pandoraui;

import com.galsaza.triangle.R;

/** View ids of the Pandora popups. */
public final class PandoraIds {
    public static final int pnd_mode_one_tv = R.id.pnd_mode_one_tv;
    public static final int pnd_mode_two_tv = R.id.pnd_mode_two_tv;
    public static final int pnd_mode_three_tv = R.id.pnd_mode_three_tv;
    public static final int pnd_cover_iv = R.id.pnd_cover_iv;
    public static final int pnd_title_tv = R.id.pnd_title_tv;
    public static final int pnd_subtitle_tv = R.id.pnd_subtitle_tv;
    public static final int pnd_play_player_tv = R.id.pnd_play_player_tv;
    public static final int pnd_divider_view = R.id.pnd_divider_view;
    public static final int pnd_play_prelist_all_tv = R.id.pnd_play_prelist_all_tv;
    public static final int pnd_cancel_tv = R.id.pnd_cancel_tv;
}
