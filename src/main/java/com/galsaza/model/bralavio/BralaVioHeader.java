package com.galsaza.model.bralavio;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;

/** Header of a station list; fatherItem is the folder the list was read from. */
public class BralaVioHeader extends LPPlayHeader {
    public BralaVioBaseItem fatherItem;
}
