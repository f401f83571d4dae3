/*
 * Shows a modal settings dialog with three pages, picked by radio buttons: editor options and
 * language, the user name, and the password. The constructor fills the controls from static fields
 * of SQLStatic. Save writes the active page back to the userInfo row selected by RecId 1 through
 * DBClass. A password change checks the SHA-256 hash of the current password, takes a backup and
 * stores the new hash, then re-encrypts the user_data records with the new password on a
 * background thread. SQLStatic.isRunnig is the shared busy flag: while it is true, Save, page
 * switching and closing all refuse to act.
 */
package IxraDex;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Extends JDialog directly, so the window listener, key listener and content-pane layout set up in
 * initComponents belong to the dialog itself. The page panels, progress widgets and buttons are
 * fields that the event handlers and the re-encryption worker thread all use.
 */
public class App_Settings extends JDialog{

    /**
     * Number of the page whose panel is showing: 1 for options, 2 for the user name, 3 for the
     * password. btnSaveActionPerformed branches on it, so it must stay in step with which of op1,
     * op2 and op3 is visible. The constructor and showPanel1 always set the number together with
     * the panel visibility.
     */
    private int activePage=1;
    /**
     * userNameChanged means the user name was saved, optionsChanged means the options were saved,
     * and languageChanged means a different language was chosen. Once set to true, none of them is
     * reset within the same dialog.
     */
    private boolean userNameChanged,optionsChanged,languageChanged;

    /**
     * The three getters only read the flags. The dialog is application-modal, so a caller that
     * reads them after its setVisible(true) call has returned sees the final state of the dialog.
     */
    public boolean isUserNameChanged() {
        return userNameChanged;
    }

    public boolean isOptionsChanged() {
        return optionsChanged;
    }

    public boolean isLanguageChanged() {
        return languageChanged;
    }

    /**
     * Builds the components, replaces the designer's English texts with LF_Class strings, and
     * loads the current settings from SQLStatic into the controls. initComponents must run first,
     * because every component field used below is created there and is null until then.
     */
    @SuppressWarnings("OverridableMethodCallInConstructor")
    public App_Settings()
    {
        initComponents();

        // The title and every label and button text below come from LF_Class. The literal texts
        // set in initComponents are replaced before the dialog is shown.
        setTitle(LF_Class.App_Set_Title);

        rbOptions.setText(LF_Class.App_Set_rbOptions);
        rbChangeUserName.setText(LF_Class.App_Set_rbChangeUserName);
        rbChangeUserPassword.setText(LF_Class.App_Set_rbChangeUserPassword);

        lblFontName.setText(LF_Class.App_Set_lblFontName);
        lblFontSize.setText(LF_Class.App_Set_lblFontSize);
        lblBackground.setText(LF_Class.App_Set_lblBackground);
        lblForeground.setText(LF_Class.App_Set_lblForeground);
        btnBGColor.setText(LF_Class.App_Set_btnBGColor);
        btnFGColor.setText(LF_Class.App_Set_btnFGColor);
        
        btnBGColor2.setText(LF_Class.App_Set_btnBGColor2);
        btnFGColor2.setText(LF_Class.App_Set_btnFGColor2);

        lblUserName.setText(LF_Class.App_Set_App_Set_lblUserName);
        lblCurrPass.setText(LF_Class.App_Set_lblCurrPass);
        lblNewPass1.setText(LF_Class.App_Set_lblNewPass1);
        lblNewPass2.setText(LF_Class.App_Set_lblNewPass2);
        progLabel.setText(LF_Class.App_Set_progLabel);

        btnSave.setText(LF_Class.Global_Save);
        btnClose.setText(LF_Class.Global_Close);

        // userNameChanged is not assigned here; it starts false as a field default.
        optionsChanged=false;
        languageChanged=false;

        // Clears the static busy flag that is shared with other code. If a true value were left
        // over, showPanel1, Save and both close paths would refuse to act.
        SQLStatic.isRunnig=false;

        // Centers the dialog on the screen. This runs after pack() in initComponents, so the
        // dialog already has its final size.
        setLocationRelativeTo(null);

        // The stored colors are ARGB ints, and passing true keeps their alpha byte; for example,
        // 0x80FF0000 gives red with alpha 128. The buttons' backgrounds hold the pending colors,
        // and Save reads them back with getRGB.
        btnBGColor.setBackground(new Color(SQLStatic.editor_bg_color,true));
        btnFGColor.setBackground(new Color(SQLStatic.editor_fg_color,true));
        btnBGColor2.setBackground(new Color(SQLStatic.tree_bg_color,true));
        btnFGColor2.setBackground(new Color(SQLStatic.tree_fg_color,true));
        // Shows the stored size as text. Save parses it back with Integer.parseInt after the
        // checkInt1 test.
        txtFontSize.setText(SQLStatic.login_font_size.toString());
        // The stored font name is an index into drpFontName's fixed list, not a name. An index
        // outside -1 to 9 makes setSelectedIndex throw IllegalArgumentException.
        drpFontName.setSelectedIndex(SQLStatic.login_font_name);
        txtUserName.setText(SQLStatic.login_user_name);
        // Only the exact code "TR" selects index 0. Any other code, including "tr", selects EN at
        // index 1. Save maps the two indexes back to "TR" and "EN" the same way.
        if(SQLStatic.editor_lang.equals("TR"))
        {
            jComboBox1.setSelectedIndex(0);
        }
        else
        {
            jComboBox1.setSelectedIndex(1);
        }
        
        // Starts on the options page, which matches rbOptions being selected in initComponents.
        activePage=1;
        op1.setVisible(true);
        op2.setVisible(false);
        op3.setVisible(false);
        
        // The tree foreground button is hidden, but it keeps the color loaded above, so Save
        // writes tree_fg_color back with the same value.
        btnFGColor2.setVisible(false);
        
        // Sets the caps-lock indicator once when the dialog opens; after that, formKeyReleased
        // refreshes it. The designer text "AA" is replaced before the dialog is shown.
        if(StrUtil.isCapslockON())
        {
            lblCapsLock.setText("AB");
        }
        else
        {
            lblCapsLock.setText("ab");
        }
    }
    
