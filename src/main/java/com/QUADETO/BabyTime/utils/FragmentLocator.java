package com.QUADETO.BabyTime.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

public final class FragmentLocator {

    /**
     * The fragment as the given class, or null when it is null or of another class.
     */
    public static <T extends Fragment> T castOrNull(Class<T> fragmentClass, Fragment fragment) {
        return fragmentClass.isInstance(fragment) ? fragmentClass.cast(fragment) : null;
    }

    /**
     * Opens the store page of the given package.
     */
    public static void openAppPage(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
