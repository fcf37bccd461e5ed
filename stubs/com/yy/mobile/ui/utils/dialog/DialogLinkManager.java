// Stand-in for the app's dialog helper: a plain dialog with a message and one OK button.
package com.yy.mobile.ui.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class DialogLinkManager {
    public interface OkDialogListener {
        void onOk();
    }

    private final Context mContext;

    public DialogLinkManager(Context context) {
        mContext = context;
    }

    public void showContentOkDialog(String content, String okLabel, boolean cancelable,
                                    boolean canceledOnTouchOutside, final OkDialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton(okLabel, (d, which) -> listener.onOk())
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }
}
