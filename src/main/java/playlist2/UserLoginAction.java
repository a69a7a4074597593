/*
 * Builds a UserLogin UPnP invocation, either from a login data bean or from separate strings. Both
 * paths set AccountSource, UserName, PassWord, Proxy and SavePass 0, and send Version only when it
 * is non-empty. The auth code goes into Token when the account source matches one fixed string
 * ignoring case, and into Code otherwise. A subclass handles the reply.
 */
package playlist2;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPDeviceLoginData;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

import org.teleal.cling.model.action.ActionInvocation;

public abstract class UserLoginAction extends ActionCallback {
    public UserLoginAction(Service service, LPDeviceLoginData loginData) {
        this(new ActionInvocation(service.getAction("UserLogin")));
        getActionInvocation().setArgumentValue("AccountSource", loginData.getSource());
        getActionInvocation().setArgumentValue("UserName", loginData.getUsername());
        getActionInvocation().setArgumentValue("PassWord", loginData.getPassword());
        // This path always sends an empty Proxy.
        getActionInvocation().setArgumentValue("Proxy", "");
        if (!TextUtils.isEmpty(loginData.getVersion())) {
            getActionInvocation().setArgumentValue("Version", loginData.getVersion());
        }
        // CodeVerifier exists only on this path, and is sent only when it is non-null and
        // non-empty.
        if (!TextUtils.isEmpty(loginData.getCodeVerifier())) {
            getActionInvocation().setArgumentValue("CodeVerifier", loginData.getCodeVerifier());
        }
        getActionInvocation().setArgumentValue("SavePass", new UnsignedIntegerFourBytes(0L));
        // The literal is the receiver, so a null source gives false and takes the Code branch.
        // Only one of Token and Code is set here, and the other stays unset.
        if ("ZentaliaSpotify".equalsIgnoreCase(loginData.getSource())) {
            getActionInvocation().setArgumentValue("Token", loginData.getAuthCode());
        } else {
            getActionInvocation().setArgumentValue("Code", loginData.getAuthCode());
        }
    }

    public UserLoginAction(Service service, String accountSource, String version, String userName, String password, String code, String proxy) {
        this(new ActionInvocation(service.getAction("UserLogin")));
        getActionInvocation().setArgumentValue("AccountSource", accountSource);
        getActionInvocation().setArgumentValue("UserName", userName);
        getActionInvocation().setArgumentValue("PassWord", password);
        // Code is overwritten below in both branches, so its final value depends on the account
        // source.
        getActionInvocation().setArgumentValue("Code", code);
        getActionInvocation().setArgumentValue("Proxy", proxy);
        if (!TextUtils.isEmpty(version)) {
            getActionInvocation().setArgumentValue("Version", version);
        }
        getActionInvocation().setArgumentValue("SavePass", new UnsignedIntegerFourBytes(0L));
        // For a matching source, Token holds the code and Code is "". For any other source, Token
        // is "" and Code holds the code, so both arguments are always set.
        if ("ZentaliaSpotify".equalsIgnoreCase(accountSource)) {
            getActionInvocation().setArgumentValue("Token", code);
            getActionInvocation().setArgumentValue("Code", "");
            return;
        }
        getActionInvocation().setArgumentValue("Token", "");
        getActionInvocation().setArgumentValue("Code", code);
    }

    public UserLoginAction(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }
}
