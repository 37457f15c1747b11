package de.caldetix.android.freightweight;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Arguments of the add-weight screen (destination eventAddWeightFragment): the event and club the
 * event detail passes, "not set" when absent; carId is optional and null when absent.
 */
public class WeightAddFragmentArgs {
  private String eventID = "not set";
  private String clubID = "not set";
  private String carId;

  private WeightAddFragmentArgs() {
  }

  @NonNull
  public static WeightAddFragmentArgs fromBundle(@NonNull Bundle bundle) {
    WeightAddFragmentArgs __result = new WeightAddFragmentArgs();
    bundle.setClassLoader(WeightAddFragmentArgs.class.getClassLoader());
    __result.eventID = bundle.getString("eventID", __result.eventID);
    __result.clubID = bundle.getString("clubID", __result.clubID);
    __result.carId = bundle.getString("carId");
    return __result;
  }

  @NonNull
  public String getEventID() {
    return eventID;
  }

  @NonNull
  public String getClubID() {
    return clubID;
  }

  public String getCarId() {
    return carId;
  }
}
