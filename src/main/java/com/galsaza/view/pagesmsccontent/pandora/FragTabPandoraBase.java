package com.galsaza.view.pagesmsccontent.pandora;

import com.galsaza.view.pagesmsccontent.FragTabBackBase;

/**
 * Shared base of the first personal radio pages (sign-in, stations). The back header, loading
 * views and station presets come from FragTabBackBase.
 */
public class FragTabPandoraBase extends FragTabBackBase {
}
