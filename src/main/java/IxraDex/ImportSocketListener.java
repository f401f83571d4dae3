/*
 * Receives one password-protected data import over a TCP connection and merges its records into
 * the local database. The constructor opens the server socket and disables the TCP checkbox, and
 * run, executed on its own thread, accepts a connection and checks a nine-character header. It
 * then saves the rest of the stream to data.mysi in the execution path and parses that file line
 * by line. Each record line names a group, a title, tags and encrypted details, which are
 * re-encrypted for the user password and inserted or updated. The status label, button and
 * checkbox are shared with the caller, and closeSocket, callable from another thread, stops a
 * listener that is still waiting.
 */
package IxraDex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * Serves a single import: after any connection whose handling does not throw an IOException,
 * isRunning is cleared and the loop ends, and the server socket is closed at the end of run.
 */
public class ImportSocketListener implements Runnable {

    /**
     * Opened in the constructor; closing it from closeSocket makes a blocked accept throw, which
     * is how a waiting run is stopped.
     */
    ServerSocket server;
    /**
     * Overwritten by the constructor with the decimal text of the numeric port password, then
     * compared against characters four to nine of the header.
     */
    String pwd = "1234567";
    JButton btnTcp;
    JLabel lblStatus;
    JCheckBox chkTCP;
    /**
     * Loop flag set when run starts, cleared after each handled connection and by closeSocket.
     */
    Boolean isRunning = false;
    /**
     * The import password: its SHA-256 must match the file's first line, and it is the key used to
     * decrypt each record's detail column.
     */
    String importPwd;
    /**
     * When true, user_data rows are deleted before records are read, and a failed import restores
     * the last backup file.
     */
    Boolean chk_del_all_rec_bef_im;
    /**
     * Consulted only when the delete flag is false; enables the lookup that updates an existing
     * record with the same title instead of inserting another one.
     */
    Boolean chk_check_rec_bef_im;

    public ImportSocketListener(int pwd, int tcpPort, JButton btn, JLabel lbl, JCheckBox chkTCP, String importPwd, Boolean chk_del_all_rec_bef_im, Boolean chk_check_rec_bef_im) throws IOException {
        this.pwd = Integer.toString(pwd);
        this.btnTcp = btn;
        this.lblStatus = lbl;
        this.chkTCP = chkTCP;
        this.importPwd = importPwd;
        this.chk_del_all_rec_bef_im = chk_del_all_rec_bef_im;
        this.chk_check_rec_bef_im = chk_check_rec_bef_im;
        
        // Disabled while the listener is alive so the option cannot change mid-import; resetObj
        // enables it again.
        this.chkTCP.setEnabled(false);
        // Binding happens here, so a port already in use surfaces as an IOException from the
        // constructor rather than inside run.
        this.server = new ServerSocket(tcpPort);
        System.out.println("ImportSocketListener:Server:" + server);
    }

    /**
     * Returns the controls to their idle state; it runs twice at the end of run, once directly and
     * once inside closeSocket, which only repeats the same settings.
     */
    private void resetObj() {
        chkTCP.setEnabled(true);
        btnTcp.setEnabled(true);
        btnTcp.setText(LF_Class.data_exim_Import_tcp);
    }

    private void printMessage(String errMsg) {
        System.out.println(errMsg);
        lblStatus.setText(errMsg);
    }

    /**
     * Can be called from another thread to stop a listener still waiting in accept: close makes
     * accept throw, run's catch reports it, and the cleared flag ends the loop.
     */
    public void closeSocket() {
        isRunning = false;
        if (server != null) {
            try {
                server.close();
            } catch (IOException ex) {
                System.err.println(ex.getMessage());
            }
        }
        resetObj();
        System.out.println("socket.closeSocket");
    }

