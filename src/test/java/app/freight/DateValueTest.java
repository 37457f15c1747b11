/*
 * Checks that DateValue reads yyyy-MM-dd with a zero-based month, so March gives 2, and writes the
 * same text back through toIsoString. A malformed ISO string or a dotted day-first date falls back
 * to today's date.
 */
package app.freight;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateValueTest {
    @Test
    public void parsesIsoDateWithZeroBasedMonthAndFallsBackToToday() {
        DateValue date = new DateValue().parseDate("2026-03-05");
        assertEquals(2, date.getMonth());
        assertEquals("2026-03-05", date.toIsoString());

        DateValue today = new DateValue();
        assertEquals(today.toIsoString(), new DateValue().parseDate("2026-xx-05").toIsoString());
        assertEquals(today.toIsoString(), new DateValue().parseDate("05.03.2026").toIsoString());
    }
}
