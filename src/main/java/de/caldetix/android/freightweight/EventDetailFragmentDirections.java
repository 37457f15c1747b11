/*
 * Builds navigation requests from the event detail screen to three destinations: adding a car,
 * adding a weight, and a car weight list detail. Each static factory returns a fresh NavDirections
 * object whose private map collects string arguments through chained setters. getArguments then
 * copies those values into a Bundle, filling any key that was never set with the literal text "not
 * set", and getActionId supplies the navigation action resource. A caller creates a direction,
 * calls the setters it needs in any order, and hands the object to the navigation controller.
 * equals, hashCode and toString let two requests be compared or logged by action id and argument
 * values.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class EventDetailFragmentDirections {
  /**
   * Returns a new direction with an empty argument map; until setClubID and setEventID are called,
   * getArguments puts "not set" under both keys.
   */
  public static ActionEventDetailFragmentToEventAddCarFragment actionEventDetailFragmentToEventAddCarFragment() {
    return new ActionEventDetailFragmentToEventAddCarFragment();
  }

  public static ActionEventDetailFragmentToEventAddWeightFragment actionEventDetailFragmentToEventAddWeightFragment(
      ) {
    return new ActionEventDetailFragmentToEventAddWeightFragment();
  }

  /**
   * The car weight list destination takes three ids (eventID, carID, clubID), so callers chain all
   * three setters on the returned object.
   */
  public static ActionEventDetailFragmentToCarWeightListDetailFragment actionEventDetailFragmentToCarWeightListDetailFragment(
      ) {
    return new ActionEventDetailFragmentToCarWeightListDetailFragment();
  }

  /**
   * Direction to the add-car screen carrying clubID and eventID. Only keys that were explicitly
   * set are in the map, which is how getArguments and equals tell a set value from an unset one.
   */
  public static class ActionEventDetailFragmentToEventAddCarFragment implements NavDirections {
    /**
     * Keyed by argument name; every stored value is a non-null String because each setter rejects
     * null before the put.
     */
    private final HashMap arguments = new HashMap();

    private ActionEventDetailFragmentToEventAddCarFragment() {
    }

    /**
     * Stores the club id and returns this same object so calls chain, as in
     * setClubID(c).setEventID(e). A null argument throws IllegalArgumentException and leaves the
     * map unchanged; a second call overwrites the earlier value.
     */
    public ActionEventDetailFragmentToEventAddCarFragment setClubID(@NonNull String clubID) {
      if (clubID == null) {
        throw new IllegalArgumentException("Argument \"clubID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clubID", clubID);
      return this;
    }

    public ActionEventDetailFragmentToEventAddCarFragment setEventID(@NonNull String eventID) {
      if (eventID == null) {
        throw new IllegalArgumentException("Argument \"eventID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventID", eventID);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so setter calls made after an earlier read show up
      // the next time arguments are read.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("clubID")) {
        String clubID = (String) arguments.get("clubID");
        __outArguments.putString("clubID", clubID);
      } else {
        // An unset key still reaches the destination, holding the text "not set"; getClubID on
        // this object returns null in the same situation, because the map has no entry.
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
      // Fixed per class, so two directions of this class differ only by their argument values.
      return R.id.action_eventDetailFragment_to_eventAddCarFragment;
    }

    @SuppressWarnings("unchecked")
    public String getClubID() {
      // Null when setClubID was never called.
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
      ActionEventDetailFragmentToEventAddCarFragment that = (ActionEventDetailFragmentToEventAddCarFragment) object;
      // Equality needs the same keys to be set, the same values by String.equals, and the same
      // action id; a request with clubID unset never equals one with clubID set.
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
      // Folds eventID, clubID and the action id with multiplier 31, counting an unset id as 0.
      // With neither id set the result is 31*(31*(31*1+0)+0)+actionId = 29791+actionId. Equal
      // requests hash the same values, so their hashes match.
      result = 31 * result + (getEventID() != null ? getEventID().hashCode() : 0);
      result = 31 * result + (getClubID() != null ? getClubID().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Unset ids print as null here, not as "not set".
      return "ActionEventDetailFragmentToEventAddCarFragment(actionId=" + getActionId() + "){"
          + "eventID=" + getEventID()
          + ", clubID=" + getClubID()
          + "}";
    }
  }

  /**
   * Carries the same clubID and eventID arguments as the add-car direction, with the same null,
   * default and equality rules; only the class and the action id differ.
   */
  public static class ActionEventDetailFragmentToEventAddWeightFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionEventDetailFragmentToEventAddWeightFragment() {
    }

    /**
     * Rejects null with IllegalArgumentException, then returns this for chaining.
     */
    public ActionEventDetailFragmentToEventAddWeightFragment setClubID(@NonNull String clubID) {
      if (clubID == null) {
        throw new IllegalArgumentException("Argument \"clubID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clubID", clubID);
      return this;
    }

    public ActionEventDetailFragmentToEventAddWeightFragment setEventID(@NonNull String eventID) {
      if (eventID == null) {
        throw new IllegalArgumentException("Argument \"eventID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventID", eventID);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Both keys are always present in the result, with "not set" standing in for any id that was
      // not given.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("clubID")) {
        String clubID = (String) arguments.get("clubID");
        __outArguments.putString("clubID", clubID);
      } else {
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
      // Differs from the add-car action id, so the navigation graph routes this request to the
      // add-weight destination.
      return R.id.action_eventDetailFragment_to_eventAddWeightFragment;
    }

    @SuppressWarnings("unchecked")
    public String getClubID() {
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
      // getClass must match exactly, so an add-weight request never equals an add-car request,
      // even with identical ids.
      ActionEventDetailFragmentToEventAddWeightFragment that = (ActionEventDetailFragmentToEventAddWeightFragment) object;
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
      // Same fold as the add-car direction: eventID, clubID, then the action id, each step
      // multiplied by 31.
      result = 31 * result + (getEventID() != null ? getEventID().hashCode() : 0);
      result = 31 * result + (getClubID() != null ? getClubID().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEventDetailFragmentToEventAddWeightFragment(actionId=" + getActionId() + "){"
          + "eventID=" + getEventID()
          + ", clubID=" + getClubID()
          + "}";
    }
  }

  /**
   * Direction to the car weight list detail screen, carrying eventID, carID and clubID with the
   * same null and default rules as the other two directions.
   */
  public static class ActionEventDetailFragmentToCarWeightListDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionEventDetailFragmentToCarWeightListDetailFragment() {
    }

    public ActionEventDetailFragmentToCarWeightListDetailFragment setEventID(@NonNull String eventID) {
      if (eventID == null) {
        throw new IllegalArgumentException("Argument \"eventID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventID", eventID);
      return this;
    }

    /**
     * Stores the car id for chaining; null throws IllegalArgumentException before anything is
     * stored.
     */
    public ActionEventDetailFragmentToCarWeightListDetailFragment setCarID(@NonNull String carID) {
      if (carID == null) {
        throw new IllegalArgumentException("Argument \"carID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("carID", carID);
      return this;
    }

    public ActionEventDetailFragmentToCarWeightListDetailFragment setClubID(@NonNull String clubID) {
      if (clubID == null) {
        throw new IllegalArgumentException("Argument \"clubID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clubID", clubID);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Writes eventID, carID, then clubID; each missing key gets "not set", so the Bundle always
      // holds exactly these three strings.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("eventID")) {
        String eventID = (String) arguments.get("eventID");
        __outArguments.putString("eventID", eventID);
      } else {
        __outArguments.putString("eventID","not set");
      }
      if (arguments.containsKey("carID")) {
        String carID = (String) arguments.get("carID");
        __outArguments.putString("carID", carID);
      } else {
        __outArguments.putString("carID","not set");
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
      // Action id for the car weight list detail destination.
      return R.id.action_eventDetailFragment_to_carWeightListDetailFragment;
    }

    @SuppressWarnings("unchecked")
    public String getEventID() {
      return (String) arguments.get("eventID");
    }

    @SuppressWarnings("unchecked")
    public String getCarID() {
      // Null when setCarID was never called, although the Bundle would carry "not set".
      return (String) arguments.get("carID");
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
      ActionEventDetailFragmentToCarWeightListDetailFragment that = (ActionEventDetailFragmentToCarWeightListDetailFragment) object;
      // Checks presence and value for each of the three ids in turn, then the action id; the first
      // mismatch returns false.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With no id set, the fold gives 1, 31, 961, 29791, then 31*29791+actionId =
      // 923521+actionId.
      result = 31 * result + (getEventID() != null ? getEventID().hashCode() : 0);
      result = 31 * result + (getCarID() != null ? getCarID().hashCode() : 0);
      result = 31 * result + (getClubID() != null ? getClubID().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Fields print in the order eventID, carID, clubID; unset ones show null.
      return "ActionEventDetailFragmentToCarWeightListDetailFragment(actionId=" + getActionId() + "){"
          + "eventID=" + getEventID()
          + ", carID=" + getCarID()
          + ", clubID=" + getClubID()
          + "}";
    }
  }
}
