/*
 * Two-way outcome used by PrivacyChecker: onSuccess on consent, onFailed on refusal.
 */
package com.lantero.common;

public interface EventCallback {
    void onSuccess();

    void onFailed();
}
