package com.galsaza.view.pagesmsccontent.help;

/** One row of the help page. */
public class HelpMainItem {
    public String name;
}
