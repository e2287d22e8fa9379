package com.lorvodex.hk.request;

import java.util.LinkedHashMap;

/**
 * String pairs sent with an ApiRequest, in the order they were put.
 */
public class RequestParams extends LinkedHashMap<String, String> {

    public RequestParams() {
    }

    /**
     * Pairs keep their put order; a repeated key keeps its first position.
     */
    public RequestParams(String key, String value) {
        put(key, value);
    }
}