    /**
     * Shows the panel for whichever radio button is selected and records its page number. While a
     * save is running it returns at once, so the visible page and activePage stay on the page
     * being saved even if the radio selection moves. It is called from each radio's change
     * listener. Those listeners also fire on rollover, arming and pressing, so this body runs
     * often and must give the same result each time.
     */
    private void showPanel1()
    {
        // Busy guard: the radio selection may change, but the page does not.
        if(SQLStatic.isRunnig){return;}
        if(rbOptions.isSelected())
        {
            op2.setVisible(false);
            op3.setVisible(false);
            op1.setVisible(true);
            activePage=1;
        }
        else if(rbChangeUserName.isSelected())
        {
            op1.setVisible(false);
            op3.setVisible(false);
            op2.setVisible(true);
            activePage=2;
        }
        else if(rbChangeUserPassword.isSelected())
        {
            op1.setVisible(false);
            op2.setVisible(false);
            op3.setVisible(true);
            activePage=3;
        }
    }
    
    /**
     * Creates and lays out every component and wires the listeners. Key releases on the dialog and
     * on most inputs go to formKeyReleased. Changes on the three radios go through their state
     * handlers to showPanel1. The Save, Close and color buttons go to their action handlers.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        jPanel5 = new JPanel();
        rbOptions = new JRadioButton();
        rbChangeUserName = new JRadioButton();
        rbChangeUserPassword = new JRadioButton();
        jPanel6 = new JPanel();
        op1 = new JPanel();
        pnlEditorOptions = new JPanel();
        lblFontName = new JLabel();
        lblFontSize = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        drpFontName = new JComboBox<>();
        txtFontSize = new JTextField();
        lblBackground = new JLabel();
        lblForeground = new JLabel();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        btnBGColor = new JButton();
        btnFGColor = new JButton();
        btnBGColor2 = new JButton();
        btnFGColor2 = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jComboBox1 = new JComboBox<>();
        op2 = new JPanel();
        pnlChangeUserName = new JPanel();
        lblUserName = new JLabel();
        jLabel7 = new JLabel();
        txtUserName = new JTextField();
        op3 = new JPanel();
        pnlChangeUserPass = new JPanel();
        lblNewPass1 = new JLabel();
        lblNewPass2 = new JLabel();
        txtCurrPass = new JPasswordField();
        txtNewPass = new JPasswordField();
        txtNewPass2 = new JPasswordField();
        lblCurrPass = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel8 = new JLabel();
        prog = new JProgressBar();
        progLabel = new JLabel();
        lblError = new JLabel();
        jPanel9 = new JPanel();
        btnSave = new JButton();
        btnClose = new JButton();
        lblCapsLock = new JLabel();

        // The title-bar close does nothing by itself. formWindowClosing decides, which lets it
        // refuse to close while isRunnig is true.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Settings");
        // Application-modal: a caller's setVisible(true) blocks until dispose() runs, and the
        // other windows of the application take no input meanwhile.
        setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // Key releases on the dialog itself also refresh the caps-lock label, not only those on
        // its inputs.
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyReleased(evt);
            }
        });

        jPanel5.setBackground(new java.awt.Color(0, 0, 0));

        rbOptions.setBackground(new java.awt.Color(0, 0, 0));
        // The three radios share buttonGroup1, so exactly one of them can be selected once
        // rbOptions is set below.
        buttonGroup1.add(rbOptions);
        rbOptions.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        rbOptions.setForeground(new java.awt.Color(255, 255, 255));
        // Selected at start to match activePage 1 and the visible op1 set in the constructor.
        rbOptions.setSelected(true);
        rbOptions.setText("Options");
        // State changes, not action events, drive page switching, so selecting a radio from the
        // keyboard or with the mouse both reach showPanel1.
        rbOptions.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                rbOptionsStateChanged(evt);
            }
        });
        rbOptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rbOptionsActionPerformed(evt);
            }
        });
        rbOptions.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyReleased(evt);
            }
        });

        rbChangeUserName.setBackground(new java.awt.Color(0, 0, 0));
        buttonGroup1.add(rbChangeUserName);
        rbChangeUserName.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        rbChangeUserName.setForeground(new java.awt.Color(255, 255, 255));
        rbChangeUserName.setText("Change User Name");
        rbChangeUserName.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                rbChangeUserNameStateChanged(evt);
            }
        });
        rbChangeUserName.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyReleased(evt);
            }
        });

        rbChangeUserPassword.setBackground(new java.awt.Color(0, 0, 0));
        buttonGroup1.add(rbChangeUserPassword);
        rbChangeUserPassword.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        rbChangeUserPassword.setForeground(new java.awt.Color(255, 255, 255));
        rbChangeUserPassword.setText("Change User Password");
        rbChangeUserPassword.setName(""); // NOI18N
        rbChangeUserPassword.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                rbChangeUserPasswordStateChanged(evt);
            }
        });
        rbChangeUserPassword.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyReleased(evt);
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(rbOptions)
                    .addComponent(rbChangeUserName)
                    .addComponent(rbChangeUserPassword))
                .addContainerGap(-1, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(rbOptions)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(rbChangeUserName)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(rbChangeUserPassword)
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        // jPanel6 holds the three pages under a CardLayout with the names card2 to card4. Which
        // page shows is decided by calling setVisible on op1, op2 and op3, not by CardLayout.show.
        jPanel6.setLayout(new CardLayout());

        pnlEditorOptions.setBorder(BorderFactory.createTitledBorder(null, "Editor Options", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 12))); // NOI18N

        lblFontName.setText("Font Name");

        lblFontSize.setText("Font Size");

        jLabel11.setText(":");

        jLabel12.setText(":");

        // The position of each name is what gets stored as login_font_name. Inserting or
        // reordering entries therefore changes which font a saved index refers to; for example, a
        // stored 8 selects Consolas.
        drpFontName.setModel(new DefaultComboBoxModel<>(new String[] { "Verdana", "Tahoma", "Arial", "Courier New", "Comic Sans MS", "Times New Roman", "Microsoft Sans Serif", "Georgia", "Consolas", "Lucida Console" }));
        drpFontName.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyReleased(evt);
            }
        });

        // Designer default. The constructor replaces it with the stored size, and Save falls back
        // to the same "9" when the text fails checkInt1.
        txtFontSize.setText("9");
        txtFontSize.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyReleased(evt);
            }
        });

        lblBackground.setText("Background");

        lblForeground.setText("Foreground");

        jLabel15.setText(":");

        jLabel16.setText(":");

        // Designer texts only; the constructor sets the localized button texts, and the button
        // backgrounds show the colors.
        btnBGColor.setText("Select Color (Editor)");
        btnBGColor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBGColorActionPerformed(evt);
            }
        });
        btnBGColor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyReleased(evt);
            }
        });

        btnFGColor.setText("Select Color");
        btnFGColor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFGColorActionPerformed(evt);
            }
        });
        btnFGColor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyReleased(evt);
            }
        });

        btnBGColor2.setText("Select Color");
        btnBGColor2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBGColor2ActionPerformed(evt);
            }
        });
        btnBGColor2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyReleased(evt);
            }
        });

        btnFGColor2.setText("Select Color");
        btnFGColor2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFGColor2ActionPerformed(evt);
            }
        });
        btnFGColor2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyReleased(evt);
            }
        });

        GroupLayout pnlEditorOptionsLayout = new GroupLayout(pnlEditorOptions);
        pnlEditorOptions.setLayout(pnlEditorOptionsLayout);
        pnlEditorOptionsLayout.setHorizontalGroup(
            pnlEditorOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlEditorOptionsLayout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(pnlEditorOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblFontName)
                    .addComponent(lblFontSize)
                    .addComponent(lblBackground)
                    .addComponent(lblForeground))
                .addGap(6, 6, 6)
                .addGroup(pnlEditorOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel16)
                    .addComponent(jLabel15)
                    .addComponent(jLabel12)
                    .addComponent(jLabel11))
                .addGap(4, 4, 4)
                .addGroup(pnlEditorOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(drpFontName, 0, -1, Short.MAX_VALUE)
                    .addGroup(pnlEditorOptionsLayout.createSequentialGroup()
                        .addComponent(txtFontSize, -2, 77, -2)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(pnlEditorOptionsLayout.createSequentialGroup()
                        .addGroup(pnlEditorOptionsLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(btnFGColor, -1, -1, Short.MAX_VALUE)
                            .addComponent(btnBGColor, -1, -1, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(pnlEditorOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(btnFGColor2, -1, 118, Short.MAX_VALUE)
                            .addComponent(btnBGColor2, -1, -1, Short.MAX_VALUE))))
                .addContainerGap())
        );
        pnlEditorOptionsLayout.setVerticalGroup(
            pnlEditorOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlEditorOptionsLayout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addGroup(pnlEditorOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(drpFontName, -2, -1, -2)
                    .addGroup(pnlEditorOptionsLayout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addGroup(pnlEditorOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblFontName)
                            .addComponent(jLabel11))))
                .addGap(6, 6, 6)
                .addGroup(pnlEditorOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txtFontSize, -2, -1, -2)
                    .addGroup(pnlEditorOptionsLayout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addGroup(pnlEditorOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblFontSize)
                            .addComponent(jLabel12))))
                .addGap(5, 5, 5)
                .addGroup(pnlEditorOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnlEditorOptionsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(btnBGColor)
                        .addComponent(btnBGColor2))
                    .addGroup(pnlEditorOptionsLayout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addGroup(pnlEditorOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblBackground)
                            .addComponent(jLabel15))))
                .addGap(6, 6, 6)
                .addGroup(pnlEditorOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnlEditorOptionsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(btnFGColor)
                        .addComponent(btnFGColor2))
                    .addGroup(pnlEditorOptionsLayout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addGroup(pnlEditorOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblForeground)
                            .addComponent(jLabel16))))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        jLabel1.setText("Dil / Language");

        jLabel2.setText(":");

        // Index 0 is TR and index 1 is EN. Both the constructor and Save rely on this order.
        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[] { "TR", "EN" }));
        jComboBox1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyReleased(evt);
            }
        });

        GroupLayout op1Layout = new GroupLayout(op1);
        op1.setLayout(op1Layout);
        op1Layout.setHorizontalGroup(
            op1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlEditorOptions, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(op1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jComboBox1, -2, -1, -2)
                .addContainerGap(-1, Short.MAX_VALUE))
        );
        op1Layout.setVerticalGroup(
            op1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(op1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlEditorOptions, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(op1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jComboBox1, -2, -1, -2))
                .addContainerGap(52, Short.MAX_VALUE))
        );

        // Card names are only used as CardLayout constraints here; nothing in this class looks a
        // card up by name.
        jPanel6.add(op1, "card2");

        pnlChangeUserName.setBorder(BorderFactory.createTitledBorder(null, "Change User Name", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 12))); // NOI18N

        lblUserName.setText("User Name");

        jLabel7.setText(":");

        txtUserName.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyReleased(evt);
            }
        });

        GroupLayout pnlChangeUserNameLayout = new GroupLayout(pnlChangeUserName);
        pnlChangeUserName.setLayout(pnlChangeUserNameLayout);
        pnlChangeUserNameLayout.setHorizontalGroup(
            pnlChangeUserNameLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlChangeUserNameLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblUserName)
                .addGap(8, 8, 8)
                .addComponent(jLabel7)
                .addGap(6, 6, 6)
                .addComponent(txtUserName, -1, 257, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlChangeUserNameLayout.setVerticalGroup(
            pnlChangeUserNameLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlChangeUserNameLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlChangeUserNameLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txtUserName, -2, -1, -2)
                    .addGroup(pnlChangeUserNameLayout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addGroup(pnlChangeUserNameLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblUserName)
                            .addComponent(jLabel7))))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        GroupLayout op2Layout = new GroupLayout(op2);
        op2.setLayout(op2Layout);
        op2Layout.setHorizontalGroup(
            op2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlChangeUserName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        op2Layout.setVerticalGroup(
            op2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(op2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlChangeUserName, -2, -1, -2)
                .addContainerGap(209, Short.MAX_VALUE))
        );

        jPanel6.add(op2, "card3");

        pnlChangeUserPass.setBorder(BorderFactory.createTitledBorder(null, "Change User Password", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 12))); // NOI18N
        pnlChangeUserPass.setToolTipText("");

        lblNewPass1.setText("New Password");

        lblNewPass2.setText("New Password Again");

        txtCurrPass.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyReleased(evt);
            }
        });

        txtNewPass.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyReleased(evt);
            }
        });

        txtNewPass2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyReleased(evt);
            }
        });

        lblCurrPass.setText("Current Password");

        jLabel5.setText(":");

        jLabel6.setText(":");

        jLabel8.setText(":");

        GroupLayout pnlChangeUserPassLayout = new GroupLayout(pnlChangeUserPass);
        pnlChangeUserPass.setLayout(pnlChangeUserPassLayout);
        pnlChangeUserPassLayout.setHorizontalGroup(
            pnlChangeUserPassLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlChangeUserPassLayout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(pnlChangeUserPassLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblCurrPass)
                    .addComponent(lblNewPass1)
                    .addComponent(lblNewPass2))
                .addGap(8, 8, 8)
                .addGroup(pnlChangeUserPassLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5)
                    .addComponent(jLabel6)
                    .addComponent(jLabel8))
                .addGap(6, 6, 6)
                .addGroup(pnlChangeUserPassLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txtNewPass2)
                    .addComponent(txtNewPass)
                    .addComponent(txtCurrPass))
                .addContainerGap())
        );
        pnlChangeUserPassLayout.setVerticalGroup(
            pnlChangeUserPassLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlChangeUserPassLayout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addGroup(pnlChangeUserPassLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txtCurrPass, -2, -1, -2)
                    .addGroup(pnlChangeUserPassLayout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addGroup(pnlChangeUserPassLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblCurrPass)
                            .addComponent(jLabel8))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlChangeUserPassLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txtNewPass, -2, -1, -2)
                    .addGroup(pnlChangeUserPassLayout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addGroup(pnlChangeUserPassLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblNewPass1)
                            .addComponent(jLabel6))))
                .addGap(8, 8, 8)
                .addGroup(pnlChangeUserPassLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txtNewPass2, -2, -1, -2)
                    .addGroup(pnlChangeUserPassLayout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addGroup(pnlChangeUserPassLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblNewPass2)
                            .addComponent(jLabel5))))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        // Design-time value. The password worker resets the bar to 0 and sets its maximum before
        // using it.
        prog.setValue(12);

        progLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        progLabel.setText("Please wait...");

        lblError.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblError.setForeground(new java.awt.Color(0, 51, 153));
        // Placeholder text. Each state change of the password radio hides this label, progLabel
        // and prog, and the re-encryption worker shows them again.
        lblError.setText("lblerr");
        lblError.setVerticalAlignment(javax.swing.SwingConstants.TOP);

        GroupLayout op3Layout = new GroupLayout(op3);
        op3.setLayout(op3Layout);
        op3Layout.setHorizontalGroup(
            op3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlChangeUserPass, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(op3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(op3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(prog, -1, 339, Short.MAX_VALUE)
                    .addComponent(lblError, -1, -1, Short.MAX_VALUE)
                    .addGroup(op3Layout.createSequentialGroup()
                        .addComponent(progLabel, -2, 81, -2)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        op3Layout.setVerticalGroup(
            op3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(op3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlChangeUserPass, -2, -1, -2)
                .addGap(12, 12, 12)
                .addComponent(progLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(prog, -2, 25, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblError, -1, 80, Short.MAX_VALUE)
                .addContainerGap())
        );

        jPanel6.add(op3, "card4");

        jPanel9.setBackground(new java.awt.Color(200, 200, 245));

        btnSave.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        // Icons load from the /images folder on the classpath.
        btnSave.setIcon(new ImageIcon(getClass().getResource("/images/ok1.png"))); // NOI18N
        btnSave.setText("Save");
        btnSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });

        btnClose.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnClose.setText("Close");
        btnClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCloseActionPerformed(evt);
            }
        });

        lblCapsLock.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lblCapsLock.setForeground(new java.awt.Color(0, 0, 153));
        lblCapsLock.setText("AA");
        lblCapsLock.setToolTipText("Caps Lock");

        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel9Layout.createSequentialGroup()
                .addContainerGap(-1, Short.MAX_VALUE)
                .addComponent(btnClose)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnSave)
                .addContainerGap())
            .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel9Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(lblCapsLock)
                    .addContainerGap(329, Short.MAX_VALUE)))
        );
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel9Layout.createSequentialGroup()
                .addContainerGap(-1, Short.MAX_VALUE)
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(btnClose, -1, -1, Short.MAX_VALUE)
                    .addComponent(btnSave, -1, -1, Short.MAX_VALUE))
                .addContainerGap())
            .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel9Layout.createSequentialGroup()
                    .addContainerGap(19, Short.MAX_VALUE)
                    .addComponent(lblCapsLock)
                    .addContainerGap(19, Short.MAX_VALUE)))
        );

        // The left column is the radio panel jPanel5. The right column stacks the page area
        // jPanel6, fixed at 286 pixels high, over the button bar jPanel9.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel6, -2, 286, -2)
                .addGap(0, 0, 0)
                .addComponent(jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack() sizes the dialog to its layouts; the constructor's setLocationRelativeTo depends
        // on this size.
        pack();
    }

    /**
     * Opens Color_Choser and reads its result as soon as setVisible returns. Only when
     * isSelectedOk is true does the chosen int color, alpha included, become this button's
     * background. Nothing is written to SQLStatic or the database until Save.
     */
    private void btnFGColorActionPerformed(ActionEvent evt) {                                           

        Color_Choser cc1 = new Color_Choser();
        cc1.setVisible(true);
        if(cc1.isSelectedOk())
        {
            btnFGColor.setBackground(new Color(cc1.getSelectedColor(),true));
        }
    }                                          

