/*
 * Parses a destination's arguments bundle back into a typed object holding userID, the key
 * FindUserAction writes. fromBundle is the only way to create one. It keeps a present value,
 * rejects a null one, and falls back to "not set" when the key is absent.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class UserFindFragmentArgs {
  private final HashMap arguments = new HashMap();

  private UserFindFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static UserFindFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UserFindFragmentArgs __result = new UserFindFragmentArgs();
    // Sets the class loader before reading, so that unparcelling the bundle's contents resolves
    // classes through this app's loader.
    bundle.setClassLoader(UserFindFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("userID")) {
      String userID;
      userID = bundle.getString("userID");
      // A key that is present but maps to null throws, whereas an absent key gets the default.
      if (userID == null) {
        throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("userID", userID);
    } else {
      __result.arguments.put("userID", "not set");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUserID() {
    return (String) arguments.get("userID");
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
    UserFindFragmentArgs that = (UserFindFragmentArgs) object;
    if (arguments.containsKey("userID") != that.arguments.containsKey("userID")) {
      return false;
    }
    if (getUserID() != null ? !getUserID().equals(that.getUserID()) : that.getUserID() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getUserID() != null ? getUserID().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UserFindFragmentArgs{"
        + "userID=" + getUserID()
        + "}";
  }
}
