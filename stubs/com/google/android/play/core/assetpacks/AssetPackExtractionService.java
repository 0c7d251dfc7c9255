// Stand-in for Play Asset Delivery's extraction service (Play Core is not served by a registry);
// the Play Store service itself is not rebuilt.
package com.google.android.play.core.assetpacks;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AssetPackExtractionService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Null here, while Play Core's service returns its binder.
        return null;
    }
}
