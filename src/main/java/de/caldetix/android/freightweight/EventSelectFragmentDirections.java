/*
 * Builds navigation requests from the event selection screen, either to adding an event or to an
 * event's detail screen. Each factory returns a fresh NavDirections whose clubID and eventID are
 * collected by chained setters into a private map. getArguments turns the map into a Bundle, with
 * "not set" for any key left unset, and getActionId names the navigation action. equals and
 * hashCode compare requests by action id and values.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class EventSelectFragmentDirections {
  /**
   * Returns a direction with no arguments; for a brand-new event a caller may set only clubID, and
   * eventID then reaches the destination as "not set".
   */
  public static ActionEventSelectFragmentToEventAddEventFragment actionEventSelectFragmentToEventAddEventFragment(
      ) {
    return new ActionEventSelectFragmentToEventAddEventFragment();
  }

  public static ActionEventSelectFragmentToEventDetailFragment actionEventSelectFragmentToEventDetailFragment(
      ) {
    return new ActionEventSelectFragmentToEventDetailFragment();
  }

  /**
   * Direction to the add-event screen; its map holds only the ids that were explicitly set.
   */
  public static class ActionEventSelectFragmentToEventAddEventFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionEventSelectFragmentToEventAddEventFragment() {
    }

    /**
     * Null throws IllegalArgumentException; otherwise the value replaces any earlier one and this
     * is returned for chaining.
     */
    public ActionEventSelectFragmentToEventAddEventFragment setClubID(@NonNull String clubID) {
      if (clubID == null) {
        throw new IllegalArgumentException("Argument \"clubID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clubID", clubID);
      return this;
    }

    public ActionEventSelectFragmentToEventAddEventFragment setEventID(@NonNull String eventID) {
      if (eventID == null) {
        throw new IllegalArgumentException("Argument \"eventID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventID", eventID);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Writes clubID then eventID; both keys always appear in the result.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("clubID")) {
        String clubID = (String) arguments.get("clubID");
        __outArguments.putString("clubID", clubID);
      } else {
        // Default text used when setClubID was never called.
        __outArguments.putString("clubID","not set");
      }
      if (arguments.containsKey("eventID")) {
        String eventID = (String) arguments.get("eventID");
        __outArguments.putString("eventID", eventID);
      } else {
        __outArguments.putString("eventID","not set");
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      // Action id that routes this request to the add-event destination.
      return R.id.action_eventSelectFragment_to_eventAddEventFragment;
    }

    @SuppressWarnings("unchecked")
    public String getClubID() {
      // Null when unset, unlike the Bundle value, which is "not set".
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
      ActionEventSelectFragmentToEventAddEventFragment that = (ActionEventSelectFragmentToEventAddEventFragment) object;
      // Equal only when the same ids were set, the values match, and the action ids agree.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds clubID first, then eventID, then the action id, each step multiplied by 31; with
      // nothing set the result is 29791+actionId.
      result = 31 * result + (getClubID() != null ? getClubID().hashCode() : 0);
      result = 31 * result + (getEventID() != null ? getEventID().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEventSelectFragmentToEventAddEventFragment(actionId=" + getActionId() + "){"
          + "clubID=" + getClubID()
          + ", eventID=" + getEventID()
          + "}";
    }
  }

  /**
   * Direction to the event detail destination named by its action id, carrying eventID and clubID
   * with the same null and default rules as the add-event direction.
   */
  public static class ActionEventSelectFragmentToEventDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionEventSelectFragmentToEventDetailFragment() {
    }

    /**
     * Stores the event id to open; null throws IllegalArgumentException.
     */
    public ActionEventSelectFragmentToEventDetailFragment setEventID(@NonNull String eventID) {
      if (eventID == null) {
        throw new IllegalArgumentException("Argument \"eventID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventID", eventID);
      return this;
    }

    public ActionEventSelectFragmentToEventDetailFragment setClubID(@NonNull String clubID) {
      if (clubID == null) {
        throw new IllegalArgumentException("Argument \"clubID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clubID", clubID);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Writes eventID then clubID, with "not set" for whichever was not given.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("eventID")) {
        String eventID = (String) arguments.get("eventID");
        __outArguments.putString("eventID", eventID);
      } else {
        __outArguments.putString("eventID","not set");
      }
      if (arguments.containsKey("clubID")) {
        String clubID = (String) arguments.get("clubID");
        __outArguments.putString("clubID", clubID);
      } else {
        __outArguments.putString("clubID","not set");
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      // Distinct from the add-event action id, so the two classes never compare equal even with
      // the same ids.
      return R.id.action_eventSelectFragment_to_eventDetailFragment;
    }

    @SuppressWarnings("unchecked")
    public String getEventID() {
      return (String) arguments.get("eventID");
    }

    @SuppressWarnings("unchecked")
    public String getClubID() {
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
      ActionEventSelectFragmentToEventDetailFragment that = (ActionEventSelectFragmentToEventDetailFragment) object;
      // Compares presence and value of eventID, then of clubID, then the action id.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // eventID is folded before clubID here; with hashes e and c the result is
      // 31*(31*(31+e)+c)+actionId.
      result = 31 * result + (getEventID() != null ? getEventID().hashCode() : 0);
      result = 31 * result + (getClubID() != null ? getClubID().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEventSelectFragmentToEventDetailFragment(actionId=" + getActionId() + "){"
          + "eventID=" + getEventID()
          + ", clubID=" + getClubID()
          + "}";
    }
  }
}
