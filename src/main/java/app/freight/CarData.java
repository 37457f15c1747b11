/*
 * Holds one car's editable fields and copies them to and from an Android Bundle under fixed string
 * keys, so a car can be handed between screens. writeToBundle and readFromBundle use the same
 * keys, so a bundle that was written reads back into the same field values.
 */
package app.freight;

import android.net.Uri;
import android.os.Bundle;

    public class CarData {
        public String carId;
        public String carDescription;
        public String carTagId;
        public String userId;
        public float weight;
        public Uri imageUri;
        public String freightTypeId;

        public CarData() {
            carId = "";
            carDescription = "just created";
            carTagId = "not set";
            userId = "";
            imageUri = null;
            freightTypeId = "";
            weight = 0;
        }

        /**
         * Missing keys fall back to empty strings, except USER_ID and EXTRA_CAR_FREIGHT_TYPE_ID,
         * which have no default and leave those fields null.
         */
        public void readFromBundle(final Bundle values) {
            userId              = values.getString("USER_ID");
            weight              = values.getFloat("CAR_WEIGHT", 0);
            carDescription      = values.getString("CAR_DESCRIPTION", "");
            imageUri            = Uri.parse(values.getString("CAR_IMAGE_URI", ""));
            carTagId            = values.getString("CAR_TAG_ID", "");
            carId               = values.getString("CAR_ID", "");
            freightTypeId       = values.getString("EXTRA_CAR_FREIGHT_TYPE_ID");
        }

        public void writeToBundle(final Bundle values) {
            values.putString("CAR_ID",            carId);
            values.putString("CAR_DESCRIPTION",   carDescription);
            values.putFloat("CAR_WEIGHT",         weight);
            values.putString("CAR_TAG_ID",        carTagId);
            values.putString("USER_ID",           userId);
            // A null Uri is replaced by an empty one so toString has something to call on; this
            // also changes the field itself, not just what gets written.
            if (imageUri == null) {
                imageUri = Uri.parse("");
            }
            values.putString("CAR_IMAGE_URI", imageUri.toString());
            values.putString("EXTRA_CAR_FREIGHT_TYPE_ID", freightTypeId);
        }
    }
