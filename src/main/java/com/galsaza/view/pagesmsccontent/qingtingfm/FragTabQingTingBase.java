package com.galsaza.view.pagesmsccontent.qingtingfm;

import com.galsaza.view.pagesmsccontent.FragTabBackBase;

/**
 * Shared base of the FM directory's pages (stations, on-demand categories, search). The back
 * header, loading and empty views, pull-to-refresh list and presets come from FragTabBackBase.
 */
public class FragTabQingTingBase extends FragTabBackBase {
}
