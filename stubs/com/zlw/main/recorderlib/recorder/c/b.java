// Stand-in for the zlw recorder's data listener (com.zlw.main.recorderlib.recorder.c.b): the recorded bytes.
package com.zlw.main.recorderlib.recorder.c;

public interface b {
    void a(byte[] data);
}
