package com.galsaza.presenter.autotrack;

/**
 * One run of the repair flow for an unreachable speaker, for the statistics reports: whether multicast found it, the result, step type, case code, recovery id and whether the recovery ran by itself.
 */
public class RepairTrackItem {
    public int multicastfind = 0;
    public int result = 0;
    public int type = 0;
    public String casecode = "";
    public String recoverid = "";
    public int automaticrecovery = 0;

    public int getMulticastfind() {
        return multicastfind;
    }

    public void setMulticastfind(int multicastfind) {
        this.multicastfind = multicastfind;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCasecode() {
        return casecode;
    }

    public void setCasecode(String casecode) {
        this.casecode = casecode;
    }

    public String getRecoverid() {
        return recoverid;
    }

    public void setRecoverid(String recoverid) {
        this.recoverid = recoverid;
    }

    public int getAutomaticrecovery() {
        return automaticrecovery;
    }

    public void setAutomaticrecovery(int automaticrecovery) {
        this.automaticrecovery = automaticrecovery;
    }
}
