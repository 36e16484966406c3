package com.QUADETO.BabyTime.ads;

import com.QUADETO.BabyTime.AppConfig;
import com.google.android.gms.ads.AdRequest;

public final class AdRequests {
    /**
     * Возвращает рекламный запрос с тестовыми устройстввами
     */
    public static AdRequest.Builder createAdRequest() {
        // In test mode the request names the test devices;
        // outside test mode a plain builder is returned.
        if (AppConfig.testMode) {
            return new AdRequest.Builder()
                    .addTestDevice("7DF5F76E6605110893F31D34FF66C315")
                    .addTestDevice("86CB9FDDEBC3AD98C4583E8BDEFF601B")
                    .addTestDevice("D346296451C280F267B084990E76F60C")
                    .addTestDevice("ca-app-pub-3940256099942544/6300978111");
        }
        return new AdRequest.Builder();
    }
}
