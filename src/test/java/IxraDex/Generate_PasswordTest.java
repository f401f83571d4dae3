/*
 * Drives the password generator form through its own fields: it sets length 12, count 7 and the
 * second character set, presses Generate, and checks every line of the result list.
 */
package IxraDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTextArea;

import org.junit.Test;

public class Generate_PasswordTest {

    @Test
    public void generateFillsTheListFromTheChosenSet() throws Exception {
        LF_Class.loadLang("EN");
        Generate_Password form = Gui.onEdt(Generate_Password::new);
        JSpinner len = Gui.get(form, "pwd_len");
        JSpinner count = Gui.get(form, "pwd_count");
        JComboBox<?> set = Gui.get(form, "drpPwdType");
        Gui.run(() -> {
            len.setValue(12);
            count.setValue(7);
            set.setSelectedIndex(1);
        });
        Gui.click(form, "btnGenerate");
        JTextArea list = Gui.get(form, "txtpwsList");
        // The click was queued with invokeLater, so this invokeAndWait read runs after it; split
        // drops trailing empty strings, so a final separator would not change the count.
        String[] passwords = Gui.onEdt(list::getText).split("\r\n");

        assertEquals(7, passwords.length);
        for (String p : passwords) {
            assertTrue(p, p.matches("[A-Z0-9]{12}"));
        }
        Gui.run(form::dispose);
    }
}
