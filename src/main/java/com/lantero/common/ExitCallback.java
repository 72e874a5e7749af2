/*
 * Told through exitFinish once the channel's exit flow ends; MixSDKAPI.exit passes it on.
 */
package com.lantero.common;

public interface ExitCallback {
    void exitFinish();
}
