/*
 * Tests DBClass against a fresh database built by MainForm.createDatabase, and its error path with
 * a driver class that cannot load. The first test inserts three groups, then updates, deletes and
 * reads them using equality, comparison, LIKE and raw conditions, checking row arrays, single
 * columns, counts and null results. The second test checks that a failed connection gives Value1
 * -1 and a message naming the driver.
 */
package IxraDex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class DBClassTest {

    @Test
    public void writesAndReadsTheSchemaWithConditions() throws Exception {
        Gui.useFolder();
        assertEquals(Integer.valueOf(0), MainForm.createDatabase().getValue1());
        assertEquals(1, Gui.group("Mail"));
        // The apostrophe checks that text values are quoted correctly when written into the SQL.
        assertEquals(2, Gui.group("Bank's"));
        assertEquals(3, Gui.group("Web"));

        DBClass dbs = Gui.db();
        dbs.addCondition("GroupId", 2);
        dbs.addParamWithValue("GroupName", "Bank");
        assertEquals(Integer.valueOf(0), dbs.execUpdateSQL("data_groups").getValue1());

        dbs = Gui.db();
        dbs.addCondition("GroupName", "Web");
        assertEquals(Integer.valueOf(0), dbs.execDeleteSQL("data_groups").getValue1());

        dbs = Gui.db();
        dbs.addCondition("GroupId", 1, ">");
        // After the delete, only GroupId 2 lies above 1.
        assertArrayEquals(new Object[] { 2, "Bank" }, dbs.execGetRow("data_groups", "GroupId, GroupName"));
        assertEquals("Bank", dbs.execGetColumnStr("data_groups", "GroupName", false));
        assertEquals(Integer.valueOf(1), dbs.execGetRecordCount("data_groups", "GroupId", false).getValue1());

        dbs = Gui.db();
        dbs.addCondition("GroupName", "%a%", "LIKE");
        // The raw condition is ANDed with the LIKE; both Mail and Bank contain "a", and GroupId
        // DESC puts Bank first.
        dbs.addPrivateCondition("RecordNo < 3");
        List<Object> rows = dbs.execFillList("data_groups", "GroupName", "GroupId DESC", false);
        assertEquals(2, rows.size());
        assertEquals("Bank", ((Object[]) rows.get(0))[0]);
        assertEquals("Mail", ((Object[]) rows.get(1))[0]);

        dbs = Gui.db();
        dbs.addCondition("GroupName", "Web");
        // A condition that matches no row gives null, not an exception.
        assertNull(dbs.execGetColumnInt("data_groups", "GroupId", false));

        dbs = Gui.db();
        dbs.addCondition("GroupId", Gui.group(null));
        assertNull(dbs.execGetColumnStr("data_groups", "GroupName", false));
    }

    @Test
    public void aFailedConnectionGivesMinusOneAndItsMessage() {
        DBClass dbs = new DBClass("no.such.Driver", "jdbc:none");
        dbs.addParamWithValue("GroupId", 1);
        ReturnValue result = dbs.execInsertSQL("data_groups");
        assertEquals(Integer.valueOf(-1), result.getValue1());
        assertTrue(result.getReturnMessage(), result.getReturnMessage().startsWith("Database connection failed.: "));
        assertTrue(result.getReturnMessage().contains("no.such.Driver"));
    }
}
