package cn.gundam.sdk.shell.exception;

/**
 * Part of the stand-in for the UC channel game SDK (a sign-in and billing service), which is not
 * rebuilt here; see cn.uc.gamesdk.UCGameSdk.
 */
public class AliNotInitException extends Exception {
    public AliNotInitException() {
        super("sdk is not initialised");
    }
}
