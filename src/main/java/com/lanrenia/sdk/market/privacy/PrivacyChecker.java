/*
 * Shows a non-cancelable consent dialog unless a stored flag says the player already agreed, then
 * reports through EventCallback. Agreeing saves the flag in private SharedPreferences, dismisses,
 * then calls onSuccess. Refusing only dismisses and calls onFailed, so the dialog appears again on
 * the next check.
 */
package com.lanrenia.sdk.market.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.lantero.common.EventCallback;

/**
 * Asks once for the player's consent to the privacy terms and keeps the answer.
 */
public class PrivacyChecker {
    private static final String PREFS = "mix_privacy";
    private static final String KEY_AGREED = "agreed";

    public static void check(final Activity activity, final EventCallback callback) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        // A stored agreement skips the dialog and answers success at once, before check returns.
        if (prefs.getBoolean(KEY_AGREED, false)) {
            callback.onSuccess();
            return;
        }
        // Resources are looked up by name so they resolve in the host app's package.
        Resources res = activity.getResources();
        String pkg = activity.getPackageName();
        final Dialog dialog = new Dialog(activity, res.getIdentifier("MixSDK_Dialog", "style", pkg));
        dialog.setContentView(res.getIdentifier("mix_dialog_privacy", "layout", pkg));
        // Back and outside taps cannot dismiss it, so only the two buttons end the dialog.
        dialog.setCancelable(false);
        TextView describe = dialog.findViewById(res.getIdentifier("mix_tv_privacy_describe", "id", pkg));
        describe.setText(res.getIdentifier("mix_dialog_privacy_describe", "string", pkg));
        dialog.findViewById(res.getIdentifier("mix_tv_privacy_agree", "id", pkg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply writes to disk in the background, but the in-memory value is already true
                // for a later check in the same process.
                prefs.edit().putBoolean(KEY_AGREED, true).apply();
                dialog.dismiss();
                callback.onSuccess();
            }
        });
        dialog.findViewById(res.getIdentifier("mix_tv_privacy_refuse", "id", pkg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Nothing is stored, so refusing never sticks.
                callback.onFailed();
            }
        });
        dialog.show();
    }
}
