/*
 * Declares callback-based login and logout plus a synchronous logged-in query; only login needs an
 * Activity.
 */
package com.lanrenia.sdk.market.callback;

import android.app.Activity;

import com.lantero.common.LoginCallback;
import com.lantero.common.LogoutCallback;

public interface LoginProvider {
    void login(Activity activity, LoginCallback callback);
    boolean isLoggedIn();
    void logout(LogoutCallback callback);
}
