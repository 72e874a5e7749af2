/*
 * Result of MixSDKAPI.logout, which passes it straight to the login provider.
 */
package com.lantero.common;

public interface LogoutCallback {
    void onFailed(int code, String errMsg);

    void onSuccess();
}
