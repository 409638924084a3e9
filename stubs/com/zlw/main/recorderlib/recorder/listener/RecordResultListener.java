// Stand-in for the zlw recorder's result listener (com.zlw.main.recorderlib.recorder.listener.RecordResultListener):
// the finished file.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File file);
}
