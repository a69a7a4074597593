package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.settinginfo;

/** One title/value row of a speaker's setting info page, with its colours. */
public class SettingInfoItem {
    public String strTitle;
    public String strContent;
    public int iTitleColor;
    public int iContentColor;
}
