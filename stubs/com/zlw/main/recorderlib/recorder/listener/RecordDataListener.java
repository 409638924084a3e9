// Stand-in for the zlw recorder's data listener (com.zlw.main.recorderlib.recorder.listener.RecordDataListener):
// the recorded bytes.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordDataListener {
    void onData(byte[] data);
}
