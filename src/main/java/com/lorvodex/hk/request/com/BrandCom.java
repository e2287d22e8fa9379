package com.lorvodex.hk.request.com;

import com.android.volley.Response;
import com.lorvodex.hk.bean.BrandGetinfo2Bean;
import com.lorvodex.hk.request.ApiRequest;
import com.lorvodex.hk.request.RequestCanceller;
import com.lorvodex.hk.request.RequestParams;

public class BrandCom {

    public final static int mDefSize = 20;


    /**
     * Sends oid exactly as passed, with no type prefix; a null oid becomes the text "null". The
     * request is tagged with requestTag so it can be cancelled as a group.
     */
    public static void getInfo(Object requestTag, String oid, Response.Listener<BrandGetinfo2Bean.RequestData> listener, Response.ErrorListener errorListener){

        RequestParams params = new RequestParams();
        params.put("oid", oid+"");

        ApiRequest<BrandGetinfo2Bean.RequestData> loadBrand = new ApiRequest<>("/api/army/brand/getinfo", params, BrandGetinfo2Bean.RequestData.class, listener, errorListener);
        RequestCanceller.addRequest(loadBrand, requestTag );
    }


}
