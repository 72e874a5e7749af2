/*
 * Drives ChannelSplashActivity through Robolectric: a three-second fade on the looper clock, then
 * a consent dialog whose buttons carry PrivacyChecker's ids. Agreeing must start MainActivity and
 * finish the splash, and a second launch must skip the dialog because the flag persists. Refusing
 * must finish without starting anything, and back must leave the dialog up.
 */
package com.lanrenia.sdk.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.quadaren.mix.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Splash and privacy consent, as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSplashActivityTest {

    /**
     * Brings the splash to resumed, checks no dialog shows before the fade, then runs three
     * seconds of looper time.
     */
    private ChannelSplashActivity launch() {
        long start = SystemClock.uptimeMillis();
        ChannelSplashActivity splash = Robolectric.buildActivity(ChannelSplashActivity.class).create().start().resume().get();
        assertNull(ShadowDialog.getLatestDialog());
        // The fade plays on the looper's clock; the privacy check follows its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // idleFor advances SystemClock, so this confirms the wait ran on the simulated clock.
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        return splash;
    }

    private static void click(Dialog dialog, String idName) {
        // Resolves the button id by name in the dialog's package, as PrivacyChecker does, then
        // idles so work posted by the click runs.
        dialog.findViewById(dialog.getContext().getResources().getIdentifier(idName, "id", dialog.getContext().getPackageName())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeOpensTheGameAndIsNotAskedAgain() {
        ChannelSplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog, "mix_tv_privacy_agree");
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Clears the recorded dialog, so a null latest dialog after the second launch proves no
        // dialog was shown.
        ShadowDialog.reset();
        ChannelSplashActivity again = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void refuseFinishesWithNothingStarted() {
        ChannelSplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, "mix_tv_privacy_refuse");
        assertFalse(dialog.isShowing());
        // Null means no activity was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDoesNotDismissTheConsent() {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is non-cancelable, so back must leave it showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
