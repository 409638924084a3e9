/*
 * Serializable holder for one article entry: a title, an optional description, an image reference
 * and a link.
 */
package com.draderel.picture.entity;

import java.io.Serializable;

public class ArticleModel implements Serializable {
    public String title;
    public String des;
    public String img1;
    public String url;

    /**
     * Leaves des null; the four-argument constructor sets it as well.
     */
    public ArticleModel(String title, String img1, String url) {
        this.title = title;
        this.img1 = img1;
        this.url = url;
    }
    public ArticleModel(String title,String des, String img1, String url) {
        this.title = title;
        this.des = des;
        this.img1 = img1;
        this.url = url;
    }
}
