/*
 * Opens a window that generates a list of random passwords with the RandPass class from the
 * ostermiller.pwd package. The user picks a length, a count and one of nine character sets.
 * Generate writes the list into the text area, one password per line, and the two copy buttons put
 * part or all of it on the system clipboard. The constructor builds the form first, then
 * overwrites the title, every label, every button and every combo entry with text from LF_Class.
 * Because of that, a combo entry's position, not its text, decides the character set. main can
 * open the window on its own.
 */
package IxraDex;

import java.awt.EventQueue;
import java.awt.Image;

import javax.imageio.ImageIO;

import ostermiller.pwd.RandPass;

public class Generate_Password extends javax.swing.JFrame {

    public Generate_Password() {
        initComponents();
        Image img = null;
        try {
            // The icon comes from the classpath. If it is absent, getResource returns null and
            // ImageIO.read throws; the catch prints the message and the window keeps the default
            // icon.
            img = ImageIO.read(getClass().getResource("/images/icox.png"));
            this.setIconImage(img);
        } catch (Exception ex) {
            System.out.print(ex.getMessage());
        }

        lbl_number_of_pwd.setText(LF_Class.Generate_Password_lbl_number_of_pwd);
        lblcharacter_set.setText(LF_Class.Generate_Password_lblcharacter_set);
        lblpwd_length.setText(LF_Class.Generate_Password_lblpwd_length);
        lblpwd_list.setText(LF_Class.Generate_Password_lblpwd_list);

        setTitle(LF_Class.Generate_Password_Title);
        btnClose.setText(LF_Class.Generate_Password_btnClose);
        btnGenerate.setText(LF_Class.Generate_Password_btnGenerate);
        btnCopyText.setText(LF_Class.Generate_Password_btnCopy);
        btnCopyText1.setText(LF_Class.Generate_Password_btnCopy1);
        // The designer's entries are removed and nine localized ones are added. btnGenerate maps
        // by position: index 0 is uppercase letters and so on up to index 8, the printable set.
        // Adding them in a different order would change which alphabet each label selects.
        drpPwdType.removeAllItems();

        drpPwdType.addItem(LF_Class.Generate_Password_cs0);
        drpPwdType.addItem(LF_Class.Generate_Password_cs1);
        drpPwdType.addItem(LF_Class.Generate_Password_cs2);
        drpPwdType.addItem(LF_Class.Generate_Password_cs3);
        drpPwdType.addItem(LF_Class.Generate_Password_cs4);
        drpPwdType.addItem(LF_Class.Generate_Password_cs5);
        drpPwdType.addItem(LF_Class.Generate_Password_cs6);
        drpPwdType.addItem(LF_Class.Generate_Password_cs7);
        drpPwdType.addItem(LF_Class.Generate_Password_cs8);
        // Index 6, the seventh entry, preselects numbers and letters.
        drpPwdType.setSelectedIndex(6);

        // This runs after pack in initComponents, so the final size is known. A null argument
        // centers the window on the screen.
        this.setLocationRelativeTo(null);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblpwd_length = new javax.swing.JLabel();
        pwd_len = new javax.swing.JSpinner();
        drpPwdType = new javax.swing.JComboBox<>();
        lblcharacter_set = new javax.swing.JLabel();
        lbl_number_of_pwd = new javax.swing.JLabel();
        pwd_count = new javax.swing.JSpinner();
        jPanel1 = new javax.swing.JPanel();
        btnGenerate = new javax.swing.JButton();
        btnClose = new javax.swing.JButton();
        btnCopyText = new javax.swing.JButton();
        btnCopyText1 = new javax.swing.JButton();
        lblpwd_list = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtpwsList = new javax.swing.JTextArea();

        // Closing the window releases only this frame, not the whole application.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Password Generator");
        setResizable(false);

        lblpwd_length.setText("Password Length");

        // Starts at 8 and allows 3 to 100 in steps of 1. The value is an Integer, which
        // btnGenerate casts.
        pwd_len.setModel(new javax.swing.SpinnerNumberModel(8, 3, 100, 1));

        drpPwdType.setMaximumRowCount(15);
        // The constructor replaces these entries. Their order is the order of the indices that
        // btnGenerate tests.
        drpPwdType.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "UPPERCASE_LETTERS", "UPPERCASE_LETTERS_AND_NUMBERS", "LOWERCASE_LETTERS", "LOWERCASE_LETTERS_AND_NUMBERS", "LETTERS", "NUMBERS", "NUMBERS_AND_LETTERS", "SYMBOLS", "ALL OF" }));

        lblcharacter_set.setText("Character Set");

        lbl_number_of_pwd.setText("Number of password");

        // Starts at 5 and ranges from 1 to 100, so the loop in btnGenerate always runs at least
        // once.
        pwd_count.setModel(new javax.swing.SpinnerNumberModel(5, 1, 100, 1));

        jPanel1.setBackground(new java.awt.Color(200, 200, 245));

        btnGenerate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ok1.png"))); // NOI18N
        btnGenerate.setText("Generate");
        btnGenerate.setToolTipText("");
        btnGenerate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGenerateActionPerformed(evt);
            }
        });

        btnClose.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnClose.setText("Close");
        btnClose.setToolTipText("");
        btnClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCloseActionPerformed(evt);
            }
        });

        btnCopyText.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/edit_copy.png"))); // NOI18N
        btnCopyText.setText("Copy");
        btnCopyText.setToolTipText("");
        btnCopyText.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCopyTextActionPerformed(evt);
            }
        });

        btnCopyText1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/edit_copy.png"))); // NOI18N
        btnCopyText1.setText("Copy All");
        btnCopyText1.setToolTipText("");
        btnCopyText1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCopyText1ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Generate, Copy and Copy All sit side by side with related gaps. A gap that can grow up
        // to Short.MAX_VALUE pushes Close against the right edge.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnGenerate)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnCopyText)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnCopyText1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btnClose)
                .addContainerGap())
        );
        // Generate and Close stretch to the full row height. The two copy buttons share a baseline
        // and are pushed to the bottom by a gap with zero minimum.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(btnClose, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(btnCopyText)
                            .addComponent(btnCopyText1)))
                    .addComponent(btnGenerate, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        lblpwd_list.setText("Password List:");

        txtpwsList.setColumns(20);
        txtpwsList.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        txtpwsList.setRows(5);
        jScrollPane1.setViewportView(txtpwsList);

        // The text area is fixed at 596 pixels wide and the combo at 269, with a 10-pixel left
        // margin. The button panel spans the full width.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblpwd_list)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 596, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(lblpwd_length, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(pwd_len))
                        .addGap(40, 40, 40)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(lbl_number_of_pwd, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(pwd_count))
                        .addGap(40, 40, 40)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblcharacter_set)
                            .addComponent(drpPwdType, javax.swing.GroupLayout.PREFERRED_SIZE, 269, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addGap(0, 0, Short.MAX_VALUE))
        );
        // Top to bottom: the label row, the controls row, the list label, the text area fixed at
        // 217 pixels high, and then the button panel.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(14, 14, 14)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(lblpwd_length)
                            .addComponent(lbl_number_of_pwd)))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(lblcharacter_set)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(pwd_count, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(drpPwdType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(pwd_len, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(15, 15, 15)
                .addComponent(lblpwd_list)
                .addGap(6, 6, 6)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 217, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // Sizes the window to its preferred layout. Since the window is not resizable, this is the
        // size the user gets.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Picks an alphabet from the selected index, then builds the whole list before showing it.
     * With no selection, getSelectedIndex returns -1, no branch matches, and RandPass keeps the
     * alphabet it was created with.
     */
    private void btnGenerateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGenerateActionPerformed
        RandPass randPass = new RandPass();
        if (drpPwdType.getSelectedIndex() == 0) {
            randPass.setAlphabet(RandPass.UPPERCASE_LETTERS_ALPHABET);
        } else if (drpPwdType.getSelectedIndex() == 1) {
            randPass.setAlphabet(RandPass.UPPERCASE_LETTERS_AND_NUMBERS_ALPHABET);
        } else if (drpPwdType.getSelectedIndex() == 2) {
            randPass.setAlphabet(RandPass.LOWERCASE_LETTERS_ALPHABET);
        } else if (drpPwdType.getSelectedIndex() == 3) {
            randPass.setAlphabet(RandPass.LOWERCASE_LETTERS_AND_NUMBERS_ALPHABET);
        } else if (drpPwdType.getSelectedIndex() == 4) {
            randPass.setAlphabet(RandPass.LETTERS_ALPHABET);
        } else if (drpPwdType.getSelectedIndex() == 5) {
            randPass.setAlphabet(RandPass.NUMBERS_ALPHABET);
        } else if (drpPwdType.getSelectedIndex() == 6) {
            randPass.setAlphabet(RandPass.NUMBERS_AND_LETTERS_ALPHABET);
        } else if (drpPwdType.getSelectedIndex() == 7) {
            randPass.setAlphabet(RandPass.SYMBOLS_ALPHABET);
        } else if (drpPwdType.getSelectedIndex() == 8) {
            randPass.setAlphabet(RandPass.PRINTABLE_ALPHABET);
        }

        txtpwsList.setText("");
        String password;
        String listx = "";
        // The count is read once. The length is read on each pass, but neither spinner can change
        // while this handler runs on the event thread.
        Integer pwdCount = (Integer) pwd_count.getValue();
        for (int i = 0; i < pwdCount; i++) {
            password = randPass.getPass((Integer) pwd_len.getValue());
            // A separator goes only between entries. A count of 3 gives "p1\r\np2\r\np3", with no
            // trailing line break.
            if (i != pwdCount - 1) {
                listx += password + "\r\n";
            } else {
                listx += password;
            }
        }
        // The text area is updated once with the finished string, not once per password.
        txtpwsList.setText(listx);
    }//GEN-LAST:event_btnGenerateActionPerformed

    private void btnCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCloseActionPerformed
        dispose();
    }//GEN-LAST:event_btnCloseActionPerformed

    private void btnCopyTextActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCopyTextActionPerformed
        // Puts only the current selection on the clipboard, then returns focus to the text area.
        txtpwsList.copy();
        txtpwsList.requestFocus();
    }//GEN-LAST:event_btnCopyTextActionPerformed

    private void btnCopyText1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCopyText1ActionPerformed
        // Selects everything first, so the copy takes the full list. The selection stays in place
        // afterwards.
        txtpwsList.selectAll();
        txtpwsList.copy();
        txtpwsList.requestFocus();
    }//GEN-LAST:event_btnCopyText1ActionPerformed

    public static void main(String args[]) {

        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                // Uses Nimbus if it is installed. Otherwise the loop ends without a match and the
                // default look and feel stays.
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is logged at SEVERE, and the window still opens with whatever look and
            // feel is current.
            java.util.logging.Logger.getLogger(Generate_Password.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Generate_Password.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Generate_Password.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Generate_Password.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // Creates and shows the frame on the event dispatch thread, where Swing components are
        // meant to be built.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Generate_Password().setVisible(true);
            }
        });
    }

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton btnClose;
    private javax.swing.JButton btnCopyText;
    private javax.swing.JButton btnCopyText1;
    private javax.swing.JButton btnGenerate;
    /**
     * Only the selected index is read. The entry text is never parsed.
     */
    private javax.swing.JComboBox drpPwdType;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lbl_number_of_pwd;
    private javax.swing.JLabel lblcharacter_set;
    private javax.swing.JLabel lblpwd_length;
    private javax.swing.JLabel lblpwd_list;
    private javax.swing.JSpinner pwd_count;
    private javax.swing.JSpinner pwd_len;
    /**
     * Holds the generated list. The user can edit it, and both copy buttons take whatever text is
     * there at the time.
     */
    private javax.swing.JTextArea txtpwsList;
    // End of variables declaration//GEN-END:variables
}
