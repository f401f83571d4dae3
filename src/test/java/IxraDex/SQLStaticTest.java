/*
 * Checks how SQLStatic turns Java values into SQL text, builds conditions from operator codes, and
 * converts and validates day.month.year dates.
 */
package IxraDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SQLStaticTest {

    @Test
    public void prepareValueQuotesByType() {
        assertEquals("null", SQLStatic.prepareValue(null));
        assertEquals("5", SQLStatic.prepareValue(5));
        assertEquals("2.5", SQLStatic.prepareValue(2.5));
        // Strings are quoted and an inner single quote is doubled, and true becomes 1.
        assertEquals("'O''Neil'", SQLStatic.prepareValue("O'Neil"));
        assertEquals("1", SQLStatic.prepareValue(true));
    }

    @Test
    public void prepareConditionForEachOperator() {
        String[] text = {
            "T LIKE '%ab%'", "T = 'ab'", "T <> 'ab'", "T LIKE 'ab%'", "T LIKE '%ab'", "T NOT LIKE '%ab%'" };
        // Codes 1 to 6 on text give contains, equals, not equals, starts with, ends with and not
        // contains, in the array's order.
        for (int op = 1; op <= 6; op++) {
            assertEquals(text[op - 1], SQLStatic.prepareCondition("T", "ab", op).getCondition());
        }
        // On numbers, codes 2 and 3 keep = and <>, and 7 to 10 give the comparisons, all unquoted.
        int[] ops = { 2, 3, 7, 8, 9, 10 };
        String[] number = { "N = 4", "N <> 4", "N > 4", "N >= 4", "N < 4", "N <= 4" };
        for (int i = 0; i < ops.length; i++) {
            assertEquals(number[i], SQLStatic.prepareCondition("N", 4, ops[i]).getCondition());
        }
    }

    @Test
    public void datesConvertAndBadDatesAreRefused() {
        assertEquals("2026-12-17", SQLStatic.convertString2SQLDate("17.12.2026"));
        // Only the day.month.year form converts, so an ISO string yields an empty string.
        assertEquals("", SQLStatic.convertString2SQLDate("2026-12-17"));
        assertTrue(SQLStatic.checkDate1("29.02.2024"));
        assertFalse(SQLStatic.checkDate1("31.02.2026"));
        assertFalse(SQLStatic.checkDate1((Object) "x"));
    }
}
