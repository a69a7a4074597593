package com.zentalia.ixbenix.common.app.internal;

import androidx.fragment.app.Fragment;

/** Something that shows pages: it names where it is and can show another page. */
public interface FragmentContainer {
    String getContainerPath();

    void navigate(Fragment fragment, boolean needBack);
}
