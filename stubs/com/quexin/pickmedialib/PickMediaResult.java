// Stand-in for pickmedialib's picker result (com.quexin.pickmedialib.PickMediaResult), as the app calls it:
// hasItems() whether anything was picked, getItems() the picked items.
package com.quexin.pickmedialib;

import java.util.List;

public class PickMediaResult {
    private final List<MediaModel> models;

    PickMediaResult(List<MediaModel> models) {
        this.models = models;
    }

    public boolean hasItems() {
        return !models.isEmpty();
    }

    public List<MediaModel> getItems() {
        return models;
    }
}
