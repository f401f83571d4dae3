package IxraDex;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * Test helper: a fresh database folder, the forms' own controls, and answers for their messages.
 */
final class Gui {

    /** Points the program at a new, empty folder, in English. */
    static File useFolder() throws Exception {
        File dir = Files.createTempDirectory("ixradex").toFile();
        SQLStatic.executionPath = dir.getPath();
        SQLStatic.SQL_Driver = "org.sqlite.JDBC";
        SQLStatic.SQL_ConnString = "jdbc:sqlite:" + dir.getPath() + "/dbv1.db";
        SQLStatic.userPwd = null;
        SQLStatic.isRunnig = false;
        Files.write(new File(dir, "config.properties").toPath(), "ip_lookup_host=127.0.0.1\n".getBytes("UTF-8"));
        LF_Class.loadLang("EN");
        return dir;
    }

    /** A new folder whose database holds the user, loaded and logged in as MainForm does. */
    static File useUser(String password) throws Exception {
        File dir = useFolder();
        FutureTask<Boolean> job = background(MainForm::createFirstUser);
        firstUser("alice", password, password, "EN");
        if (!job.get()) {
            throw new AssertionError("first user not stored");
        }
        MainForm.loadUser();
        SQLStatic.userPwd = password.getBytes("UTF-8");
        return dir;
    }

    static DBClass db() {
        return new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
    }

    /** A new group, numbered as the program numbers them. */
    static int group(String name) throws Exception {
        int id = db().execGetNewID("data_groups");
        DBClass dbs = db();
        dbs.addParamWithValue("GroupId", id);
        dbs.addParamWithValue("GroupName", name);
        dbs.addParamWithValue("RecordNo", id);
        assertEquals(Integer.valueOf(0), dbs.execInsertSQL("data_groups").getValue1());
        return id;
    }

    /** A new record whose detail is encrypted with the logged-in user's password. */
    static void record(int groupId, String title, String detail) throws Exception {
        DBClass dbs = db();
        dbs.addParamWithValue("RecId", db().execGetNewID("user_data"));
        dbs.addParamWithValue("RecordTitle", title);
        dbs.addParamWithValue("ExtraSearchTags", "tag " + title);
        dbs.addParamWithValue("RecordDetail", StringEncrypterV2.encrypt(detail, new String(SQLStatic.userPwd, "UTF-8")));
        dbs.addParamWithValue("isDeleted", 0);
        dbs.addParamWithValue("GroupId", groupId);
        assertEquals(Integer.valueOf(0), dbs.execInsertSQL("user_data").getValue1());
    }

    /** userInfo row 1 as the named columns. */
    static Object[] user(String fields) throws Exception {
        DBClass dbs = db();
        dbs.addCondition("RecId", 1);
        return dbs.execGetRow("userInfo", fields);
    }

    static <T> FutureTask<T> background(Callable<T> job) {
        FutureTask<T> task = new FutureTask<>(job);
        new Thread(task).start();
        return task;
    }

    static <T> T onEdt(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<>(job);
        EventQueue.invokeAndWait(task);
        return task.get();
    }

    static void run(Runnable job) throws Exception {
        EventQueue.invokeAndWait(job);
    }

    /** Clicks later on the event thread, so that a modal message it opens does not block the test. */
    static void click(Object form, String button) throws Exception {
        AbstractButton b = get(form, button);
        EventQueue.invokeLater(b::doClick);
    }

    static void type(Object form, String field, String text) throws Exception {
        JTextComponent c = get(form, field);
        run(() -> c.setText(text));
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object form, String name) throws Exception {
        Field f = form.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(form);
    }

    /** Waits for a showing window of the type. */
    static <T extends Window> T window(Class<T> type) throws Exception {
        return waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && type.isInstance(w)) {
                    return type.cast(w);
                }
            }
            return null;
        });
    }

    /** Waits for a showing message. */
    static JOptionPane pane() throws Exception {
        return waitFor(() -> {
            for (Window w : Window.getWindows()) {
                JOptionPane p = w.isShowing() ? find(w, JOptionPane.class) : null;
                if (p != null) {
                    return p;
                }
            }
            return null;
        });
    }

    static void answer(JOptionPane pane, Object value) throws Exception {
        run(() -> pane.setValue(value));
    }

    /** Waits for the message, checks its text and closes it with OK. */
    static void expect(String message) throws Exception {
        JOptionPane p = pane();
        answer(p, JOptionPane.OK_OPTION);
        assertEquals(message, p.getMessage());
    }

    /** Fills MainForm's first-user prompt and presses its Save option. */
    static void firstUser(String name, String password, String password2, String lang) throws Exception {
        JOptionPane p = pane();
        JPanel pnl = (JPanel) ((Object[]) p.getMessage())[1];
        run(() -> {
            ((JTextComponent) pnl.getComponent(1)).setText(name);
            ((JTextComponent) pnl.getComponent(3)).setText(password);
            ((JTextComponent) pnl.getComponent(5)).setText(password2);
            ((JComboBox<?>) pnl.getComponent(7)).setSelectedItem(lang);
        });
        answer(p, p.getOptions()[0]);
    }

    /** Waits until the condition, read on the event thread, holds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        waitFor(() -> condition.call() ? true : null);
    }

    static <T> T waitFor(Callable<T> probe) throws Exception {
        for (int i = 0; i < 300; i++) {
            T found = onEdt(probe);
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Gui() {
    }
}
