package app.freight;

/**
 * Access states of a club membership entry (ClubMemberItem.accessRight); granted members carry
 * their UserLevels value instead.
 */
public class AccessRights {
    public static String accessNone = "accessNone";           // no access, e.g. a removed member
    public static String accessRequested = "accessRequested"; // membership asked for, not yet granted
}
