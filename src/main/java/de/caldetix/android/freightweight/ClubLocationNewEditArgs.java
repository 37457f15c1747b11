/*
 * Turns a Bundle into typed access to three strings, userID, clubID and locationID, through
 * fromBundle(), the only way to obtain an instance. Missing keys are stored as "not set". A key
 * present with a null value makes fromBundle() throw, so all three getters return non-null text
 * afterwards. equals(), hashCode() and toString() read the same private map, so two objects built
 * from bundles with the same three values are equal and hash alike.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class ClubLocationNewEditArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Private constructor: fromBundle() is the only way in.
   */
  private ClubLocationNewEditArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ClubLocationNewEditArgs fromBundle(@NonNull Bundle bundle) {
    ClubLocationNewEditArgs __result = new ClubLocationNewEditArgs();
    // Applies this class's loader to the bundle before its keys are read.
    bundle.setClassLoader(ClubLocationNewEditArgs.class.getClassLoader());
    if (bundle.containsKey("userID")) {
      String userID;
      userID = bundle.getString("userID");
      // Example: putString("userID", null) on the incoming bundle makes this throw, while leaving
      // userID out entirely gives "not set".
      if (userID == null) {
        throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("userID", userID);
    } else {
      __result.arguments.put("userID", "not set");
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
    // locationID follows the same rule as the other two keys: a value must be non-null if present,
    // and defaults to "not set" if absent.
    if (bundle.containsKey("locationID")) {
      String locationID;
      locationID = bundle.getString("locationID");
      if (locationID == null) {
        throw new IllegalArgumentException("Argument \"locationID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("locationID", locationID);
    } else {
      __result.arguments.put("locationID", "not set");
    }
    // All three keys are present in the map from here on.
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUserID() {
    return (String) arguments.get("userID");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getClubID() {
    return (String) arguments.get("clubID");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getLocationID() {
    return (String) arguments.get("locationID");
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
    ClubLocationNewEditArgs that = (ClubLocationNewEditArgs) object;
    // Each argument is compared by key presence, then by value; since fromBundle() writes every
    // key, only the values can differ.
    if (arguments.containsKey("userID") != that.arguments.containsKey("userID")) {
      return false;
    }
    if (getUserID() != null ? !getUserID().equals(that.getUserID()) : that.getUserID() != null) {
      return false;
    }
    if (arguments.containsKey("clubID") != that.arguments.containsKey("clubID")) {
      return false;
    }
    if (getClubID() != null ? !getClubID().equals(that.getClubID()) : that.getClubID() != null) {
      return false;
    }
    if (arguments.containsKey("locationID") != that.arguments.containsKey("locationID")) {
      return false;
    }
    if (getLocationID() != null ? !getLocationID().equals(that.getLocationID()) : that.getLocationID() != null) {
      return false;
    }
    return true;
  }

  /**
   * Result is 29791 + 961*h1 + 31*h2 + h3 for the userID, clubID and locationID hashes, with int
   * overflow wrapping.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getUserID() != null ? getUserID().hashCode() : 0);
    result = 31 * result + (getClubID() != null ? getClubID().hashCode() : 0);
    result = 31 * result + (getLocationID() != null ? getLocationID().hashCode() : 0);
    return result;
  }

  /**
   * Prints "not set" for arguments missing from the bundle, never null.
   */
  @Override
  public String toString() {
    return "ClubLocationNewEditArgs{"
        + "userID=" + getUserID()
        + ", clubID=" + getClubID()
        + ", locationID=" + getLocationID()
        + "}";
  }
}
