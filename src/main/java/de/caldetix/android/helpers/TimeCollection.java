/*
 * Holds an hour, minute and second parsed from a database time string, and formats them back as
 * zero-padded "HH:mm" without seconds.
 */
package de.caldetix.android.helpers;

public class TimeCollection {
    private int hour;
    private int minute;
    private int second;

    public TimeCollection(int hourP, int minuteP, int secondP) {
        hour = hourP;
        minute = minuteP;
        second = secondP;
    }

    public TimeCollection() {
        hour = 0;
        minute = 0;
        second = 0;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    @Override
    public String toString() {
        return String.format("%02d:%02d", hour, minute);
    }

    /**
     * Expects null or a string of at least five characters, with hours at index 0-1, minutes at
     * 3-4, and seconds as any text from index 6. For example, "07:30:15" gives 7, 30 and 15, while
     * "07:30:" gives second 0 because the empty tail fails to parse. Each part that is not a
     * number becomes 0 on its own. Returns this for chaining.
     */
    public TimeCollection setFromDBTime(String dbTimeString) {
        if (dbTimeString == null) {
            hour = 0;
            minute = 0;
            second = 0;
            return this;
        }
        try {
            hour = Integer.parseInt(dbTimeString.substring(0, 2));
        }
        catch(NumberFormatException nfe) {
            hour = 0;
        }
        try {
            minute = Integer.parseInt(dbTimeString.substring(3, 5));
        }
        catch(NumberFormatException nfe) {
            minute = 0;
        }
        try {
            if (dbTimeString.length() >= 6) {
                second = Integer.parseInt(dbTimeString.substring(6));
            }
            else {
                second = 0;
            }
        }
        catch(NumberFormatException nfe) {
            second = 0;
        }
        return this;
    }

    public String getDBTime() {
        return String.format("%02d:%02d", hour, minute);
    }
}
