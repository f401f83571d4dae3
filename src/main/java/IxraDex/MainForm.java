/*
 * Drives program start-up and then shows a small main window of three buttons. main sets the
 * Nimbus look and feel when it is installed, calls SQLStatic.getSettings, and runs start on the
 * event thread. If dbv1.db is missing, createFirstUser collects a name, password and language,
 * builds the tables through createDatabase and inserts userInfo row 1. loadUser then copies that
 * row into SQLStatic fields and loads the language texts, and UnLockRecord asks for the login. The
 * MainForm is built only after that succeeds, since its title and button texts come from LF_Class
 * and SQLStatic.
 */
package IxraDex;

import java.awt.EventQueue;
import java.awt.GridLayout;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * The start of the program and its main window. On the first run (no dbv1.db) the first user is
 * asked for and stored; then userInfo row 1 is loaded and the user logs in through UnLockRecord.
 */
public class MainForm extends javax.swing.JFrame {

    public MainForm() {
        
        initComponents();
        // Needs LF_Class texts and SQLStatic.login_user_name, so a MainForm must be built only
        // after start has loaded the user.
        setTexts();
        setLocationRelativeTo(null);
        
    }

    private void setTexts(){
        
        // For a user named alice the title reads Main_Title followed by " - alice".
        setTitle(LF_Class.Main_Title + " - " + SQLStatic.login_user_name);
        btnSettings.setText(LF_Class.Main_btnSettings);
        btnExIm.setText(LF_Class.Main_btnExIm);
        btnGeneratePwd.setText(LF_Class.Main_btnGeneratePwd);
        
    }//setTexts

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        btnSettings = new JButton();
        btnExIm = new JButton();
        btnGeneratePwd = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Main");

        jPanel1.setBackground(new java.awt.Color(200, 200, 245));