    @Override
    public void run() {
            // Shows the waiting status before the thread blocks in accept.
            printMessage(LF_Class.data_exim_msg19);

            isRunning = true;
            // Repeats only after an IOException that leaves isRunning true; every other path
            // clears the flag at the end of the body.
            while (isRunning) {
                BufferedReader br = null;
                try {

                    Socket socket = server.accept();
                    System.out.println("socket:" + socket);

                    InputStream in = socket.getInputStream();

                    int read;
                    int rc = 0;
                    String firstBlock = "";
                    int status = 0;
                    Boolean isOK = false;

                    // first block: 3-char command followed by the password
                    while ((read = in.read()) != -1) {
                        rc++;
                        firstBlock += (char) read;
                        if (rc == 9) {
                            // A wrong password rejects the connection before the command is
                            // inspected.
                            if (!firstBlock.substring(3).equals(pwd)) {
                                printMessage(LF_Class.data_exim_msg06);
                                socket.close();
                            } else {
                                // "set" is the only accepted command; it selects status 2, the
                                // upload branch below.
                                if (firstBlock.substring(0, 3).equals("set")) {
                                    status = 2;
                                    isOK = true;
                                } else {
                                    printMessage(LF_Class.data_exim_msg07);
                                    socket.close();
                                }
                            }
                            break;

                        } else if (rc > 9) {
                            printMessage(LF_Class.data_exim_msg08);
                            break;
                        }
                    }

                    if (isOK) {
                        isOK = false;
                        System.out.println("socket:ok.");

                        if (status == 2) {

                            // Any earlier upload is removed and the file truncated, so parsing
                            // below sees only this connection's bytes.
                            File oFile = new File(SQLStatic.executionPath + "/data.mysi");
                            if (oFile.exists()) {
                                oFile.delete();
                            }

                            FileOutputStream ofile = new FileOutputStream(oFile, false);

                            // Copies the rest of the stream until the client closes its side; end
                            // of stream is the only terminator of the upload.
                            while ((read = in.read()) != -1) {
                                ofile.write(read);
                            }

                            ofile.close();

                            System.out.println("socket:set.end.");
                            isOK = true;
                        }
                    }

                    // Closing the socket's input stream also closes the socket itself.
                    in.close();
                    System.out.println("socket:end.");

                    if (isOK) {
                        File _file = new File(SQLStatic.executionPath + "/data.mysi");
                        Boolean isCheck = false;

                        DBClass dbs = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
                        // Kept as bytes and turned back into a String for each decrypt call below.
                        byte[] importPwdBytes = importPwd.getBytes("UTF-8");
                        String importPwdHash = StrUtil.sha256(importPwd);

                        br = new BufferedReader(
                                new InputStreamReader(new FileInputStream(_file), "UTF8"));

                        // The first line of the file must equal StrUtil.sha256 of the import
                        // password, so a file made with another password is refused before any
                        // record is touched.
                        String line = br.readLine();

                        if (line == null || !line.equals(importPwdHash)) {
                            printMessage(LF_Class.data_exim_msg09);
                            br.close();
                            isOK = false;
                        }

                        if (isOK) {

                            // Only user_data is cleared; data_groups is left alone, so existing
                            // group names are reused by the lookup below.
                            if (chk_del_all_rec_bef_im) {
                                isCheck = false;
                                dbs.clearVareables();
                                dbs.addCondition("1", SQLStatic.defValy);
                                dbs.execDeleteSQL("user_data");
                            } else {
                                if (chk_check_rec_bef_im) {
                                    isCheck = true;
                                }
                            }

                            dbs.clearVareables();

                            line = br.readLine();

                            // Counts groups created in this import and is stored as each new
                            // group's RecordNo: the first new group gets 0, the next 1, and so on.
                            int recNo = 0;

                            while (line != null) {

                                if (!line.trim().equals("")) {
                                    // Fields are separated by "<<<": group name, record title,
                                    // extra search tags, encrypted detail. Example:
                                    // "Mail<<<Login<<<work<<<X" yields four columns. String.split
                                    // drops trailing empty strings, so a line ending in an empty
                                    // detail yields three and is skipped, as is any line without
                                    // exactly four columns.
                                    String[] _column = line.split("<<<");

                                    if (_column != null && _column.length == 4) {

                                        dbs.clearVareables();
                                        dbs.addCondition("GroupName", _column[0]);

                                        Integer gId = null;
                                        try {
                                            // A failed lookup is swallowed and handled like a
                                            // missing group, so a new group is created.
                                            gId = dbs.execGetColumnInt("data_groups", "GroupId", false);
                                        } catch (Exception e) {
                                        }

                                        if (gId == null) {

                                            // get new group id
                                            dbs.clearParamsWithValue();
                                            dbs.clearConditionList();

                                            Integer newGID = null;
                                            try {
                                                newGID = dbs.execGetNewID("data_groups");
                                            } catch (Exception e) {
                                            }
                                            // Any failure aborts the whole import: break leaves
                                            // the line loop with isOK false.
                                            if (newGID == null) {
                                                isOK = false;
                                                printMessage(LF_Class.data_exim_msg10);
                                                break;
                                            } else {

                                                // insert group
                                                dbs.addParamWithValue("GroupId", newGID);
                                                dbs.addParamWithValue("GroupName", _column[0]);
                                                dbs.addParamWithValue("RecordNo", recNo);

                                                // A getValue1 of -1 marks a failed insert, the same
                                                // test used for the record writes below.
                                                ReturnValue groupResult = dbs.execInsertSQL("data_groups");
                                                if (groupResult.getValue1() == -1) {
                                                    isOK = false;
                                                    printMessage(LF_Class.data_exim_msg10x);
                                                    break;
                                                } else {
                                                    recNo++;
                                                    gId = newGID;
                                                }
                                            }
                                        }

                                        // re-encrypt details from the import password to the user password
                                        String plainText = "";
                                        String encryptedText = "";
                                        try {
                                            // Decrypting with the import password and
                                            // re-encrypting with SQLStatic.userPwd stores the
                                            // detail under the local user's key; a wrong key or
                                            // malformed column throws and aborts the import.
                                            plainText = StringEncrypterV2.decrypt(_column[3], new String(importPwdBytes,"UTF-8"));

                                            encryptedText = StringEncrypterV2.encrypt(plainText, new String(SQLStatic.userPwd,"UTF-8"));

                                        } catch (Exception e) {
                                            isOK = false;
                                            printMessage(LF_Class.data_exim_msg11);
                                            break;
                                        }

                                        Boolean _isNew = true;
                                        Integer newID = -1;
                                        ReturnValue writeResult;

                                        // Looks for a non-deleted record in the same group whose
                                        // title equals the imported title exactly, or its
                                        // all-lower or all-upper form; "Login" matches a stored
                                        // "Login", "login" or "LOGIN" but not "LoGin".
                                        if (isCheck) {
                                            ReturnValue countResult = new ReturnValue();
                                            dbs.clearVareables();
                                            dbs.addCondition("GroupID", gId);
                                            dbs.addCondition("isDeleted", SQLStatic.defValx);
                                            dbs.addPrivateCondition("(RecordTitle = " + SQLStatic.prepareString(_column[1])
                                                    + ") OR (RecordTitle = " + SQLStatic.prepareString(_column[1].toLowerCase())
                                                    + ") OR (RecordTitle = " + SQLStatic.prepareString(_column[1].toUpperCase()) + ") ");

                                            try {
                                                countResult = dbs.execGetRecordCount("user_data", "RecId", false);
                                            } catch (Exception ex) {
                                                isOK = false;
                                                printMessage(LF_Class.data_exim_msg12);
                                                break;
                                            }

                                            // Only a single match is updated; zero or several
                                            // matches go to the else branch and insert a new
                                            // record.
                                            if (countResult.getValue1() == 1) {
                                                Integer retVal = 0;
                                                try {
                                                    retVal = dbs.execGetColumnInt("user_data", "RecId", false);
                                                } catch (Exception ex) {
                                                    isOK = false;
                                                    printMessage(LF_Class.data_exim_msg13);
                                                    break;
                                                }

                                                // A positive RecId becomes the target of the update.
                                                if (retVal > 0) {
                                                    _isNew = false;
                                                    newID = retVal;
                                                } else {
                                                    _isNew = true;
                                                }
                                            } else {
                                                try {
                                                    newID = dbs.execGetNewID("user_data");
                                                } catch (Exception ex) {
                                                    isOK = false;
                                                    printMessage(LF_Class.data_exim_msg14);
                                                    break;
                                                }
                                                _isNew = true;
                                            }
                                        } else {
                                            try {
                                                newID = dbs.execGetNewID("user_data");
                                            } catch (Exception ex) {
                                                isOK = false;
                                                printMessage(LF_Class.data_exim_msg14);
                                                break;
                                            }
                                            _isNew = true;

                                        }

                                        // New records start not favourite, unlocked, not deleted
                                        // and with the default click count; an update rewrites
                                        // only title, tags and detail, keeping the other columns.
                                        dbs.clearVareables();
                                        if (_isNew) {
                                            dbs.addParamWithValue("RecId", newID);
                                            dbs.addParamWithValue("InsertDateTime", SQLStatic.getDateTime());
                                            dbs.addParamWithValue("RecordTitle", _column[1]);
                                            dbs.addParamWithValue("ExtraSearchTags", _column[2]);
                                            dbs.addParamWithValue("RecordDetail", encryptedText);
                                            dbs.addParamWithValue("isFavorite", SQLStatic.convertBoolean2Int(false));
                                            dbs.addParamWithValue("isLock", SQLStatic.convertBoolean2Int(false));
                                            dbs.addParamWithValue("isDeleted", SQLStatic.defValx);
                                            dbs.addParamWithValue("GroupId", gId);
                                            dbs.addParamWithValue("click_count", SQLStatic.defValx);

                                            writeResult = dbs.execInsertSQL("user_data");

                                        } else {
                                            dbs.addCondition("RecId", newID);
                                            dbs.addParamWithValue("RecordTitle", _column[1]);
                                            dbs.addParamWithValue("ExtraSearchTags", _column[2]);
                                            dbs.addParamWithValue("RecordDetail", encryptedText);

                                            writeResult = dbs.execUpdateSQL("user_data");
                                        }

                                        if (writeResult.getValue1() == -1) {
                                            isOK = false;
                                            printMessage(LF_Class.data_exim_msg15);
                                            break;
                                        }

                                    }
                                }
                                line = br.readLine();
                            }
                            br.close();
                            // the records deleted before the import come back from the backup taken when the port was opened
                            if (!isOK && chk_del_all_rec_bef_im) {
                                SQLStatic.restoreFile(SQLStatic.lastBackupFile);
                            }
                        } else {
                            br.close();
                        }
                    }

                    // Success replaces the status text; failure keeps the specific message already
                    // shown and appends a suffix to it.
                    if (isOK) {
                        printMessage(LF_Class.data_exim_msg17);
                    } else {
                        lblStatus.setText(lblStatus.getText() + " (" + LF_Class.data_exim_msg18 + ")");
                    }

                    // Cleared for every handled connection, accepted or rejected, so the listener
                    // serves one client.
                    isRunning = false;

                } catch (IOException e) {
                    System.err.println(e.getMessage());
                    printMessage(LF_Class.data_exim_msg16);
                    try {
                        if (br != null) br.close();
                    } catch (IOException ex) {
                    }
                }
            }

            // closeSocket also closes the server socket, releasing the port once run ends.
            resetObj();
            closeSocket();

            System.out.println("socket:run:end");
            
    }
}
