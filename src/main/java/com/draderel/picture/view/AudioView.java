/*
 * Holds the latest byte array handed in and redraws it as vertical lines drawn from the view's
 * middle.
 */
package com.draderel.picture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the wave of the last recorded bytes (16-bit PCM), one line per sample across the width.
 */
public class AudioView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] waveData = new byte[0];

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3F8CFF"));
    }

    /**
     * May be called from any thread.
     */
    public void setWaveData(byte[] data) {
        // The array is stored as it is, and postInvalidate is the redraw request that works off
        // the UI thread.
        waveData = data;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The array is read once, so a swap during drawing cannot mix two arrays.
        byte[] data = waveData;
        // An odd trailing byte is ignored, and an empty array draws nothing.
        int samples = data.length / 2;
        float middle = getHeight() / 2f;
        for (int i = 0; i < samples; i++) {
            // Little-endian: bytes 0x10 and 0x10 give 0x1010 = 4112, and the sign of the high byte
            // carries into the short.
            short sample = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
            float x = (float) i * getWidth() / samples;
            // Positive samples rise: 4112 on a view 100 px high draws from y 50 up to about 43.7.
            canvas.drawLine(x, middle, x, middle - sample * middle / Short.MAX_VALUE, paint);
        }
    }
}
