/*
 * Builds two API calls, a regist lookup for one district and a recommended-apps list. Each one
 * wraps its parameters in an ApiRequest parsed into a bean class and registers it with
 * RequestCanceller under the caller's tag; results reach the given listeners.
 */
package com.lorvodex.hk.request.com;

import com.android.volley.Response;
import com.lorvodex.hk.bean.AppBean;
import com.lorvodex.hk.bean.RegistBean;
import com.lorvodex.hk.request.ApiRequest;
import com.lorvodex.hk.request.RequestCanceller;
import com.lorvodex.hk.request.RequestParams;

public class AppCom {

    public static void getRegistInfo(Object requestTag, String oid, Response.Listener<RegistBean> listener, Response.ErrorListener errorListener) {
        // The oid is sent with a "district." prefix, so callers pass the bare id: "42" goes out as
        // "district.42".
        RequestParams params = new RequestParams("oid", "district." + oid);
        ApiRequest<RegistBean> loadRegist = new ApiRequest<RegistBean>("/api/army/regist", params,
                RegistBean.class, listener, errorListener);
        RequestCanceller.addRequest(loadRegist, requestTag);
    }

    public static void getRecommendApps(Object requestTag, Response.Listener<AppBean.Request> listener, Response.ErrorListener errorListener) {
        // The platform is fixed to "android", so this call takes no input of its own.
        RequestParams params = new RequestParams("platform", "android");
        ApiRequest<AppBean.Request> loadRecommendApps = new ApiRequest<AppBean.Request>("/api/army/app/recommend", params,
                AppBean.Request.class, listener, errorListener);
        RequestCanceller.addRequest(loadRecommendApps, requestTag);
    }
}
