/*
 * Reads the single clubID argument for the event selection screen from a navigation Bundle,
 * storing "not set" when the key is missing.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;

import java.util.HashMap;

public class EventSelectFragmentArgs {
  private final HashMap arguments = new HashMap();

  private EventSelectFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static EventSelectFragmentArgs fromBundle(Bundle bundle) {
    // Only clubID is read; any other key in the bundle is ignored.
    EventSelectFragmentArgs __result = new EventSelectFragmentArgs();
    bundle.setClassLoader(EventSelectFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("clubID")) {
      String clubID;
      clubID = bundle.getString("clubID");
      // A clubID key that maps to null throws IllegalArgumentException rather than falling back to
      // "not set".
      if (clubID == null) {
        throw new IllegalArgumentException("Argument \"clubID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("clubID", clubID);
    } else {
      __result.arguments.put("clubID","not set");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getClubID() {
    // Never null after fromBundle.
    return (String) arguments.get("clubID");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EventSelectFragmentArgs that = (EventSelectFragmentArgs) object;
    if (arguments.containsKey("clubID") != that.arguments.containsKey("clubID")) {
      return false;
    }
    if (getClubID() != null ? !getClubID().equals(that.getClubID()) : that.getClubID() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For a clubID with hash h the result is 31*1+h = 31+h.
    result = 31 * result + (getClubID() != null ? getClubID().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EventSelectFragmentArgs{"
        + "clubID=" + getClubID()
        + "}";
  }
}
