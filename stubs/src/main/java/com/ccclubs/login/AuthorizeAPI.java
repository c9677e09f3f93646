/* Stand-in for the ccclubs (车厘子) sign-in SDK's AuthorizeAPI. The sign-in goes through the
   company's companion app, which is not here: startAuthorize answers 404 (app not installed) and
   never calls the listener. */
package com.ccclubs.login;

import android.app.Activity;
import android.content.Intent;

public class AuthorizeAPI {
    public static final int RESULT_NOT_INSTALLED = 404;

    private static AuthorizeAPI instance;

    private AuthorizeAPI() {
    }

    public static synchronized AuthorizeAPI getInstance() {
        if (instance == null) {
            instance = new AuthorizeAPI();
        }
        return instance;
    }

    public AuthorizeAPI initAuthorize(Activity activity, Long timestamp, String sign, AuthorizeActionListener listener) {
        return this;
    }

    public int startAuthorize() {
        return RESULT_NOT_INSTALLED;
    }

    /** No authorisation is ever pending, so results are ignored. */
    public void setAuthorizeResult(int requestCode, int resultCode, Intent data) {
    }
}
