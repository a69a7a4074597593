package com.galsaza.view.pagesmsccontent.radiodouban;

import com.galsaza.view.pagesmsccontent.FragTabBackBase;

/**
 * Shared base of the personal radio's pages (sign-in, channels). The back header and the loading
 * views come from FragTabBackBase.
 */
public class FragTabDoubanBase extends FragTabBackBase {
}
