/*
 * Centered progress dialog with a message that touches outside do not cancel, kept as one shared
 * static instance. createDialog returns the current instance while it is showing and builds a new
 * one otherwise. Callers chain createDialog, setMessage and showProgressNormalDialog; setMessage
 * and setTitile act on and return the static instance rather than the receiver.
 */
package com.lorvodex.hk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.lorvodex.hk.R;

public class ProgressNormalDialog extends Dialog {
    private static ProgressNormalDialog instance = null;
    public Context mContext = null;


    public ProgressNormalDialog(Context context) {
        super(context);
        mContext = context;
    }

    public ProgressNormalDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    public static ProgressNormalDialog createDialog(Context context){

        // reuse the dialog while it is still showing
        if (instance == null || !instance.isShowing()) {
            instance = new ProgressNormalDialog(context,
                    R.style.progressnormaldialog);
            instance.setContentView(R.layout.dialog_progress_normal);

            instance.getWindow().getAttributes().gravity = Gravity.CENTER;

            instance.setCanceledOnTouchOutside(false);
        }

        return instance;

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * 不设置标题，仅返回当前实例
     */
    public ProgressNormalDialog setTitile(String strTitle) {
        return instance;
    }

    /**
     * 设置内容
     */
    public ProgressNormalDialog setMessage(String strMessage) {
        TextView tvMsg = (TextView) instance.findViewById(R.id.id_tv_loadingmsg);
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
        return instance;
    }

    /**
     * 展示dialog
     */
    public void showProgressNormalDialog() {
        // Shows only when the dialog's context is an Activity that is not finishing and the dialog
        // is not already showing, so repeated calls show it once and nothing is shown for a
        // finishing Activity.
        if (instance != null && instance.mContext != null && instance.mContext instanceof Activity) {
            if (!((Activity) mContext).isFinishing() && !instance.isShowing()) {
                instance.show();
            }
        }
    }

}
