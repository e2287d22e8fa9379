/*
 * Serves as the base for the app's activities. It clears the action bar icon, and around onResume
 * and onPause it reports page starts, page ends and sessions to MobclickAgent. On destroy it hands
 * this activity to RequestCanceller.cancelAll, and on stop it dismisses any progressDialog that is
 * still showing. Subclasses must supply getPageName and may set progressDialog.
 */
package com.lorvodex.hk.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.android.volley.Response;
import com.umeng.analytics.MobclickAgent;
import com.lorvodex.hk.request.RequestCanceller;
import com.lorvodex.hk.view.ProgressNormalDialog;

public abstract class BaseActivity extends FragmentActivity {
    protected ProgressNormalDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActionBar() != null)
            getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null page name skips only the page tracking; the session calls MobclickAgent.onResume
        // and onPause still run.
        if (getPageName() != null)
            MobclickAgent.onPageStart(getPageName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getPageName() != null)
            MobclickAgent.onPageEnd(getPageName());
        MobclickAgent.onPause(this);
    }

    /**
     * return the page name when your activity onResume/onPause,if return null,this view will not log
     * the page use.
     */
    public abstract String getPageName();

    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestCanceller.cancelAll(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow (android.R.id.home) finishes the activity; every other id falls through to
        // the framework's result.
        boolean setresult = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                setresult = super.onOptionsItemSelected(item);
                break;
        }
        return setresult;
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here keeps a dialog that a subclass left showing from outliving the visible
        // activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns a new BaseErrorListener bound to this activity on each call.
     */
    protected Response.ErrorListener createErrorListener() {
        return new BaseErrorListener(this);
    }
}
