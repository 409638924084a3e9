// Stand-in for the zlw recorder's result listener (com.zlw.main.recorderlib.recorder.c.c): the finished file.
package com.zlw.main.recorderlib.recorder.c;

import java.io.File;

public interface c {
    void a(File file);
}
