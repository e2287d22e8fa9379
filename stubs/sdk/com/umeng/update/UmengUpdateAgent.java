// Stand-in for the umeng update SDK's UmengUpdateAgent. There is no update server: a check finds a
// newer version only when one has been offered with offerVersion (called by tests alone, never by
// the app), and otherwise answers No.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static boolean autoPopup = true;
    private static UmengUpdateListener listener;
    private static String offeredVersion;

    /** Test-only: later checks report this version as newer; null withdraws it. */
    public static void offerVersion(String version) {
        offeredVersion = version;
    }

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** Answers on the main thread, after this call has returned. */
    public static void update(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UpdateResponse response = null;
                if (offeredVersion != null) {
                    response = new UpdateResponse();
                    response.version = offeredVersion;
                }
                if (listener != null) {
                    // Only Yes or No here; the SDK's check can also report NoneWifi or Timeout.
                    listener.onUpdateReturned(response != null ? UpdateStatus.Yes : UpdateStatus.No, response);
                }
                if (autoPopup && response != null) {
                    showUpdateDialog(context, response);
                }
            }
        });
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context)
                .setMessage("New version: " + response.version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
