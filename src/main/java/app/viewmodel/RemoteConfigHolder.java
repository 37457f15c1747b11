/*
 * Wraps Firebase Remote Config. The constructor installs defaults from an XML resource and, once
 * they are set, starts a fetch-and-activate of the remote values. Getters read whatever values are
 * active at the moment of the call, so results can change after the fetch completes. The weight
 * getters parse strings and fall back to fixed numbers when parsing fails.
 */
package app.viewmodel;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import de.caldetix.android.freightweight.R;

import app.freight.ConfigKey;

public class RemoteConfigHolder {
    private final String tag="RemoteConfigData";
    private FirebaseRemoteConfig config;

    public RemoteConfigHolder() {
        config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();

        // The fetch starts only after defaults are applied successfully; if setting defaults
        // fails, no fetch is started.
        config
                .setDefaultsAsync(R.xml.remote_config_defaults)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(final Void aVoid) {
                        // Fetch remote config.
                        fetchConfig();
                    }
                });
    }

    /**
     * Activation happens only after a successful fetch. On failure the values already active stay
     * in use, and the failure is only logged.
     */
    private void fetchConfig() {
        config.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();

                } else {
                    Log.w(tag, "Failed to update RemoteConfig params: ");
                }
            }
        });
    }

    /**
     * Any parse error, such as a non-numeric string, yields 100.
     */
    public float getMaxWeight() {
        try{
            String m=config.getString(ConfigKey.carMaxWeightOnLevel.getKey());
            return Float.parseFloat(m);
        }catch (Exception e){
            Log.e(tag,"Error parsing getCarMaxWeightOnLevel() value."+e.getMessage()+e.getStackTrace());
            return 100;
        }
    }

    /**
     * Any parse error yields 0.1.
     */
    public float getMinWeight() {
        try{
            String m = config.getString(ConfigKey.carMinWeightOnLevel.getKey());
            return Float.parseFloat(m);
        }catch (Exception e){
            Log.e(tag,"Error parsing getCarMinWeightOnLevel() value."+e.getMessage()+e.getStackTrace());
            return 0.1f;
        }
    }

    public boolean isAutoLoginEnabled(){
        // forceLogin: the sign-in screen opens by itself when nobody is logged in.
        return config.getBoolean(ConfigKey.forceLogin.getKey());
    }

    public boolean isAdViewEnabled(){
        return config.getBoolean(ConfigKey.showComercialsBanner.getKey());
    }
}
