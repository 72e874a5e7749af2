/*
 * Declares an exit hook whose availability is queried separately from running it.
 */
package com.lanrenia.sdk.market.callback;

import android.app.Activity;

import com.lantero.common.ExitCallback;

public interface ExitProvider {
    boolean isExitEnabled();
    void exit(Activity activity, ExitCallback callback);
}
