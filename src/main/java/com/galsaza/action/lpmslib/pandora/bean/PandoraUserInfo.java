package com.galsaza.action.lpmslib.pandora.bean;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora;

/** The personal radio's user signed in on the speaker, as its Pandora queue source reports it. */
public class PandoraUserInfo {
    public String userName = "";
    public String password = "";
    public String proxy = "";

    public PandoraUserInfo() {
    }

    /** The user of the speaker's Pandora source (login name, password, proxy); null for none. */
    public static PandoraUserInfo covertFromSourceItemPandora(SourceItemPandora item) {
        if (item == null) return null;
        PandoraUserInfo info = new PandoraUserInfo();
        info.userName = item.Login_username == null ? "" : item.Login_username;
        info.password = item.Login_password == null ? "" : item.Login_password;
        info.proxy = item.Http_proxy == null ? "" : item.Http_proxy;
        return info;
    }
}
