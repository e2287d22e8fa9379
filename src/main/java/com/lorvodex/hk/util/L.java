/*
 * A logging wrapper. Each level (i, d, w, e) has overloads that fill in LOG_TAG or a null
 * Throwable and end in one three-argument method. That method writes to android.util.Log only
 * while DEBUG is true. makeLogTag builds tags with a CDLOG_ prefix.
 */
package com.lorvodex.hk.util;

import android.util.Log;

public class L {
 
    /**
     * While this is false, no level reaches Log at all.
     */
    public static final boolean DEBUG = false;
    
    public static final String LOG_TAG = L.class.getSimpleName();
    
    /**
     * Six, the length of "CDLOG_".
     */
    private static final int prefixLength = "CDLOG_".length();
    
    public static String makeLogTag(String str) {

        // Android limits tags to 23 characters. A name longer than 17 is cut to its first 16, so a
        // 20-character name becomes CDLOG_ plus 16 characters, 22 in total.
        return str.length() > 23 - prefixLength ? "CDLOG_" + str.substring(0, 23 - prefixLength - 1) : "CDLOG_" + str;
    }

    public static String makeLogTag(Class<?> cls) {

        return makeLogTag(cls.getSimpleName());
    }
        
    public static void i(String tag,String msg,Throwable t) {
    	// The Throwable is not passed on to Log, and a null msg is logged as "null".
    	if(DEBUG) Log.i(tag, msg+"");
    }
    
    public static void i(String tag,Object... msg) {
    	// Joins the parts with no separator, each through String.valueOf, so null parts appear as
    	// "null".
    	StringBuilder log = new StringBuilder();
    	for(Object o:msg) {
    		log.append(o);
    	}
    	i(tag, log.toString());
    }
    
    public static void i(String tag,String msg) {
    	i(tag,msg,null);
    }

    public static void i(String msg) {
    	i(LOG_TAG,msg,null);
    }

    public static void d(String tag,String msg,Throwable t) {
    	if(DEBUG) Log.d(tag, msg+"");
    }
    
    public static void d(String tag,String msg) {
    	d(tag,msg,null);
    }
    
    public static void d(String msg) {
    	d(LOG_TAG,msg,null);
    }
    
    public static void w(String tag,String msg,Throwable t) {
    	if(DEBUG) Log.w(tag, msg+"");
    }
    
    public static void w(String tag,String msg) {
    	w(tag,msg,null);
    }
    
    public static void w(String msg) {
    	w(LOG_TAG,msg,null);
    }
    
    public static void e(String tag,String msg,Throwable t) {
    	if(DEBUG) Log.e(tag, msg+"");
    }
    
    public static void e(String tag,String msg) {
    	e(tag,msg,null);
    }
    
    public static void e(String msg) {
    	e(LOG_TAG,msg,null);
    }
    
    private L() {
    	
    }
}
