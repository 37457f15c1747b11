/*
 * Enumerates user access levels, each carrying a name string identical to its constant name.
 */
package de.caldetix.android.helpers;

public enum UserLevel {
    levelAppAdmin("levelAppAdmin"),
    levelClubAdmin("levelClubAdmin"),
    levelClubMember("levelClubMember"),
    levelGuest("levelGuest"),
    levelScales("levelScales"),
    levelUnknown("levelUnknown");

    private String levelName;
    UserLevel(String levelNameP) {
        levelName = levelNameP;
    }
}
