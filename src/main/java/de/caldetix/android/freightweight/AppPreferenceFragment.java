/*
 * Builds the settings screen from an XML resource and reacts to changes in the default
 * SharedPreferences. Depending on the key, a change is forwarded to the shared MainViewModel,
 * triggers navigation, is reported as an analytics event, or several of these. The change listener
 * is registered in onResume and removed in onPause, so changes made while the screen is paused are
 * not handled here. Two number fields get summary providers that parse the typed text, push it
 * into the view model, read the value back and store it under a separate key. While the listener
 * is registered, that store can reach onSharedPreferenceChanged again. onCreatePreferences must
 * run first, because it sets viewModel and preferences, which the listener and the providers use.
 */
package de.caldetix.android.freightweight;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.viewmodel.MainViewModel;

public class AppPreferenceFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener
{
    private static final String TAG = AppPreferenceFragment.class.getSimpleName();


    private MainViewModel viewModel;

    /**
     * The default SharedPreferences. The summary providers write the value read back from the view
     * model into it, under the keys "TimeForStableWeight" and "WeightTolleranceForStableWeight".
     */
    private SharedPreferences preferences;

    @Override
    public void onPause()
    {
        super.onPause();

        // Pairs with the registration in onResume, so the listener is active only while the
        // fragment is resumed.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    // Observe changes to Shared Preferences
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        Preference requestPreference = findPreference(key);

        boolean value;
        Bundle analyticBundle;

        // Keys not listed below fall through the switch without any effect.
        switch(key)
        {

            // Navigates to the dashboard whenever this key changes, whatever its new value is.
            case "AgreedToAgbKey":
                Navigation.findNavController(getActivity(), R.id.firstFragmentContainer)
                                      .navigate(R.id.action_global_dashboardFragment);
                break;
            case "ShowAddWeightIfCarOnLevelKey":
                // Reads false when the key is absent. The value only feeds the analytics event.
                value = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(key, false);

                analyticBundle = new Bundle();
                analyticBundle.putString(FirebaseAnalytics.Param.ITEM_ID, key);
                analyticBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, key);
                // The string concatenation turns the boolean into "true" or "false" for the
                // analytics VALUE parameter.
                analyticBundle.putString(FirebaseAnalytics.Param.VALUE, "" + value);
                analyticBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Prefs_Set_Setting");
                viewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, analyticBundle);
                break;

            case "KeepScreenActiveKey":
                value = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(key, false);

