package app.freight;

/**
 * Each level is a plain string equal to its field name, for example levelGuest holds "levelGuest",
 * so stored values can be compared directly.
 */
public class UserLevels {
    public static String levelNone = "levelNone";           // not logged in, maybe not even allowed to browse
    public static String levelGuest = "levelGuest";         // can only browse but do nothing else
    public static String levelUser = "levelUser";           // regular user, can enter events and manage cars
    public static String levelWaage = "levelWaage";         // can only see and update tables of an event
    public static String levelClubAdmin = "levelClubAdmin"; // all of the above, but can also manage events
                                                            // and - for now - the location of a club entry
}
