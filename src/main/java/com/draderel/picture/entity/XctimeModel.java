/*
 * A LitePal row whose public fields become the columns of its table.
 */
package com.draderel.picture.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One time entry of an XcModel day, found by its dateid.
 */
public class XctimeModel extends LitePalSupport {
    public String dateid;
    public String time;
}
