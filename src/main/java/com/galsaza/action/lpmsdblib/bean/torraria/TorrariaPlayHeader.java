package com.galsaza.action.lpmsdblib.bean.torraria;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;

/** The header of a catalogue-service play list. */
public class TorrariaPlayHeader extends LPPlayHeader {

    private static final long serialVersionUID = 1L;

    public TorrariaPlayHeader() {
        setMediaSource("Rhapsody");
    }
}
