/*
 * Outcome of onApplicationCreate; onFaild gets -1 and AppConfig's missing-setting message.
 */
package com.lantero.common;

public interface InitApplicationCallback {
    void onFaild(int resultCode, String msg);

    void onSuccess();
}
