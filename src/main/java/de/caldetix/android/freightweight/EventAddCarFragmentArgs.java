/*
 * Reads two string arguments, eventID and clubID, from a Bundle. fromBundle() creates every
 * instance; it stores "not set" for a missing key and throws IllegalArgumentException for a key
 * that is present with a null value. The getters therefore always return text, and equals(),
 * hashCode() and toString() use those same two stored values.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class EventAddCarFragmentArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Private; fromBundle() is the only factory.
   */
  private EventAddCarFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static EventAddCarFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EventAddCarFragmentArgs __result = new EventAddCarFragmentArgs();
    // Sets the bundle's loader for unparcelling before lookup.
    bundle.setClassLoader(EventAddCarFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("eventID")) {
      String eventID;
      eventID = bundle.getString("eventID");
      // Present but null is an error, unlike a missing key, which gets the default below.
      if (eventID == null) {
        throw new IllegalArgumentException("Argument \"eventID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("eventID", eventID);
    } else {
      __result.arguments.put("eventID", "not set");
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
    // Example: a bundle with eventID="e1" and no clubID gives getClubID() = "not set".
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getEventID() {
    return (String) arguments.get("eventID");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getClubID() {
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
    EventAddCarFragmentArgs that = (EventAddCarFragmentArgs) object;
    // fromBundle() always writes both keys, so only the string comparisons decide equality.
    if (arguments.containsKey("eventID") != that.arguments.containsKey("eventID")) {
      return false;
    }
    if (getEventID() != null ? !getEventID().equals(that.getEventID()) : that.getEventID() != null) {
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
   * Gives 961 + 31*h1 + h2 for the eventID and clubID hashes, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getEventID() != null ? getEventID().hashCode() : 0);
    result = 31 * result + (getClubID() != null ? getClubID().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows "not set" wherever the bundle lacked an argument.
    return "EventAddCarFragmentArgs{"
        + "eventID=" + getEventID()
        + ", clubID=" + getClubID()
        + "}";
  }
}
