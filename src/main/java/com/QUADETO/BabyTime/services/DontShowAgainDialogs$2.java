package com.QUADETO.BabyTime.services;

import android.content.DialogInterface;

/**
 * Button that closes the dialog and leaves the "dontshowagain" flag untouched.
 */
public final class DontShowAgainDialogs$2 implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
