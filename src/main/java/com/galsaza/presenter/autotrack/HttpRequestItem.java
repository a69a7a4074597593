/*
 * A plain mutable bean in which every field starts as an empty string, so an unset field reads as
 * "" rather than null. Each getter returns its field and each setter stores what it is given, with
 * no checks, so a setter called with null does store null. The fields are public as well, so code
 * can fill them without the setters.
 */
package com.galsaza.presenter.autotrack;

/**
 * A failed speaker or cloud request, for the statistics exception report: which command, its error code, description and response body, and the speaker and source it concerned.
 */
public class HttpRequestItem {
    public String source = "";
    public String exceptionType = "";
    public String commandName = "";
    public String errorCode = "";
    public String errorDescription = "";
    public String responseMsg = "";
    public String uuid = "";
    public String firmware = "";
    /**
     * The getter and setter use this same spelling, getErrorPlayload and setErrorPlayload.
     */
    public String errorPlayload = "";
    public String name = "";
    public String plmType = "";
    public String inMediaType = "";

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getCommandName() {
        return commandName;
    }

    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public String getErrorPlayload() {
        return errorPlayload;
    }

    public void setErrorPlayload(String errorPlayload) {
        this.errorPlayload = errorPlayload;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlmType() {
        return plmType;
    }

    public void setPlmType(String plmType) {
        this.plmType = plmType;
    }

    public String getInMediaType() {
        return inMediaType;
    }

    public void setInMediaType(String inMediaType) {
        this.inMediaType = inMediaType;
    }
}
