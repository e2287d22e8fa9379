/*
 * Volley GET request. Its url is the api_base_url string resource plus path, with each param
 * appended as a query pair in the map's iteration order. The body is decoded with the charset from
 * the headers, falling back to UTF-8, then parsed by one shared Gson into clazz. Any failure
 * becomes a ParseError for the error listener, and a parsed result goes to the listener on
 * delivery.
 */
package com.lorvodex.hk.request;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.lorvodex.hk.R;
import com.lorvodex.hk.XhsApplication;

import java.util.Map;

/**
 * Sends the params to the API base url + path and parses the JSON answer into clazz with Gson.
 */
public class ApiRequest<T> extends Request<T> {
    private static final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    public ApiRequest(String path, RequestParams params, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // buildUrl has to be static because it runs inside the super call, before this object's
        // fields are set.
        super(Method.GET, buildUrl(path, params), errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }

    private static String buildUrl(String path, RequestParams params) {
        Uri.Builder builder = Uri.parse(XhsApplication.getAppContext().getString(R.string.api_base_url) + path).buildUpon();
        // params must not be null. For path /list with a=1 then b=2, the url is base/list?a=1&b=2,
        // with values percent-encoded by Uri.Builder.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
