/*
 * Maps one firmware release of the level device to a Room row, keyed by the int key, with text
 * columns for version, release date, device, title, release note and file name.
 */
package app.aldavan;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One firmware release of a level device, a row of the firmware list (table AldaVanFwItemEntity).
 */
@Entity(tableName = "AldaVanFwItemEntity")
public class FirmwareEntry {
    @PrimaryKey
    public int key;
    public String versionNr;
    public String releaseDate;
    /**
     * The Java field is deviceId, but the stored column keeps the name deviceID, matching the
     * table that AldaVanDatabase_Impl creates.
     */
    @ColumnInfo(name = "deviceID")
    public String deviceId;
    public String releaseTitle;
    public String releaseNote;
    public String fileName;

    public FirmwareEntry() {
    }

    public FirmwareEntry(int key, String versionNr, String releaseDate, String deviceId, String releaseTitle,
            String releaseNote, String fileName) {
        this.key = key;
        this.versionNr = versionNr;
        this.releaseDate = releaseDate;
        this.deviceId = deviceId;
        this.releaseTitle = releaseTitle;
        this.releaseNote = releaseNote;
        this.fileName = fileName;
    }

    @NonNull
    @Override
    public String toString() {
        // Null fields print as the text null; for example, version 1.4 with no date and no title
        // gives "1.4 (null) null".
        return versionNr + " (" + releaseDate + ") " + releaseTitle;
    }
}
