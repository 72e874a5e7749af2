package cn.gundam.sdk.shell.open;

/**
 * Part of the stand-in for the UC channel game SDK (a sign-in and billing service), which is not
 * rebuilt here; see cn.uc.gamesdk.UCGameSdk.
 */
public class ParamInfo {
    private int gameId;
    private UCOrientation orientation;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }
}
