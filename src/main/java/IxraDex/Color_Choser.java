/*
 * A modal, non-resizable dialog puts a JColorChooser above a panel with OK and Cancel buttons, and
 * either button disposes it. Only OK sets selectedOk to true. Because the dialog is
 * APPLICATION_MODAL, setVisible(true) blocks the caller until the dialog closes, so the caller
 * reads the flag and the colour after that call returns.
 */
package IxraDex;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;

/**
 * Modal colour dialog: after setVisible(true) returns, isSelectedOk() tells whether OK was pressed
 * and getSelectedColor() gives the chosen colour as an ARGB int.
 */
public class Color_Choser extends javax.swing.JDialog {

    /**
     * Stays false when the window is closed from its title bar, because DISPOSE_ON_CLOSE runs
     * neither button handler.
     */
    private boolean selectedOk = false;

    public boolean isSelectedOk(){
        return selectedOk;
    }

    /**
     * getRGB packs alpha into the top byte, so an opaque colour has alpha 255 there and the int is
     * negative; white, for example, gives -1.
     */
    public int getSelectedColor(){
        return colorChooser.getColor().getRGB();
    }

    public Color_Choser() {
        
        initComponents();
        
        // Runs after initComponents so that the language texts replace the English defaults set
        // there.
        setTitle(LF_Class.ColorFrm_Title);
        btnOk.setText(LF_Class.Global_Ok);
        btnCancel.setText(LF_Class.Global_Cancel);
        
        // Comes after pack in initComponents has fixed the size, so centring on the screen uses
        // the final dimensions.
        setLocationRelativeTo(null);
        
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        colorChooser = new JColorChooser();
        jPanel1 = new JPanel();
        btnOk = new JButton();
        btnCancel = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Select Color");
        setModalityType(java.awt.Dialog.ModalityType.APPLICATION_MODAL);
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(200, 200, 245));

        btnOk.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ok1.png"))); // NOI18N
        btnOk.setText("OK");
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        jPanel1.add(btnOk);

        btnCancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });
        jPanel1.add(btnCancel);

        getContentPane().add(colorChooser, java.awt.BorderLayout.CENTER);
        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

        pack();
    }

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
        // The flag is set before dispose so it is already true when the blocked setVisible call
        // returns to the caller.
        selectedOk = true;
        dispose();
    }

    private void btnCancelActionPerformed(java.awt.event.ActionEvent evt) {
        selectedOk = false;
        dispose();
    }

    private JButton btnCancel;
    private JButton btnOk;
    private JColorChooser colorChooser;
    private JPanel jPanel1;

}
