package com.lorvodex.hk.bean;

/**
 * A tag placed on an image; brand tags carry the brand oid.
 */
public class ImgTagBean {
    private String oid;
    private String name;
    /**
     * The type string is kept as sent; nothing here checks its values.
     */
    private String type;
    private ImgTagPositionBean position;

    public String getOid() {
        return oid;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public ImgTagPositionBean getPosition() {
        return position;
    }
}
