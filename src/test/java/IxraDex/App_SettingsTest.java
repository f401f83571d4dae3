/*
 * GUI tests drive App_Settings through the Gui helper. Each test sets up a user with a known
 * password, clicks and types into components found by field name, and then reads the userInfo row
 * or the stored records. The tests check that a colour, font, font size and language change is
 * saved and switches the main title to Turkish, and that a trimmed user name is saved. They also
 * check that a password change re-encrypts records, keeps the old hash and writes one backup file,
 * and that every refused input leaves the row unchanged.
 */
package IxraDex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import org.junit.Test;

public class App_SettingsTest {

    private static void pickColor(App_Settings settings, String button, Color color) throws Exception {
        // The dialog opens a Color_Choser, which is found as a window, given a colour and
        // confirmed with OK.
        Gui.click(settings, button);
        Color_Choser chooser = Gui.window(Color_Choser.class);
        JColorChooser cc = Gui.get(chooser, "colorChooser");
        Gui.run(() -> cc.setColor(color));
        Gui.click(chooser, "btnOk");
        JButton b = Gui.get(settings, button);
        // The settings button shows the picked colour as its background; waiting for it means the
        // pick has been applied before the next step.
        Gui.waitUntil(() -> color.equals(b.getBackground()));
    }

    /** Opens the settings dialog from the main window's Settings button. */
    private static App_Settings openSettings(MainForm main) throws Exception {
        Gui.click(main, "btnSettings");
        return Gui.window(App_Settings.class);
    }

    private static void page(App_Settings settings, String radio) throws Exception {
        JRadioButton rb = Gui.get(settings, radio);
        Gui.run(() -> rb.setSelected(true));
    }

    private static void save(App_Settings settings, String message) throws Exception {
        Gui.click(settings, "btnSave");
        Gui.expect(message);
    }

    @Test
    public void optionsAreSavedAndANewLanguageSwitchesTheMainWindow() throws Exception {
        // The user set up here is named alice, as the title and the refusal checks show.
        Gui.useUser("secret1");
        MainForm main = Gui.onEdt(MainForm::new);
        App_Settings settings = openSettings(main);

        pickColor(settings, "btnBGColor", new Color(10, 20, 30));
        JComboBox<?> font = Gui.get(settings, "drpFontName");
        JComboBox<?> lang = Gui.get(settings, "jComboBox1");
        Gui.run(() -> {
            font.setSelectedIndex(3);
            lang.setSelectedItem("TR");
        });
        // "big" is not a number, yet the save still succeeds and the stored font size stays at its
        // default 9, as the row check below expects.
        Gui.type(settings, "txtFontSize", "big");
        save(settings, LF_Class.App_Set_msg02);
        Gui.click(settings, "btnClose");

        // The title turns Turkish only because App_Settings reported a language change after
        // closing and MainForm reloaded LF_Class.
        Gui.waitUntil(() -> main.getTitle().equals("Gizli Kayıtlar - alice"));
        assertArrayEquals(new Object[] { 3, 9, new Color(10, 20, 30).getRGB(), Color.BLACK.getRGB(), "TR" },
                Gui.user("editor_font_name, editor_font_size, editor_bg_color, editor_fg_color, lang_code"));
        Gui.run(main::dispose);
    }

    @Test
    public void theTrimmedUserNameIsSavedAndShownInTheTitle() throws Exception {
        Gui.useUser("secret1");
        MainForm main = Gui.onEdt(MainForm::new);
        App_Settings settings = openSettings(main);
        page(settings, "rbChangeUserName");
        // The surrounding spaces must be trimmed, so "bob" is what gets stored and shown.
        Gui.type(settings, "txtUserName", "  bob  ");
        save(settings, LF_Class.App_Set_msg02);
        Gui.click(settings, "btnClose");

        Gui.waitUntil(() -> main.getTitle().equals(LF_Class.Main_Title + " - bob"));
        assertEquals("bob", Gui.user("user_name")[0]);
        Gui.run(main::dispose);
    }

    @Test
    public void thePasswordChangeReencryptsEveryRecord() throws Exception {
        File dir = Gui.useUser("secret1");
        int mail = Gui.group("Mail");
        Gui.record(mail, "Gmail", "pin 1234");
        Gui.record(mail, "Outlook", "pin 5678");
        App_Settings settings = Gui.onEdt(App_Settings::new);
        page(settings, "rbChangeUserPassword");
        Gui.type(settings, "txtCurrPass", "secret1");
        // The new password contains a non-ASCII letter, so the hash, the encryption and
        // SQLStatic.userPwd all have to agree on its UTF-8 bytes.
        Gui.type(settings, "txtNewPass", "şifreli1");
        Gui.type(settings, "txtNewPass2", "şifreli1");
        Gui.click(settings, "btnSave");
        JOptionPane confirm = Gui.pane();
        assertEquals(LF_Class.App_Set_msg10, confirm.getMessage());
        // Answering YES starts the work, and progLabel showing App_Set_msg00 marks its end.
        Gui.answer(confirm, JOptionPane.YES_OPTION);

        JLabel progLabel = Gui.get(settings, "progLabel");
        Gui.waitUntil(() -> progLabel.getText().equals(LF_Class.App_Set_msg00));
        // password holds the new hash and old_password the previous one.
        assertArrayEquals(new Object[] { StrUtil.sha256("şifreli1"), StrUtil.sha256("secret1") }, Gui.user("password, old_password"));
        DBClass dbs = Gui.db();
        dbs.addCondition("RecId", 2);
        assertEquals("pin 5678", StringEncrypterV2.decrypt(dbs.execGetColumnStr("user_data", "RecordDetail", false), "şifreli1"));
        assertEquals("şifreli1", new String(SQLStatic.userPwd, "UTF-8"));
        assertEquals(1, new File(dir, "backup").list().length);
        Gui.run(settings::dispose);
    }

    @Test
    public void refusalsChangeNothing() throws Exception {
        Gui.useUser("secret1");
        App_Settings settings = Gui.onEdt(App_Settings::new);
        pickColor(settings, "btnBGColor", Color.BLACK);
        // Picking black and saving gives App_Set_msg01 and leaves the stored background white.
        save(settings, LF_Class.App_Set_msg01);
        assertEquals(Color.WHITE.getRGB(), Gui.user("editor_bg_color")[0]);

        page(settings, "rbChangeUserName");
        Gui.type(settings, "txtUserName", "   ");
        save(settings, LF_Class.App_Set_msg04);
        assertEquals("alice", Gui.user("user_name")[0]);

        page(settings, "rbChangeUserPassword");
        // Refusals are tried in turn: a wrong current password (msg09), then new entries that
        // differ (msg07), then a five-character password (msg08 followed by a space).
        Gui.type(settings, "txtCurrPass", "secret2");
        Gui.type(settings, "txtNewPass", "newpass1");
        Gui.type(settings, "txtNewPass2", "newpass1");
        save(settings, LF_Class.App_Set_msg09);
        Gui.type(settings, "txtCurrPass", "secret1");
        Gui.type(settings, "txtNewPass2", "newpass2");
        save(settings, LF_Class.App_Set_msg07);
        Gui.type(settings, "txtNewPass", "short");
        Gui.type(settings, "txtNewPass2", "short");
        save(settings, LF_Class.App_Set_msg08 + " ");
        // old_password is still null and the dialog stays open, so none of the refusals wrote to
        // the row.
        assertArrayEquals(new Object[] { StrUtil.sha256("secret1"), null }, Gui.user("password, old_password"));
        assertTrue(settings.isDisplayable());
        Gui.run(settings::dispose);
    }
}
