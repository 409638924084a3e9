// Stand-in for the zlw recorder's helper (com.zlw.main.recorderlib.recorder.b), as the app names it: h_2 holds
// the recorder's states.
package com.zlw.main.recorderlib.recorder;

public class b {
    public enum h_2 {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }
}
