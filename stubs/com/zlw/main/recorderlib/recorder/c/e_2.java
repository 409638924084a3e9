// Stand-in for the zlw recorder's state listener (com.zlw.main.recorderlib.recorder.c.e_2): each new state, and
// errors.
package com.zlw.main.recorderlib.recorder.c;

public interface e_2 {
    void a(com.zlw.main.recorderlib.recorder.b.h_2 state);

    void b(String error);
}
