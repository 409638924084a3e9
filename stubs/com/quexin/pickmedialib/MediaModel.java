// Stand-in for pickmedialib's picked item (com.quexin.pickmedialib.MediaModel), as the app calls it.
package com.quexin.pickmedialib;

public class MediaModel {
    private final String path;

    MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
