package com.QUADETO.BabyTime.services;

import android.content.DialogInterface;

/**
 * Dialog button that only closes the dialog and saves nothing.
 */
public final class AdDisableNotification$1 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
