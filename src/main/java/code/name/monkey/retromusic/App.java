/*
 * Application that keeps itself in a static field and creates the music database in onCreate. The
 * static getters read that field, so before onCreate runs, getContext returns null and getDatabase
 * throws NullPointerException.
 */
package code.name.monkey.retromusic;

import android.app.Application;
import android.content.Context;

import app.oblanex.PackDependencies;

import billing.PurchaseStore;

import code.name.monkey.retromusic.db.MusicDatabase;

public final class App extends Application implements PackDependencies {

    private static App instance;

    public MusicDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // SQLiteOpenHelper's constructor does not open the file; the first readable or writable
        // access creates or opens it.
        database = new MusicDatabase(this);
    }

    public static Context getContext() {
        return instance;
    }

    /** The context the asset-pack component is built from. */
    @Override
    public Context context() {
        return this;
    }

    public static MusicDatabase getDatabase() {
        return instance.database;
    }

    /** Whether the pro version has been bought from the billing service. */
    public static boolean isProVersion() {
        return PurchaseStore.isPurchased(PRO_VERSION_PRODUCT_ID);
    }

    public static final String PRO_VERSION_PRODUCT_ID = "pro_version";
}
