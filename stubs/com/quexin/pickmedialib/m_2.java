// Stand-in for pickmedialib's picker result (com.quexin.pickmedialib.m_2), as the app calls it: d() whether
// anything was picked, c() the picked items.
package com.quexin.pickmedialib;

import java.util.List;

public class m_2 {
    private final List<MediaModel> models;

    m_2(List<MediaModel> models) {
        this.models = models;
    }

    public boolean d() {
        return !models.isEmpty();
    }

    public List<MediaModel> c() {
        return models;
    }
}
