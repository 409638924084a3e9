// Stand-in for NiceVideoPlayer's manager (com.xiao.nicevideoplayer.NiceVideoPlayerManager), as the app calls it:
// instance() the single manager, releaseNiceVideoPlayer() releases the player that started last.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager instance = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() {
        return instance;
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /**
     * The player becomes the current one; the one before it is released.
     */
    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != player) {
            releaseNiceVideoPlayer();
        }
        current = player;
    }
}
