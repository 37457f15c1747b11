/*
 * Binds the fragment_aldavan_level_setup layout to typed fields. inflate builds the view tree from
 * the layout resource, optionally adds it to a parent, then hands it to bind. bind looks up each
 * child by resource ID in a fixed order and stops at the first one that is absent. It then either
 * builds the binding through the private constructor or throws, naming the missing ID. The root is
 * kept privately and exposed through getRootLayout, while all child fields are public and final.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import de.caldetix.android.freightweight.R;

/**
 * View binding for fragment_aldavan_level_setup. It holds the root layout and every required child
 * view.
 */
public final class AldaVanLevelSetupBinding {
    /**
     * Each public child field is non-null in any built instance, because bind reaches the
     * constructor only after every lookup has returned a view.
     */
    public final Button buttonFwManagement;
    public final Button buttonLevelCalibrate;
    public final Button buttonLevelTara;
    public final Button buttonLowBattVoltageMinus;
    public final Button buttonLowBattVoltagePlus;
    public final Button buttonPortConfig;
    public final Button buttonSaveRxSettings;
    public final Button buttonAldaVanUpdateDisplayText;
    public final EditText editAldaVanDisplayText;
    public final TextView labelBatteryVoltage;
    public final TextView labelLowBattVoltage;
    public final TextView labelWeightBrightness;
    public final LinearLayout layout01;
    /**
     * The root is the view handed to bind, cast to LinearLayout, not a view found by ID.
     */
    private final LinearLayout rootLayout;
    public final SeekBar seekBarWeightDisplayBrighness;
    public final EditText textLowBattVoltageValue;
    public final TextView textView21;
    public final TextView textView23;
    public final TextView textViewBatteryVoltage;

    /**
     * Private, so instances come only from bind, which supplies arguments it has already checked
     * for null.
     */
    private AldaVanLevelSetupBinding(LinearLayout rootLayout, Button buttonFwManagement, Button buttonLevelCalibrate, Button buttonLevelTara, Button buttonLowBattVoltageMinus, Button buttonLowBattVoltagePlus,
            Button buttonPortConfig, Button buttonSaveRxSettings, Button buttonAldaVanUpdateDisplayText, EditText editAldaVanDisplayText, TextView labelBatteryVoltage, TextView labelLowBattVoltage, TextView labelWeightBrightness, LinearLayout layout01, SeekBar seekBarWeightDisplayBrighness,
            EditText textLowBattVoltageValue, TextView textView21, TextView textView23, TextView textViewBatteryVoltage) {
        this.rootLayout = rootLayout;
        this.buttonFwManagement = buttonFwManagement;
        this.buttonLevelCalibrate = buttonLevelCalibrate;
        this.buttonLevelTara = buttonLevelTara;
        this.buttonLowBattVoltageMinus = buttonLowBattVoltageMinus;
        this.buttonLowBattVoltagePlus = buttonLowBattVoltagePlus;
        this.buttonPortConfig = buttonPortConfig;
        this.buttonSaveRxSettings = buttonSaveRxSettings;
        this.buttonAldaVanUpdateDisplayText = buttonAldaVanUpdateDisplayText;
        this.editAldaVanDisplayText = editAldaVanDisplayText;
        this.labelBatteryVoltage = labelBatteryVoltage;
        this.labelLowBattVoltage = labelLowBattVoltage;
        this.labelWeightBrightness = labelWeightBrightness;
        this.layout01 = layout01;
        this.seekBarWeightDisplayBrighness = seekBarWeightDisplayBrighness;
        this.textLowBattVoltageValue = textLowBattVoltageValue;
        this.textView21 = textView21;
        this.textView23 = textView23;
        this.textViewBatteryVoltage = textViewBatteryVoltage;
    }

