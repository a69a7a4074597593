package com.galsaza.view.dlg.extenddlg;

/** An EventBus event for the open step dialogs (ExtendDialog and its controllers) to react to. */
public class ExtendDlgEventItem {
}
