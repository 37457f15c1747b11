/*
 * Read-only Room view that joins each membership with its club and user rows, so a membership
 * appears only when both rows exist. It also derives an isAdmin flag from the membership level.
 */
package app.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseView;

@DatabaseView(
        value = "SELECT ClubEntity.clubKey, clubName, ClubMemberEntity.userKey, userAlias, userFirstName, userLastName, " +
                " case when memberLevel like 'ADMIN%' then 1 else 0 end AS isAdmin "+
                " FROM ClubMemberEntity " +
                "INNER JOIN ClubEntity ON ClubEntity.clubKey = ClubMemberEntity.clubKey " +
                "INNER JOIN UserEntity ON UserEntity.userKey = ClubMemberEntity.userKey;",

        viewName = "ClubMemberView"
)
public class ClubMemberView {
    @NonNull
    public String userKey;

    public  String userAlias;
    public  String userFirstName;
    @NonNull
    public String clubKey;

    public String clubName;
    /**
     * 1 when memberLevel starts with ADMIN, otherwise 0, including when memberLevel is null.
     * SQLite's LIKE ignores ASCII case, so 'admin_x' also gives 1.
     */
    public  boolean isAdmin;

}
