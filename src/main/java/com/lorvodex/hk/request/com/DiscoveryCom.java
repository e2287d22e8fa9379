/*
 * Sends discovery requests: a filtered list, a single item, and the newest comments on one entry.
 * Each method turns its arguments into RequestParams, builds an ApiRequest for a fixed path and
 * registers it with RequestCanceller under the caller's tag. The list and item calls take the
 * response class from the caller, so that caller decides how the reply is parsed.
 */
package com.lorvodex.hk.request.com;

import android.text.TextUtils;

import com.android.volley.Response;
import com.lorvodex.hk.bean.CommentNewestBean;
import com.lorvodex.hk.request.ApiRequest;
import com.lorvodex.hk.request.RequestCanceller;
import com.lorvodex.hk.request.RequestParams;

public class DiscoveryCom {

    public final static int mDefSize = 20;

    /**
     * Same as the longer overload, with isLike set to false.
     */
    public static void getAllDiscoveryList(Object requestTag, String oid, int num, String start, boolean isMy, String uid, boolean isFollow, boolean isRecommend, boolean isShowFav, Class clazz,Response.Listener listener, Response.ErrorListener errorListener){
        getAllDiscoveryList(requestTag, oid, num, start, isMy, uid, isFollow, isRecommend, isShowFav, false, clazz, listener, errorListener);
    }

    public static void getAllDiscoveryList(Object requestTag, String oid, int num, String start, boolean isMy, String uid, boolean isFollow, boolean isRecommend, boolean isShowFav, boolean isLike, Class clazz,Response.Listener listener, Response.ErrorListener errorListener){

        // A zero or negative count falls back to mDefSize, so num=0 sends num=20.
        if(num<=0){
           num = mDefSize;
        }
        RequestParams params = new RequestParams();
        params.put("num", num+"");
        // An empty or null oid, start or uid is left out rather than sent blank.
        if(!TextUtils.isEmpty(oid)){
            params.put("oid", oid);
        }
        if (!TextUtils.isEmpty(start)){
            params.put("start", start);
        }
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
            // ismy is sent only together with a uid, so isMy with an empty uid adds nothing.
            if (isMy){
                params.put("ismy", "1");
            }
        }

        if (isFollow) {
            // get the discoveryList in all user which you follow
            params.put("isfollow", "1");
        }

        if (isShowFav) {
            params.put("isfav", "1");
        }

        if (isLike) {
            params.put("islike", "1");
        }

        // isrecommend is sent only when no other filter applies: isMy, isFollow, isShowFav and
        // isLike are all false and oid is empty. isMy still blocks it even when no uid was given
        // and ismy was never sent. For example, isRecommend with isFollow true sends only
        // isfollow=1.
        if (isRecommend && !isMy && !isFollow && !isShowFav && !isLike && TextUtils.isEmpty(oid)){
            params.put("isrecommend", "1");
        }

        ApiRequest loadDiscoveryList = new ApiRequest<>("/api/army/discovery/list", params, clazz, listener, errorListener);
        RequestCanceller.addRequest(loadDiscoveryList, requestTag );
    }


    public static void item(Object requestTag,String discoveryId,Class clazz,Response.Listener listener,Response.ErrorListener errorListener){
        RequestParams params = new RequestParams();
        // The id gets a "discovery." prefix, as in getDiscoveryNewestComment, so callers pass the
        // bare id.
        params.put("oid", "discovery."+discoveryId);

        ApiRequest loadDiscoveryItem = new ApiRequest<>("/api/army/discovery/item", params, clazz, listener, errorListener);
        RequestCanceller.addRequest(loadDiscoveryItem, requestTag );
    }

    public static void getDiscoveryNewestComment(Object requestTag,String discoveryOid,Response.Listener<CommentNewestBean> listener, Response.ErrorListener errorListener){
        RequestParams params = new RequestParams();
        params.put("oid", "discovery."+discoveryOid);

        // Unlike the other calls this path sits under /api/1, and the result class is fixed to
        // CommentNewestBean.
        ApiRequest<CommentNewestBean> loadDiscoveryComment = new ApiRequest<>("/api/1/comment/newest",params, CommentNewestBean.class,listener,errorListener);
        RequestCanceller.addRequest(loadDiscoveryComment,requestTag);
    }
}
