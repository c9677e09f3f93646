/* Stand-in for the ccclubs sign-in SDK's AuthorizeActionListener: the outcome of an authorisation
   (200 with the token in data is success). */
package com.ccclubs.login;

public interface AuthorizeActionListener {
    void onComplete(int resultCode, String message, String data);

    void onCancel();
}
