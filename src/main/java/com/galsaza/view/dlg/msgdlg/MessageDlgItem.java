/*
 * Plain settings object for a message dialog, filled by callers through public fields: the host
 * activity, title and message texts with their colors, sizes and message gravity, the cancel and
 * confirm button texts and colors, and optional custom background and style values. Defaults are
 * empty texts, a centered message and theme colors.
 */
package com.galsaza.view.dlg.msgdlg;

import android.app.Activity;
import android.view.Gravity;

import app.settings.ThemeColors;

import java.io.Serializable;

public class MessageDlgItem implements Serializable{
    public Activity activity;
    public boolean isDlgBGCustom = false;
    public int dlg_bg;
    public int dlgStyle = -1;
    public String title = "";
    public boolean isTitleCustomColor;
    public int titleTxtCustomSize = 0;
    public int titleColor = ThemeColors.whitePlain;

    public String message= "";
    public boolean isMessageCustomColor;
    public int messageTxtCustomSize = 0;
    public int message_gravity = Gravity.CENTER;
    public int messageColor = ThemeColors.whitePlain;

    public String btnCancelText= "";
    public int btnCancelColor = ThemeColors.grayLabel;
    public String btnConfimText= "";
    public int btnConfimColor = ThemeColors.accentTertiary;
    public boolean isBtnsCustomBG = false;
    public int btnCancelBG = -1;
    public int btnConfirmBG = -1;

}
