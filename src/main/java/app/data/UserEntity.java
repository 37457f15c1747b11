/*
 * Room table row for one user, keyed by userKey. The four-argument constructor is what the read
 * queries use to build each instance from a cursor row.
 */
package app.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class UserEntity {
    public UserEntity(String userKey, String userAlias, String userFirstName, String userLastName) {
        this.userAlias = userAlias;
        this.userLastName = userLastName;
        this.userFirstName = userFirstName;
        this.userKey = userKey;
    }

    @NonNull
    @PrimaryKey
    public String userKey;

    public  String userAlias;
    public  String userFirstName;
    public  String userLastName;

}
