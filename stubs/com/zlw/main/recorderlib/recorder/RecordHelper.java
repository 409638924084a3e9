// Stand-in for the zlw recorder's helper (com.zlw.main.recorderlib.recorder.RecordHelper), as the app names it:
// RecordState holds the recorder's states.
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {
    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }
}
