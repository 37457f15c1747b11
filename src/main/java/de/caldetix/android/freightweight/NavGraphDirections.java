/*
 * Builds the navigation requests that the app's screens hand to a navigation controller. Each
 * static factory returns a NavDirections object that pairs a fixed global action id from R.id with
 * an arguments Bundle. Actions without arguments reuse the library's ActionOnlyNavDirections,
 * whose bundle is empty. Actions with arguments are nested classes that collect string values in a
 * private map, through chained setters or the constructor. They copy that map into a Bundle only
 * when getArguments is called. Equality and hashing cover the stored values and the action id, so
 * two requests built with the same values compare equal.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class NavGraphDirections {
  /**
   * Returns a new StartAction with nothing stored. Call setAppUserId on it before navigating to
   * pass a real id; otherwise the bundle carries "not set".
   */
  @NonNull
  public static StartAction toStart() {
    return new StartAction();
  }

  /**
   * The only factory here that takes its arguments directly. Both keys are stored by the
   * constructor, so the resulting bundle always contains userKey and clubKey.
   */
  @NonNull
  public static AppUserDetailAction toAppUserDetail(@NonNull String userKey, @NonNull String clubKey) {
    return new AppUserDetailAction(userKey, clubKey);
  }

  /**
   * Each call yields a new FindUserAction. FindUserNavDirections delegates here, so both entry
   * points produce objects that compare equal until a setter is used.
   */
  @NonNull
  public static FindUserAction toFindUser() {
    return new FindUserAction();
  }

  /**
   * Returns an empty CarListAction; carOwnerKey can be added afterwards through its chained
   * setter.
   */
  @NonNull
  public static CarListAction toCarList() {
    return new CarListAction();
  }

  @NonNull
  public static NewEditCarAction toNewEditCar() {
    return new NewEditCarAction();
  }

  /**
   * Returns an empty ClubMemberAction; clubID and userID can be added through its chained setters
   * in any order.
   */
  @NonNull
  public static ClubMemberAction toClubMember() {
    return new ClubMemberAction();
  }

  /**
   * ActionOnlyNavDirections pairs the id with an empty Bundle, so this destination receives no
   * arguments. The next five factories follow the same pattern and differ only in the action id.
   */
  @NonNull
  public static NavDirections toDataSecurityNotes() {
    return new ActionOnlyNavDirections(R.id.action_global_dataSecurityNotesFragment);
  }

  @NonNull
  public static NavDirections toMessageList() {
    return new ActionOnlyNavDirections(R.id.action_global_messageListFragment);
  }

  @NonNull
  public static NavDirections toAppPreference() {
    return new ActionOnlyNavDirections(R.id.action_global_appPreferenceFragment);
  }

  @NonNull
  public static NavDirections toAppVersionOutdated() {
    return new ActionOnlyNavDirections(R.id.action_global_appVersionOutdatedFragment);
  }

  @NonNull
  public static NavDirections toMaintenanceModeActive() {
    return new ActionOnlyNavDirections(R.id.action_global_maintenanceModeActiveFragment);
  }

  @NonNull
  public static NavDirections toAldaVanLevelControl() {
    return new ActionOnlyNavDirections(R.id.action_global_aldaVanLevelControlFragment);
  }

  /**
   * Returns an empty ClubLocationNewEditAction; userID and clubID can be set on it through chained
   * setters.
   */
  @NonNull
  public static ClubLocationNewEditAction toClubLocationNewEdit() {
    return new ClubLocationNewEditAction();
  }

  /**
   * Request for the start destination, carrying an optional appUserId. The value stays in the
   * arguments map until getArguments copies it into a Bundle.
   */
  public static class StartAction implements NavDirections {
    /**
     * Maps an argument name to its String value. A key is present only after its setter has run,
     * which is what equals tests with containsKey.
     */
    private final HashMap arguments = new HashMap();

    private StartAction() {
    }

    @NonNull
    public StartAction setAppUserId(@NonNull String appUserId) {
      if (appUserId == null) {
        throw new IllegalArgumentException("Argument \"appUserId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("appUserId", appUserId);
      return this;
    }

    /**
     * Builds a new Bundle on every call, so changes to the returned bundle do not reach this
     * object. The "not set" fallback is applied only in the bundle; the map keeps no entry for an
     * unset argument.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("appUserId")) {
        String appUserId = (String) arguments.get("appUserId");
        __outBundle.putString("appUserId", appUserId);
      } else {
        __outBundle.putString("appUserId", "not set");
      }
      return __outBundle;
    }

    /**
     * Fixed for the class, so no setter changes which destination is targeted; equals and hashCode
     * still include it.
     */
    @Override
    public int getActionId() {
      return R.id.action_global_startFragment;
    }

    /**
     * Reads straight from the map, so it yields the value given to setAppUserId and never the
     * bundle's "not set" text.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public String getAppUserId() {
      return (String) arguments.get("appUserId");
    }

    /**
     * Compares presence of the key first, then the value with a null-tolerant check, then the
     * action id. For example, two fresh StartActions are equal, but one given appUserId "a"
     * differs from a fresh one.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      StartAction that = (StartAction) object;
      if (arguments.containsKey("appUserId") != that.arguments.containsKey("appUserId")) {
        return false;
      }
      if (getAppUserId() != null ? !getAppUserId().equals(that.getAppUserId()) : that.getAppUserId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds the value and the action id with multiplier 31, starting from 1. With no appUserId the
     * result is 31*(31*1+0)+actionId = 961+actionId, and equal objects share both inputs, which
     * keeps hashCode consistent with equals.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getAppUserId() != null ? getAppUserId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the map value, so an unset argument shows as null rather than the bundle's "not set".
     */
    @Override
    public String toString() {
      return "ActionGlobalStartFragment(actionId=" + getActionId() + "){"
          + "appUserId=" + getAppUserId()
          + "}";
    }
  }

  /**
   * Request for the user detail destination, with two arguments fixed at construction. The class
   * has no setters, so the values cannot change after toAppUserDetail returns.
   */
  public static class AppUserDetailAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Stores both values as given, with no null check, unlike the setters of the other actions in
     * this file.
     */
    private AppUserDetailAction(@NonNull String userKey, @NonNull String clubKey) {
      this.arguments.put("userKey", userKey);
      this.arguments.put("clubKey", clubKey);
    }

    /**
     * No "not set" fallback is written here because the constructor always stores both keys, so
     * both branches always run.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("userKey")) {
        String userKey = (String) arguments.get("userKey");
        __outBundle.putString("userKey", userKey);
      }
      if (arguments.containsKey("clubKey")) {
        String clubKey = (String) arguments.get("clubKey");
        __outBundle.putString("clubKey", clubKey);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_appUserDetailFragment;
    }

    /**
     * Returns the value passed to toAppUserDetail.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public String getUserKey() {
      return (String) arguments.get("userKey");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getClubKey() {
      return (String) arguments.get("clubKey");
    }

    /**
     * Same three-step comparison as StartAction, applied per key in the order userKey, clubKey,
     * then the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      AppUserDetailAction that = (AppUserDetailAction) object;
      if (arguments.containsKey("userKey") != that.arguments.containsKey("userKey")) {
        return false;
      }
      if (getUserKey() != null ? !getUserKey().equals(that.getUserKey()) : that.getUserKey() != null) {
        return false;
      }
      if (arguments.containsKey("clubKey") != that.arguments.containsKey("clubKey")) {
        return false;
      }
      if (getClubKey() != null ? !getClubKey().equals(that.getClubKey()) : that.getClubKey() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * For a userKey hash u and a clubKey hash c, the result is 31*(31*(31+u)+c)+actionId, computed
     * in int arithmetic that wraps on overflow.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getUserKey() != null ? getUserKey().hashCode() : 0);
      result = 31 * result + (getClubKey() != null ? getClubKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalAppUserDetailFragment(actionId=" + getActionId() + "){"
          + "userKey=" + getUserKey()
          + ", clubKey=" + getClubKey()
          + "}";
    }
  }

  /**
   * Request for the find-user destination. Its optional userID is written under the same key that
   * UserFindFragmentArgs.fromBundle reads, and both sides use "not set" when no value exists.
   */
  public static class FindUserAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private FindUserAction() {
    }

    /**
     * Throws IllegalArgumentException on null, so a present userID key always holds a non-null
     * string. Returns this for chaining.
     */
    @NonNull
    public FindUserAction setUserID(@NonNull String userID) {
      if (userID == null) {
        throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userID", userID);
      return this;
    }

    /**
     * Always writes userID, so a receiver parsing this bundle with UserFindFragmentArgs.fromBundle
     * takes its present-key branch, even when the value is the "not set" fallback.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("userID")) {
        String userID = (String) arguments.get("userID");
        __outBundle.putString("userID", userID);
      } else {
        __outBundle.putString("userID", "not set");
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_findUserFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getUserID() {
      return (String) arguments.get("userID");
    }

    /**
     * Equal when both have, or both lack, a userID with the same value and share the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      FindUserAction that = (FindUserAction) object;
      if (arguments.containsKey("userID") != that.arguments.containsKey("userID")) {
        return false;
      }
      if (getUserID() != null ? !getUserID().equals(that.getUserID()) : that.getUserID() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * For userID "a" (hash 97), the result is 31*(31*1+97)+actionId = 3968+actionId.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getUserID() != null ? getUserID().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalFindUserFragment(actionId=" + getActionId() + "){"
          + "userID=" + getUserID()
          + "}";
    }
  }

  /**
   * Request for the car list destination. getArguments reads carID and carOwnerKey from the map;
   * carOwnerKey is set through a chained setter.
   */
  public static class CarListAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private CarListAction() {
    }

    /**
     * Same null guard and overwrite-on-repeat behaviour as the other setters; returns this for
     * chaining.
     */
    @NonNull
    public CarListAction setCarOwnerKey(@NonNull String carOwnerKey) {
      if (carOwnerKey == null) {
        throw new IllegalArgumentException("Argument \"carOwnerKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("carOwnerKey", carOwnerKey);
      return this;
    }

    /**
     * Each key is handled independently, so the bundle always holds both keys, with "not set" for
     * any absent one.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("carID")) {
        String carID = (String) arguments.get("carID");
        __outBundle.putString("carID", carID);
      } else {
        __outBundle.putString("carID", "not set");
      }
      if (arguments.containsKey("carOwnerKey")) {
        String carOwnerKey = (String) arguments.get("carOwnerKey");
        __outBundle.putString("carOwnerKey", carOwnerKey);
      } else {
        __outBundle.putString("carOwnerKey", "not set");
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_carListFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getCarID() {
      return (String) arguments.get("carID");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getCarOwnerKey() {
      return (String) arguments.get("carOwnerKey");
    }

    /**
     * Checks carID presence and value, then carOwnerKey, then the action id; the first mismatch
     * returns false.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      CarListAction that = (CarListAction) object;
      if (arguments.containsKey("carID") != that.arguments.containsKey("carID")) {
        return false;
      }
      if (getCarID() != null ? !getCarID().equals(that.getCarID()) : that.getCarID() != null) {
        return false;
      }
      if (arguments.containsKey("carOwnerKey") != that.arguments.containsKey("carOwnerKey")) {
        return false;
      }
      if (getCarOwnerKey() != null ? !getCarOwnerKey().equals(that.getCarOwnerKey()) : that.getCarOwnerKey() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Field order matters: with both values absent the result is 31*(31*(31*1+0)+0)+actionId =
     * 29791+actionId, while the same value placed in a different field generally hashes
     * differently.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCarID() != null ? getCarID().hashCode() : 0);
      result = 31 * result + (getCarOwnerKey() != null ? getCarOwnerKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalCarListFragment(actionId=" + getActionId() + "){"
          + "carID=" + getCarID()
          + ", carOwnerKey=" + getCarOwnerKey()
          + "}";
    }
  }

  /**
   * Request for the new/edit car destination. getArguments writes eventID, userID and carID from
   * its map, using "not set" for any absent one.
   */
  public static class NewEditCarAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private NewEditCarAction() {
    }

    @Override
    @SuppressWarnings("unchecked")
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
      if (arguments.containsKey("carID")) {
        String carID = (String) arguments.get("carID");
        __outBundle.putString("carID", carID);
      } else {
        __outBundle.putString("carID", "not set");
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_newEditCarFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getEventID() {
      return (String) arguments.get("eventID");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getUserID() {
      return (String) arguments.get("userID");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getCarID() {
      return (String) arguments.get("carID");
    }

    /**
     * Compares eventID, userID and carID in turn, presence before value, then the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      NewEditCarAction that = (NewEditCarAction) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * With all three absent, the result is 31*31*31*31 + actionId = 923521+actionId.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getEventID() != null ? getEventID().hashCode() : 0);
      result = 31 * result + (getUserID() != null ? getUserID().hashCode() : 0);
      result = 31 * result + (getCarID() != null ? getCarID().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalNewEditCarFragment(actionId=" + getActionId() + "){"
          + "eventID=" + getEventID()
          + ", userID=" + getUserID()
          + ", carID=" + getCarID()
          + "}";
    }
  }

  /**
   * Request for the club member destination, carrying an optional clubID and userID.
   */
  public static class ClubMemberAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ClubMemberAction() {
    }

    /**
     * Rejects null at runtime and overwrites any earlier clubID; returns this so setUserID can
     * follow in the same chain.
     */
    @NonNull
    public ClubMemberAction setClubID(@NonNull String clubID) {
      if (clubID == null) {
        throw new IllegalArgumentException("Argument \"clubID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clubID", clubID);
      return this;
    }

    @NonNull
    public ClubMemberAction setUserID(@NonNull String userID) {
      if (userID == null) {
        throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userID", userID);
      return this;
    }

    /**
     * Writes clubID and then userID, each falling back to "not set" independently of the other.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("clubID")) {
        String clubID = (String) arguments.get("clubID");
        __outBundle.putString("clubID", clubID);
      } else {
        __outBundle.putString("clubID", "not set");
      }
      if (arguments.containsKey("userID")) {
        String userID = (String) arguments.get("userID");
        __outBundle.putString("userID", userID);
      } else {
        __outBundle.putString("userID", "not set");
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_clubMemberFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getClubID() {
      return (String) arguments.get("clubID");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getUserID() {
      return (String) arguments.get("userID");
    }

    /**
     * Presence and value of clubID, then of userID, then the action id must all match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ClubMemberAction that = (ClubMemberAction) object;
      if (arguments.containsKey("clubID") != that.arguments.containsKey("clubID")) {
        return false;
      }
      if (getClubID() != null ? !getClubID().equals(that.getClubID()) : that.getClubID() != null) {
        return false;
      }
      if (arguments.containsKey("userID") != that.arguments.containsKey("userID")) {
        return false;
      }
      if (getUserID() != null ? !getUserID().equals(that.getUserID()) : that.getUserID() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * The order of fields decides the result. clubID "a" alone gives 31*(31*(31+97)+0)+actionId =
     * 123008+actionId, whereas userID "a" alone gives 31*(31*31+97)+actionId = 32798+actionId.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getClubID() != null ? getClubID().hashCode() : 0);
      result = 31 * result + (getUserID() != null ? getUserID().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalClubMemberFragment(actionId=" + getActionId() + "){"
          + "clubID=" + getClubID()
          + ", userID=" + getUserID()
          + "}";
    }
  }

  /**
   * Request for the club location create/edit destination. userID and clubID are set through
   * chained setters, and locationID is read from the same map.
   */
  public static class ClubLocationNewEditAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ClubLocationNewEditAction() {
    }

    /**
     * Null check and chaining as in the other setters; calling setUserID and setClubID in either
     * order produces the same map.
     */
    @NonNull
    public ClubLocationNewEditAction setUserID(@NonNull String userID) {
      if (userID == null) {
        throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userID", userID);
      return this;
    }

    @NonNull
    public ClubLocationNewEditAction setClubID(@NonNull String clubID) {
      if (clubID == null) {
        throw new IllegalArgumentException("Argument \"clubID\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clubID", clubID);
      return this;
    }

    /**
     * Writes userID, clubID and locationID, each with its own "not set" fallback, so the bundle
     * always has all three keys.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("userID")) {
        String userID = (String) arguments.get("userID");
        __outBundle.putString("userID", userID);
      } else {
        __outBundle.putString("userID", "not set");
      }
      if (arguments.containsKey("clubID")) {
        String clubID = (String) arguments.get("clubID");
        __outBundle.putString("clubID", clubID);
      } else {
        __outBundle.putString("clubID", "not set");
      }
      if (arguments.containsKey("locationID")) {
        String locationID = (String) arguments.get("locationID");
        __outBundle.putString("locationID", locationID);
      } else {
        __outBundle.putString("locationID", "not set");
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_clubLocationNewEdit;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getUserID() {
      return (String) arguments.get("userID");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getClubID() {
      return (String) arguments.get("clubID");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getLocationID() {
      return (String) arguments.get("locationID");
    }

    /**
     * Walks userID, clubID and locationID in turn, presence before value, and finishes with the
     * action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ClubLocationNewEditAction that = (ClubLocationNewEditAction) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Combines the three values in the order userID, clubID, locationID, then the action id, each
     * step multiplying the running result by 31.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getUserID() != null ? getUserID().hashCode() : 0);
      result = 31 * result + (getClubID() != null ? getClubID().hashCode() : 0);
      result = 31 * result + (getLocationID() != null ? getLocationID().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalClubLocationNewEdit(actionId=" + getActionId() + "){"
          + "userID=" + getUserID()
          + ", clubID=" + getClubID()
          + ", locationID=" + getLocationID()
          + "}";
    }
  }
}
