/*
 * Wraps a Bundle's eventID and clubID strings behind typed getters. The only way to create an
 * instance is fromBundle(). It keeps each present non-null value, turns a missing key into "not
 * set" and throws if a key is present with a null value. After that both getters return non-null
 * strings, which equals(), hashCode() and toString() compare, combine and print.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class EventDetailFragmentArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Private constructor; instances come from fromBundle().
   */
  private EventDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static EventDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EventDetailFragmentArgs __result = new EventDetailFragmentArgs();
    // The bundle gets this class's loader before any key is read.
    bundle.setClassLoader(EventDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("eventID")) {
      String eventID;
      eventID = bundle.getString("eventID");
      // Throws for putString("eventID", null) in the incoming bundle instead of defaulting.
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
    // Example: an empty bundle yields eventID="not set" and clubID="not set".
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
    EventDetailFragmentArgs that = (EventDetailFragmentArgs) object;
    // Both keys always exist after fromBundle(), so only the values can make two instances
    // unequal.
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
   * Result is 961 + 31*h1 + h2, using the eventID and clubID hashes in that order, with int
   * overflow wrapping.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getEventID() != null ? getEventID().hashCode() : 0);
    result = 31 * result + (getClubID() != null ? getClubID().hashCode() : 0);
    return result;
  }

  /**
   * Prints the stored strings, so missing arguments appear as "not set".
   */
  @Override
  public String toString() {
    return "EventDetailFragmentArgs{"
        + "eventID=" + getEventID()
        + ", clubID=" + getClubID()
        + "}";
  }
}
