/*
 * Fetches the categories of a district and the brands in one category. Each call builds an
 * ApiRequest parsed into its RequestData bean and registers it with RequestCanceller under the
 * caller's tag.
 */
package com.lorvodex.hk.request.com;

import com.android.volley.Response;
import com.lorvodex.hk.bean.CategorBrandBean;
import com.lorvodex.hk.bean.DistrictCategoryBean;
import com.lorvodex.hk.request.ApiRequest;
import com.lorvodex.hk.request.RequestCanceller;
import com.lorvodex.hk.request.RequestParams;

public class DistrictCategoryCom {

    public static void getDistrictCategory(Object requestTag, String oid, Response.Listener<DistrictCategoryBean.RequestData> listener, Response.ErrorListener errorListener){

        RequestParams params = new RequestParams();
        // oid goes out unchanged, so the caller supplies any prefix; a null oid is sent as the
        // text "null".
        params.put("oid", oid+"");

        ApiRequest<DistrictCategoryBean.RequestData> loadCategory = new ApiRequest<>("/api/army/district/category", params, DistrictCategoryBean.RequestData.class, listener, errorListener);
        RequestCanceller.addRequest(loadCategory, requestTag );
    }

    public static void getDistrictCategoryBrands(Object requestTag, String categoryOid, Response.Listener<CategorBrandBean.RequestData> listener, Response.ErrorListener errorListener){

        RequestParams params = new RequestParams();
        // Here the caller passes the bare category id and the "district_category." prefix is
        // added, so "7" is sent as "district_category.7".
        params.put("oid", "district_category." + categoryOid);

        ApiRequest<CategorBrandBean.RequestData> loadCategoryBrands = new ApiRequest<>("/api/army/district/category/brand", params, CategorBrandBean.RequestData.class, listener, errorListener);
        RequestCanceller.addRequest(loadCategoryBrands, requestTag );
    }
}
