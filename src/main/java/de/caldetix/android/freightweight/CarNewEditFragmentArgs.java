/*
 * Rebuilds the three string arguments eventID, userID and carID from a Bundle and exposes them
 * through getters. fromBundle() is the only way to get an instance. It stores every key, using
 * "not set" when the bundle lacks one and throwing when the bundle holds the key with a null
 * value. After fromBundle() each getter therefore returns a non-null string, and equals(),
 * hashCode() and toString() work on those stored values.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class CarNewEditFragmentArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Private, so fromBundle() is the only source of instances.
   */
  private CarNewEditFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CarNewEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CarNewEditFragmentArgs __result = new CarNewEditFragmentArgs();
    // Gives the bundle this class's loader for unparcelling before any key is read.
    bundle.setClassLoader(CarNewEditFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("eventID")) {
      String eventID;
      eventID = bundle.getString("eventID");
      // A key that is present but maps to null, e.g. after putString("eventID", null), is rejected
      // rather than replaced by the default.
      if (eventID == null) {
        throw new IllegalArgumentException("Argument \"eventID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("eventID", eventID);
    } else {
      // A missing key becomes the literal "not set", so callers detect an absent argument by
      // comparing against that text.
      __result.arguments.put("eventID", "not set");
    }
    if (bundle.containsKey("userID")) {
      String userID;
      userID = bundle.getString("userID");
      if (userID == null) {
        throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("userID", userID);
    } else {
      __result.arguments.put("userID", "not set");
    }
    if (bundle.containsKey("carID")) {
      String carID;
      carID = bundle.getString("carID");
      if (carID == null) {
        throw new IllegalArgumentException("Argument \"carID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("carID", carID);
    } else {
      __result.arguments.put("carID", "not set");
    }
    // Example: a bundle holding only carID="c7" yields eventID="not set", userID="not set" and
    // carID="c7".
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getEventID() {
    return (String) arguments.get("eventID");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUserID() {
    return (String) arguments.get("userID");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCarID() {
    return (String) arguments.get("carID");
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
    CarNewEditFragmentArgs that = (CarNewEditFragmentArgs) object;
    // fromBundle() writes all three keys into every instance, so these presence checks always
    // agree and the value comparisons decide the result.
    if (arguments.containsKey("eventID") != that.arguments.containsKey("eventID")) {
      return false;
    }
    if (getEventID() != null ? !getEventID().equals(that.getEventID()) : that.getEventID() != null) {
      return false;
    }
    if (arguments.containsKey("userID") != that.arguments.containsKey("userID")) {
      return false;
    }
    if (getUserID() != null ? !getUserID().equals(that.getUserID()) : that.getUserID() != null) {
      return false;
    }
    if (arguments.containsKey("carID") != that.arguments.containsKey("carID")) {
      return false;
    }
    if (getCarID() != null ? !getCarID().equals(that.getCarID()) : that.getCarID() != null) {
      return false;
    }
    return true;
  }

  /**
   * Folds the values in the order eventID, userID, carID as 29791 + 961*h1 + 31*h2 + h3, where h1
   * to h3 are their hash codes, wrapping on int overflow; equal objects get equal hashes.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getEventID() != null ? getEventID().hashCode() : 0);
    result = 31 * result + (getUserID() != null ? getUserID().hashCode() : 0);
    result = 31 * result + (getCarID() != null ? getCarID().hashCode() : 0);
    return result;
  }

  /**
   * Prints the stored values, including "not set" for arguments missing from the bundle.
   */
  @Override
  public String toString() {
    return "CarNewEditFragmentArgs{"
        + "eventID=" + getEventID()
        + ", userID=" + getUserID()
        + ", carID=" + getCarID()
        + "}";
  }
}