                analyticBundle = new Bundle();
                analyticBundle.putString(FirebaseAnalytics.Param.ITEM_ID, key);
                analyticBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, key);
                analyticBundle.putString(FirebaseAnalytics.Param.VALUE, "" + value);
                analyticBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Prefs_Set_Setting");
                viewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, analyticBundle);
                break;

            case "AutoLogWeight":
                value = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(key, false);
                // This is the only boolean case that forwards its value to the view model without
                // logging an analytics event.
                viewModel.setAutoLogWeight(value);
                break;

            case "AutomaticallySendCrashReportKey":
                value = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(key, false);
                viewModel.setSendCrashReports(value);
                // The toast appears only when reporting is switched off, because, as its text
                // says, crash reporting stays active until the next app start.
                if( ! value)
                    Toast.makeText(getActivity(), "You have to restart the APP to disable crash reporting.\r\nCrash reporting is still active until the next start of the APP", Toast.LENGTH_LONG).show();

                analyticBundle = new Bundle();
                analyticBundle.putString(FirebaseAnalytics.Param.ITEM_ID, key);
                analyticBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, key);
                analyticBundle.putString(FirebaseAnalytics.Param.VALUE, "" + value);
                analyticBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Prefs_Set_Setting");
                viewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, analyticBundle);
                break;

            case "AutomaticallyStartWebserviceKey":
                value = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(key, false);

                analyticBundle = new Bundle();
                analyticBundle.putString(FirebaseAnalytics.Param.ITEM_ID, key);
                analyticBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, key);
                analyticBundle.putString(FirebaseAnalytics.Param.VALUE, "" + value);
                analyticBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Prefs_Set_Setting");
                viewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, analyticBundle);
                break;

            case "AutomaticallyShowUnreadMessagesKey":
                // The value is used only for analytics; registerMessageListener is called on every
                // change of this key, on or off. The cast requires the host activity to be a
                // MainFragmentActivity.
                value = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(key, false);

                ((MainFragmentActivity)getActivity()).registerMessageListener();

                analyticBundle = new Bundle();
                analyticBundle.putString(FirebaseAnalytics.Param.ITEM_ID, key);
                analyticBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, key);
                analyticBundle.putString(FirebaseAnalytics.Param.VALUE, "" + value);
                analyticBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Prefs_Set_Setting");
                viewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, analyticBundle);
                break;

            case "TimeForStableWeight":
                // Falls back to 6 seconds when nothing is stored. The summary provider stores this
                // key with putInt, so the stored type matches getInt.
                int seconds = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt(key, 6);

                viewModel.setStableWeightTime(seconds);
                break;
            case "WeightTolleranceForStableWeight":
                // Falls back to 200 when nothing is stored. The tolerance provider writes this key
                // with putFloat.
                float gramAbweichung = PreferenceManager.getDefaultSharedPreferences(getActivity()).getFloat(key, 200);

                viewModel.setWeightTolerance(gramAbweichung);
                break;
        }
    }

    // Creating Preferences and Set Listeners if needed
    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey)
    {
        // Inflates the preference hierarchy from the XML resource. The findPreference lookups
        // below depend on it.
        setPreferencesFromResource(R.xml.app_preferences, rootKey);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // The same activity-scoped view model that the listener and the summary providers use.
        viewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);

        // Send Analytics
        Bundle analyticBundle = new Bundle();
        analyticBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "AppPrefs_Open");
        viewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, analyticBundle);

        // findPreference returns null if the XML has no preference with this key. In that case
        // none of the setup below is done.
        EditTextPreference editStableOnLevelTime = (EditTextPreference)findPreference("prefTimeToStableWeightValue");

        if(editStableOnLevelTime!=null)
        {
            // Restrict the input to numbers
            editStableOnLevelTime.setOnBindEditTextListener(new EditTextPreference.OnBindEditTextListener(){

                @Override
                public void onBindEditText(EditText editText) {
                    // A plain number type has no sign or decimal flag, so the keyboard offers
                    // digits only. A digit string above Integer.MAX_VALUE still makes parseInt
                    // throw NumberFormatException; the summary then shows "Invalid".
                    editText.setInputType (InputType. TYPE_CLASS_NUMBER);
                }
            });

            // A summary provider runs each time the summary is shown or refreshed, not only after
            // an edit. So the view model update and the preference write below repeat on every
            // display.
            editStableOnLevelTime.setSummaryProvider(new Preference.SummaryProvider<EditTextPreference>() {
                @Override
                public CharSequence provideSummary (EditTextPreference editTextPreference) {
                    // getText is null when no value has been stored yet. The isEmpty check below
                    // treats null and "" alike and returns "Invalid".
                    String secondsString = editTextPreference.getText();

                    if(TextUtils.isEmpty(secondsString) || secondsString==null) {
                        return "Invalid";
                    } else {
                        int seconds;
                        try {
                            // For example, "8" parses to 8, while "99999999999" overflows int and
                            // ends in the catch branch, showing "Invalid".
                            seconds = Integer.parseInt(secondsString);
                        } catch (NumberFormatException e) {
                            return "Invalid";
                        }

                        // Setzen über LiveData (Sticky)
                        viewModel.setStableWeightTime(seconds);

                        // Checken mit LiveData, Preferences evtl. bei Bedarf ändern
                        int newSeconds = viewModel.getStableWeightTime().getValue();

                        // Keine Bindung an Preferences mit 'Speichern' Button
                        // mit Shared Preferences Durchreichen code anpassen
                        preferences.edit().putInt("TimeForStableWeight", newSeconds).apply();

                        // Shows newSeconds, the value read back from the view model, rather than
                        // the typed text.
                        return "Verzögerung in der sich das Fahrzeug Gewicht nicht mehr ändern darf, bevor eine Automatische Erfassung erfolgt, ist " + newSeconds + " Sekunden.";
                    }
                }
            });
        }

        // Same pattern as the stable-time field: restrict the keyboard, then parse, store and
        // summarize in the provider.
        EditTextPreference editWeightTolleranceForStableWeight = (EditTextPreference)findPreference("prefWeightTolleranceForStableWeight");

        if(editWeightTolleranceForStableWeight!=null)
        {
            // Restrict the input to numbers
            editWeightTolleranceForStableWeight.setOnBindEditTextListener(new EditTextPreference.OnBindEditTextListener(){

                @Override
                public void onBindEditText(EditText editText) {
                    // TYPE_CLASS_NUMBER has no decimal flag, so the keyboard offers whole numbers
                    // only, although the text is parsed as a float.
                    editText.setInputType(InputType. TYPE_CLASS_NUMBER);
                }
            });

            editWeightTolleranceForStableWeight.setSummaryProvider(new Preference.SummaryProvider<EditTextPreference>() {
                @Override
                public CharSequence provideSummary (EditTextPreference editTextPreference) {
                    String gewichtAbweichung = editTextPreference.getText();

                    if(TextUtils.isEmpty(gewichtAbweichung) || gewichtAbweichung==null) {
                        return "Invalid";
                    } else {
                        // For example, "250" becomes 250.0f.
                        float gramAbweichung = Float.parseFloat(gewichtAbweichung);

                        // Setzen über LiveData (Sticky)
                        viewModel.setWeightTolerance(gramAbweichung);

                        // Checken mit LiveData, Preferences evtl. bei Bedarf ändern
                        float newGramAbweichung = viewModel.getWeightTolerance().getValue();

                        // Keine Bindung an Preferences mit 'Speichern' Button
                        // mit Shared Preferences Durchreichen code anpassen
                        preferences.edit().putFloat("WeightTolleranceForStableWeight", newGramAbweichung).apply();

                        // Float concatenation prints the value with a decimal part, for example
                        // "250.0".
                        return "Tolleranz für Stablies Gewicht bei Automatischer Erfassung in Gramm ist " + newGramAbweichung;
                    }
                }
            });
        }

    }
}
