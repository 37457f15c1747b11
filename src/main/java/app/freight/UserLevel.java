package app.freight;

// application defined user levels
public enum UserLevel {
    levelAppAdmin("levelAppAdmin"),         // top level - administers the application for all clubs, users etc.
    levelClubAdmin("levelClubAdmin"),       // administers a club (e.g. enter or modify event, add or remove members)
    levelClubMember("levelClubMember"),     // member of a (historic) club, e.g. can vote if club admin allows it
    levelGuest("levelGuest"),               // guest user, for a club that does not use a membership or for guests of a club
    levelScales("levelScales"),             // this level is a limited use case for users only managing the scales of an event (kind of a kiosk user)
    levelUnknown("levelUnknown");

    private String levelName;

    /**
     * Each constant carries a string equal to its own name. levelClubAdmin and levelGuest match
     * the strings in UserLevels.
     */
    UserLevel(String levelName) {
        this.levelName = levelName;
    }
}
