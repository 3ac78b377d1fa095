package dormir.com;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * The app's one preferences file. Whether that file exists tells a first launch from a later one.
 */
public class SharedPreferencesAdapter {

    private static final String PREFERENCES = "dormir";

    public SharedPreferencesAdapter(Context context, Activity activity) {
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean existsSharedPreferences(Context context) {
        return new File(context.getApplicationInfo().dataDir, "shared_prefs/" + PREFERENCES + ".xml").exists();
    }

    /**
     * Writes the empty file at once, so the next launch finds it.
     */
    public void createSharedPreferences(Context context) {
        preferences(context).edit().commit();
    }

    public void writeSharedPreference(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).commit();
    }

    public void writeSharedPreferencesBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).commit();
    }

    public void deleteSharedPreferencieKey(Context context, String key) {
        preferences(context).edit().remove(key).commit();
    }
}
