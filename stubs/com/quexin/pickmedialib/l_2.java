// Stand-in for pickmedialib's picker options (com.quexin.pickmedialib.l_2), as the app calls them: i(max) the
// most items, j() images only, k(spanCount) the columns of the library's own grid.
package com.quexin.pickmedialib;

public class l_2 {
    int max = 1;
    boolean imagesOnly;

    public l_2 i(int maxCount) {
        max = maxCount;
        return this;
    }

    public l_2 j() {
        imagesOnly = true;
        return this;
    }

    /**
     * The system picker lays out its own grid, so the column count has nothing to set.
     */
    public l_2 k(int spanCount) {
        return this;
    }
}
