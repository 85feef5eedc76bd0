package com.galnera.phone.show.entity;

public class ApiConfig {
    /**
     * Relative paths below are appended to this base, which ends with a slash. It is read from the
     * system property callshow.baseUrl; the given address is the default.
     */
    public static final String baseUrl = System.getProperty("callshow.baseUrl", "http://203.0.113.10/m/");

    public static final String queryConfigByKey = "api/queryConfigByKey";

    public static final String getPolicyInfo = "api/getPolicyInfo";
}
