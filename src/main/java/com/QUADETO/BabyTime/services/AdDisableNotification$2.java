package com.QUADETO.BabyTime.services;

import android.content.Context;
import android.content.DialogInterface;

import com.QUADETO.BabyTime.utils.FragmentLocator;

/**
 * Dialog button that opens the app page for com.QUADETO.BabyTime.paid, then closes the dialog.
 */
public final class AdDisableNotification$2 implements DialogInterface.OnClickListener {
    final Context val$context;

    public AdDisableNotification$2(Context context) {
        this.val$context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FragmentLocator.openAppPage(this.val$context, "com.QUADETO.BabyTime.paid");
        dialog.dismiss();
    }
}
