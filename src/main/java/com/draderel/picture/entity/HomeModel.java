/*
 * LitePal-persisted record that pairs an id with an image string; the setters return this, so
 * calls chain, as in new HomeModel().setId(1).setImg(img).
 */
package com.draderel.picture.entity;

import org.litepal.crud.LitePalSupport;

public class HomeModel extends LitePalSupport {
    private long id;
    private String img;

    public HomeModel setImg(String img) {
        this.img = img;
        return this;
    }

    public HomeModel setId(long id) {
        this.id = id;
        return this;
    }

    public long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }
}
