package cn.gundam.sdk.shell.exception;

/**
 * Part of the stand-in for the UC channel game SDK (a sign-in and billing service), which is not
 * rebuilt here; see cn.uc.gamesdk.UCGameSdk.
 */
public class AliLackActivityException extends Exception {
    public AliLackActivityException() {
        super("activity is null");
    }
}
