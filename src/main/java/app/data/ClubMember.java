package app.data;

/**
 * One row of ClubMemberView: a membership with its club name and user names.
 */
public class ClubMember {
    public String clubKey;
    public String clubName;
    public String userKey;
    public String userAlias;
    public String userFirstName;
    public String userLastName;
    public String memberLevel;
    public String clubMemberKey;
}
