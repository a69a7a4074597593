package com.galsaza.model.bralavio;

import com.zentalia.lpmdpkit.bean.LPAccount;

/**
 * The station service's session: the token its sign-in hands out, which every later request
 * carries (the mac parameter), and the account the app's play lists name for the service.
 */
public class BralaVioTokerItem {
    private static final BralaVioTokerItem instance = new BralaVioTokerItem();

    public final LPAccount account = new LPAccount();

    private BralaVioTokerItem() {
        account.setSource("bralaVio");
    }

    public static BralaVioTokerItem getInstance() {
        return instance;
    }

    public LPAccount getAccount() {
        return account;
    }

    /** The token of the last sign-in, "" before any. */
    public String getEncryptedToken() {
        String token = account.getToken();
        return token == null ? "" : token;
    }

    public void setEncryptedToken(String token) {
        account.setToken(token);
    }
}
