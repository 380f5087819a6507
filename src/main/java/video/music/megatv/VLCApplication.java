package video.music.megatv;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps itself so that code without a Context can reach it.
 */
public class VLCApplication extends Application {
    private static VLCApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getAppContext returns null.
        sInstance = this;
    }

    public static Context getAppContext() {
        return sInstance;
    }
}
