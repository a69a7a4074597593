package listener;

import androidx.fragment.app.Fragment;

import item.CalmRadioItemListener;

/** The relaxation radio browse page's taps: they open what the entry leads to over that page. */
public class FragmentContentListener extends CalmRadioItemListener {

    public FragmentContentListener(Fragment fragment) {
        super(fragment);
    }
}
