/*
 * Runs a modal dialog that moves the user's records between the local database and a portable text
 * file, either on disk or through a TCP listener. Export reads every non-deleted record with its
 * group, decrypts each detail with the application key, re-encrypts it with a file password, and
 * writes a header line plus one line per record. Import reverses this: it checks the header
 * against the entered file password, optionally wipes or matches existing records, creates missing
 * groups, and inserts or updates rows. TCP mode swaps the typed file password for a random
 * six-digit code. Export prepares the file and then starts an ExportSocketListener, while import
 * starts an ImportSocketListener with its settings. Only one listener may exist at a time, and
 * both use the same port field.
 */
package IxraDex;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.SecureRandom;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * The two listener references are the only record of which TCP transfer is running, so every
 * handler that opens, closes or reconfigures a port checks both first.
 */
public class Data_export_import extends javax.swing.JDialog {

    /**
     * Draws a code uniformly from 123456 to 999999, so it always has six digits: nextInt(876544)
     * yields 0..876543, and adding 123456 shifts that range. The labels rely on the six digits
     * when they split the code after the third one.
     */
    private int getRandomNumber() {
        int min = 123456;
        int max = 999999;
        SecureRandom r = new SecureRandom();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Six-digit codes generated once per dialog; exPassword serves the export side and imPassword
     * the import side. In TCP mode each replaces the typed file password, so it becomes the key
     * for the record details and the value whose digest heads the file.
     */
    private int exPassword = 0;
    private int imPassword = 0;
    /**
     * Port both listeners are opened on. It starts at 8118 and changes only through the Port tab,
     * which accepts 8118 to 65535.
     */
    private int tcpPort = 0;

    /**
     * Non-null while a listener object exists and set to null once it is closed; the TCP buttons
     * use these to refuse a second transfer and to toggle between opening and closing the port.
     */
    private ExportSocketListener exListener;
    private ImportSocketListener imListener;

    public Data_export_import() {

        // Must run first because every later step writes to the widgets it creates.
        initComponents();

        this.exPassword = getRandomNumber();
        this.imPassword = getRandomNumber();
        this.tcpPort = 8118;

        // Formats the code with a space after the third digit, so 482913 shows as "Port:8118
        // <pass label>: 482 913"; substring(0, 3) depends on the code having six digits.
        String tmpVal = String.valueOf(imPassword);
        tmpVal = "Port:" + String.valueOf(tcpPort) + "   " + LF_Class.Global_Pass + ": " + tmpVal.substring(0, 3) + " " + tmpVal.substring(3);
        lbltcp1.setText(tmpVal);
        tmpVal = String.valueOf(exPassword);
        tmpVal = "Port:" + String.valueOf(tcpPort) + "   " + LF_Class.Global_Pass + ": " + tmpVal.substring(0, 3) + " " + tmpVal.substring(3);
        lbltcp1x.setText(tmpVal);
        lblstatus.setText(" ");

        lbl_exim_pass1.setText(LF_Class.data_export_import_lbl_exim_pass1);
        lblpass.setText(LF_Class.data_export_import_lblpass);
        lbl_exim_pass1x.setText(LF_Class.data_export_import_lbl_exim_pass1x);
        lblpassx.setText(LF_Class.data_export_import_lblpass);
        lbl_info1.setText(LF_Class.data_exim_msg01);
        lbl_info1x.setText(LF_Class.data_exim_msg02);
        btnExport.setText(LF_Class.data_export_import_btnExport);
        btnImport.setText(LF_Class.data_export_import_btnImport);
        btnExportTcp.setText(LF_Class.data_exim_Export_tcp);
        btnImportTcp.setText(LF_Class.data_exim_Import_tcp);
        this.setTitle(LF_Class.data_export_import_title);
        chk_del_all_rec_bef_im.setText(LF_Class.del_all_rec_bef_im_title);
        chk_check_rec_bef_im.setText(LF_Class.check_rec_bef_im_title);
        chk_use_tcp_ip1.setText(LF_Class.data_exim_use_tcp_ip);
        chk_use_tcp_ip1x.setText(LF_Class.data_exim_use_tcp_ip);

        // setSelected does not fire the check box's ActionListener, so setTcpOrFile1 and
        // setTcpOrFile1x are called directly. They hide the file buttons and lock the
        // file-password fields for the TCP default.
        chk_use_tcp_ip1.setSelected(true);
        setTcpOrFile1();
        chk_use_tcp_ip1x.setSelected(true);
        setTcpOrFile1x();

        setLocationRelativeTo(null);
        // Runs on the calling thread during construction, so the dialog cannot be shown until the
        // address lookup returns.
        getIpAddress();
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        lblstatus = new JLabel();
        lblIp = new JLabel();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        chk_del_all_rec_bef_im = new JCheckBox();
        chk_check_rec_bef_im = new JCheckBox();
        lblpass = new JLabel();
        lbl_exim_pass1 = new JLabel();
        lbl_info1 = new JLabel();
        pwd1 = new JPasswordField();
        ei_pwd1 = new JPasswordField();
        btnImport = new JButton();
        btnImportTcp = new JButton();
        lbltcp1 = new JLabel();
        chk_use_tcp_ip1 = new JCheckBox();
        jPanel4 = new JPanel();
        btnExport = new JButton();
        lblpassx = new JLabel();
        lbl_exim_pass1x = new JLabel();
        lbl_info1x = new JLabel();
        ei_pwd1x = new JPasswordField();
        pwd1x = new JPasswordField();
        btnExportTcp = new JButton();
        lbltcp1x = new JLabel();
        chk_use_tcp_ip1x = new JCheckBox();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        txtPortName = new JTextField();
        btnSetPort = new JButton();

        // DISPOSE_ON_CLOSE still lets windowClosing run, and formWindowClosing shuts any open
        // listener there before the dialog goes away.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Data Export & Import   ( C:/TMP/data.mysi )");
        setModal(true);
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createEtchedBorder());

        lblstatus.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblstatus.setForeground(new Color(51, 51, 255));
        // The label texts in this method are design-time placeholders; the constructor and
        // getIpAddress overwrite the ones the user sees.
        lblstatus.setText("Lütfen Bekleyiniz...");

        lblIp.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblIp.setForeground(new Color(0, 102, 0));
        lblIp.setHorizontalAlignment(SwingConstants.RIGHT);
        lblIp.setText("IP: 192.168.1.2");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblstatus)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lblIp, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblstatus)
                    .addComponent(lblIp))
                .addGap(2, 2, 2))
        );

        jPanel3.setBorder(BorderFactory.createEtchedBorder());

        chk_del_all_rec_bef_im.setText("Delete all of record before Data Import");
        chk_del_all_rec_bef_im.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chk_del_all_rec_bef_imActionPerformed(evt);
            }
        });

        // Checking is on by default; chk_del_all_rec_bef_imActionPerformed clears and disables it
        // whenever the delete option is chosen.
        chk_check_rec_bef_im.setSelected(true);
        chk_check_rec_bef_im.setText("Check record before Data Import (Group and Title)");

        lblpass.setFont(new Font("sansserif", 0, 16)); // NOI18N
        lblpass.setText("Mevcut Şifreniz");

        lbl_exim_pass1.setFont(new Font("sansserif", 0, 16)); // NOI18N
        lbl_exim_pass1.setText("File Password");

        lbl_info1.setFont(new Font("Courier New", 0, 16)); // NOI18N
        lbl_info1.setForeground(new Color(153, 0, 153));
        lbl_info1.setText("MySI Masaüstü Import <-> Mobil Export");

        btnImport.setIcon(new ImageIcon(getClass().getResource("/images/import1.png"))); // NOI18N
        btnImport.setText("Import File");
        btnImport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImportActionPerformed(evt);
            }
        });

        btnImportTcp.setIcon(new ImageIcon(getClass().getResource("/images/import1.png"))); // NOI18N
        btnImportTcp.setText("Import File from TCP/IP");
        btnImportTcp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImportTcpActionPerformed(evt);
            }
        });

        lbltcp1.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        lbltcp1.setForeground(new Color(255, 51, 51));
        lbltcp1.setHorizontalAlignment(SwingConstants.CENTER);
        lbltcp1.setText("port: 1881  password: 1234567");

        chk_use_tcp_ip1.setText("Use TCP/IP");
        chk_use_tcp_ip1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chk_use_tcp_ip1ActionPerformed(evt);
            }
        });

        // Import tab: password rows at the top, then the two import options, then the TCP label
        // with the file and TCP buttons side by side. setTcpOrFile1 hides whichever button does
        // not apply.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(btnImport, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE)
                            .addComponent(chk_use_tcp_ip1, GroupLayout.DEFAULT_SIZE, 228, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(btnImportTcp, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lbltcp1, GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE)))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(lbl_info1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(47, 47, 47))
                    .addComponent(chk_del_all_rec_bef_im)
                    .addComponent(chk_check_rec_bef_im)
                    .addComponent(lblpass, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                        .addComponent(lbl_exim_pass1, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(pwd1, GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)
                            .addComponent(ei_pwd1))))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblpass)
                    .addComponent(pwd1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbl_exim_pass1)
                    .addComponent(ei_pwd1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(14, 14, 14)
                .addComponent(lbl_info1)
                .addGap(18, 18, 18)
                .addComponent(chk_del_all_rec_bef_im)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chk_check_rec_bef_im)
                .addGap(7, 7, 7)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbltcp1)
                    .addComponent(chk_use_tcp_ip1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnImport, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnImportTcp, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Tabs are added in the order Import, Export, Port, which fixes their positions in the
        // tabbed pane.
        jTabbedPane1.addTab("Import", jPanel3);

        jPanel4.setBorder(BorderFactory.createEtchedBorder());

        btnExport.setIcon(new ImageIcon(getClass().getResource("/images/export1.png"))); // NOI18N
        btnExport.setText("Export File");
        btnExport.setName("");
        btnExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExportActionPerformed(evt);
            }
        });

        lblpassx.setFont(new Font("sansserif", 0, 16)); // NOI18N
        lblpassx.setText("Mevcut Şifreniz");

        lbl_exim_pass1x.setFont(new Font("sansserif", 0, 16)); // NOI18N
        lbl_exim_pass1x.setText("Dosya Şifresi");

        lbl_info1x.setFont(new Font("Courier New", 0, 16)); // NOI18N
        lbl_info1x.setForeground(new Color(153, 0, 153));
        lbl_info1x.setText("MySI Masaüstü Export <-> Mobil Import");

        btnExportTcp.setIcon(new ImageIcon(getClass().getResource("/images/export1.png"))); // NOI18N
        btnExportTcp.setText("Export File to TCP/IP");
        btnExportTcp.setName("");
        btnExportTcp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExportTcpActionPerformed(evt);
            }
        });

        lbltcp1x.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        lbltcp1x.setForeground(new Color(255, 51, 51));
        lbltcp1x.setHorizontalAlignment(SwingConstants.CENTER);
        lbltcp1x.setText("port: 1881  password: 1234567");

        chk_use_tcp_ip1x.setText("Use TCP/IP");
        chk_use_tcp_ip1x.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chk_use_tcp_ip1xActionPerformed(evt);
            }
        });

        // Export tab: the same password rows and TCP label as the Import tab, with no import
        // options; setTcpOrFile1x shows either btnExport or btnExportTcp.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(lblpassx, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(pwd1x, GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)
                            .addComponent(ei_pwd1x)))
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(btnExport, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lbltcp1x, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
                            .addComponent(btnExportTcp, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(lbl_info1x, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(chk_use_tcp_ip1x, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lbl_exim_pass1x, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblpassx)
                    .addComponent(pwd1x, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbl_exim_pass1x)
                    .addComponent(ei_pwd1x, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbl_info1x)
                .addGap(18, 18, 18)
                .addComponent(chk_use_tcp_ip1x)
                .addGap(36, 36, 36)
                .addComponent(lbltcp1x)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnExport, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnExportTcp, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(15, 15, 15))
        );

        jTabbedPane1.addTab("Export", jPanel4);

        jLabel1.setText("PORT:");

        // The shown default matches the initial tcpPort; editing the text has no effect until OK
        // is pressed.
        txtPortName.setText("8118");

        btnSetPort.setText("OK");
        btnSetPort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSetPortActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(btnSetPort, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(txtPortName, GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE))
                .addContainerGap(328, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(7, 7, 7)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(txtPortName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnSetPort)
                .addContainerGap(196, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab("Port", jPanel2);

        // The content pane stacks the tabbed pane above the status strip that holds lblstatus and
        // lblIp.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // pack sizes the dialog once, from these layouts and the placeholder texts. The translated
        // texts set later by the constructor do not resize the window, which is also not
        // resizable.
        pack();
    }

    /**
     * Switches the dialog between busy and idle. False shows the wait text and disables all four
     * transfer buttons; true clears the text and enables them. Every exit of prepareExportFile and
     * prepareImport ends with setStatusx(true), so any new early return must do the same or the
     * buttons stay disabled.
     */
    private void setStatusx(Boolean _enable) {
        if (!_enable) {
            lblstatus.setText(LF_Class.data_export_import_lblstatus);
            btnExport.setEnabled(false);
            btnImport.setEnabled(false);
            btnExportTcp.setEnabled(false);
            btnImportTcp.setEnabled(false);
        } else {
            lblstatus.setText("");
            btnExport.setEnabled(true);
            btnImport.setEnabled(true);
            btnExportTcp.setEnabled(true);
            btnImportTcp.setEnabled(true);
        }
    }

    /**
     * Builds the export file and returns true once it is written. It validates both password
     * fields, confirms the account password against userInfo, reads the records, re-encrypts each
     * detail, then writes the file. In file mode a success also shows a message and disposes the
     * dialog. In TCP mode the dialog stays open so btnExportTcpActionPerformed can start the
     * listener.
     */
    private Boolean prepareExportFile() {
        setStatusx(false);

        Boolean isTCP = chk_use_tcp_ip1x.isSelected();
        // In TCP mode the typed file password is replaced by the six-digit export code, so the
        // receiver needs only the code shown on lbltcp1x.
        if (isTCP) {
            ei_pwd1x.setText(String.valueOf(this.exPassword));
        }

        String userPass = new String(pwd1x.getPassword());
        String filePass = new String(ei_pwd1x.getPassword());

        // Both checks run before anything is reported, so one warning lists every missing value;
        // an empty file password also clears its field.
        String err = "";
        if (userPass.equals("")) {
            err += LF_Class.App_Set_msg05;
        }
        if (filePass.equals("")) {
            err += LF_Class.App_Set_msg17;
            ei_pwd1x.setText("");
        }

        if (!err.equals("")) {
            JOptionPane.showMessageDialog(this, err, LF_Class.Global_Warning, javax.swing.JOptionPane.WARNING_MESSAGE);
            setStatusx(true);
            return false;
        }

        StringBuilder sbx = new StringBuilder("");

        DBClass dbs = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);

        List<Object> datalist = new ArrayList<>();
        Integer _return = null;
        byte[] filePwdBytes = null;

        try {
            // The raw file password bytes are taken before filePass is overwritten with its
            // digest. The bytes key the per-record encryption, while the digest becomes the header
            // line the importer compares against.
            filePwdBytes = filePass.getBytes("UTF-8");

            userPass = StrUtil.sha256(userPass);
            filePass = StrUtil.sha256(filePass);

            // The account is confirmed by finding a userInfo row whose password column equals the
            // digest of the typed password; a null RecId means no row matched.
            dbs.addCondition("password", userPass);
            _return = dbs.execGetColumnInt("userInfo", "RecId", false);

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            setStatusx(true);
            return false;
        }

        if (_return == null) {
            JOptionPane.showMessageDialog(this, LF_Class.App_Set_msg09, LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            setStatusx(true);
            return false;
        }

        // Clears the password condition so it does not carry over into the next query on the same
        // DBClass.
        dbs.clearVareables();

        try {
            // Only rows with isDeleted = 0 are exported, ordered by the group's RecordNo and then
            // RecId. The column list names the four values each row array holds, in the order
            // rowData reads them.
            datalist = dbs.execFillList("SELECT [data_groups].[GroupName], [user_data].[RecordTitle], [user_data].[ExtraSearchTags], [user_data].[RecordDetail]\n"
                    + "FROM [data_groups] INNER JOIN\n"
                    + "[user_data] ON [data_groups].[GroupId] = [user_data].[GroupId]\n"
                    + "WHERE [user_data].[isDeleted] = 0\n"
                    + "ORDER BY [data_groups].[RecordNo], [user_data].[RecId]",
                    "GroupName, RecordTitle, ExtraSearchTags, RecordDetail",
                    "",
                    true);
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            setStatusx(true);
            return false;
        }

        // The first line of the file is the file password digest; prepareImport reads it first and
        // aborts when it differs.
        sbx.append(filePass + "\r\n");

        try {
            for (int i = 0; i < datalist.size(); i++) {
                Object[] rowData = (Object[]) datalist.get(i);
                // Each detail is decrypted with the application key in SQLStatic.userPwd and
                // encrypted again with the file password, so the file can be read with the file
                // password alone.
                String plainText = StringEncrypterV2.decrypt(rowData[3].toString(), new String(SQLStatic.userPwd, "UTF-8"));
                String encryptedText = StringEncrypterV2.encrypt(plainText, new String(filePwdBytes, "UTF-8"));

                // Fields are joined with <<< and each line ends with CRLF. An empty title or tag
                // list is written as one space so every field has content; the importer skips any
                // line that does not split into exactly four parts.
                sbx.append((rowData[0].toString()) + "<<<"
                        + (rowData[1].toString().equals("") ? " " : rowData[1].toString()) + "<<<"
                        + (rowData[2].toString().equals("") ? " " : rowData[2].toString()) + "<<<"
                        + encryptedText + "\r\n");

            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            setStatusx(true);
            return false;
        }

        // File mode writes to the user's Desktop, which is where prepareImport reads from. TCP
        // mode writes next to the application, under SQLStatic.executionPath.
        String _filex = "";
        if (!isTCP) {
            _filex = System.getProperty("user.home") + "/Desktop/data.mysi";
        } else {
            _filex = SQLStatic.executionPath + "/data.mysi";
        }

        File _file1 = new File(_filex);
        // An existing file is deleted first; if that delete fails, the export stops with an error.
        if ((_file1.exists()) && (!_file1.delete())) {
            JOptionPane.showMessageDialog(this, "Could not delete temporary file: ./data.mysi", LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            setStatusx(true);
            return false;
        }

        try {
            // The file is written as UTF-8; any failure in opening, writing or closing is shown,
            // and the export returns false.
            Writer _fiw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(_file1), "UTF8"));
            _fiw.write(sbx.toString());
            _fiw.flush();
            _fiw.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            setStatusx(true);
            return false;
        }

        setStatusx(true);
        // Only file mode disposes the dialog here; TCP mode returns true with the dialog still
        // open.
        if (!isTCP) {
            JOptionPane.showMessageDialog(this, LF_Class.App_Set_msg19, LF_Class.Global_Info, JOptionPane.INFORMATION_MESSAGE);
            this.dispose();
        }

        return true;
    }

    private void getIpAddress() {
        String ipx = "";

        lblIp.setText("");
        try {
            final Socket socket = new Socket();
            socket.connect(new InetSocketAddress(SQLStatic.getProperty1("ip_lookup_host", "google.com"), 80));
            ipx = socket.getLocalAddress().toString();
            ipx = ipx.replace("/", "");
            socket.close();

            lblIp.setText("IP: " + ipx);
        } catch (Exception e) {
            lblIp.setText("IP: #error");
        }

    }

    /**
     * The return value is not needed: prepareExportFile reports its own errors and closes the
     * dialog on success.
     */
    private void btnExportActionPerformed(ActionEvent evt) {
        prepareExportFile();
    }

    /**
     * Toggles the export listener, and a running import listener blocks it. With an export
     * listener present, a button not showing the idle export text means the port is open, so the
     * click only closes it and restores the text. If the button already shows the idle text, the
     * old listener is closed, the code waits a second, and a fresh export starts.
     */
    private void btnExportTcpActionPerformed(ActionEvent evt) {

        if (imListener != null) {
            JOptionPane.showMessageDialog(this, LF_Class.data_exim_msg04, LF_Class.Global_Warning, javax.swing.JOptionPane.WARNING_MESSAGE);
            return;
        }

        if (exListener != null) {
            Boolean isExit = btnExportTcp.getText().equals(LF_Class.data_exim_Export_tcp);

            exListener.closeSocket();
            exListener = null;

            if (!isExit) {
                btnExportTcp.setText(LF_Class.data_exim_Export_tcp);
                return;
            }

            //Wait a second before reopening the port
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
            }
        }

        // The listener starts only after the file has been written. It receives the export code,
        // the port and the widgets it updates, and runs on its own thread so the event thread is
        // not held while it waits.
        if (prepareExportFile()) {
            try {
                exListener = new ExportSocketListener(this.exPassword, this.tcpPort, btnExportTcp, chk_use_tcp_ip1x, lblstatus);
                new Thread(exListener).start();

                btnExportTcp.setText(LF_Class.data_exim_port_open + " (Port:" + String.valueOf(this.tcpPort) + ")");
            } catch (IOException ex) {
                btnExportTcp.setText(LF_Class.data_exim_Export_tcp);
                JOptionPane.showMessageDialog(this, ex.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Closes whichever listener exists so its port is released when the dialog closes; nulling the
     * fields keeps them in line with what the handlers expect.
     */
    private void formWindowClosing(WindowEvent evt) {

        if (exListener != null) {
            exListener.closeSocket();
            exListener = null;
        }

        if (imListener != null) {
            imListener.closeSocket();
            imListener = null;
        }
    }

    /**
     * Shows either the TCP button with the port label or the file button, never both. TCP mode
     * disables and clears the file-password field because chkImportObj fills it with the import
     * code.
     */
    private void setTcpOrFile1() {
        if (chk_use_tcp_ip1.isSelected()) {
            btnImport.setVisible(false);
            lbltcp1.setVisible(true);
            btnImportTcp.setVisible(true);

            ei_pwd1.setEnabled(false);
            ei_pwd1.setText("");
        } else {
            btnImport.setVisible(true);
            lbltcp1.setVisible(false);
            btnImportTcp.setVisible(false);
            ei_pwd1.setEnabled(true);
        }
    }

    /**
     * Export counterpart of setTcpOrFile1; in TCP mode prepareExportFile fills ei_pwd1x with the
     * export code.
     */
    private void setTcpOrFile1x() {
        if (chk_use_tcp_ip1x.isSelected()) {
            btnExport.setVisible(false);
            lbltcp1x.setVisible(true);
            btnExportTcp.setVisible(true);

            ei_pwd1x.setEnabled(false);
            ei_pwd1x.setText("");
        } else {
            btnExport.setVisible(true);
            lbltcp1x.setVisible(false);
            btnExportTcp.setVisible(false);
            ei_pwd1x.setEnabled(true);
        }
    }

    private void chk_use_tcp_ip1xActionPerformed(ActionEvent evt) {
        setTcpOrFile1x();
    }

    private void chk_use_tcp_ip1ActionPerformed(ActionEvent evt) {
        setTcpOrFile1();
    }

    /**
     * Mirrors the export toggle: an export listener blocks it, a click while the port is open
     * closes it, and a click once the button shows the idle text reopens it after a one-second
     * pause. No data is prepared here. The account check and a database backup run first, then the
     * listener gets the import code, the file password and both import options.
     */
    private void btnImportTcpActionPerformed(ActionEvent evt) {

        if (exListener != null) {
            JOptionPane.showMessageDialog(this, LF_Class.data_exim_msg04, LF_Class.Global_Warning, javax.swing.JOptionPane.WARNING_MESSAGE);
            return;
        }

        if (imListener != null) {
            Boolean isExit = btnImportTcp.getText().equals(LF_Class.data_exim_Import_tcp);

            imListener.closeSocket();
            imListener = null;

            if (!isExit) {
                btnImportTcp.setText(LF_Class.data_exim_Import_tcp);
                return;
            }

            //Wait a second before reopening the port
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
            }
        }

        // chkImportObj also writes the import code into ei_pwd1, which is read back as filePass
        // below.
        if (!chkImportObj()) {
            return;
        }

        // A backup must succeed before the port opens; an empty path from backupFile means it
        // failed, and the import is refused.
        String bf1 = SQLStatic.backupFile();
        if (bf1.equals("")) {
            JOptionPane.showMessageDialog(this, LF_Class.Main_msg09, LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            setStatusx(true);
            return;
        }

        // The TCP check box is disabled while the listener exists, so the mode cannot change
        // during a transfer. The account password is cleared once it has been verified.
        chk_use_tcp_ip1.setEnabled(false);
        pwd1.setText("");
        String filePass = new String(ei_pwd1.getPassword());

        try {
            // The option check boxes are read once here, so changing them after the port opens
            // does not reach the listener.
            imListener = new ImportSocketListener(this.imPassword, this.tcpPort, btnImportTcp, lblstatus, chk_use_tcp_ip1, filePass, chk_del_all_rec_bef_im.isSelected(), chk_check_rec_bef_im.isSelected());
            new Thread(imListener).start();

            btnImportTcp.setText(LF_Class.data_exim_port_open + " (Port:" + String.valueOf(this.tcpPort) + ")");
        } catch (IOException ex) {
            btnImportTcp.setText(LF_Class.data_exim_Import_tcp);
            chk_use_tcp_ip1.setEnabled(true);
            JOptionPane.showMessageDialog(this, ex.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Validates the import inputs without touching data: both fields must be filled, and the
     * account password digest must match a userInfo row. Returns false after showing a message on
     * any failure.
     */
    private Boolean chkImportObj() {

        Boolean isTCP = chk_use_tcp_ip1.isSelected();
        // In TCP mode the import code overwrites the file-password field, so the value checked
        // below is the code, not typed input.
        if (isTCP) {
            ei_pwd1.setText(String.valueOf(this.imPassword));
        }

        String userPass = new String(pwd1.getPassword());
        String filePass = new String(ei_pwd1.getPassword());

        String err = "";
        if (userPass.equals("")) {
            err += LF_Class.App_Set_msg05;
        }
        if (filePass.equals("")) {
            err += LF_Class.App_Set_msg17;
            ei_pwd1.setText("");
        }

        if (!err.equals("")) {
            JOptionPane.showMessageDialog(this, err, LF_Class.Global_Warning, javax.swing.JOptionPane.WARNING_MESSAGE);
            return false;
        }

        DBClass dbs = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
        Integer _return = null;

        try {
            userPass = StrUtil.sha256(userPass);

            dbs.addCondition("password", userPass);
            _return = dbs.execGetColumnInt("userInfo", "RecId", false);

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (_return == null) {
            JOptionPane.showMessageDialog(this, LF_Class.App_Set_msg09, LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            setStatusx(true);
            return false;
        }

        return true;
    }

    /**
     * Imports from data.mysi on the Desktop. Order matters: hash the file password, confirm the
     * file exists, take a backup, check the header, optionally wipe user_data, then process the
     * file line by line. Any exception in the loop ends the whole import. The catch restores the
     * backup only when the delete option was on, so without it the rows written before the failure
     * remain.
     */
    private Boolean prepareImport() {
        setStatusx(false);

        StringBuilder sbx = new StringBuilder("");
        String filePass = new String(ei_pwd1.getPassword());

        DBClass dbs = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
        byte[] filePwdBytes = null;

        try {
            // Keeps the raw bytes for decrypting details before filePass becomes the digest
            // compared with the header.
            filePwdBytes = filePass.getBytes("UTF-8");
            filePass = StrUtil.sha256(filePass);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            setStatusx(true);
            return false;
        }

        String _filex = System.getProperty("user.home") + "/Desktop/data.mysi";

        Boolean isCheck = false;
        File _file = new File(_filex);
        if (!_file.exists()) {
            JOptionPane.showMessageDialog(this, LF_Class.App_Set_msg20, LF_Class.Global_Warning, javax.swing.JOptionPane.WARNING_MESSAGE);
            setStatusx(true);
            return false;
        }

        // The backup is taken before the optional delete below, so a failure on a later line has
        // something to restore.
        String bf1 = SQLStatic.backupFile();
        if (bf1.equals("")) {
            JOptionPane.showMessageDialog(this, LF_Class.Main_msg09, LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            setStatusx(true);
            return false;
        }

        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(_file), "UTF8"));
            // An empty file makes readLine return null here, and the exception raised by the
            // comparison is reported by the catch below.
            String line = br.readLine();

            if (!line.equals(filePass)) {
                JOptionPane.showMessageDialog(this, LF_Class.App_Set_msg21, LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
                br.close();

                setStatusx(true);
                ei_pwd1.setText("");
                return false;
            }

            // The delete option takes precedence over the check option. With delete on, isCheck
            // stays false and every line becomes a new record.
            if (chk_del_all_rec_bef_im.isSelected()) {
                isCheck = false;
                dbs.clearVareables();
                dbs.addCondition("1", SQLStatic.defValy);
                dbs.execDeleteSQL("user_data");
            } else if (chk_check_rec_bef_im.isSelected()) {
                isCheck = true;
            }

            dbs.clearVareables();

            // recNo numbers only the groups created during this import, starting at 0; existing
            // groups keep their RecordNo.
            int recNo = 0;
            line = br.readLine();
            while (line != null) {

                // Blank lines are skipped without a message, as are lines that do not split into
                // exactly four fields.
                if (line.trim().equals("")) {
                    line = br.readLine();
                    continue;
                }

                // For example, "Mail<<<Work<<< <<<ABC" splits into the group Mail, the title Work,
                // a single-space tag field and the encrypted detail ABC.
                String _column[] = line.split("<<<");
                if (_column == null || _column.length != 4) {
                    line = br.readLine();
                    continue;
                }

                // Looks up the group by its exact name; a null id means the group does not exist
                // yet, and it is created.
                dbs.clearVareables();
                dbs.addCondition("GroupName", _column[0]);
                Integer gId = dbs.execGetColumnInt("data_groups", "GroupId", false);
                if (gId == null) {

                    // The lookup condition is cleared before execGetNewID and the insert, so the
                    // new group row is built only from the three values added here.
                    dbs.clearParamsWithValue();
                    dbs.clearConditionList();
                    Integer newGID = dbs.execGetNewID("data_groups");
                    dbs.addParamWithValue("GroupId", newGID);
                    dbs.addParamWithValue("GroupName", _column[0]);
                    dbs.addParamWithValue("RecordNo", recNo);
                    ReturnValue groupResult = dbs.execInsertSQL("data_groups");

                    // A getValue1 of -1 marks a failed write; the exception jumps to the catch,
                    // which ends the import.
                    if (groupResult.getValue1() == -1) {
                        setStatusx(true);
                        throw new Exception("Group insert failed ! " + groupResult.getReturnMessage());
                    }

                    // For example, two unknown groups in the file get RecordNo 0 and 1, in the
                    // order they first appear.
                    recNo++;
                    gId = newGID;
                }

                // Reverses the export step: decrypt with the file password, then encrypt with the
                // application key before storing.
                String plainText = StringEncrypterV2.decrypt(_column[3], new String(filePwdBytes, "UTF-8"));
                String encryptedText = StringEncrypterV2.encrypt(plainText, new String(SQLStatic.userPwd, "UTF-8"));

                Boolean _isNew = true;
                Integer newID = -1;
                ReturnValue writeResult;

                // Check mode looks for a non-deleted record in the same group whose title equals
                // the file title as given, in lower case, or in upper case. A file title Bank
                // matches a stored Bank, bank or BANK, but not bAnk. Exactly one match is updated
                // in place; zero or several matches give a new record with a fresh id.
                if (isCheck) {
                    dbs.clearVareables();
                    dbs.addCondition("GroupID", gId);
                    dbs.addCondition("isDeleted", SQLStatic.defValx);
                    dbs.addPrivateCondition("(RecordTitle = " + SQLStatic.prepareString(_column[1]) + ") "
                            + "OR (RecordTitle = " + SQLStatic.prepareString(_column[1].toLowerCase(Locale.getDefault())) + ") "
                            + "OR (RecordTitle = " + SQLStatic.prepareString(_column[1].toUpperCase(Locale.getDefault())) + ") ");
                    ReturnValue countResult = dbs.execGetRecordCount("user_data", "RecId", false);

                    if (countResult.getValue1() == 1) {
                        Integer retVal = dbs.execGetColumnInt("user_data", "RecId", false);
                        if (retVal > 0) {
                            _isNew = false;
                            newID = retVal;
                        } else {
                            _isNew = true;
                        }
                    } else {
                        newID = dbs.execGetNewID("user_data");
                        _isNew = true;
                    }
                } else {
                    newID = dbs.execGetNewID("user_data");
                    _isNew = true;
                }

                // Clears the check conditions before building the insert or update.
                dbs.clearVareables();

                // A new record starts unlocked and not favourite, takes its deleted flag and click
                // count from SQLStatic.defValx, and gets the current time as InsertDateTime.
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

                    // An update changes only the title, tags and detail; the group, flags and
                    // counters of the existing record are left as they were.
                    dbs.addCondition("RecId", newID);
                    dbs.addParamWithValue("RecordTitle", _column[1]);
                    dbs.addParamWithValue("ExtraSearchTags", _column[2]);
                    dbs.addParamWithValue("RecordDetail", encryptedText);

                    writeResult = dbs.execUpdateSQL("user_data");
                }

                if (writeResult.getValue1() == -1) {
                    setStatusx(true);
                    throw new Exception("Record insert / update failed ! " + writeResult.getReturnMessage());
                }

                line = br.readLine();
            }
            br.close();

        } catch (Exception e) {
            try {
                // the records deleted before the import come back from the backup taken above
                if (chk_del_all_rec_bef_im.isSelected()) SQLStatic.restoreFile(bf1);
                if (br != null) br.close();
            } catch (IOException ex) {
            }
            JOptionPane.showMessageDialog(this, e.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            setStatusx(true);
            return false;
        }

        // Success clears the account password field, and the dialog stays open, unlike after a
        // file export.
        JOptionPane.showMessageDialog(this, LF_Class.App_Set_msg22, LF_Class.Global_Info, JOptionPane.INFORMATION_MESSAGE);
        pwd1.setText("");
        setStatusx(true);
        return true;
    }

    /**
     * chkImportObj validates first, and setStatusx(true) runs if it fails; prepareImport then
     * handles its own busy state and messages.
     */
    private void btnImportActionPerformed(ActionEvent evt) {
        if (!chkImportObj()) {
            setStatusx(true);
            return;
        }

        prepareImport();
    }

    /**
     * Delete and check are exclusive. Choosing delete unticks and locks check; unticking delete
     * unlocks check but leaves it unticked.
     */
    private void chk_del_all_rec_bef_imActionPerformed(ActionEvent evt) {
        if (chk_del_all_rec_bef_im.isSelected()) {
            chk_check_rec_bef_im.setSelected(false);
            chk_check_rec_bef_im.setEnabled(false);
        } else {
            chk_check_rec_bef_im.setEnabled(true);
        }
    }

    /**
     * Changing the port is refused while a listener exists, because each listener received the
     * port when it was created. The text must parse as an integer from 8118 to 65535. Anything
     * else shows an error, including a non-number, which leaves port at 0. For example, 80 is
     * rejected and 9000 is accepted.
     */
    private void btnSetPortActionPerformed(ActionEvent evt) {
        if (exListener != null || imListener != null) {
            JOptionPane.showMessageDialog(this, LF_Class.data_exim_msg05, LF_Class.Global_Warning, javax.swing.JOptionPane.WARNING_MESSAGE);
            return;
        }

        int port = 0;

        try {
            port = Integer.valueOf(txtPortName.getText());
        } catch (NumberFormatException e) {
        }

        if (port < 8118 || port > 65535) {
            JOptionPane.showMessageDialog(this, LF_Class.data_exim_msg03, LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            return;
        } else {
            this.tcpPort = port;

            // Both tab labels are rebuilt so they show the new port beside the unchanged codes.
            String tmpVal = String.valueOf(imPassword);
            tmpVal = "Port:" + String.valueOf(tcpPort) + "   " + LF_Class.Global_Pass + ": " + tmpVal.substring(0, 3) + " " + tmpVal.substring(3);
            lbltcp1.setText(tmpVal);
            tmpVal = String.valueOf(exPassword);
            tmpVal = "Port:" + String.valueOf(tcpPort) + "   " + LF_Class.Global_Pass + ": " + tmpVal.substring(0, 3) + " " + tmpVal.substring(3);
            lbltcp1x.setText(tmpVal);

            JOptionPane.showMessageDialog(this, LF_Class.Global_Ok, LF_Class.Global_Info, JOptionPane.INFORMATION_MESSAGE);
        }

    }

    /**
     * Standalone entry point: picks Nimbus if it is installed and otherwise keeps the default
     * look. Look-and-feel errors are only logged, and the dialog is still shown.
     */
    public static void main(String args[]) {

        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(Data_export_import.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Data_export_import.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Data_export_import.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Data_export_import.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // The dialog is built and shown on the event thread; being modal, setVisible returns only
        // after it closes.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                Data_export_import dialog = new Data_export_import();
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify
    private JButton btnExport;
    private JButton btnExportTcp;
    private JButton btnImport;
    private JButton btnImportTcp;
    private JButton btnSetPort;
    /**
     * Import options read by prepareImport and passed to ImportSocketListener when a TCP import
     * starts.
     */
    private JCheckBox chk_check_rec_bef_im;
    private JCheckBox chk_del_all_rec_bef_im;
    private JCheckBox chk_use_tcp_ip1;
    private JCheckBox chk_use_tcp_ip1x;
    /**
     * ei_pwd1 and ei_pwd1x hold the file passwords; in TCP mode they are disabled and filled with
     * the six-digit codes.
     */
    private JPasswordField ei_pwd1;
    private JPasswordField ei_pwd1x;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JTabbedPane jTabbedPane1;
    private JLabel lblIp;
    private JLabel lbl_exim_pass1;
    private JLabel lbl_exim_pass1x;
    private JLabel lbl_info1;
    private JLabel lbl_info1x;
    private JLabel lblpass;
    private JLabel lblpassx;
    private JLabel lblstatus;
    private JLabel lbltcp1;
    private JLabel lbltcp1x;
    /**
     * pwd1 and pwd1x hold the account password that is checked against userInfo before an import
     * or export.
     */
    private JPasswordField pwd1;
    private JPasswordField pwd1x;
    private JTextField txtPortName;
    // End of variables declaration
}