    /**
     * view must be the layout's root, since it is cast to LinearLayout and searched for children.
     * The result is either a full binding or a NullPointerException, never null or a partial
     * binding.
     */
    public static AldaVanLevelSetupBinding bind(View view) {
        Button buttonLevelCalibrate;
        Button buttonLevelTara;
        Button buttonLowBattVoltageMinus;
        Button buttonLowBattVoltagePlus;
        Button buttonPortConfig;
        Button buttonSaveRxSettings;
        Button buttonAldaVanUpdateDisplayText;
        EditText editAldaVanDisplayText;
        TextView labelBatteryVoltage;
        TextView labelLowBattVoltage;
        TextView labelWeightBrightness;
        LinearLayout layout01;
        SeekBar seekBarWeightDisplayBrighness;
        EditText textLowBattVoltageValue;
        TextView textView21;
        TextView textView23;
        TextView textViewBatteryVoltage;
        // id holds the view looked up last, so a failed lookup can be reported by name
        int id = R.id.buttonFwManagement;
        // The first lookup sits outside the condition, so id already names it if it fails, and the
        // variable is definitely assigned for the constructor call.
        Button buttonFwManagement = (Button)ViewBindings.findChildViewById(view, R.id.buttonFwManagement);
        // The && chain stops at the first null lookup, and each step stores its ID in id before
        // searching, so id then names exactly the missing view. For example, if
        // labelLowBattVoltage is absent, the chain ends there and no later view is looked up.
        if (buttonFwManagement != null
                && (buttonLevelCalibrate = (Button)ViewBindings.findChildViewById(view, id = R.id.buttonLevelCalibrate)) != null
                && (buttonLevelTara = (Button)ViewBindings.findChildViewById(view, id = R.id.buttonLevelTara)) != null
                && (buttonLowBattVoltageMinus = (Button)ViewBindings.findChildViewById(view, id = R.id.buttonLowBattVoltageMinus)) != null
                && (buttonLowBattVoltagePlus = (Button)ViewBindings.findChildViewById(view, id = R.id.buttonLowBattVoltagePlus)) != null
                && (buttonPortConfig = (Button)ViewBindings.findChildViewById(view, id = R.id.buttonPortConfig)) != null
                && (buttonSaveRxSettings = (Button)ViewBindings.findChildViewById(view, id = R.id.buttonSaveRxSettings)) != null
                && (buttonAldaVanUpdateDisplayText = (Button)ViewBindings.findChildViewById(view, id = R.id.buttonAldaVanUpdateDisplayText)) != null
                && (editAldaVanDisplayText = (EditText)ViewBindings.findChildViewById(view, id = R.id.editAldaVanDisplayText)) != null
                && (labelBatteryVoltage = (TextView)ViewBindings.findChildViewById(view, id = R.id.labelBatteryVoltage)) != null
                && (labelLowBattVoltage = (TextView)ViewBindings.findChildViewById(view, id = R.id.labelLowBattVoltage)) != null
                && (labelWeightBrightness = (TextView)ViewBindings.findChildViewById(view, id = R.id.labelWeightBrightness)) != null
                && (layout01 = (LinearLayout)ViewBindings.findChildViewById(view, id = R.id.layout01)) != null
                && (seekBarWeightDisplayBrighness = (SeekBar)ViewBindings.findChildViewById(view, id = R.id.seekBarWeightDisplayBrighness)) != null
                && (textLowBattVoltageValue = (EditText)ViewBindings.findChildViewById(view, id = R.id.textLowBattVoltageValue)) != null
                && (textView21 = (TextView)ViewBindings.findChildViewById(view, id = R.id.textView21)) != null
                && (textView23 = (TextView)ViewBindings.findChildViewById(view, id = R.id.textView23)) != null
                && (textViewBatteryVoltage = (TextView)ViewBindings.findChildViewById(view, id = R.id.textViewBatteryVoltage)) != null) {
            // A root that is not a LinearLayout fails here with ClassCastException instead of the
            // missing-view error.
            return new AldaVanLevelSetupBinding((LinearLayout)view, buttonFwManagement, buttonLevelCalibrate, buttonLevelTara,
                    buttonLowBattVoltageMinus, buttonLowBattVoltagePlus, buttonPortConfig, buttonSaveRxSettings,
                    buttonAldaVanUpdateDisplayText, editAldaVanDisplayText, labelBatteryVoltage, labelLowBattVoltage,
                    labelWeightBrightness, layout01, seekBarWeightDisplayBrighness, textLowBattVoltageValue, textView21,
                    textView23, textViewBatteryVoltage);
        }
        // getResourceName turns the failing ID into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * viewGroup may be null only when attachToParent is false, because otherwise addView is called
     * on it.
     */
    public static AldaVanLevelSetupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed with attachRoot false, so the inflater can fit layout params to it
        // without adding the view; the add happens below only when asked for.
        View view = layoutInflater.inflate(R.layout.fragment_aldavan_level_setup, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // Binding runs after any attach, so a missing child throws while the view is already added
        // to the parent.
        return AldaVanLevelSetupBinding.bind(view);
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
