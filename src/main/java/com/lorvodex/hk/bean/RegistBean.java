package com.lorvodex.hk.bean;

/**
 * Answer of the registration: result 0 and the district oid.
 */
public class RegistBean {
    public int result;
    /**
     * Gson leaves this null when the answer has no oid key.
     */
    public String oid;
}
