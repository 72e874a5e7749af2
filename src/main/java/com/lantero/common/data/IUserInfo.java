/*
 * Immutable login result. The login test shows the channel session may leave id and name empty
 * while the token is non-empty.
 */
package com.lantero.common.data;

public class IUserInfo {
    private final String userId;
    private final String userName;
    private final String userToken;

    public IUserInfo(String userId, String userName, String userToken) {
        this.userId = userId;
        this.userName = userName;
        this.userToken = userToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserToken() {
        return userToken;
    }
}
