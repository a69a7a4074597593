package com.galsaza.model.deezer;

import java.io.Serializable;

/** One size of a Deezer cover or picture. */
public class DeezerImage implements Serializable {

    private static final long serialVersionUID = 1L;

    public String url = "";
    public int width = 0;
    public int height = 0;

    public DeezerImage() {
    }
}
