/*
 * LitePal-persisted record of nine public String fields, such as image, title, type, score and
 * sysId; even number-like values such as score are stored as text.
 */
package com.draderel.picture.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {
    public String image;
    public String title;
    public String type;
    public String renqi;
    public String score;
    public String yunyingshang;
    public String biaoqian;
    public String huamian;
    public String sysId;
}
