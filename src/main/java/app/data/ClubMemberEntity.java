/*
 * Room table row that links a user to a club with a membership level. The constructor takes the
 * row key separately and copies the club, user and level values from the given item's getters.
 */
package app.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import de.caldetix.android.dbHelpers.ClubMemberItem;

@Entity
public class ClubMemberEntity {
    public ClubMemberEntity(@NonNull String key, @NonNull ClubMemberItem clubMemberItem)
    {
        super();
        clubMemberKey = key;
        userKey = clubMemberItem.getUserKey();
        clubKey = clubMemberItem.getClubKey();
        memberLevel = clubMemberItem.getMemberLevel();
    }

    @NonNull
    @PrimaryKey
    public String clubMemberKey;

    public  String userKey;
    public  String clubKey;
    public  String memberLevel;
}