        btnSettings.setText("Settings");
        btnSettings.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSettingsActionPerformed(evt);
            }
        });
        jPanel1.add(btnSettings);

        btnExIm.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/export1.png"))); // NOI18N
        btnExIm.setText("Export / Import");
        btnExIm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExImActionPerformed(evt);
            }
        });
        jPanel1.add(btnExIm);

        btnGeneratePwd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/key2.png"))); // NOI18N
        btnGeneratePwd.setText("Password Generator");
        btnGeneratePwd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGeneratePwdActionPerformed(evt);
            }
        });
        jPanel1.add(btnGeneratePwd);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }

    private void btnSettingsActionPerformed(java.awt.event.ActionEvent evt) {
        
        App_Settings frm = new App_Settings();
        frm.setVisible(true);
        
        // LF_Class is reloaded from SQLStatic.editor_lang before setTexts runs, so the refreshed
        // labels appear in the new language. A user-name change alone only needs setTexts to
        // rebuild the title.
        if (frm.isLanguageChanged()){
            LF_Class.loadLang(SQLStatic.editor_lang);
        }//if
        if (frm.isUserNameChanged() || frm.isLanguageChanged()){
            setTexts();
        }//if
        
    }

    private void btnExImActionPerformed(java.awt.event.ActionEvent evt) {
        new Data_export_import().setVisible(true);
    }

    private void btnGeneratePwdActionPerformed(java.awt.event.ActionEvent evt) {
        new Generate_Password().setVisible(true);
    }

    /**
     * Creates the tables of dbv1.db from the schema file, one statement at a time.
     */
    static ReturnValue createDatabase(){
        
        // result starts as a default ReturnValue with Value1 0, so a schema file with no
        // statements counts as success.
        ReturnValue result = new ReturnValue();
        DBClass dbs = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
        
        try (InputStream in = MainForm.class.getResourceAsStream("/IxraDex/schema.sql")){
            
            String schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Each piece between semicolons runs as one statement. Blank pieces, such as the text
            // after the final semicolon, are skipped by the check below.
            for (String statement : schema.split(";")){
                if (!statement.trim().equals("")){
                    result = dbs.execPrivateSQL(statement);
                    // Stops at the first failing statement and returns that statement's
                    // ReturnValue with its message; tables later in the file are not created.
                    if (result.getValue1() == -1){
                        break;
                    }//if
                }//if
            }//for
            
        }//try
        catch (Exception ex){
            // Any exception, including a failed read of the schema resource, becomes Value1 -1
            // with the exception message. Callers therefore test Value1 instead of catching.
            result.setReturnMessage(ex.getMessage());
            result.setValue1(-1);
        }//catch
        
        return result;
        
    }//createDatabase

    /**
     * Asks for the first user until the input is valid, then creates the database and stores the
     * user as userInfo row 1. Returns false when the user cancels or the save fails.
     */
    static boolean createFirstUser(){
        
        // English is loaded because no user row, and so no language choice, exists yet; the labels
        // below take their text from LF_Class at this point.
        LF_Class.loadLang("EN");
        
        JTextField txtUserName = new JTextField(15);
        JPasswordField txtPassword = new JPasswordField(15);
        JPasswordField txtPassword2 = new JPasswordField(15);
        JComboBox<String> drpLanguage = new JComboBox<>(new String[] { "TR", "EN" });
        // Index 1 is EN, which matches the texts just loaded.
        drpLanguage.setSelectedIndex(1);
        
        JPanel pnlUser = new JPanel(new GridLayout(0, 2, 6, 6));
        pnlUser.add(new JLabel(LF_Class.NewUsr_lblUserName));
        pnlUser.add(txtUserName);
        pnlUser.add(new JLabel(LF_Class.NewUsr_lblPassword));
        pnlUser.add(txtPassword);
        pnlUser.add(new JLabel(LF_Class.NewUsr_lblPassword2));
        pnlUser.add(txtPassword2);
        pnlUser.add(new JLabel(LF_Class.NewUsr_lblLanguage));
        pnlUser.add(drpLanguage);
        
        // The same panel and fields are shown on every pass of the loop, so what the user typed is
        // still there after a warning.
        Object[] message = { LF_Class.NewUsr_lblInfo, pnlUser };
        Object[] options = { LF_Class.NewUsr_btnSave, LF_Class.NewUsr_btnCancel };
        
        while (true){
            
            int answer = JOptionPane.showOptionDialog(null, message, LF_Class.NewUsr_Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
            // showOptionDialog returns the index of the pressed option, 0 for Save. Cancel gives 1
            // and closing the dialog gives -1, and both end the setup with false.
            if (answer != 0){
                return false;
            }//if
            
            String userName = txtUserName.getText().trim();
            String password = new String(txtPassword.getPassword());
            String err = "";
            
            // Only the first failing check is reported, in this order: an empty name, then two
            // entries that differ, then StrUtil.validate. For example, two matching entries of
            // "abc12" fail the six-character rule.
            if (userName.equals("")){
                err = LF_Class.NewUsr_msg00;
            }//if
            else if (!password.equals(new String(txtPassword2.getPassword()))){
                err = LF_Class.NewUsr_msg01;
            }//else if
            else if (!StrUtil.validate(password)){
                err = LF_Class.NewUsr_msg02;
            }//else if
            
            if (!err.equals("")){
                JOptionPane.showMessageDialog(null, err, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
                continue;
            }//if
            
            // The tables are created only once the input has passed every check.
            ReturnValue result = createDatabase();
            if (result.getValue1() == 0){
                
                DBClass dbs = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
                dbs.addParamWithValue("RecId", 1);
                dbs.addParamWithValue("user_name", userName);
                // Only the SHA-256 hex of the password is stored, 64 lowercase hex characters.
                dbs.addParamWithValue("password", StrUtil.sha256(password));
                // Default look: font index 0 and size 9, with black text on white for both the
                // editor and the tree. loadUser later reads these values back as Integers.
                dbs.addParamWithValue("editor_font_name", 0);
                dbs.addParamWithValue("editor_font_size", 9);
                dbs.addParamWithValue("editor_bg_color", java.awt.Color.WHITE.getRGB());
                dbs.addParamWithValue("editor_fg_color", java.awt.Color.BLACK.getRGB());
                dbs.addParamWithValue("tree_bg_color", java.awt.Color.WHITE.getRGB());
                dbs.addParamWithValue("tree_fg_color", java.awt.Color.BLACK.getRGB());
                dbs.addParamWithValue("lang_code", drpLanguage.getSelectedItem().toString());
                result = dbs.execInsertSQL("userInfo");
                
            }//if
            
            // Catches a failed createDatabase, where the insert was skipped and result still holds
            // that -1, as well as a failed insert.
            if (result.getValue1() == -1){
                JOptionPane.showMessageDialog(null, LF_Class.NewUsr_msg03 + result.getReturnMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
                return false;
            }//if
            
            return true;
            
        }//while
        
    }//createFirstUser

    /**
     * Loads userInfo row 1 into SQLStatic and the texts of the user's language.
     */
    static void loadUser() throws SQLException{
        
        DBClass dbs = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
        // Row 1 is the row createFirstUser inserts.
        dbs.addCondition("RecId", 1);
        Object[] row = dbs.execGetRow("userInfo", "user_name, editor_font_name, editor_font_size, editor_bg_color, editor_fg_color, tree_bg_color, tree_fg_color, lang_code");
        
        // The indexes follow the order of the select list above, and the casts expect the driver
        // to return those columns as Integer.
        SQLStatic.login_user_name = row[0].toString();
        SQLStatic.login_font_name = (Integer)row[1];
        SQLStatic.login_font_size = (Integer)row[2];
        SQLStatic.editor_bg_color = (Integer)row[3];
        SQLStatic.editor_fg_color = (Integer)row[4];
        SQLStatic.tree_bg_color = (Integer)row[5];
        SQLStatic.tree_fg_color = (Integer)row[6];
        SQLStatic.editor_lang = row[7].toString();
        
        // Loading the texts here means later messages, including those of UnLockRecord, appear in
        // the user's language.
        LF_Class.loadLang(SQLStatic.editor_lang);
        
    }//loadUser

    /**
     * First run, loading the user and the login. Returns true once the user has logged in.
     */
    static boolean start(){
        
        try{
            // The && short-circuits, so createFirstUser runs only when the database file is
            // missing, and its false result (cancel or a failed save) stops start-up.
            if (!new File(SQLStatic.executionPath + "/dbv1.db").exists() && !createFirstUser()){
                return false;
            }//if
            loadUser();
        }//try
        catch (Exception ex){
            // Errors from loadUser, such as a missing row or a column of the wrong type, are shown
            // and end start-up before the login dialog opens.
            JOptionPane.showMessageDialog(null, ex.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            return false;
        }//catch
        
        UnLockRecord frm = new UnLockRecord();
        frm.setVisible(true);
        // The login result is read as soon as setVisible returns.
        return frm.isLoginOk();
        
    }//start

    public static void main(String args[]) {

        try {
            // Nimbus is applied only when it is installed; otherwise the loop ends and the default
            // look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(MainForm.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(MainForm.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(MainForm.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(MainForm.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // Called before start, which reads SQLStatic.executionPath and the connection values.
        SQLStatic.getSettings();

        EventQueue.invokeLater(new Runnable() {
            public void run() {
                if (!start()){
                    // System.exit ends the JVM here, so the MainForm below is created only after a
                    // successful start.
                    System.exit(0);
                }//if
                new MainForm().setVisible(true);
            }
        });
    }

    private JButton btnExIm;
    private JButton btnGeneratePwd;
    private JButton btnSettings;
    private JPanel jPanel1;

}
