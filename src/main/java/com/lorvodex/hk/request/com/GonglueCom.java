/*
 * Requests a gonglue's info and one of its chapters. Each call prefixes the ids, builds an
 * ApiRequest for its path and registers it with RequestCanceller under the caller's tag.
 */
package com.lorvodex.hk.request.com;

import com.android.volley.Response;
import com.lorvodex.hk.bean.guide.Chapter;
import com.lorvodex.hk.bean.guide.Item;
import com.lorvodex.hk.request.ApiRequest;
import com.lorvodex.hk.request.RequestCanceller;
import com.lorvodex.hk.request.RequestParams;

public class GonglueCom {
    public static void getGonglueItem(Object requestTag, String gonglueOid, Response.Listener<Item.ItemResult> listener, Response.ErrorListener errorListener) {
        RequestParams params = new RequestParams();
        // The id travels as gid with a "gl." prefix, so "5" becomes "gl.5".
        params.put("gid", "gl." + gonglueOid);

        ApiRequest<Item.ItemResult> loadGonglueItem = new ApiRequest<>("/api/army/gonglue/info", params, Item.ItemResult.class, listener, errorListener);
        RequestCanceller.addRequest(loadGonglueItem, requestTag);
    }

    public static void getGonglueChapter(Object requestTag, String gonglueOid, String chapterOid, Response.Listener<Chapter.Result> listener, Response.ErrorListener errorListener) {
        RequestParams params = new RequestParams();
        params.put("gid", "gl." + gonglueOid);
        // The chapter call needs both ids: gid, prefixed as in getGonglueItem, plus cid prefixed
        // with "chapter.".
        params.put("cid", "chapter." + chapterOid);

        ApiRequest<Chapter.Result> loadGonglueChapter = new ApiRequest<>("/api/army/gonglue/chapter", params, Chapter.Result.class, listener, errorListener);
        RequestCanceller.addRequest(loadGonglueChapter, requestTag);
    }
}
