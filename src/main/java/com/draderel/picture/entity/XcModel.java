/*
 * LitePal-persisted day record with a dateid key and a time; its XctimeModel children are fetched
 * by matching dateid.
 */
package com.draderel.picture.entity;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class XcModel extends LitePalSupport {
    private Long id;
    private String dateid;
    private String time;
    private List<XctimeModel> listdata;

    public String getDateid() {
        return dateid;
    }

    /**
     * Runs a fresh query on every call and overwrites listdata with the result, so a list given to
     * setListdata is never returned here.
     */
    public List<XctimeModel> getListdata() {
       listdata= LitePal.where("dateid = ?", dateid).find(XctimeModel.class);

        return listdata;
    }

    public String getTime() {
        return time;
    }

    public void setDateid(String dateid) {
        this.dateid = dateid;
    }

    public void setListdata(List<XctimeModel> listdata) {
        this.listdata = listdata;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
