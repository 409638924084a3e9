// Stand-in for NiceVideoPlayer's manager (com.xiao.nicevideoplayer.f_2), as the app calls it: a() the single
// manager, b() releases the player that started last.
package com.xiao.nicevideoplayer;

public class f_2 {
    private static final f_2 instance = new f_2();
    private NiceVideoPlayer current;

    public static f_2 a() {
        return instance;
    }

    public void b() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /**
     * The player becomes the current one; the one before it is released.
     */
    void c(NiceVideoPlayer player) {
        if (current != player) {
            b();
        }
        current = player;
    }
}
