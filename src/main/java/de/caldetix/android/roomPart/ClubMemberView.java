/*
 * Read-only Room view that joins clubs, memberships and users on their keys. It gives one row per
 * membership, carrying the club name and the user's alias and names.
 */
package de.caldetix.android.roomPart;

import androidx.annotation.NonNull;
import androidx.room.DatabaseView;

/**
 * Both joins are inner, so a membership whose club row or user row is missing does not appear in
 * the view at all.
 */
@DatabaseView(viewName = "ClubMemberView",value = "SELECT ClubEntity.clubKey, ClubEntity.clubName, "+
        "UserEntity.userKey,UserEntity.userAlias, "+
    "UserEntity.userFirstName, UserEntity.userLastName, " +
    "ClubMemberEntity.memberLevel, ClubMemberEntity.clubMemberKey "+
        "FROM ClubEntity INNER JOIN ClubMemberEntity " +
    "ON ClubEntity.clubKey = ClubMemberEntity.clubKey INNER JOIN UserEntity "+
    "ON ClubMemberEntity.userKey = UserEntity.userKey "
    )
public class ClubMemberView {

    @NonNull
    public String clubKey;

    public String clubName;

    public String userKey;

    public String userAlias;

    public String userFirstName;

    public String userLastName;

    public String memberLevel;

    public String clubMemberKey;

}
