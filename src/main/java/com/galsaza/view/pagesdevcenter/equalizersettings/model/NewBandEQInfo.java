package com.galsaza.view.pagesdevcenter.equalizersettings.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The speaker's answer to EQGetLV2Band / EQGetLV2SourceBand / EQv2Load: the active plugin, the EQ's
 * name, whether EQ is on, and the plugin's parameters
 * ({"status":"OK","source_name":"wifi","pluginURI":"GraphicEQ10Band","Name":"Flat","EQStat":"On",
 * "channelMode":"Stereo","EQBand":[{"param_name":"a_gain","value":0.0}, ...]}).
 */
public class NewBandEQInfo {

    /** One plugin parameter, e.g. "c_gain" = -3.5 or "c_freq" = 125. */
    public static class Param {
        @SerializedName("param_name")
        private String paramName;
        @SerializedName("value")
        private double value;

        public Param() {
        }

        public Param(String paramName, double value) {
            this.paramName = paramName;
            this.value = value;
        }

        public String getParamName() {
            return paramName;
        }

        public double getValue() {
            return value;
        }
    }

    @SerializedName("status")
    private String status;
    @SerializedName("source_name")
    private String sourceName;
    @SerializedName("pluginURI")
    private String pluginURI;
    @SerializedName("Name")
    private String name;
    @SerializedName("EQStat")
    private String eqStat;
    @SerializedName("channelMode")
    private String channelMode;
    @SerializedName("EQBand")
    private List<Param> eqBand = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getPluginURI() {
        return pluginURI;
    }

    public String getName() {
        return name;
    }

    /** "On" or "Off". */
    public String getEQStat() {
        return eqStat;
    }

    public String getChannelMode() {
        return channelMode;
    }

    public List<Param> getEQBand() {
        return eqBand == null ? new ArrayList<Param>() : eqBand;
    }

    /** The value of the parameter named name, or fallback when the answer lacks it. */
    public double getParam(String name, double fallback) {
        for (Param p : getEQBand()) {
            if (p != null && name.equals(p.getParamName())) {
                return p.getValue();
            }
        }
        return fallback;
    }
}
