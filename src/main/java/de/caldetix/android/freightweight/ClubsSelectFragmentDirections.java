/*
 * Describes the move from the club selection screen to the event selection screen as a
 * NavDirections object carrying one string argument, clubID. actionToEventSelectFragment() creates
 * an action with an empty map and setClubID() stores the chosen club. Navigation code then reads
 * getActionId() and getArguments(), and the bundle always contains clubID, holding "not set" if
 * setClubID() was never called.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class ClubsSelectFragmentDirections {
  /**
   * Each call returns a new action with no club set.
   */
  public static ClubsSelectAction actionToEventSelectFragment() {
    return new ClubsSelectAction();
  }

  public static class ClubsSelectAction implements NavDirections {
    /**
     * Holds clubID only after setClubID(); absence drives the "not set" default in getArguments().
     */
    private final HashMap arguments = new HashMap();

    private ClubsSelectAction() {
    }

    // Builds the argument bundle; an unset club id becomes "not set"
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Example: after setClubID("k2") the bundle holds clubID="k2"; without the call it holds
      // "not set".
      if (arguments.containsKey("clubID")) {
        String clubID = (String) arguments.get("clubID");
        __outBundle.putString("clubID", clubID);
      } else {
        __outBundle.putString("clubID", "not set");
      }
      return __outBundle;
    }

    // Navigation action id of this direction
    @Override
    public int getActionId() {
      return R.id.action_clubSelectFragment_to_eventSelectFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getClubID() {
      // Unset gives null here, unlike the "not set" written by getArguments().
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
      ClubsSelectAction that = (ClubsSelectAction) object;
      // Equality needs the same presence of clubID, the same value and the same action id.
      if (arguments.containsKey("clubID") != that.arguments.containsKey("clubID")) {
        return false;
      }
      if (getClubID() != null ? !getClubID().equals(that.getClubID()) : that.getClubID() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With clubID unset this gives 31, and after the action id 961 + getActionId().
      result = 31 * result + (getClubID() != null ? getClubID().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints clubID=null when setClubID() was never called.
     */
    @Override
    public String toString() {
      return "ClubsSelectAction(actionId=" + getActionId() + "){"
          + "clubID=" + getClubID()
          + "}";
    }

    /**
     * Returns this for chaining, e.g. actionToEventSelectFragment().setClubID(id).
     */
    @NonNull
    public ClubsSelectAction setClubID(@NonNull String clubID) {
      // The annotation is not checked at runtime, so a null clubID is refused here and the map
      // stays unchanged.
      if (clubID == null) {
        throw new IllegalArgumentException("Argument \"clubID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clubID", clubID);
      return this;
    }
  }
}
