// Stand-in for the zlw recorder's sound-size listener (com.zlw.main.recorderlib.recorder.c.d_2): the loudness in
// decibels.
package com.zlw.main.recorderlib.recorder.c;

public interface d_2 {
    void a(int soundSize);
}
