package de.caldetix.android.dbHelpers;

import androidx.annotation.Keep;

/**
 * A request for a new club, written to newClubRequests; its fields are filled by ClubRequestNewClub.
 */
@Keep
public class ClubRequestItem {
    public int requestId;
    public String userKey;
    public String alias;
    public String firstName;
    public String lastName;
    public String email;
    public String clubName;
    public String clubLink;
    public String otherNotes;
    public String countryKey;
    public String locationKey;
    public String locationName;
    public boolean agreeToBeOfAge;
    public boolean agreeToMail;
    public boolean agreeRights;

    public ClubRequestItem() {
    }
}
