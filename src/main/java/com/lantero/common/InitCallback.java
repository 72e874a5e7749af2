/*
 * Outcome of MixSDKAPI.init, handed unchanged to UcSdkApi.init with the configured game id.
 */
package com.lantero.common;

public interface InitCallback {
    void onFaild(int code, String message);

    void onSuccess();
}
