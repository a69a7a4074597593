package com.galsaza.model;

import com.galsaza.view.pagesdevcenter.audioOutput.FragMQASetting;

/**
 * One choice of the MQA setting list: its name and MQA mode.
 */
public class MQAInfo {

    public String name = "";
    public FragMQASetting.EnumMQA enumMQA;

    public MQAInfo() {
    }

    public MQAInfo(String name, FragMQASetting.EnumMQA enumMQA) {
        this.name = name;
        this.enumMQA = enumMQA;
    }

    public String getName() {
        return name;
    }

    public FragMQASetting.EnumMQA getEnumMQA() {
        return enumMQA;
    }
}
