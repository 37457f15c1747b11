/*
 * Carries navigation from the car list to the car new/edit screen as a NavDirections object.
 * actionToNewEditCarFragment() creates an action with an empty private map, setCarID() stores the
 * car id in it, and navigation code reads getActionId() and getArguments(). getArguments() copies
 * the map into a Bundle under eventID, userID and carID, writing "not set" for each absent key.
 * These are the same three keys that CarNewEditFragmentArgs reads from a bundle, so the key
 * strings must stay in step on both sides.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class CarListFragmentDirections {
  /**
   * Each call returns a new action with an empty map, so a value set on one action never appears
   * in another; call setCarID() on the result before navigating.
   */
  public static ActionCarListFragmentToNewEditCarFragment actionToNewEditCarFragment() {
    return new ActionCarListFragmentToNewEditCarFragment();
  }

  /**
   * Only carID has a setter, so getArguments() always sends "not set" for eventID and userID.
   */
  public static class ActionCarListFragmentToNewEditCarFragment implements NavDirections {
    /**
     * Holds only values that were set, keyed by argument name; getArguments(), equals() and the
     * getters rely on whether a key is present.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from actionToNewEditCarFragment().
     */
    private ActionCarListFragmentToNewEditCarFragment() {
    }

    // Builds the argument bundle; arguments that were never set get "not set"
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("eventID")) {
        String eventID = (String) arguments.get("eventID");
        __outBundle.putString("eventID", eventID);
      } else {
        __outBundle.putString("eventID", "not set");
      }
      if (arguments.containsKey("userID")) {
        String userID = (String) arguments.get("userID");
        __outBundle.putString("userID", userID);
      } else {
        __outBundle.putString("userID", "not set");
      }
      // Example: after setCarID("c7") the bundle holds carID="c7", eventID="not set" and
      // userID="not set".
      if (arguments.containsKey("carID")) {
        String carID = (String) arguments.get("carID");
        __outBundle.putString("carID", carID);
      } else {
        __outBundle.putString("carID", "not set");
      }
      return __outBundle;
    }

    // Navigation action id of this direction
    @Override
    public int getActionId() {
      return R.id.action_carListFragment_to_newEditCarFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEventID() {
      // Reads the map directly. An argument that was never set gives null here, not the "not set"
      // that getArguments() puts into the bundle.
      return (String) arguments.get("eventID");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserID() {
      return (String) arguments.get("userID");
    }

    /**
     * Returns what setCarID() stored, or null if it was never called.
     */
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
      ActionCarListFragmentToNewEditCarFragment that = (ActionCarListFragmentToNewEditCarFragment) object;
      // For each of the three arguments, key presence is checked first and then the values, using
      // a comparison that tolerates null; any difference ends the check.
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
      // The action id counts toward equality, matching its part in hashCode().
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With nothing set, each null getter adds 0, giving 29791 before the action id and 923521 +
      // getActionId() after it. int overflow wraps silently.
      result = 31 * result + (getEventID() != null ? getEventID().hashCode() : 0);
      result = 31 * result + (getUserID() != null ? getUserID().hashCode() : 0);
      result = 31 * result + (getCarID() != null ? getCarID().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Uses the getters, so unset arguments print as null, not as the "not set" text the bundle
     * would carry.
     */
    @Override
    public String toString() {
      return "ActionCarListFragmentToNewEditCarFragment(actionId=" + getActionId() + "){"
          + "eventID=" + getEventID()
          + ", userID=" + getUserID()
          + ", carID=" + getCarID()
          + "}";
    }

    /**
     * Returns this so calls chain, e.g. actionToNewEditCarFragment().setCarID(id).
     */
    @NonNull
    public ActionCarListFragmentToNewEditCarFragment setCarID(@NonNull String carID) {
      // @NonNull is not enforced at runtime, hence this check; a null carID throws and leaves the
      // map unchanged.
      if (carID == null) {
        throw new IllegalArgumentException("Argument \"carID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("carID", carID);
      return this;
    }
  }
}
