/*
 * Extracts two string arguments, clubID and userID, from a Bundle via fromBundle(), which creates
 * every instance. An absent key is stored as "not set". A present key with a null value throws
 * IllegalArgumentException. The getters then always return non-null text, and equals() and
 * hashCode() compare and combine those same two values.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class ClubMemberFragmentArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Private; use fromBundle().
   */
  private ClubMemberFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ClubMemberFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ClubMemberFragmentArgs __result = new ClubMemberFragmentArgs();
    // The bundle gets this class's loader for unparcelling before it is read.
    bundle.setClassLoader(ClubMemberFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("clubID")) {
      String clubID;
      clubID = bundle.getString("clubID");
      // A present but null clubID throws instead of becoming "not set".
      if (clubID == null) {
        throw new IllegalArgumentException("Argument \"clubID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("clubID", clubID);
    } else {
      __result.arguments.put("clubID", "not set");
    }
    if (bundle.containsKey("userID")) {
      String userID;
      userID = bundle.getString("userID");
      if (userID == null) {
        throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("userID", userID);
    } else {
      __result.arguments.put("userID", "not set");
    }
    // Example: an empty bundle gives clubID="not set" and userID="not set".
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getClubID() {
    return (String) arguments.get("clubID");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUserID() {
    return (String) arguments.get("userID");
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
    ClubMemberFragmentArgs that = (ClubMemberFragmentArgs) object;
    // Both keys are always present after fromBundle(), so only the value comparisons can fail.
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
    return true;
  }

  /**
   * Equals 961 + 31*h1 + h2 for the clubID and userID hashes, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getClubID() != null ? getClubID().hashCode() : 0);
    result = 31 * result + (getUserID() != null ? getUserID().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Unset arguments show as "not set", as stored by fromBundle().
    return "ClubMemberFragmentArgs{"
        + "clubID=" + getClubID()
        + ", userID=" + getUserID()
        + "}";
  }
}
