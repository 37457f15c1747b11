/*
 * Reads the clubID and eventID arguments passed to the new/edit event screen from a navigation
 * Bundle into a holder whose values cannot change afterwards. fromBundle is the only way to get an
 * instance, and the getters return what it stored.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;

import java.util.HashMap;

public class EventNewEditFragmentArgs {
  /**
   * Filled only by fromBundle; after that it always holds both keys with non-null values.
   */
  private final HashMap arguments = new HashMap();

  private EventNewEditFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static EventNewEditFragmentArgs fromBundle(Bundle bundle) {
    // A missing key is stored as "not set", and a key present with a null value throws
    // IllegalArgumentException. For example, a bundle holding only eventID "e1" gives clubID "not
    // set" and eventID "e1".
    EventNewEditFragmentArgs __result = new EventNewEditFragmentArgs();
    // Sets the class loader before any lookup; a null bundle fails here with NullPointerException.
    bundle.setClassLoader(EventNewEditFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("clubID")) {
      String clubID;
      clubID = bundle.getString("clubID");
      if (clubID == null) {
        throw new IllegalArgumentException("Argument \"clubID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("clubID", clubID);
    } else {
      __result.arguments.put("clubID","not set");
    }
    if (bundle.containsKey("eventID")) {
      String eventID;
      eventID = bundle.getString("eventID");
      if (eventID == null) {
        throw new IllegalArgumentException("Argument \"eventID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("eventID", eventID);
    } else {
      __result.arguments.put("eventID","not set");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getClubID() {
    // Never null after fromBundle: it is either the passed string or "not set".
    return (String) arguments.get("clubID");
  }

  @SuppressWarnings("unchecked")
  public String getEventID() {
    return (String) arguments.get("eventID");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EventNewEditFragmentArgs that = (EventNewEditFragmentArgs) object;
    // Both keys are always present after fromBundle, so in practice equality comes down to
    // String.equals on the two ids.
    if (arguments.containsKey("clubID") != that.arguments.containsKey("clubID")) {
      return false;
    }
    if (getClubID() != null ? !getClubID().equals(that.getClubID()) : that.getClubID() != null) {
      return false;
    }
    if (arguments.containsKey("eventID") != that.arguments.containsKey("eventID")) {
      return false;
    }
    if (getEventID() != null ? !getEventID().equals(that.getEventID()) : that.getEventID() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // If the two ids have hashes a and b, the result is 31*(31*1+a)+b = 961+31a+b.
    result = 31 * result + (getClubID() != null ? getClubID().hashCode() : 0);
    result = 31 * result + (getEventID() != null ? getEventID().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EventNewEditFragmentArgs{"
        + "clubID=" + getClubID()
        + ", eventID=" + getEventID()
        + "}";
  }
}
