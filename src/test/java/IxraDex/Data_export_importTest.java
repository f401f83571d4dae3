/*
 * Tests the export/import dialog through a file on the Desktop and over a TCP port. useHome points
 * user.home at a fresh temporary folder for each test, and the export file is expected at
 * Desktop/data.mysi there. Helpers create groups and records, read them back decrypted, click the
 * export and import buttons, and act as a TCP client that sends a command, a password and data.
 * The tests check that records survive a round trip between two users and that import updates
 * matching titles or first deletes everything. They also check that a broken row leaves the
 * records as they were, and that a wrong file password and bad ports are refused.
 */
package IxraDex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;

public class Data_export_importTest {

    /** A row whose detail is not a cipher text, so its import fails. */
    private static final byte[] BROKEN_ROW = "Web<<<Broken<<<tag<<<bm90IGEgY2lwaGVy\r\n".getBytes(StandardCharsets.UTF_8);

    private File desktopFile;

    @Before
    public void useHome() throws Exception {
        File home = Files.createTempDirectory("home").toFile();
        new File(home, "Desktop").mkdir();
        System.setProperty("user.home", home.getPath());
        // The Desktop file that the export writes and the import reads lives under this temporary
        // home.
        desktopFile = new File(home, "Desktop/data.mysi");
    }

    /** Two groups with three records, for the logged-in user; returns the id of Mail. */
    private static int records() throws Exception {
        int mail = Gui.group("Mail");
        Gui.record(mail, "Gmail", "pin 1234");
        Gui.record(Gui.group("Bank"), "Visa", "card 4444");
        Gui.record(mail, "Outlook", "pin 5678");
        return mail;
    }

    /** The records as "group/title/detail", the detail decrypted with the user's password. */
    private static List<String> stored() throws Exception {
        List<String> rows = new ArrayList<>();
        // The full SELECT is passed in place of a table name together with true, and the rows are
        // ordered by title, then group name.
        for (Object row : Gui.db().execFillList("SELECT g.GroupName, u.RecordTitle, u.RecordDetail FROM data_groups g"
                + " INNER JOIN user_data u ON g.GroupId = u.GroupId", "", "u.RecordTitle, g.GroupName", true)) {
            Object[] r = (Object[]) row;
            // Decrypting with the logged-in user's password makes the lists of two different users
            // comparable.
            rows.add(r[0] + "/" + r[1] + "/" + StringEncrypterV2.decrypt(r[2].toString(), new String(SQLStatic.userPwd, "UTF-8")));
        }
        return rows;
    }

    private static void exportToDesktop(String password, String filePassword) throws Exception {
        Data_export_import dialog = Gui.onEdt(Data_export_import::new);
        Gui.click(dialog, "chk_use_tcp_ip1x");
        Gui.type(dialog, "pwd1x", password);
        Gui.type(dialog, "ei_pwd1x", filePassword);
        Gui.click(dialog, "btnExport");
        Gui.expect(LF_Class.App_Set_msg19);
    }

    private static Data_export_import importDialog(String password, String filePassword) throws Exception {
        Data_export_import dialog = Gui.onEdt(Data_export_import::new);
        Gui.click(dialog, "chk_use_tcp_ip1");
        Gui.type(dialog, "pwd1", password);
        Gui.type(dialog, "ei_pwd1", filePassword);
        return dialog;
    }

    private static void setPort(Data_export_import dialog, int port, String message) throws Exception {
        Gui.type(dialog, "txtPortName", String.valueOf(port));
        Gui.click(dialog, "btnSetPort");
        Gui.expect(message);
    }

    private static int freePort() throws Exception {
        // Port 0 lets the system choose a free port, which is closed again before the dialog
        // listens on it.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Sends the first block and the data, then reads what the listener sends back. */
    private static byte[] client(int port, String command, byte[] data) throws Exception {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            OutputStream out = socket.getOutputStream();
            // The command and the password are sent with no separator, for example "get" followed
            // by the shown number. shutdownOutput marks the end of the data for the listener.
            out.write(command.getBytes(StandardCharsets.US_ASCII));
            out.write(data);
            out.flush();
            socket.shutdownOutput();
            InputStream in = socket.getInputStream();
            // Reads until the listener closes the connection, so an empty array means it sent
            // nothing back.
            return in.readAllBytes();
        }
    }

