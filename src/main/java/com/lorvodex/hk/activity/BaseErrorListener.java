/*
 * Shared Volley error callback for any BaseActivity. It shows the error message as a long toast,
 * then dismisses the activity's progress dialog if it exists and is showing.
 */
package com.lorvodex.hk.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvodex.hk.util.ToastUtils;

class BaseErrorListener implements Response.ErrorListener {
	final BaseActivity activity;
	BaseErrorListener(final BaseActivity activity){
		this.activity=activity;
	}
	@Override
	public void onErrorResponse(final VolleyError error) {
		ToastUtils.showLongToast(error.getMessage());
		if(activity.progressDialog!=null && activity.progressDialog.isShowing()){
			activity.progressDialog.dismiss();
		}
	}

}
