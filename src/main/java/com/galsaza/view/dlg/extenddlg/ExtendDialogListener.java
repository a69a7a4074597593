package com.galsaza.view.dlg.extenddlg;

/**
 * Hears the outcome of the app's step dialogs (setup pages, pairing, notices): a result, a
 * confirmation, a selection, a cancel, or the dialog going away. Each does nothing unless
 * overridden, so a listener takes only the events it needs.
 */
public interface ExtendDialogListener {

    default void onResult(Object result) {
    }

    default void onConfirm(Object result) {
    }

    default void onSelected(Object result) {
    }

    default void onCancel() {
    }

    default void onDialogDismiss(Object param) {
    }
}
