package cn.gundam.sdk.shell.even;

/**
 * Part of the stand-in for the UC channel game SDK (a sign-in and billing service), which is not
 * rebuilt here; see cn.uc.gamesdk.UCGameSdk.
 */
public abstract class SDKEventReceiver {
}
