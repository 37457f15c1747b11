package de.caldetix.android.freightweight;

import androidx.annotation.NonNull;

/**
 * Actions that leave the add-car-to-event screen: the owner search goes to the global find-user
 * action.
 */
public class EventAddCarFragmentDirections {
  @NonNull
  public static NavGraphDirections.FindUserAction toFindUser() {
    return FindUserNavDirections.toFindUser();
  }
}
