package com.galsaza.model.menubar;

/**
 * The support masks a speaker reports in its status, as MenuBarUtils reads them: capability (and
 * its continuation cap1), plm_support (the inputs, one bit per input mode), streams (the music
 * services, one bit per service id) and languages (one bit per voice prompt language).
 * DeviceProperty keeps -100 in a mask it has not parsed yet; such a mask supports nothing.
 */
public class MenuBarState {

    static final int UNPARSED = -100;

    final int capability;
    final int cap1;
    final int plmSupport;
    final int streams;
    final int languages;

    public MenuBarState(int capability, int plmSupport, int streams) {
        this(capability, 0, plmSupport, streams, 0);
    }

    public MenuBarState(int capability, int cap1) {
        this(capability, cap1, 0, 0, 0);
    }

    public MenuBarState(int languages) {
        this(0, 0, 0, 0, languages);
    }

    private MenuBarState(int capability, int cap1, int plmSupport, int streams, int languages) {
        this.capability = capability;
        this.cap1 = cap1;
        this.plmSupport = plmSupport;
        this.streams = streams;
        this.languages = languages;
    }
}
