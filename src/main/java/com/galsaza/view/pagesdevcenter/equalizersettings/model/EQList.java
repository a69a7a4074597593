package com.galsaza.view.pagesdevcenter.equalizersettings.model;

import java.util.List;

/**
 * The EQ names the speaker answers to EQv2GetList: its built-in presets and the user's custom
 * ones ({"status":"OK","pluginURI":...,"presets":[...],"customs":[...]}).
 */
public class EQList {
    private String pluginURI;
    private List<String> presets;
    private List<String> customs;

    public String getPluginURI() {
        return pluginURI;
    }

    public List<String> getPresets() {
        return presets;
    }

    public List<String> getCustoms() {
        return customs;
    }

    public void setCustoms(List<String> customs) {
        this.customs = customs;
    }
}
