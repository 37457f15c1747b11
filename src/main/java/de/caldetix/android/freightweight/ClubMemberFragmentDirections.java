/*
 * Builds navigation to the find-user screen. toFindUser creates a fresh action whose only argument
 * defaults to "not set". setUserID replaces that value and returns the same action for chaining.
 * getArguments copies the current value into a new Bundle under "userID".
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

/**
 * Directions from the club member list: the find-user screen that picks a new member.
 */
public class ClubMemberFragmentDirections {
  @NonNull
  public static AddMemberAction toFindUser() {
    return new AddMemberAction();
  }

  public static class AddMemberAction implements NavDirections {
    private String userID = "not set";

    @NonNull
    public AddMemberAction setUserID(@NonNull String userID) {
      // Checked at run time because @NonNull alone does not stop callers from passing null.
      if (userID == null) {
        throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
      }
      this.userID = userID;
      return this;
    }

    @NonNull
    public String getUserID() {
      return userID;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      __outBundle.putString("userID", userID);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Global action id, so the same target can be reached from other screens.
      return R.id.action_global_findUserFragment;
    }
  }
}
