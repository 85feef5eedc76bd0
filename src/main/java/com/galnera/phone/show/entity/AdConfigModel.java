package com.galnera.phone.show.entity;

import java.util.Map;

/**
 * Answer of api/queryConfigByKey: code 200 on success, obj the config map, closeAd 1 turns ads
 * off, vacation the current ad time slot.
 */
public class AdConfigModel {
    private int code;
    private Map<String, String> obj;
    private int closeAd;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }
}
