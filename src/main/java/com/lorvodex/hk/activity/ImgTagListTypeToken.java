/*
 * Gson TypeToken subclass that captures the generic type ArrayList<ArrayList<ImgTagBean>>, so Gson
 * can deserialize nested lists of image tags.
 */
package com.lorvodex.hk.activity;

import com.google.gson.reflect.TypeToken;
import com.lorvodex.hk.bean.ImgTagBean;

import java.util.ArrayList;

class ImgTagListTypeToken extends TypeToken<ArrayList<ArrayList<ImgTagBean>>> {
	final DiscoveryDetailActivity activity;
	ImgTagListTypeToken(final DiscoveryDetailActivity activity){
		this.activity=activity;
	}
}
