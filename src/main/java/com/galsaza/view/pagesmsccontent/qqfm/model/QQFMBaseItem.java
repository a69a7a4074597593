package com.galsaza.view.pagesmsccontent.qqfm.model;

import java.io.Serializable;

/** An entry of the FM service's answers: a category, an album or a show. */
public class QQFMBaseItem implements Serializable {
}
