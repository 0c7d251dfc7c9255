/*
 * Keeps one installation id string under a fixed key in a named SharedPreferences file opened in
 * private mode. loadId reads it back and returns an empty string when nothing is stored, and
 * storeId overwrites it.
 */
package com.unity3d.services.identifiers.installationid;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceInstallationId implements InstallationIdStore {

    public final Context context;
    public final String settingsFileName;
    public final String key;

    public PreferenceInstallationId(Context context, String settingsFile, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settingsFile, "settingsFile");
        Intrinsics.checkNotNullParameter(key, "key");

        this.context = context;
        this.settingsFileName = settingsFile;
        this.key = key;
    }

    @Override
    public String loadId() {
        // A missing key reads as "", so callers never get null.
        String id = context.getSharedPreferences(settingsFileName, Context.MODE_PRIVATE)
                .getString(key, "");
        return id != null ? id : "";
    }

    @Override
    public void storeId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");

        SharedPreferences.Editor editor =
                context.getSharedPreferences(settingsFileName, Context.MODE_PRIVATE).edit();
        editor.putString(key, id);
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting failure.
        editor.apply();
    }
}
