package com.galsaza.model.group;

/**
 * What a group dialog is opened for; type picks the dialog's mode.
 */
public class OperateItemParam {
    public GROUP_TYPE type;
}
