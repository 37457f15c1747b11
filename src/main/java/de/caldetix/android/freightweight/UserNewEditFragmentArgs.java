/*
 * Turns a destination's arguments bundle into a typed object with userKey and clubKey, the same
 * names that AppUserDetailAction writes. fromBundle is the only way to build one. It requires both
 * keys and throws IllegalArgumentException if either is missing, checking userKey first. Each
 * present value is stored as read, and equality and hashing cover both values.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class UserNewEditFragmentArgs {
  private final HashMap arguments = new HashMap();

  private UserNewEditFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static UserNewEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UserNewEditFragmentArgs __result = new UserNewEditFragmentArgs();
    // Sets the class loader before any read, so that unparcelling the bundle resolves classes
    // through this app's loader.
    bundle.setClassLoader(UserNewEditFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("userKey")) {
      String userKey;
      userKey = bundle.getString("userKey");
      __result.arguments.put("userKey", userKey);
    } else {
      // No default exists, so a bundle without userKey fails here before clubKey is looked at.
      throw new IllegalArgumentException("Required argument \"userKey\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("clubKey")) {
      String clubKey;
      clubKey = bundle.getString("clubKey");
      __result.arguments.put("clubKey", clubKey);
    } else {
      throw new IllegalArgumentException("Required argument \"clubKey\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getClubKey() {
    return (String) arguments.get("clubKey");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUserKey() {
    return (String) arguments.get("userKey");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    UserNewEditFragmentArgs that = (UserNewEditFragmentArgs) object;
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
    return true;
  }

  @Override
  public int hashCode() {
    // For a userKey hash u and a clubKey hash c, the result is 31*(31*1+u)+c, with no action id
    // included, unlike the NavDirections classes.
    int result = 1;
    result = 31 * result + (getUserKey() != null ? getUserKey().hashCode() : 0);
    result = 31 * result + (getClubKey() != null ? getClubKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UserNewEditFragmentArgs{"
        + "userKey=" + getUserKey()
        + ", clubKey=" + getClubKey()
        + "}";
  }
}
