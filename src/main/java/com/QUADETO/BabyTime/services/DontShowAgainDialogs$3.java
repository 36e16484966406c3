package com.QUADETO.BabyTime.services;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.QUADETO.BabyTime.utils.FragmentLocator;

/**
 * Sets the "dontshowagain" flag, then opens the app page for com.QUADETO.BabyTime. Unlike
 * DontShowAgainDialogs$1, the editor must not be null.
 */
public final class DontShowAgainDialogs$3 implements DialogInterface.OnClickListener {
    final SharedPreferences.Editor val$editor;
    final Context val$context;

    public DontShowAgainDialogs$3(SharedPreferences.Editor editor, Context context) {
        this.val$editor = editor;
        this.val$context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.val$editor.putBoolean("dontshowagain", true);
        // Committed before leaving the app, so the flag is already saved when the page opens.
        this.val$editor.commit();
        FragmentLocator.openAppPage(this.val$context, "com.QUADETO.BabyTime");
        dialog.dismiss();
    }
}
