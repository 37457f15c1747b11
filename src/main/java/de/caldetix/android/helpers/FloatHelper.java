/*
 * Converts between floats and text. Parsing accepts a comma as the decimal separator and falls
 * back to fixed values on bad input. Formatting gives two decimals, optionally followed by " kg".
 */
package de.caldetix.android.helpers;

import android.util.Log;

import androidx.annotation.Keep;

@Keep
public class FloatHelper {

    private static String LOG_TAG = "FloatHelper";
    private float fValue;

    public FloatHelper (float value) {
        fValue = value;
    }

    public FloatHelper(String value) {
        fValue = convertFromStringSave(value);
    }

    public static float convertFromStringSave(String value) {
        float result = 0.0f;

        if (value == null)
            return result;

        // Float.parseFloat accepts only a dot, so "1,5" is turned into "1.5" and parses as 1.5.
        value = value.replace(',', '.');

        try {
            result = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            // Unparsable text yields 0.1f, while null input returns 0.0f earlier.
            result = 0.1f;
            Log.e(LOG_TAG, "Failed to convert to float from <" + value + ">, set save value " + result);
        }

        return result;
    }

    public static String getAsString(float value) {
        return String.format("%1.2f", value);
    }

    public static String getAsWeightString(float value) {
        return String.format("%1.2f", value) + " kg";
    }

    public float getAsFloat() {
        return fValue;
    }
}
