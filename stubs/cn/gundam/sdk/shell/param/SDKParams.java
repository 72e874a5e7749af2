package cn.gundam.sdk.shell.param;

import java.util.HashMap;

/**
 * Part of the stand-in for the UC channel game SDK (a sign-in and billing service), which is not
 * rebuilt here; see cn.uc.gamesdk.UCGameSdk.
 */
public class SDKParams extends HashMap<String, Object> {
}
