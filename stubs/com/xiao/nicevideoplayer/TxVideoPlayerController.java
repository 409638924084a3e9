// Stand-in for NiceVideoPlayer's controller (com.xiao.nicevideoplayer.TxVideoPlayerController), as the app calls
// it: a layer over the player with the title (setTitle) and a 全屏 button that fills the screen with the player.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {
    private final TextView title;
    private final TextView fullScreen;

    /**
     * Only a title and a 全屏 text are built here, while the library's controller inflates a full
     * layout with play, seek bar, time and cover views.
     */
    public TxVideoPlayerController(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        fullScreen = new TextView(context);
        fullScreen.setText("全屏");
        fullScreen.setTextColor(Color.WHITE);
        addView(fullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    void setPlayer(NiceVideoPlayer player) {
        fullScreen.setOnClickListener(v -> player.enterFullScreen());
    }
}
