package tuneinres;

import com.galsaza.triangle.R;

/** The radio directory's row title colours: the entry now playing, and every other entry. */
public class TuneInColors {
    public static final int highlightColor = R.color.highlightText;
    public static final int defaultColor = R.color.normalText;
}
