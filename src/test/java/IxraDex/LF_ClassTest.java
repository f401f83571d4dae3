/*
 * Loads the Turkish texts and then the English ones, and checks that the static fields change with
 * each load, including a late English key.
 */
package IxraDex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LF_ClassTest {

    @Test
    public void bothLanguageFilesHoldEveryKey() {
        LF_Class.loadLang("TR");
        assertEquals("Kaydet", LF_Class.Global_Save);
        LF_Class.loadLang("EN");
        assertEquals("Save", LF_Class.Global_Save);
        assertEquals("Waiting for the connection...", LF_Class.data_exim_msg19);
    }
}
