// Stand-in for the zlw recorder's file format (com.zlw.main.recorderlib.recorder.a.a_2), as the app names it.
package com.zlw.main.recorderlib.recorder.a;

public enum a_2 {
    WAV
}
