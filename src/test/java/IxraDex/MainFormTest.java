/*
 * Runs MainForm start on a background thread and answers its modal prompts from the test thread
 * through Gui, which polls the event thread for showing messages and windows. The first test walks
 * the first-user checks and the login, the second cancels the prompt, and the third opens each
 * dialog from a logged-in main window.
 */
package IxraDex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;

import org.junit.Test;

public class MainFormTest {

    @Test
    public void firstRunStoresTheUserAndTheLoginKeepsThePassword() throws Exception {
        Gui.useFolder();
        FutureTask<Boolean> started = Gui.background(MainForm::start);

        // Each bad entry brings a message that must be closed with OK before the prompt comes
        // back: a blank name, unequal passwords, then a three-character password.
        Gui.firstUser(" ", "secret1", "secret1", "TR");
        Gui.expect(LF_Class.NewUsr_msg00);
        Gui.firstUser("alice", "secret1", "secret2", "TR");
        Gui.expect(LF_Class.NewUsr_msg01);
        Gui.firstUser("alice", "abc", "abc", "TR");
        Gui.expect(LF_Class.NewUsr_msg02);
        // The padded name is stored trimmed, as the row check below shows.
        Gui.firstUser(" alice ", "secret1", "secret1", "TR");

        UnLockRecord login = Gui.window(UnLockRecord.class);
        assertEquals("Kayıt Kullanıcı Tarafından Kilitli", login.getTitle());
        Gui.type(login, "txtPassword", "secret2");
        Gui.click(login, "btnLogin");
        // An empty job queued after the click waits until the click has run, so the checks below
        // see the refused login.
        Gui.run(() -> { });
        assertNull(SQLStatic.userPwd);
        assertTrue(login.isShowing());

        Gui.type(login, "txtPassword", "secret1");
        Gui.click(login, "btnLogin");
        assertTrue(started.get(10, TimeUnit.SECONDS));
        assertArrayEquals("secret1".getBytes(StandardCharsets.UTF_8), SQLStatic.userPwd);

        // The stored password is its SHA-256 hash, while userPwd keeps the plain bytes for
        // encrypting records.
        assertArrayEquals(new Object[] { "alice", StrUtil.sha256("secret1"), "TR" }, Gui.user("user_name, password, lang_code"));
        assertEquals("alice", SQLStatic.login_user_name);
        assertEquals("TR", SQLStatic.editor_lang);
    }

    @Test
    public void cancelOnTheFirstRunEndsWithoutADatabase() throws Exception {
        File dir = Gui.useFolder();
        FutureTask<Boolean> started = Gui.background(MainForm::start);
        JOptionPane prompt = Gui.pane();
        // The second option cancels, so start returns false and no database file is made.
        Gui.answer(prompt, prompt.getOptions()[1]);
        assertFalse(started.get(10, TimeUnit.SECONDS));
        assertFalse(new File(dir, "dbv1.db").exists());
    }

    @Test
    public void theMainWindowOpensEachDialog() throws Exception {
        Gui.useUser("secret1");
        MainForm main = Gui.onEdt(MainForm::new);
        // useUser logged in alice, and the title carries her name after the main title text.
        assertEquals(LF_Class.Main_Title + " - alice", main.getTitle());

        Gui.click(main, "btnSettings");
        App_Settings settings = Gui.window(App_Settings.class);
        assertEquals(LF_Class.App_Set_Title, settings.getTitle());
        Gui.run(settings::dispose);

        Gui.click(main, "btnExIm");
        Data_export_import exim = Gui.window(Data_export_import.class);
        assertEquals(LF_Class.data_export_import_title, exim.getTitle());
        Gui.run(exim::dispose);

        Gui.click(main, "btnGeneratePwd");
        Generate_Password generator = Gui.window(Generate_Password.class);
        assertEquals(LF_Class.Generate_Password_Title, generator.getTitle());
        Gui.run(generator::dispose);
        Gui.run(main::dispose);
    }
}
