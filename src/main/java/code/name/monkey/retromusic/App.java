package code.name.monkey.retromusic;

import android.app.Application;
import android.content.Context;

import code.name.monkey.retromusic.db.MusicDatabase;

public final class App extends Application {

    private static App instance;

    public MusicDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        database = new MusicDatabase(this);
    }

    public static Context getContext() {
        return instance;
    }

    public static MusicDatabase getDatabase() {
        return instance.database;
    }
}
