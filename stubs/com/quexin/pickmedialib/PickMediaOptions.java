// Stand-in for pickmedialib's picker options (com.quexin.pickmedialib.PickMediaOptions), as the app calls them:
// maxCount(max) the most items, imagesOnly() images only, spanCount(spanCount) the columns of the library's own
// grid.
package com.quexin.pickmedialib;

public class PickMediaOptions {
    int max = 1;
    boolean imagesOnly;

    public PickMediaOptions maxCount(int maxCount) {
        max = maxCount;
        return this;
    }

    public PickMediaOptions imagesOnly() {
        imagesOnly = true;
        return this;
    }

    /**
     * The system picker lays out its own grid, so the column count has nothing to set.
     */
    public PickMediaOptions spanCount(int spanCount) {
        return this;
    }
}