    /**
     * Same flow as btnFGColorActionPerformed, for the editor background button. Save rejects the
     * options if this color equals the foreground one.
     */
    private void btnBGColorActionPerformed(ActionEvent evt) {                                           

        Color_Choser cc1 = new Color_Choser();
        cc1.setVisible(true);
        if(cc1.isSelectedOk())
        {
            btnBGColor.setBackground(new Color(cc1.getSelectedColor(),true));
        }

    }                                          

    /**
     * Saves the page given by activePage. The busy flag is set and the button disabled first, so a
     * second click, a page switch or a close is refused while the save runs. Each branch for pages
     * 1 to 3 resets both on every exit. The only exception is a successful password update, where
     * the worker thread resets them when it finishes or fails.
     */
    private void btnSaveActionPerformed(ActionEvent evt) {                                        
        if(SQLStatic.isRunnig){return;}        
        btnSave.setEnabled(false);
        SQLStatic.isRunnig=true;

        if(activePage==1)
        {
            // Text that fails checkInt1 is replaced by 9 instead of being rejected, so parseInt
            // below reads either text that checkInt1 accepted or 9.
            if(!SQLStatic.checkInt1(txtFontSize.getText()))
            {
                txtFontSize.setText("9");
            }
            // Only the two editor colors are compared. Color.equals compares the full ARGB value,
            // so the same RGB with a different alpha passes. The tree colors are not checked.
            if(btnBGColor.getBackground().equals(btnFGColor.getBackground()))
            {
                JOptionPane.showMessageDialog(this,LF_Class.App_Set_msg01, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
                SQLStatic.isRunnig=false;
                btnSave.setEnabled(true);
                return;
            }
            // tmpStr is the language code chosen in the combo box. It is compared with the current
            // code before SQLStatic.editor_lang is replaced below.
            String tmpStr="";
            if(jComboBox1.getSelectedIndex()==0){tmpStr="TR";}else{tmpStr="EN";}
            // languageChanged is set as soon as the chosen language differs from the current one,
            // before the update runs or succeeds.
            if(!tmpStr.equals(SQLStatic.editor_lang)){languageChanged=true;}

            // SQLStatic is updated before the database write, so the in-memory settings hold the
            // new values even when the update fails.
            SQLStatic.login_font_name=drpFontName.getSelectedIndex();
            SQLStatic.login_font_size=Integer.parseInt(txtFontSize.getText());
            SQLStatic.editor_bg_color=btnBGColor.getBackground().getRGB();
            SQLStatic.editor_fg_color=btnFGColor.getBackground().getRGB();
            SQLStatic.tree_bg_color= btnBGColor2.getBackground().getRGB();
            SQLStatic.tree_fg_color=btnFGColor2.getBackground().getRGB();
            SQLStatic.editor_lang=tmpStr;
            
            // Updates the userInfo row matched by the RecId 1 condition with each listed column
            // value, using the connection settings held in SQLStatic.
            DBClass dbs=new DBClass(SQLStatic.SQL_Driver,SQLStatic.SQL_ConnString);

            dbs.addCondition("RecId", 1);
            dbs.addParamWithValue("editor_font_name", SQLStatic.login_font_name);
            dbs.addParamWithValue("editor_font_size", SQLStatic.login_font_size);
            dbs.addParamWithValue("editor_bg_color", SQLStatic.editor_bg_color);
            dbs.addParamWithValue("editor_fg_color", SQLStatic.editor_fg_color);
            dbs.addParamWithValue("tree_bg_color", SQLStatic.tree_bg_color);
            dbs.addParamWithValue("tree_fg_color", SQLStatic.tree_fg_color);
            dbs.addParamWithValue("lang_code", SQLStatic.editor_lang);

            ReturnValue ReturnVal=dbs.execUpdateSQL("userInfo");

            // A first value of 0 is treated as success; optionsChanged is set only then.
            if(ReturnVal.getValue1()==0)
            {
                optionsChanged=true;
                JOptionPane.showMessageDialog(this,LF_Class.App_Set_msg02, LF_Class.Global_Info, JOptionPane.INFORMATION_MESSAGE);
            }
            else{ JOptionPane.showMessageDialog(this,LF_Class.App_Set_msg03 + ReturnVal.getReturnMessage(),LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);}

            // Releases the busy state whether the update succeeded or not; this page has no
            // background work.
            SQLStatic.isRunnig=false;            
            btnSave.setEnabled(true);
        
        }
        else if(activePage==2)
        {
            // err collects warning texts. A non-empty err stops the save before any database call.
            String err="";
            // A name made only of spaces counts as empty, because the check is done after trim.
            if(txtUserName.getText().trim().equals(""))
            {
                err+=LF_Class.App_Set_msg04;
                txtUserName.requestFocus();
            }

            // Any collected message blocks the save and releases the busy state. Focus has already
            // moved to the name field.
            if(!err.equals("")){JOptionPane.showMessageDialog(this,err, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);SQLStatic.isRunnig=false;btnSave.setEnabled(true);return;}            

            DBClass dbs=new DBClass(SQLStatic.SQL_Driver,SQLStatic.SQL_ConnString);
            dbs.addCondition("RecId", 1);
            // The trimmed text is written, so "  admin " is stored as "admin". The same trimmed
            // value goes into SQLStatic after success.
            dbs.addParamWithValue("user_name", txtUserName.getText().trim());           

            ReturnValue RetVal=dbs.execUpdateSQL("userInfo");

            if(RetVal.getValue1()==0)
            {
                // The in-memory user name and userNameChanged are updated only after the update
                // reports success.
                SQLStatic.login_user_name=txtUserName.getText().trim();
                userNameChanged=true;
                JOptionPane.showMessageDialog(this,LF_Class.App_Set_msg02, LF_Class.Global_Info, JOptionPane.INFORMATION_MESSAGE);
            }
            else
            {
                // Unlike the options page, the failure dialog shows only the ReturnValue message,
                // with no LF_Class prefix.
                JOptionPane.showMessageDialog(this, RetVal.getReturnMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            }

            
            SQLStatic.isRunnig=false;
            btnSave.setEnabled(true);

        }
        else if(activePage==3)
        {
            // All checks run and their messages are appended, so one warning can list several
            // problems. For example, an empty current password with new passwords "a1" and "a2"
            // adds msg05 and msg07, plus msg08 if StrUtil.validate rejects "a1".
            String err="";
            // getPassword returns char arrays. They are turned into Strings here for the equality
            // checks, hashing and the worker.
            String currPass=new String(txtCurrPass.getPassword());
            String newPass=new String(txtNewPass.getPassword());
            String newPass2=new String(txtNewPass2.getPassword());
            if(currPass.equals(""))
            {
                err+=LF_Class.App_Set_msg05;
                txtCurrPass.requestFocus();
            }
            // One message covers either of the new-password fields being empty.
            if(newPass.equals("")||newPass2.equals(""))
            {
                err+=LF_Class.App_Set_msg06;
            }
            if(!newPass.equals(newPass2))
            {
                err+=LF_Class.App_Set_msg07;
            }
            // Only the first new password goes through StrUtil.validate. The second one only has
            // to equal it.
            if(!StrUtil.validate(newPass))
            {
                err+=LF_Class.App_Set_msg08 + " ";
                // When validation fails, both new-password fields are cleared and the
                // current-password field keeps its text.
                txtNewPass.setText("");
                txtNewPass2.setText("");                
            }           


            // The warning shows all collected messages at once; nothing has touched the database
            // yet.
            if(!err.equals("")){ JOptionPane.showMessageDialog(this,err, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE); SQLStatic.isRunnig=false;btnSave.setEnabled(true); return;}

            DBClass dbs=new DBClass(SQLStatic.SQL_Driver,SQLStatic.SQL_ConnString);
            // null here, or a null result from execGetColumnInt, is treated below as a wrong
            // current password.
            Integer _return=null;
            try{
            // The typed current password is verified by looking up a userInfo row whose password
            // column equals its SHA-256 hash; currPass is replaced by that hash here. Any exception
            // shows its message and releases the busy state.
            currPass=StrUtil.sha256(currPass);
            dbs.addCondition("password", currPass);
            _return=dbs.execGetColumnInt("userInfo","RecId", false);
            }catch(Exception ex){JOptionPane.showMessageDialog(this,ex.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE); SQLStatic.isRunnig=false;btnSave.setEnabled(true); return;}

            // No row matched the hash, so the current password is rejected. Its text is selected
            // for retyping and the busy state is released.
            if(_return==null)
            {
                JOptionPane.showMessageDialog(this,LF_Class.App_Set_msg09, LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
                txtCurrPass.selectAll();
                txtCurrPass.requestFocus();
                SQLStatic.isRunnig=false;btnSave.setEnabled(true);
            }
            else
            {
             err="";
             // Anything but YES, including closing the confirm dialog, takes the else branch,
             // which clears all three fields.
             int answer= JOptionPane.showConfirmDialog(this,LF_Class.App_Set_msg10, LF_Class.Global_Warning, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
             if(answer == JOptionPane.YES_OPTION)
             {
                 // An empty string from backupFile is taken as a failed backup. It stops the
                 // change before anything is written.
                 String backupStr=SQLStatic.backupFile();
                 if(backupStr.equals(""))
                 {
                     JOptionPane.showMessageDialog(this,LF_Class.App_Set_msg11, LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
                     SQLStatic.isRunnig=false;btnSave.setEnabled(true);return;
                 }
                 
                 // The DBClass from the lookup is reused, so the password condition is cleared
                 // before the update is built.
                 dbs.clearConditionList();
                 dbs.clearParamsWithValue();

                 dbs.addCondition("RecId", 1);
                 // Only the SHA-256 of the new password is written to the password column, never
                 // its plain text.
                 dbs.addParamWithValue("password", StrUtil.sha256(newPass));
                 // currPass already holds the SHA-256 of the typed current password from the check
                 // above, the value the password column held until now.
                 dbs.addParamWithValue("old_password", currPass);

                 ReturnValue RetVal=dbs.execUpdateSQL("userInfo");

                 // A value of 0 means the password hashes were stored. The fields are cleared
                 // before the record re-encryption starts.
                 if(RetVal.getValue1()==0)
                 {
                    txtCurrPass.setText("");
                    txtNewPass.setText("");
                    txtNewPass2.setText("");
                    txtCurrPass.requestFocus();
                    
                    dbs.clearConditionList();
                    dbs.clearParamsWithValue();                    
                    
                    // The plain new password is passed to the worker through the static tmpStr.
                    // The worker turns it into the userPwd bytes and then overwrites tmpStr.
                    SQLStatic.tmpStr=newPass;
                    // Re-encrypts every stored record with the new password in the background
                    Thread thr1 = new Thread(new Runnable()
                    {
                        @Override
                        public void run() 
                        {

                            // The worker makes its own DBClass and does not share the one from the
                            // event handler.
                            DBClass dbs=new DBClass(SQLStatic.SQL_Driver,SQLStatic.SQL_ConnString);
                            List<Object> cipherRows;
                            List<List_Item> plainRows=new ArrayList<List_Item>();
                            ReturnValue RetVal1;

                            try
                            {
                            // Reads RecId and RecordDetail from user_data with an empty condition
                            // string. Each row comes back as an Object array in that column order.
                            cipherRows=dbs.execFillList("user_data", "RecId,RecordDetail","",false);
                            
                            prog.setValue(0);
                            // Two progress steps per row: one for decrypting and one for
                            // re-encrypting. For example, 40 rows give a maximum of 80; the bar
                            // stands at 40 after the first loop and at 80 when every update is
                            // done.
                            prog.setMaximum(cipherRows.size() * 2);
                            prog.setVisible(true);
                            progLabel.setVisible(true);
                            progLabel.setText(LF_Class.App_Set_msg12);
                            lblError.setText("");                            
                            lblError.setVisible(true);                            
                            for (int i = 0; i < cipherRows.size(); i++) 
                            {
                                Object[] row=(Object[]) cipherRows.get(i);
                                // row[0] is the RecId and row[1] the stored ciphertext, decrypted
                                // with the old password held in userPwd as UTF-8 bytes. If
                                // decryption throws on any row, the catch runs before userPwd
                                // changes and before any row is rewritten.
                                plainRows.add(new List_Item((Integer)row[0],StringEncrypterV2.decrypt(row[1].toString(),new String(SQLStatic.userPwd,"UTF-8"))));
                                prog.setValue(prog.getValue() + 1);
                            }
                  
                            // All rows are decrypted into plainRows before userPwd is switched,
                            // because both decrypt and encrypt read their password from
                            // SQLStatic.userPwd; switching it earlier would decrypt the old data
                            // with the new password.
                            SQLStatic.userPwd=null;

                            // From here on userPwd holds the new password as UTF-8 bytes, and the
                            // encrypt calls below read it.
                            SQLStatic.userPwd=SQLStatic.tmpStr.getBytes("UTF-8");

                            // Overwrites tmpStr now that its value has been copied, so the static
                            // field no longer holds the new password.
                            SQLStatic.tmpStr="xxxxxxxxxxxxxxxxxxxxxxxxxxxx";

                            for (int i = 0; i < plainRows.size(); i++) 
                            {
                                List_Item row = plainRows.get(i);
                                // The condition and parameter lists are cleared on each pass, so
                                // each update targets only this RecId and sets only RecordDetail.
                                dbs.clearConditionList();
                                dbs.clearParamsWithValue();
                                dbs.addCondition("RecId", row.getID());
                                dbs.addParamWithValue("RecordDetail", StringEncrypterV2.encrypt(row.getValue(),new String(SQLStatic.userPwd,"UTF-8")));
                                RetVal1 = dbs.execUpdateSQL("user_data");
                                // Here only -1 counts as failure, while the checks above treat 0
                                // as success. A failure throws into the catch below; rows updated
                                // before it keep the new encryption, and userPwd stays on the new
                                // password.
                                if(RetVal1.getValue1()==-1)
                                {
                                    throw new RuntimeException(RetVal1.getReturnMessage());
                                }
                                prog.setValue(prog.getValue() + 1);
                            }
                            // Success: the labels show the final messages, and clearing isRunnig
                            // lets the dialog close and switch pages again.
                            lblError.setText(LF_Class.App_Set_msg02);
                            progLabel.setText(LF_Class.App_Set_msg00);
                            SQLStatic.isRunnig=false;btnSave.setEnabled(true);
                            }catch(Exception ex)
                            {
                                // The failure text joins LF_Class.App_Set_msg13,
                                // SQLStatic.lastBackupFile, "\r\n" and the exception message.
                                lblError.setText(LF_Class.App_Set_msg13 + SQLStatic.lastBackupFile + "\r\n" + ex.getMessage());
                                SQLStatic.isRunnig=false;btnSave.setEnabled(true);
                                progLabel.setText(LF_Class.App_Set_msg14);
                            }
                        }
                    });
                    // The event handler returns right after starting the thread. isRunnig stays
                    // true and Save stays disabled until the worker ends.
                    thr1.start();
                 }
                 else
                 {
                     SQLStatic.isRunnig=false;btnSave.setEnabled(true);
                     JOptionPane.showMessageDialog(this, RetVal.getReturnMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
                 }
             }
             else
             {
                 // The user declined, so no password is changed. All three fields are cleared and
                 // the busy state is released.
                 JOptionPane.showMessageDialog(this,LF_Class.App_Set_msg15, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
                 txtCurrPass.setText("");
                 txtNewPass.setText("");
                 txtNewPass2.setText("");

                 SQLStatic.isRunnig=false;btnSave.setEnabled(true);
             }
            }
        }
    }                                       

    /**
     * Both radio state handlers only forward to showPanel1, which reads the current selection
     * itself.
     */
    private void rbOptionsStateChanged(ChangeEvent evt) {                                       
        showPanel1();
    }                                      

    private void rbChangeUserNameStateChanged(ChangeEvent evt) {                                             
        showPanel1();
    }                                            

    /**
     * Hides the progress bar, its label and the error label on every state change of this radio,
     * before showPanel1's busy check. The page is then switched by showPanel1.
     */
    private void rbChangeUserPasswordStateChanged(ChangeEvent evt) {                                                  
        prog.setVisible(false);
        progLabel.setVisible(false);
        lblError.setVisible(false);
        showPanel1();
    }                                                 

    /**
     * Refuses to close while isRunnig is true, for example while the worker is re-encrypting
     * records. Otherwise it disposes the dialog, which lets a caller blocked in setVisible(true)
     * continue.
     */
    private void formWindowClosing(WindowEvent evt) {                                   
    if(SQLStatic.isRunnig)
    {
        JOptionPane.showMessageDialog(this,LF_Class.App_Set_msg16, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
        return;
    }
    dispose();
    }                                  

    /**
     * Same busy check as formWindowClosing, so the Close button and the title-bar close act alike.
     */
    private void btnCloseActionPerformed(ActionEvent evt) {                                         
    if(SQLStatic.isRunnig)
    {
        JOptionPane.showMessageDialog(this,LF_Class.App_Set_msg16, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
        return;
    }
    dispose();
    }                                        

    /**
     * Same flow as the editor color buttons, for the tree background. Its color is saved as
     * tree_bg_color.
     */
    private void btnBGColor2ActionPerformed(ActionEvent evt) {                                            
        Color_Choser cc1 = new Color_Choser();
        cc1.setVisible(true);
        if(cc1.isSelectedOk())
        {
            btnBGColor2.setBackground(new Color(cc1.getSelectedColor(),true));
        }
    }                                           

    /**
     * Same flow for the tree foreground button, whose color is saved as tree_fg_color.
     */
    private void btnFGColor2ActionPerformed(ActionEvent evt) {                                            
        Color_Choser cc1 = new Color_Choser();
        cc1.setVisible(true);
        if(cc1.isSelectedOk())
        {
            btnFGColor2.setBackground(new Color(cc1.getSelectedColor(),true));
        }
    }                                           

    /**
     * "AB" means caps lock is on and "ab" that it is off. It runs on key release from the dialog
     * and from each input with a key listener, so the label follows the key state while fields are
     * typed in.
     */
    private void formKeyReleased(KeyEvent evt) {                                 
        if(StrUtil.isCapslockON())
        {
            lblCapsLock.setText("AB");
        }
        else
        {
            lblCapsLock.setText("ab");
        }
    }                                

    private void rbOptionsActionPerformed(ActionEvent evt) {                                          

    }                                         

    /**
     * Runs the dialog on its own. It picks Nimbus if that look and feel is installed and otherwise
     * keeps the default; any failure is logged and does not stop startup.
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
            Logger.getLogger(App_Settings.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(App_Settings.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(App_Settings.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(App_Settings.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Builds and shows the dialog on the event dispatch thread, where Swing components are
        // meant to be created.
        EventQueue.invokeLater(new Runnable() 
        {
            @Override
            public void run() 
            {
                new App_Settings().setVisible(true);
            }
        });
    }

    /**
     * The color buttons' backgrounds are the only place the pending colors live between picking
     * and Save.
     */
    private javax.swing.JButton btnBGColor;
    private javax.swing.JButton btnBGColor2;
    private javax.swing.JButton btnClose;
    private javax.swing.JButton btnFGColor;
    private javax.swing.JButton btnFGColor2;
    private javax.swing.JButton btnSave;
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Holds font names whose selected index, not text, is stored as login_font_name.
     */
    private javax.swing.JComboBox drpFontName;
    /**
     * Language selector: index 0 stands for "TR" and index 1 for "EN".
     */
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JLabel lblBackground;
    private javax.swing.JLabel lblCapsLock;
    private javax.swing.JLabel lblCurrPass;
    private javax.swing.JLabel lblError;
    private javax.swing.JLabel lblFontName;
    private javax.swing.JLabel lblFontSize;
    private javax.swing.JLabel lblForeground;
    private javax.swing.JLabel lblNewPass1;
    private javax.swing.JLabel lblNewPass2;
    private javax.swing.JLabel lblUserName;
    /**
     * op1, op2 and op3 are the pages for activePage 1, 2 and 3. Exactly one is visible at a time.
     */
    private javax.swing.JPanel op1;
    private javax.swing.JPanel op2;
    private javax.swing.JPanel op3;
    private javax.swing.JPanel pnlChangeUserName;
    private javax.swing.JPanel pnlChangeUserPass;
    private javax.swing.JPanel pnlEditorOptions;
    /**
     * The progress bar and the two labels after it are also updated by the re-encryption worker
     * thread.
     */
    private javax.swing.JProgressBar prog;
    private javax.swing.JLabel progLabel;
    private javax.swing.JRadioButton rbChangeUserName;
    private javax.swing.JRadioButton rbChangeUserPassword;
    private javax.swing.JRadioButton rbOptions;
    private javax.swing.JPasswordField txtCurrPass;
    private javax.swing.JTextField txtFontSize;
    private javax.swing.JPasswordField txtNewPass;
    private javax.swing.JPasswordField txtNewPass2;
    private javax.swing.JTextField txtUserName;
}
