package com.galsaza.view.pagesmsccontent.ximalaya_new;

import com.galsaza.view.pagesmsccontent.FragTabBackBase;

/**
 * Shared base of the audio platform's pages (categories, live radio, hosts, albums, search). The
 * back header, loading and empty views, pull-to-refresh list and the song options come from
 * FragTabBackBase; a page names its layout through getLayoutId or inflates its own view.
 */
public class FragTabXmlyNewBase extends FragTabBackBase {
}
