// Stand-in for the zlw recorder's state listener (com.zlw.main.recorderlib.recorder.listener.RecordStateListener):
// each new state, and errors.
package com.zlw.main.recorderlib.recorder.listener;

import com.zlw.main.recorderlib.recorder.RecordHelper;

public interface RecordStateListener {
    void onStateChange(RecordHelper.RecordState state);

    void onError(String error);
}
