/*
 * Room table of freight types, each keyed by a caller-supplied string and tied to a club through
 * clubKey.
 */
package de.caldetix.android.roomPart;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

import de.caldetix.android.dbHelpers.FreightTypeItem;

/**
 * FreigthTypeEntity
 * Entity of Sqlite3 Tabel FreightTypeEntity
 * collects freigthTypes per club
 */
@Entity
public class FreightTypeEntity {

    /**
     * The constructor Room uses to build objects from table rows; arguments run key, name,
     * clubKey.
     */
    public FreightTypeEntity(String freigthTypeKey, String freigthTypeName, String clubKey) {
        this.freigthTypeKey = freigthTypeKey;
        this.freigthTypeName = freigthTypeName;
        this.clubKey = clubKey;
    }

    @Ignore
    public FreightTypeEntity(String freigthTypeKey, @NotNull FreightTypeItem freightTypeItem) {
        this.freigthTypeKey = freigthTypeKey;
        this.freigthTypeName = freightTypeItem.getName();
        this.clubKey = freightTypeItem.getClubKey();
    }

    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "freightTypeKey")
    @NotNull
    public String freigthTypeKey;
    @ColumnInfo(name = "freightTypeName")
    public String freigthTypeName;
    public String clubKey;
}
