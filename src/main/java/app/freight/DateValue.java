/*
 * Keeps a calendar date as separate year, month and day numbers, starting at today. It converts
 * from an ISO yyyy-MM-dd string and back, or to the device's medium date format. The month is
 * stored zero-based as Calendar uses it, and only the ISO string form adds one.
 */
package app.freight;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateValue {
    private int year;
    private int month;
    private int day;
    
    public DateValue() {
        setToToday();
    }

    public DateValue parseDate(String date) {
        // Input that is not exactly ten characters is swapped for today's date in the same
        // pattern, so the substrings below never run past the end.
        if ((date == null) || (date.length() != 10))
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        year = 0;
        month = 0;
        day = 0;
        // A field that fails to parse resets the whole value to today rather than keeping a partly
        // parsed date.
        try {
            year = Integer.parseInt(date.substring(0, 4));
        } catch (NumberFormatException e) {
            setToToday();
            return this;
        }

        try {
            // Converted to zero-based here, so a month part of "03" is stored as 2.
            month = Integer.parseInt(date.substring(5, 7)) - 1;
        } catch (NumberFormatException e) {
            setToToday();
            return this;
        }

        try {
            day = Integer.parseInt(date.substring(8));
        } catch (NumberFormatException e) {
            setToToday();
            return this;
        }

        return this;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public void setToToday() {
        Calendar calendar = Calendar.getInstance();

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        }

    public String toIsoString() {
        // Adds one back to the zero-based month, so a stored 2 prints as 03.
        return String.format("%04d-%02d-%02d", year, month + 1, day);
    }

    /**
     * @return formatted date in local format
     */
    public String toLocalizedString() {
        Calendar calendar = new GregorianCalendar(year, month, day);
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime());
    }

    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
