/*
 * Room table row linking a user key to a club key with a member level, keyed by a separate
 * membership key supplied by the caller.
 */
package de.caldetix.android.roomPart;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import de.caldetix.android.dbHelpers.ClubMemberItem;

@Entity(tableName = "ClubMemberEntity")
public class ClubMemberEntity {
    @PrimaryKey
    @NonNull
    public String clubMemberKey;

    @ColumnInfo(name = "userKey")
    public String userKey;

    @ColumnInfo(name = "clubKey")
    public String clubKey;

    @ColumnInfo(name = "memberLevel")
    public String memberLevel;

    public ClubMemberEntity(String clubMemberKey, ClubMemberItem ci) {
        this.clubMemberKey = clubMemberKey;
        this.userKey = ci.getUserKey();
        this.clubKey = ci.getClubKey();
        this.memberLevel = ci.getMemberLevel();
    }

    /**
     * Takes club before user, unlike the field order; the data-access code that rebuilds rows from
     * a cursor relies on this argument order.
     */
    public ClubMemberEntity(String clubMemberKey, String clubKey, String userKey, String memberLevel) {
        this.clubMemberKey = clubMemberKey;
        this.clubKey = clubKey;
        this.userKey = userKey;
        this.memberLevel = memberLevel;
    }
}
