/*
 * Single-method hook that MixSDKAPI.init registers in SDKYXCallback for the channel adapter.
 */
package com.lantero.common;

/**
 * Told when the channel switches or logs out the account from its own UI.
 */
public interface ChannelLogoutCallback {
    void channelLogout();
}
