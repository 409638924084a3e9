// Stand-in for the zlw recorder's settings (com.zlw.main.recorderlib.recorder.RecordConfig): RecordFormat holds
// the file formats, as the app names them.
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {
    /**
     * Only WAV here; the library also has MP3 and PCM.
     */
    public enum RecordFormat {
        WAV
    }
}
