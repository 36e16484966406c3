/*
 * Main screen of the app: fills in DrawerActivity's hooks with the extra menu item, a banner ad
 * and a one-time dialog offering the ad-free version. initAds runs inside the base onCreate right
 * after the layout is set, and checkAdDisableNotification runs at its end.
 */
package com.QUADETO.BabyTime.activities;

import android.support.v7.app.AlertDialog;

import com.QUADETO.BabyTime.R;
import com.QUADETO.BabyTime.ads.AdRequests;
import com.QUADETO.BabyTime.dal.Repositories;
import com.QUADETO.BabyTime.utils.FragmentLocator;
import com.QUADETO.BabyTime.services.AdDisableNotification;
import com.QUADETO.BabyTime.services.BannerAdHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Главная Activity
 */
public class MainActivity extends DrawerActivity {

    /**
     * Действие на выбор пункта меню
     */
    @Override
    final protected void onExtraMenuItemSelected(int id) {
        // Only title_section5 is handled; any other id is ignored.
        switch (id) {
            case R.id.title_section5:
                //Переход к платной версии приложения
                FragmentLocator.openAppPage(this, "com.QUADETO.BabyTime.paid");
                return;
        }
    }

    @Override
    protected final void initAds() {
        BannerAdHelper bannerAdHelper = new BannerAdHelper(this);
        // The ad library is initialized with the app id from resources before the banner requests
        // its first ad.
        MobileAds.initialize(bannerAdHelper.activity, Repositories.getInstance().resources.getString(R.string.ad_app));

        AdView mAdView = (AdView) bannerAdHelper.activity.findViewById(R.id.adView);
        AdRequest adRequest = AdRequests.createAdRequest().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new BannerAdHelper.ContainerMarginListener(bannerAdHelper, mAdView, bannerAdHelper.activity));
    }

    @Override
    protected final void checkAdDisableNotification() {
        AdDisableNotification.AdDisableNotificationPreferences notificationPreferences =
                new AdDisableNotification.AdDisableNotificationPreferences(this);
        // Once WasShown is true this whole check is skipped on later launches.
        if (!notificationPreferences.preferences.getBoolean("WasShown", false)) {
            long firstLaunchDate = notificationPreferences.preferences.getLong("FirstLaunchDate", 0L);
            // The first call stores the current time under its own key, separate from the rate
            // dialog's first-launch value.
            if (firstLaunchDate == 0L) {
                firstLaunchDate = System.currentTimeMillis();
                notificationPreferences.editor.putLong("FirstLaunchDate", firstLaunchDate);
            }
            //Диалог показывается через 4 дня после первого запуска
            if (System.currentTimeMillis() >= firstLaunchDate + 345600000L) {
                // The threshold of 345,600,000 ms is 4 × 24 × 60 × 60 × 1000. WasShown is set
                // before the dialog is shown and saved by the apply below, so the dialog appears
                // at most once.
                notificationPreferences.editor.putBoolean("WasShown", true);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.adDisableNotification_text).setTitle(R.string.adDisableNotification_title)
                        .setIcon(getApplicationInfo().icon)
                        .setNeutralButton(R.string.adDisableNotification_ok, new AdDisableNotification.OpenPaidVersionListener(this))
                        .setNegativeButton(R.string.adDisableNotification_cancel, new AdDisableNotification.CancelListener());
                builder.create().show();
            }
            // Saves the first-launch time and, when set, the WasShown flag, whether or not the
            // dialog appeared.
            notificationPreferences.editor.apply();
        }
    }

}
