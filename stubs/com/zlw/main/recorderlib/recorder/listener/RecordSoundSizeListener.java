// Stand-in for the zlw recorder's sound-size listener
// (com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener): the loudness in decibels.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}
