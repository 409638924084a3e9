/*
 * Holds a server reply about ads and settings: a numeric status code, a message, a
 * string-to-string map of values and two int flags. All of it is read and written through plain
 * getters and setters, with no checks.
 */
package com.draderel.picture.entity;

import java.util.Map;

public class AdConfigModel {

    /**
     * These status constants are for comparing with getCode(); this class never sets or checks
     * them itself.
     */
    public final static int SUCCESSCODE = 200;
    public final static int USEREXISTCODE = 1;
    public final static int ERRORCODE = 0;
    private Map<String, String> obj;
    private int closeAd;
    private int code;
    private String msg;
    private int vacation;

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
