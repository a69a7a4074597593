package com.zentalia.lpmssoundmachine.bean;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.utils.JsonUtils;

/** Header of a sound machine list; the inherited fatherItem is the entry the list belongs to. */
public class IxsaVexHeader extends LPPlayHeader {

    private static final long serialVersionUID = 1L;

    /** A copy that shares nothing with this header. */
    @Override
    public IxsaVexHeader clone() {
        return JsonUtils.fromJson(JsonUtils.toJson(this), IxsaVexHeader.class);
    }
}
