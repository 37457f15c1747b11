package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config, which is not served here: the values are the defaults of the
 * XML given to setDefaultsAsync (res/xml/remote_config_defaults.xml: entry/key/value). fetchAndActivate
 * completes successfully with false (nothing new). One instance per application.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Context context;
    private final Map<String, String> values = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Context c = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != c)
            instance = new FirebaseRemoteConfig(c);
        return instance;
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser p = context.getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int t = p.getEventType(); t != XmlPullParser.END_DOCUMENT; t = p.next()) {
                if (t == XmlPullParser.START_TAG) tag = p.getName();
                else if (t == XmlPullParser.TEXT && "key".equals(tag)) key = p.getText().trim();
                else if (t == XmlPullParser.TEXT && "value".equals(tag)) value = p.getText().trim();
                else if (t == XmlPullParser.END_TAG) {
                    tag = null;
                    if ("entry".equals(p.getName()) && key != null) {
                        synchronized (values) {
                            values.put(key, value == null ? "" : value);
                        }
                        key = value = null;
                    }
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** "" for an unknown key. */
    public String getString(String key) {
        synchronized (values) {
            String v = values.get(key);
            return v == null ? "" : v;
        }
    }

    /** true for 1, true, t, yes, y, on (any case); false otherwise. */
    public boolean getBoolean(String key) {
        return getString(key).toLowerCase().matches("1|true|t|yes|y|on");
    }

    /** 0 for an unknown or non-numeric value. */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
