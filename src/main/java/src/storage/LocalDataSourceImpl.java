package src.storage;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.cyveria.qrcode.App;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import src.bean.ProphetSrcBean;

/**
 * The app's one key-value store on the default shared preferences, with the house-ad lists kept
 * as JSON.
 */
public final class LocalDataSourceImpl {

    private static LocalDataSourceImpl instance;

    public final SharedPreferences prefs;

    private LocalDataSourceImpl(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** The store over the running application's default preferences. */
    public static synchronized LocalDataSourceImpl getInstance() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance);
        if (instance == null || instance.prefs != prefs) {
            instance = new LocalDataSourceImpl(prefs);
        }
        return instance;
    }

    /** "" when the key is not set. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /** The filtered house-ad list that AdManager.init saved, or null. */
    public List<ProphetSrcBean> getProphetSrcList() {
        return readList("ProphetSrcList_v1");
    }

    /** The house ads still to show in one placement, or null. */
    public List<ProphetSrcBean> getProphetList(String placement) {
        return readList(placement + "ProphetList_v1");
    }

    public void saveProphetList(String placement, List<ProphetSrcBean> list) {
        putString(placement + "ProphetList_v1", new Gson().toJson(list));
    }

    private List<ProphetSrcBean> readList(String key) {
        return new Gson().fromJson(getString(key), new TypeToken<List<ProphetSrcBean>>() {}.getType());
    }
}
