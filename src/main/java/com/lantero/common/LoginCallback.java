/*
 * Login result; success carries an IUserInfo holding the channel's user id, name and token.
 */
package com.lantero.common;

import com.lantero.common.data.IUserInfo;

public interface LoginCallback {
    void onFaild(int code, String errMsg);

    void onSuccess(IUserInfo userInfo);
}
