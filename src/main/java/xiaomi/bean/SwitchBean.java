/*
 * Plain holder of five integer switches filled in from the game's switch list by
 * JSBridge.sendSwitchInfo. Only gameBanner can be read back here; GameScreenTest checks it after
 * sending a game_banner entry.
 */
package xiaomi.bean;

/**
 * Switches the game sends through JSBridge.sendSwitchInfo.
 */
public class SwitchBean {

    private int nativeJumpSwitch;
    private int nativeJumpCount;
    private int nativeJumpInterval;
    /**
     * Set from the game_banner entry; AdsTest sets 1 to let the banner show and 0 to stop a
     * pending load-error retry.
     */
    private int gameBanner;
    private int gamingBanner;

    public void setNativeJumpSwitch(int nativeJumpSwitch) {
        this.nativeJumpSwitch = nativeJumpSwitch;
    }

    public void setNativeJumpCount(int nativeJumpCount) {
        this.nativeJumpCount = nativeJumpCount;
    }

    public void setNativeJumpInterval(int nativeJumpInterval) {
        this.nativeJumpInterval = nativeJumpInterval;
    }

    public int getGameBanner() {
        return gameBanner;
    }

    public void setGameBanner(int gameBanner) {
        this.gameBanner = gameBanner;
    }

    public void setGamingBanner(int gamingBanner) {
        this.gamingBanner = gamingBanner;
    }
}
