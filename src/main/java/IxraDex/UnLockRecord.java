/*
 * Modal password prompt that checks the typed password against stored users. The password goes
 * through StrUtil.sha256 and becomes a condition on the password column of userInfo, which is
 * queried through DBClass with the connection settings held in SQLStatic. A match sets LoginOk,
 * stores the plain password bytes in SQLStatic.userPwd and disposes the dialog; cancelling leaves
 * LoginOk false. Because the dialog is application modal, a caller's setVisible(true) returns only
 * after one of these ends, and isLoginOk can then be read.
 */
package IxraDex;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class UnLockRecord extends javax.swing.JDialog {
    
    /**
     * Starts false and becomes true only after a matching password. Cancel, Escape, F8 or closing
     * the window leave it false.
     */
    private boolean LoginOk;

    public boolean isLoginOk(){
        return LoginOk;
    }
    
    /**
     * Sets the title and texts after initComponents so they replace the fixed defaults set there,
     * then centres the dialog and shows the current Caps Lock state.
     */
    public UnLockRecord() {
        
        initComponents();
        
        //show texts according to selected lang
        setTitle(LF_Class.LgnFrm2_Title);
        lblExplain.setText(LF_Class.LgnFrm_lblExplain);
        btnCancel.setText(LF_Class.Global_Cancel);
        btnLogin.setText(LF_Class.Global_Login);
              
        setLocationRelativeTo(null);
        
        LoginOk = false;
        
        // AB means Caps Lock is on and ab means it is off. The label is refreshed on each key
        // release.
        if (StrUtil.isCapslockON()){
            lblCapsLock.setText("AB");
        }//if
        else{
            lblCapsLock.setText("ab");
        }//else
        
    }

    @SuppressWarnings("unchecked")


    private void initComponents() {

        jPanel1 = new JPanel();
        lblExplain = new JLabel();
        txtPassword = new JPasswordField();
        jPanel2 = new JPanel();
        btnLogin = new JButton();
        btnCancel = new JButton();
        jLabel1 = new JLabel();
        lblCapsLock = new JLabel();

        // DISPOSE_ON_CLOSE lets the window's close button end the modal wait, just like Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Record Locked by User");
        // APPLICATION_MODAL blocks input to the program's other windows and makes setVisible(true)
        // wait until the dialog closes.
        setModalityType(java.awt.Dialog.ModalityType.APPLICATION_MODAL);
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(51, 51, 51));
        // AbsoluteLayout places each child at the fixed x, y, width and height in its constraints;
        // -1 keeps the preferred size.
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lblExplain.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lblExplain.setForeground(new java.awt.Color(255, 255, 255));
        lblExplain.setText("Please, enter your password");
        jPanel1.add(lblExplain, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 8, -1, -1));

        txtPassword.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        txtPassword.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtPasswordKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtPasswordKeyReleased(evt);
            }
        });
        jPanel1.add(txtPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 42, 160, -1));

        jPanel2.setBackground(new java.awt.Color(255, 204, 0));
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        btnLogin.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ok1.png"))); // NOI18N
        btnLogin.setText("Login");
        btnLogin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLoginActionPerformed(evt);
            }
        });
        jPanel2.add(btnLogin, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 95, 40));

        btnCancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancel.setText("Cancel");
        btnCancel.setBorder(null);
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });
        jPanel2.add(btnCancel, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 10, 95, 40));

        // The button strip spans the full 240-pixel width below the password row.
        jPanel1.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 80, 240, 60));

        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/key2.png"))); // NOI18N
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 25, -1, -1));

        lblCapsLock.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lblCapsLock.setForeground(new java.awt.Color(255, 255, 0));
        // Placeholder, replaced by AB or ab in the constructor.
        lblCapsLock.setText("AA");
        lblCapsLock.setToolTipText("Caps Lock");
        jPanel1.add(lblCapsLock, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 44, -1, 20));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }

    /**
     * Enter runs the same check as the Login button, and Escape or F8 act as Cancel. Passing null
     * works because neither handler reads its event.
     */
    private void txtPasswordKeyPressed(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER){
            btnLoginActionPerformed(null);
        }//if
        else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE || evt.getKeyCode() == KeyEvent.VK_F8){
            btnCancelActionPerformed(null);
        }//else if
        
    }

    private void btnLoginActionPerformed(java.awt.event.ActionEvent evt) {

        // The char array is used again below to store the raw password after a match.
        char pswrd[] = txtPassword.getPassword();
        String password = new String(pswrd);

        // An empty field keeps focus and skips the database query.
        if (password.equals("") == true ){
            txtPassword.requestFocus();
            return; 
        }//if
             
        DBClass dbs = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
        Integer result = null;
        
        try{
            
            // Only the hashed form is compared with the stored column. A hashing or query error is
            // shown in a message box, and the dialog stays open.
            password = StrUtil.sha256(password);                
            dbs.addCondition("password", password);
            result = dbs.execGetColumnInt("userInfo", "RecId", false);
            
        }//try
        catch(Exception ex){
            JOptionPane.showMessageDialog(this, ex.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            return;
        }//catch
        
        // A null result is treated as a wrong password, and the text is selected so that typing
        // replaces it.
        if (result == null){ 
            txtPassword.selectAll();
            txtPassword.requestFocus();
        }//if
        else{
            
            LoginOk = true;
            // Stores the typed password itself, not its hash, as UTF-8 bytes in shared state for
            // later code.
            SQLStatic.userPwd = new String(pswrd).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            setVisible(true);
            // dispose closes the dialog, which lets the caller's modal setVisible(true) return so
            // it can read isLoginOk.
            dispose();
            
        }//else
        
    }//GEN-LAST:event_btnLoginActionPerformed

    /**
     * Closes without changing LoginOk, so the caller sees false.
     */
    private void btnCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelActionPerformed
        
        setVisible(true);
        dispose();

    }//GEN-LAST:event_btnCancelActionPerformed

    /**
     * Runs after each key release in the password field, so the indicator follows Caps Lock
     * presses.
     */
    private void txtPasswordKeyReleased(KeyEvent evt) {
        if (StrUtil.isCapslockON()){
            lblCapsLock.setText("AB");
        }//if
        else{
            lblCapsLock.setText("ab");
        }//else
        
    }

    /**
     * Standalone entry point for trying the dialog. It picks the Nimbus look and feel if
     * installed, logs any failure, then builds and shows the dialog on the event thread.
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
            java.util.logging.Logger.getLogger(UnLockRecord.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(UnLockRecord.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(UnLockRecord.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(UnLockRecord.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new UnLockRecord().setVisible(true);
            }
        });
    }

    private JButton btnCancel;
    private JButton btnLogin;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JLabel lblCapsLock;
    private JLabel lblExplain;
    private JPasswordField txtPassword;

}