    private static void waitForText(Object dialog, String button, String text) throws Exception {
        JButton b = Gui.get(dialog, button);
        Gui.waitUntil(() -> b.getText().startsWith(text));
    }

    @Test
    public void aFileRoundTripKeepsTheRecordsInTheirGroups() throws Exception {
        Gui.useUser("secret1");
        records();
        List<String> before = stored();
        exportToDesktop("secret1", "filepw1");

        // A second user with another password imports the file, so the detail stored for that user
        // must decrypt with other12.
        Gui.useUser("other12");
        Data_export_import dialog = importDialog("other12", "filepw1");
        Gui.click(dialog, "btnImport");
        Gui.expect(LF_Class.App_Set_msg22);
        assertEquals(before, stored());

        exportToDesktop("other12", "filepw2");
        List<String> lines = Files.readAllLines(desktopFile.toPath());
        // The first line is the SHA-256 of the file password, followed by one line per record: 1 +
        // 3 = 4 lines.
        assertEquals(StrUtil.sha256("filepw2"), lines.get(0));
        assertEquals(4, lines.size());
        assertTrue(lines.get(1), lines.get(1).startsWith("Mail<<<Gmail<<<tag Gmail<<<"));
    }

    @Test
    public void importDeletesAllOrUpdatesExistingTitles() throws Exception {
        Gui.useUser("secret1");
        Gui.record(records(), "home", "mail home");
        exportToDesktop("secret1", "filepw1");

        Gui.useUser("other12");
        int mail = Gui.group("Mail");
        // Gmail already exists in Mail, so the import overwrites its detail with pin 1234. A
        // "home" record in Wifi and one in Mail stay as separate records.
        Gui.record(mail, "Gmail", "old pin");
        Gui.record(Gui.group("Wifi"), "home", "wifi home");
        Data_export_import dialog = importDialog("other12", "filepw1");
        Gui.click(dialog, "btnImport");
        Gui.expect(LF_Class.App_Set_msg22);
        assertEquals(List.of("Mail/Gmail/pin 1234", "Mail/Outlook/pin 5678", "Bank/Visa/card 4444",
                "Mail/home/mail home", "Wifi/home/wifi home"), stored());

        Gui.record(mail, "Yahoo", "gone");
        dialog = importDialog("other12", "filepw1");
        // With delete-all checked, Yahoo and the Wifi record are gone after the import.
        Gui.click(dialog, "chk_del_all_rec_bef_im");
        Gui.click(dialog, "btnImport");
        Gui.expect(LF_Class.App_Set_msg22);
        assertEquals(List.of("Mail/Gmail/pin 1234", "Mail/Outlook/pin 5678", "Bank/Visa/card 4444", "Mail/home/mail home"), stored());

        Gui.record(mail, "Yahoo", "kept");
        List<String> kept = stored();
        // The broken row comes last, after delete-all and the valid rows, yet the records stay
        // exactly as before, so the deletion and the inserts are undone together.
        Files.write(desktopFile.toPath(), BROKEN_ROW, StandardOpenOption.APPEND);
        dialog = importDialog("other12", "filepw1");
        Gui.click(dialog, "chk_del_all_rec_bef_im");
        Gui.click(dialog, "btnImport");
        JOptionPane error = Gui.pane();
        Gui.answer(error, JOptionPane.OK_OPTION);
        assertEquals(JOptionPane.ERROR_MESSAGE, error.getMessageType());
        assertEquals(kept, stored());
    }

