/*
 * Clears the app cache on a background thread while a progress dialog is shown. onPreExecute
 * creates and shows the dialog on the main thread, and doInBackground delegates to
 * clearCacheInBackground. onPostExecute then hands off to showResult to close the dialog. The
 * fragment and its activity are reached through the confirm listener that started the task.
 */
package com.lorvodex.hk.activity.fragment;

import android.os.AsyncTask;

import com.lorvodex.hk.util.CacheUtil;
import com.lorvodex.hk.view.ProgressNormalDialog;

class ClearCacheTask extends AsyncTask<Void, Void, Void>
{
	private ProgressNormalDialog progressDialog;
    final CleanCacheConfirmListener listener;

    ClearCacheTask(CleanCacheConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return clearCacheInBackground(params);
    }

    protected Void clearCacheInBackground(Void params[])
    {
        // Runs on the worker thread, so the cache is cleared without blocking the UI while the
        // dialog stays up.
        CacheUtil.clearCache(listener.fragment.getActivity());
        return null;
    }

    protected void onPostExecute(Void result)
    {
        showResult(result);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        // A task instance can execute only once, so the field is still null here and a fresh
        // dialog is created for each run.
        if(progressDialog == null)
        {
            progressDialog = ProgressNormalDialog.createDialog(listener.fragment.getActivity());
        }
        progressDialog.show();
    }

    protected void showResult(Void result)
    {
        super.onPostExecute(result);
        // Skips dismissing when the fragment has left its activity or the activity is finishing;
        // any exception from dismiss is ignored.
        if(listener.fragment.getActivity() != null && !listener.fragment.getActivity().isFinishing() && progressDialog != null)
            try
            {
                progressDialog.dismiss();
            }
            catch(Exception exception) { }
    }
}
