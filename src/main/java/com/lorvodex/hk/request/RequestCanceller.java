/*
 * Keeps one Volley queue for the whole app, created on first use from the application context.
 * addRequest tags a request and queues it, and cancelAll cancels every queued request with that
 * tag.
 */
package com.lorvodex.hk.request;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lorvodex.hk.XhsApplication;

/**
 * One shared Volley queue; requests are tagged so a screen can cancel its own.
 */
public class RequestCanceller {
    private static RequestQueue requestQueue;

    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(XhsApplication.getAppContext());
        }
        return requestQueue;
    }

    public static void addRequest(Request<?> request, Object tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    public static void cancelAll(Object tag) {
        getRequestQueue().cancelAll(tag);
    }
}
