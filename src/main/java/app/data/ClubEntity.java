/*
 * Room entity stored in table ClubEntity with clubKey as its non-null primary key; the constructor
 * takes that key separately and copies the other four columns from a ClubsItem's getters.
 */
package app.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import de.caldetix.android.dbHelpers.ClubsItem;

@Entity
public class ClubEntity {
  @PrimaryKey @NonNull
  public String clubKey;
  public String countryKey;
  public String clubName;
  public String editedByUserId;
  public boolean approved;

  public ClubEntity(@NonNull String key,ClubsItem clubsItem){
    clubKey=key;
    countryKey=clubsItem.getCountryID();
    clubName=clubsItem.getName();
    approved=clubsItem.isApproved();
    editedByUserId=clubsItem.getEditedByUserId();
  }
}
