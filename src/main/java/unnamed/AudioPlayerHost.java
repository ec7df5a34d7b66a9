/*
 * A single callback with no arguments and no result: the caller chooses when to call it, and the
 * implementer chooses what to show.
 */
package unnamed;

/**
 * The calling app's listener in AppConfig.audioPlayerHostListener, asked by the recordings screen to
 * show its interstitial while purchases are off and totalCanShowAds is set (the app's ad service,
 * not part of this program; nothing here implements it, so it stays null).
 */
public interface AudioPlayerHost {
    void showPlayer();
}
