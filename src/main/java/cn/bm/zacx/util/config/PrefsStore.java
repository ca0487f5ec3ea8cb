/*
 * Wraps one private SharedPreferences file behind a process-wide instance. getInstance returns
 * null until init has run, and init builds a fresh instance from the application context each time
 * it is called. Objects are kept as strings: putObject serialises the value and Base64-encodes it,
 * and getObject reverses those steps.
 */
package cn.bm.zacx.util.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's key-value store, one SharedPreferences file. init must run before getInstance
 * (AppPrefs.init from BaseApplication.onCreate). A key that was never stored reads as null, or
 * 0 for getInt.
 */
public class PrefsStore {
    private static final String FILE_NAME = "zacx_prefs";
    /**
     * Replaced on every init call and never cleared.
     */
    private static PrefsStore instance;

    private final SharedPreferences prefs;

    private PrefsStore(Context context) {
        prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new PrefsStore(context.getApplicationContext());
    }

    public static PrefsStore getInstance() {
        return instance;
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, and the new value is readable through getString
        // right away.
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public boolean remove(String key) {
        // Unlike the put methods, remove uses commit, which writes synchronously and reports
        // whether the write succeeded.
        return prefs.edit().remove(key).commit();
    }

    /**
     * Stores a Serializable object as Base64 of its Java serialisation.
     */
    public void putObject(String key, Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A value that is not Serializable throws here; the error is printed and nothing is
            // stored under the key.
            out.writeObject(value);
            out.close();
            // NO_WRAP keeps the encoding on one line, and getObject decodes with the same flag.
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object stored by putObject, or null when none is stored or it cannot be read back.
     */
    public Object getObject(String key) {
        String data = getString(key);
        if (data == null) {
            return null;
        }
        try {
            // Data that no longer deserialises, such as a class whose serial form has changed,
            // lands in the catch and yields null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
