package app.viewmodel;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

import de.caldetix.android.freightweight.R;

/**
 * App-wide singleton, created once by FreightWeightApp with the application context. It holds the
 * registered main activity and the currently selected club key.
 */
public class AppManager {
    private static AppManager instance;
    private final Context context;
    private AppCompatActivity activity;
    private String clubKey;

    public AppManager(Context context) {
        this.context = context;
        instance = this;
    }

    public static AppManager getInstance() {
        return instance;
    }

    public void registerActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    public String getTermsUrl() {
        return context.getString(R.string.terms_url);
    }

    public String getCurrentClubKey() {
        return clubKey;
    }

    public void setClubKey(String clubKey) {
        this.clubKey = clubKey;
    }

    /**
     * Signs out; the auth state listener of DbRepository then clears the user and the inbox.
     */
    public void logout(AppCompatActivity activity) {
        FirebaseAuth.getInstance().signOut();
    }

    public String getAppName() {
        return context.getString(R.string.app_name);
    }

    public Context getContext() {
        return context;
    }

    public String getFileProviderAuthority() {
        return context.getPackageName() + ".fileprovider";
    }
}
