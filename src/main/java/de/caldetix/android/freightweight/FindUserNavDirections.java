/*
 * Forwards to NavGraphDirections.toFindUser, returning a new find-user navigation request.
 */
package de.caldetix.android.freightweight;

import androidx.annotation.NonNull;

public class FindUserNavDirections {
  @NonNull
  public static NavGraphDirections.FindUserAction toFindUser() {
    return NavGraphDirections.toFindUser();
  }
}
