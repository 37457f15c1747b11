/*
 * Reads the three string arguments eventID, carID and clubID out of a Bundle through fromBundle(),
 * the only way to create an instance. Each key missing from the bundle is stored as "not set". A
 * key present with a null value throws IllegalArgumentException, so a built object never holds
 * null. The getters return the stored strings, and equals(), hashCode() and toString() all work on
 * the same map.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class CarWeightListDetailFragmentArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Private; instances exist only through fromBundle().
   */
  private CarWeightListDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CarWeightListDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CarWeightListDetailFragmentArgs __result = new CarWeightListDetailFragmentArgs();
    // Sets the loader the bundle uses for unparcelling before any value is read.
    bundle.setClassLoader(CarWeightListDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("eventID")) {
      String eventID;
      eventID = bundle.getString("eventID");
      // A present key with a null value throws rather than falling back to "not set", so callers
      // of fromBundle() see the failure.
      if (eventID == null) {
        throw new IllegalArgumentException("Argument \"eventID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("eventID", eventID);
    } else {
      __result.arguments.put("eventID", "not set");
    }
    if (bundle.containsKey("carID")) {
      String carID;
      carID = bundle.getString("carID");
      if (carID == null) {
        throw new IllegalArgumentException("Argument \"carID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("carID", carID);
    } else {
      // Example: a bundle holding eventID="e1" but no carID or clubID gives getCarID() and
      // getClubID() both "not set".
      __result.arguments.put("carID", "not set");
    }
    if (bundle.containsKey("clubID")) {
      String clubID;
      clubID = bundle.getString("clubID");
      if (clubID == null) {
        throw new IllegalArgumentException("Argument \"clubID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("clubID", clubID);
    } else {
      __result.arguments.put("clubID", "not set");
    }
    // The map now always holds all three keys.
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getEventID() {
    return (String) arguments.get("eventID");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCarID() {
    return (String) arguments.get("carID");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getClubID() {
    // After fromBundle() this is the bundle's clubID, or "not set".
    return (String) arguments.get("clubID");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CarWeightListDetailFragmentArgs that = (CarWeightListDetailFragmentArgs) object;
    // Every instance has all three keys, so the presence checks never differ; only the string
    // values decide equality.
    if (arguments.containsKey("eventID") != that.arguments.containsKey("eventID")) {
      return false;
    }
    if (getEventID() != null ? !getEventID().equals(that.getEventID()) : that.getEventID() != null) {
      return false;
    }
    if (arguments.containsKey("carID") != that.arguments.containsKey("carID")) {
      return false;
    }
    if (getCarID() != null ? !getCarID().equals(that.getCarID()) : that.getCarID() != null) {
      return false;
    }
    if (arguments.containsKey("clubID") != that.arguments.containsKey("clubID")) {
      return false;
    }
    if (getClubID() != null ? !getClubID().equals(that.getClubID()) : that.getClubID() != null) {
      return false;
    }
    return true;
  }

  /**
   * Computes 29791 + 961*h1 + 31*h2 + h3 from the eventID, carID and clubID hashes in that order,
   * with int overflow wrapping.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getEventID() != null ? getEventID().hashCode() : 0);
    result = 31 * result + (getCarID() != null ? getCarID().hashCode() : 0);
    result = 31 * result + (getClubID() != null ? getClubID().hashCode() : 0);
    return result;
  }

  /**
   * The output shows "not set" for any argument the bundle lacked.
   */
  @Override
  public String toString() {
    return "CarWeightListDetailFragmentArgs{"
        + "eventID=" + getEventID()
        + ", carID=" + getCarID()
        + ", clubID=" + getClubID()
        + "}";
  }
}
