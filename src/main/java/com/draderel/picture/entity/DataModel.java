/*
 * LitePal-persisted record of one image reference and its title, kept as public fields.
 */
package com.draderel.picture.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {
    public String image;
    public String title;
}
