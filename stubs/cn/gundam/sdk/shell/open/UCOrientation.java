package cn.gundam.sdk.shell.open;

/**
 * Part of the stand-in for the UC channel game SDK (a sign-in and billing service), which is not
 * rebuilt here; see cn.uc.gamesdk.UCGameSdk.
 */
public enum UCOrientation {
    LANDSCAPE, PORTRAIT
}