    @Test
    public void tcpExportSendsTheFileOnlyForTheShownPassword() throws Exception {
        Gui.useUser("secret1");
        records();
        Data_export_import dialog = Gui.onEdt(Data_export_import::new);
        int port = freePort();
        setPort(dialog, port, LF_Class.Global_Ok);
        // exPassword is an int read from the dialog. Only this number, sent after "get", makes the
        // listener send the file.
        String password = String.valueOf((int) Gui.get(dialog, "exPassword"));
        JLabel status = Gui.get(dialog, "lblstatus");
        List<String> shown = new ArrayList<>();
        status.addPropertyChangeListener("text", e -> shown.add(String.valueOf(e.getNewValue())));

        Gui.type(dialog, "pwd1x", "secret1");
        Gui.click(dialog, "btnExportTcp");
        waitForText(dialog, "btnExportTcp", LF_Class.data_exim_port_open);
        // A wrong password gets no bytes back, and the status label shows data_exim_msg06.
        assertEquals(0, client(port, "get999999", new byte[0]).length);
        Gui.waitUntil(() -> shown.contains(LF_Class.data_exim_msg06));

        // The button text returns to the export caption once the listener stops, and it must be
        // clicked again to open the port for the next client.
        waitForText(dialog, "btnExportTcp", LF_Class.data_exim_Export_tcp);
        Gui.click(dialog, "btnExportTcp");
        waitForText(dialog, "btnExportTcp", LF_Class.data_exim_port_open);
        String[] lines = new String(client(port, "get" + password, new byte[0]), StandardCharsets.UTF_8).split("\r\n");
        // Over TCP the file is protected with the shown number, so its hash heads the file and the
        // details decrypt with it.
        assertEquals(StrUtil.sha256(password), lines[0]);
        assertEquals(4, lines.length);
        assertEquals("pin 1234", StringEncrypterV2.decrypt(lines[1].split("<<<")[3], password));
        Gui.run(dialog::dispose);
    }

    /** Opens the import port for user other12 and sends the Desktop file to it. */
    private void sendDesktopFile(Data_export_import dialog, int port, String password) throws Exception {
        Gui.type(dialog, "pwd1", "other12");
        Gui.click(dialog, "btnImportTcp");
        waitForText(dialog, "btnImportTcp", LF_Class.data_exim_port_open);
        // The import port expects "set" followed by its password and then the file bytes.
        client(port, "set" + password, Files.readAllBytes(desktopFile.toPath()));
        waitForText(dialog, "btnImportTcp", LF_Class.data_exim_Import_tcp);
    }

    @Test
    public void tcpImportStoresTheSentFile() throws Exception {
        Gui.useUser("secret1");
        records();
        List<String> before = stored();
        Data_export_import dialog = Gui.onEdt(Data_export_import::new);
        String password = String.valueOf((int) Gui.get(dialog, "imPassword"));
        exportToDesktop("secret1", password);

        Gui.useUser("other12");
        int port = freePort();
        setPort(dialog, port, LF_Class.Global_Ok);
        sendDesktopFile(dialog, port, password);
        assertEquals(before, stored());

        Gui.record(Gui.group("Web"), "Site", "kept");
        List<String> kept = stored();
        Files.write(desktopFile.toPath(), BROKEN_ROW, StandardOpenOption.APPEND);
        Gui.click(dialog, "chk_del_all_rec_bef_im");
        // Over TCP, a broken row with delete-all checked also leaves the records unchanged.
        sendDesktopFile(dialog, port, password);
        assertEquals(kept, stored());
        Gui.run(dialog::dispose);
    }

    @Test
    public void wrongFilePasswordAndPortsOutOfRangeAreRefused() throws Exception {
        Gui.useUser("secret1");
        records();
        exportToDesktop("secret1", "filepw1");
        Data_export_import dialog = importDialog("secret1", "filepw2");
        Gui.click(dialog, "btnImport");
        Gui.expect(LF_Class.App_Set_msg21);
        assertEquals(3, stored().size());

        // 8117 and 65536 are refused with data_exim_msg03, while 65535 is accepted and shown in
        // lbltcp1.
        setPort(dialog, 8117, LF_Class.data_exim_msg03);
        setPort(dialog, 65536, LF_Class.data_exim_msg03);
        setPort(dialog, 65535, LF_Class.Global_Ok);
        JLabel tcp = Gui.get(dialog, "lbltcp1");
        assertTrue(tcp.getText(), tcp.getText().startsWith("Port:65535 "));
        Gui.run(dialog::dispose);
    }
}
