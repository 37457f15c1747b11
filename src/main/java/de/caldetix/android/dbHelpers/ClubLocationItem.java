/*
 * Plain data holder with a no-argument constructor and getter/setter pairs, the shape that
 * reflective bean mapping reads and writes. @Keep stops code shrinking from removing or renaming
 * these members. Every field is package-private and stays null until set.
 */
package de.caldetix.android.dbHelpers;

import androidx.annotation.Keep;

/**
 * A location node of a club (name, link, club, creator).
 */
@Keep
public class ClubLocationItem {
    String name;
    String link;
    String clubKey;
    String locationKey;
    String creatorUserKey;

    public ClubLocationItem() {
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getClubKey() { return clubKey; }
    public void setClubKey(String clubKey) { this.clubKey = clubKey; }
    public String getLocationKey() { return locationKey; }
    public void setLocationKey(String locationKey) { this.locationKey = locationKey; }
    public String getCreatorUserKey() { return creatorUserKey; }
    public void setCreatorUserKey(String creatorUserKey) { this.creatorUserKey = creatorUserKey; }
}
