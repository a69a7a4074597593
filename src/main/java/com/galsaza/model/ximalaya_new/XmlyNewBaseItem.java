package com.galsaza.model.ximalaya_new;

import java.io.Serializable;

/**
 * An entry of the audio platform's answers (a category, tag, album, track, live station,
 * province, host category or host); the lists hold them under this common type.
 */
public class XmlyNewBaseItem implements Serializable {
}
