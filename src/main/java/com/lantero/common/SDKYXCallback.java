/*
 * Holds one game-supplied callback in an eagerly created static instance. MixSDKAPI.init writes it
 * and the channel adapter reads it back.
 */
package com.lantero.common;

/**
 * One instance that hands the game's channel-logout callback to the channel adapter.
 */
public class SDKYXCallback {
    private static final SDKYXCallback instance = new SDKYXCallback();
    /**
     * Null until init runs; each init replaces it.
     */
    private ChannelLogoutCallback channelLogoutCallback;

    public static SDKYXCallback getInstance() {
        return instance;
    }

    public ChannelLogoutCallback getChannelLogoutCallback() {
        return channelLogoutCallback;
    }

    public void setChannelLogoutCallback(ChannelLogoutCallback callback) {
        channelLogoutCallback = callback;
    }
}
