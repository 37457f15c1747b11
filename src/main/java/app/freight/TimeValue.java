/*
 * Keeps a time of day as hours, minutes and seconds, parses it from text such as HH:mm or
 * HH:mm:ss, and prints only hours and minutes.
 */
package app.freight;

public class TimeValue {
    private int hours;
    private int minutes;
    private int seconds;

    public TimeValue() {
        hours = 0;
        minutes = 0;
        seconds = 0;
    }

    public String formatHoursMinutes() {
        return String.format("%02d:%02d", hours, minutes);
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    /**
     * Each part is parsed on its own, and a part that is missing or not numeric becomes zero
     * without affecting the others. For example, "07:30" gives hours 7 and minutes 30, and because
     * it is only five characters long, seconds 0.
     */
    public TimeValue parseTime(String iso) {
        if (iso == null) {
            hours = 0;
            minutes = 0;
            seconds = 0;
            return this;
        }

        try {
            hours = Integer.parseInt(iso.substring(0, 2));
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            hours = 0;
        }

        try {
            minutes = Integer.parseInt(iso.substring(3, 5));
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            minutes = 0;
        }

        try {
            // A string of exactly six characters gives an empty substring, which fails to parse
            // and becomes zero.
            if (iso.length() >= 6)
                seconds = Integer.parseInt(iso.substring(6));
            else
                seconds = 0;
        } catch (NumberFormatException e) {
            seconds = 0;
        }

        return this;
    }

    public void setTime(int hours, int minutes, int seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override
    public String toString() {
        // Gives the same output as formatHoursMinutes; seconds are never printed.
        return String.format("%02d:%02d", hours, minutes);
    }
}
