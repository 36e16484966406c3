package com.QUADETO.BabyTime.services;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Button that sets the "dontshowagain" flag and closes the dialog. With a null editor, it only
 * closes the dialog.
 */
public final class DontShowAgainDialogs$1 implements DialogInterface.OnClickListener {
    final SharedPreferences.Editor val$editor;

    public DontShowAgainDialogs$1(SharedPreferences.Editor editor) {
        this.val$editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.val$editor != null) {
            this.val$editor.putBoolean("dontshowagain", true);
            this.val$editor.commit();
        }
        dialog.dismiss();
    }
}
