// Stand-in for the umeng feedback SDK's FeedbackAgent. There is no feedback server: sync() has
// nothing to send, and the feedback screen is a dialog whose typed text is only logged.
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void sync() {
    }

    public void startFeedbackActivity() {
        final EditText input = new EditText(context);
        new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("FeedbackAgent", "feedback: " + input.getText());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
