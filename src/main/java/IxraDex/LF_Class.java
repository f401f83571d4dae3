/*
 * Holds the application's interface text as public static String fields and fills them from a
 * per-language properties bundle. Each field starts as an empty string and keeps that value until
 * loadLang runs. loadLang then reads, for each field, the bundle key with exactly the field's name
 * and overwrites the field with it. Other code reads the fields directly, so loadLang has to run
 * before any text is built from them. A later call replaces the values with another language's
 * text, one field at a time.
 */
package IxraDex;

import java.util.ResourceBundle;

/**
 * Every member is static, so the class serves as one shared table of strings reached through its
 * name; its state is the whole set of field values, and loadLang is the only code here that
 * changes them.
 */
public class LF_Class {

	/**
	 * Each field is read in loadLang from the key spelled exactly like the field name. Adding a
	 * field therefore needs three matching pieces: the declaration, an assignment in loadLang, and
	 * the key in every language file that is loaded. Without the assignment the field stays "".
	 * Without the key, loading that language throws MissingResourceException.
	 */
	public static String Global_Save = "";
	public static String Global_Close = "";
	public static String Global_Login = "";
	public static String Global_Cancel = "";
	public static String Global_Warning = "";
	public static String Global_Info = "";
	public static String Global_Error = "";
	public static String Global_Ok = "";
	public static String Global_Pass = "";
	/**
	 * The Info_msg keys are numbered from 1 (Info_msg1 to Info_msg5) with no leading zero, while
	 * most other message groups here start at 00. The file keys must follow each group's own
	 * numbering exactly.
	 */
	public static String Info_msg1 = "";
	public static String Info_msg2 = "";
	public static String Info_msg3 = "";
	public static String Info_msg4 = "";
	public static String Info_msg5 = "";

	public static String App_Set_Title = "";
	public static String App_Set_rbOptions = "";
	public static String App_Set_rbChangeUserName = "";
	public static String App_Set_rbChangeUserPassword = "";
	public static String App_Set_pnlEditorOptions = "";
	public static String App_Set_lblFontName = "";
	public static String App_Set_lblFontSize = "";
	public static String App_Set_lblBackground = "";
	public static String App_Set_lblForeground = "";
	public static String App_Set_btnBGColor = "";
	public static String App_Set_btnFGColor = "";
	public static String App_Set_btnBGColor2 = "";
	public static String App_Set_btnFGColor2 = "";
	public static String App_Set_pnlChangeUserName = "";
	public static String App_Set_App_Set_lblUserName = "";
	public static String App_Set_pnlChangeUserPass = "";
	public static String App_Set_lblCurrPass = "";
	public static String App_Set_lblNewPass1 = "";
	public static String App_Set_lblNewPass2 = "";
	public static String App_Set_progLabel = "";
	/**
	 * The App_Set_ messages run from msg00 to msg22, which is 23 fields. Each one needs its own
	 * key, so a language file with only msg00 to msg21 throws when loadLang reaches msg22.
	 */
	public static String App_Set_msg00 = "";
	public static String App_Set_msg01 = "";
	public static String App_Set_msg02 = "";
	public static String App_Set_msg03 = "";
	public static String App_Set_msg04 = "";
	public static String App_Set_msg05 = "";
	public static String App_Set_msg06 = "";
	public static String App_Set_msg07 = "";
	public static String App_Set_msg08 = "";
	public static String App_Set_msg09 = "";
	public static String App_Set_msg10 = "";
	public static String App_Set_msg11 = "";
	public static String App_Set_msg12 = "";
	public static String App_Set_msg13 = "";
	public static String App_Set_msg14 = "";
	public static String App_Set_msg15 = "";
	public static String App_Set_msg16 = "";
	public static String App_Set_msg17 = "";
	public static String App_Set_msg18 = "";
	public static String App_Set_msg19 = "";
	public static String App_Set_msg20 = "";
	public static String App_Set_msg21 = "";
	public static String App_Set_msg22 = "";

	/**
	 * LgnFrm2_Title is declared in the LgnFrm group, but loadLang reads it later, after
	 * LgnFrm_msg01 and just before ColorFrm_Title. That position decides whether it is already
	 * updated when an earlier key turns out to be missing.
	 */
	public static String LgnFrm_Title = "";
	public static String LgnFrm2_Title = "";
	public static String LgnFrm_lblExplain = "";
	public static String LgnFrm_msg00 = "";
	public static String LgnFrm_msg01 = "";

	/**
	 * ColorFrm_Title is the only field with this prefix. Its key is read right after
	 * LgnFrm2_Title.
	 */
	public static String ColorFrm_Title = "";

	/**
	 * The DataGr_nw_ fields use their own prefix, distinct from the DataGr_ fields below, so both
	 * key sets must exist separately in a language file. Their messages are only msg00 and msg01.
	 */
	public static String DataGr_nw_Title = "";
	public static String DataGr_nw_lblGroupName = "";
	public static String DataGr_nw_lblSn = "";
	public static String DataGr_nw_btnSave_Tooltip = "";
	public static String DataGr_nw_btnCancel_Tooltip = "";
	public static String DataGr_nw_msg00 = "";
	public static String DataGr_nw_msg01 = "";

	/**
	 * The DataGr_ messages run from msg00 to msg03, which is four keys, and they are read in that
	 * order.
	 */
	public static String DataGr_Title = "";
	public static String DataGr_btnReload = "";
	public static String DataGr_btnNew = "";
	public static String DataGr_btnEdit = "";
	public static String DataGr_btnDelete = "";
	public static String DataGr_msg00 = "";
	public static String DataGr_msg01 = "";
	public static String DataGr_msg02 = "";
	public static String DataGr_msg03 = "";

	/**
	 * The DataFrm_ group has nine messages, msg00 to msg08, plus two titles and two detail labels.
	 * Each of them is a separate key.
	 */
	public static String DataFrm_Title = "";
	public static String DataFrm_Title2 = "";
	public static String DataFrm_lblRecordTitle = "";
	public static String DataFrm_lblRecordGroup = "";
	public static String DataFrm_lblDetail = "";
	public static String DataFrm_lblDetail2 = "";
	public static String DataFrm_chkisFavorite = "";
	public static String DataFrm_chkisLock = "";
	public static String DataFrm_btnNew = "";
	public static String DataFrm_btnNew_Tooltip = "";
	public static String DataFrm_btnCancel_Tooltip = "";
	public static String DataFrm_btnSave_Tooltip = "";
	public static String DataFrm_lblSearchTag = "";
	public static String DataFrm_msg00 = "";
	public static String DataFrm_msg01 = "";
	public static String DataFrm_msg02 = "";
	public static String DataFrm_msg03 = "";
	public static String DataFrm_msg04 = "";
	public static String DataFrm_msg05 = "";
	public static String DataFrm_msg06 = "";
	public static String DataFrm_msg07 = "";
	public static String DataFrm_msg08 = "";

	/**
	 * The Main_ group has 35 fields: 24 labels, tooltips, buttons and items, then eleven messages
	 * from msg00 to msg10. loadLang reads them in the same order as they are declared here.
	 */
	public static String Main_Title = "";
	public static String Main_lblSearch = "";
	public static String Main_lblSearch_Tooltip = "";
	public static String Main_txtSearch_Tooltip = "";
	public static String Main_btnRefresh = "";
	public static String Main_btnNew = "";
	public static String Main_btnEdit = "";
	public static String Main_btnDelete = "";
	public static String Main_btnGroups = "";
	public static String Main_btnSettings = "";
	public static String Main_btnBackup = "";
	public static String Main_btnAbout = "";
	public static String Main_btnGeneratePwd = "";
	public static String Main_lblInsertDate_Tooltip = "";
	public static String Main_lblModifiedDate_Tooltip = "";
	public static String Main_itemCopy = "";
	public static String Main_itemCopyAll = "";
	public static String Main_itemEdit = "";
	public static String Main_itemReload = "";
	public static String Main_itemDelete = "";
	public static String Main_itemNewSearch = "";
	public static String Main_itemListFavorite = "";
	public static String Main_itemListLock = "";
	public static String Main_btnExIm = "";
	public static String Main_msg00 = "";
	public static String Main_msg01 = "";
	public static String Main_msg02 = "";
	public static String Main_msg03 = "";
	public static String Main_msg04 = "";
	public static String Main_msg05 = "";
	public static String Main_msg06 = "";
	public static String Main_msg07 = "";
	public static String Main_msg08 = "";
	public static String Main_msg09 = "";
	public static String Main_msg10 = "";

	/**
	 * The NewUsr_ group mixes button text with matching _Tooltip entries, so a button has two
	 * independent keys and a language file may translate one without the other.
	 */
	public static String NewUsr_Title = "";
	public static String NewUsr_lblUserName = "";
	public static String NewUsr_lblPassword = "";
	public static String NewUsr_lblPassword2 = "";
	public static String NewUsr_lblLanguage = "";
	public static String NewUsr_btnSave = "";
	public static String NewUsr_btnSave_Tooltip = "";
	public static String NewUsr_btnCancel = "";
	public static String NewUsr_btnCancel_Tooltip = "";
	public static String NewUsr_lblInfo = "";
	public static String NewUsr_msg00 = "";
	public static String NewUsr_msg01 = "";
	public static String NewUsr_msg02 = "";
	public static String NewUsr_msg03 = "";

	/**
	 * The Generate_Password_cs0 to cs8 fields are nine separate keys. loadLang reads btnCopy and
	 * btnCopy1 before them, even though they are declared after them here.
	 */
	public static String Generate_Password_Title = "";
	public static String Generate_Password_lblpwd_length = "";
	public static String Generate_Password_lbl_number_of_pwd = "";
	public static String Generate_Password_lblcharacter_set = "";
	public static String Generate_Password_lblpwd_list = "";
	public static String Generate_Password_btnGenerate = "";
	public static String Generate_Password_btnClose = "";
	public static String Generate_Password_cs0 = "";
	public static String Generate_Password_cs1 = "";
	public static String Generate_Password_cs2 = "";
	public static String Generate_Password_cs3 = "";
	public static String Generate_Password_cs4 = "";
	public static String Generate_Password_cs5 = "";
	public static String Generate_Password_cs6 = "";
	public static String Generate_Password_cs7 = "";
	public static String Generate_Password_cs8 = "";
	public static String Generate_Password_btnCopy = "";
	public static String Generate_Password_btnCopy1 = "";

	/**
	 * The export/import fields use two prefixes, data_export_import_ and data_exim_, plus two
	 * titles with no shared prefix. The data_exim_ messages start at msg01, and msg10x sits
	 * between msg10 and msg11, so a language file needs all 20 message keys, msg01 to msg19 plus
	 * msg10x.
	 */
	public static String data_export_import_title = "";
	public static String data_export_import_lblpass = "";
	public static String data_export_import_lbl_exim_pass1 = "";
	public static String data_export_import_lbl_exim_pass1x = "";
	public static String data_export_import_btnExport = "";
	public static String data_export_import_btnImport = "";
	public static String data_export_import_lblstatus = "";
	public static String del_all_rec_bef_im_title = "";
	public static String check_rec_bef_im_title = "";
	public static String data_exim_Export_tcp = "";
	public static String data_exim_Import_tcp = "";
	public static String data_exim_port_open = "";
	public static String data_exim_use_tcp_ip = "";
	public static String data_exim_msg01 = "";
	public static String data_exim_msg02 = "";
	public static String data_exim_msg03 = "";
	public static String data_exim_msg04 = "";
	public static String data_exim_msg05 = "";
	public static String data_exim_msg06 = "";
	public static String data_exim_msg07 = "";
	public static String data_exim_msg08 = "";
	public static String data_exim_msg09 = "";
	public static String data_exim_msg10 = "";
	public static String data_exim_msg10x = "";
	public static String data_exim_msg11 = "";
	public static String data_exim_msg12 = "";
	public static String data_exim_msg13 = "";
	public static String data_exim_msg14 = "";
	public static String data_exim_msg15 = "";
	public static String data_exim_msg16 = "";
	public static String data_exim_msg17 = "";
	public static String data_exim_msg18 = "";
	public static String data_exim_msg19 = "";

	/**
	 * Switches the program's text to the language named by langCode. It resolves one bundle, then
	 * assigns the fields group by group in a fixed order, with no return value. Because the fields
	 * are plain assignments, a String that other code has already copied out of a field keeps the
	 * old language's text. Only later reads of the field see the new value.
	 */
	public static void loadLang(String langCode){
		// The bundle name is "IxraDex/LF_" plus langCode, so a code "xx" resolves a resource such
		// as IxraDex/LF_xx.properties on the classpath. A null code turns into the text "null"
		// through string concatenation. An unknown code throws MissingResourceException here,
		// before any field changes. getBundle also adds the default locale's suffixes while
		// searching: with code "xx" and a default locale of de_DE, LF_xx_de_DE and LF_xx_de are
		// tried before LF_xx, and their keys take precedence. Loaded bundles are cached, so a
		// later call in the same run does not pick up edits to a file.
		ResourceBundle rb = ResourceBundle.getBundle("IxraDex/LF_"+langCode);

		// Each getString throws MissingResourceException if the key is absent from the resolved
		// bundle and from all of its parents. In that case the method stops at that line, so the
		// fields before it hold the new language and those after it keep their previous values.
		// For example, if the file for code "xx" lacks Global_Ok, the seven fields Global_Save
		// through Global_Error change, and Global_Ok and everything below stay as they were. An
		// empty value such as "Global_Ok=" loads as "", which looks the same as the unloaded
		// default.
		Global_Save = rb.getString("Global_Save");
		Global_Close = rb.getString("Global_Close");
		Global_Login = rb.getString("Global_Login");
		Global_Cancel = rb.getString("Global_Cancel");
		Global_Warning = rb.getString("Global_Warning");
		Global_Info = rb.getString("Global_Info");
		Global_Error = rb.getString("Global_Error");
		Global_Ok = rb.getString("Global_Ok");
		Global_Pass = rb.getString("Global_Pass");
		// The Info_msg keys are read right after the Global_ keys, so a gap in the Global_ keys
		// also leaves all five Info messages unchanged.
		Info_msg1 = rb.getString("Info_msg1");
		Info_msg2 = rb.getString("Info_msg2");
		Info_msg3 = rb.getString("Info_msg3");
		Info_msg4 = rb.getString("Info_msg4");
		Info_msg5 = rb.getString("Info_msg5");

		// The App_Set_ block is the largest: 43 assignments in declaration order. One missing key
		// in it leaves every later group, from LgnFrm_ to data_exim_, with its earlier text.
		App_Set_Title = rb.getString("App_Set_Title");
		App_Set_rbOptions = rb.getString("App_Set_rbOptions");
		App_Set_rbChangeUserName = rb.getString("App_Set_rbChangeUserName");
		App_Set_rbChangeUserPassword = rb.getString("App_Set_rbChangeUserPassword");
		App_Set_pnlEditorOptions = rb.getString("App_Set_pnlEditorOptions");
		App_Set_lblFontName = rb.getString("App_Set_lblFontName");
		App_Set_lblFontSize = rb.getString("App_Set_lblFontSize");
		App_Set_lblBackground = rb.getString("App_Set_lblBackground");
		App_Set_lblForeground = rb.getString("App_Set_lblForeground");
		App_Set_btnBGColor = rb.getString("App_Set_btnBGColor");
		App_Set_btnFGColor = rb.getString("App_Set_btnFGColor");
		App_Set_btnBGColor2 = rb.getString("App_Set_btnBGColor2");
		App_Set_btnFGColor2 = rb.getString("App_Set_btnFGColor2");
		App_Set_pnlChangeUserName = rb.getString("App_Set_pnlChangeUserName");
		App_Set_App_Set_lblUserName = rb.getString("App_Set_App_Set_lblUserName");
		App_Set_pnlChangeUserPass = rb.getString("App_Set_pnlChangeUserPass");
		App_Set_lblCurrPass = rb.getString("App_Set_lblCurrPass");
		App_Set_lblNewPass1 = rb.getString("App_Set_lblNewPass1");
		App_Set_lblNewPass2 = rb.getString("App_Set_lblNewPass2");
		App_Set_progLabel = rb.getString("App_Set_progLabel");
		// The messages are read in numeric order from msg00 to msg22. The first absent number is
		// where loading stops.
		App_Set_msg00 = rb.getString("App_Set_msg00");
		App_Set_msg01 = rb.getString("App_Set_msg01");
		App_Set_msg02 = rb.getString("App_Set_msg02");
		App_Set_msg03 = rb.getString("App_Set_msg03");
		App_Set_msg04 = rb.getString("App_Set_msg04");
		App_Set_msg05 = rb.getString("App_Set_msg05");
		App_Set_msg06 = rb.getString("App_Set_msg06");
		App_Set_msg07 = rb.getString("App_Set_msg07");
		App_Set_msg08 = rb.getString("App_Set_msg08");
		App_Set_msg09 = rb.getString("App_Set_msg09");
		App_Set_msg10 = rb.getString("App_Set_msg10");
		App_Set_msg11 = rb.getString("App_Set_msg11");
		App_Set_msg12 = rb.getString("App_Set_msg12");
		App_Set_msg13 = rb.getString("App_Set_msg13");
		App_Set_msg14 = rb.getString("App_Set_msg14");
		App_Set_msg15 = rb.getString("App_Set_msg15");
		App_Set_msg16 = rb.getString("App_Set_msg16");
		App_Set_msg17 = rb.getString("App_Set_msg17");
		App_Set_msg18 = rb.getString("App_Set_msg18");
		App_Set_msg19 = rb.getString("App_Set_msg19");
		App_Set_msg20 = rb.getString("App_Set_msg20");
		App_Set_msg21 = rb.getString("App_Set_msg21");
		App_Set_msg22 = rb.getString("App_Set_msg22");

		// Only the four LgnFrm_ keys are read here. LgnFrm2_Title follows in the next block, so
		// the block order differs from the declaration order.
		LgnFrm_Title = rb.getString("LgnFrm_Title");
		LgnFrm_lblExplain = rb.getString("LgnFrm_lblExplain");
		LgnFrm_msg00 = rb.getString("LgnFrm_msg00");
		LgnFrm_msg01 = rb.getString("LgnFrm_msg01");

		// This block joins LgnFrm2_Title, ColorFrm_Title and the DataGr_nw_ keys, which are three
		// prefixes that the declarations keep apart.
		LgnFrm2_Title = rb.getString("LgnFrm2_Title");
		ColorFrm_Title = rb.getString("ColorFrm_Title");
		DataGr_nw_Title = rb.getString("DataGr_nw_Title");
		DataGr_nw_lblGroupName = rb.getString("DataGr_nw_lblGroupName");
		DataGr_nw_lblSn = rb.getString("DataGr_nw_lblSn");
		DataGr_nw_btnSave_Tooltip = rb.getString("DataGr_nw_btnSave_Tooltip");
		DataGr_nw_btnCancel_Tooltip = rb.getString("DataGr_nw_btnCancel_Tooltip");
		DataGr_nw_msg00 = rb.getString("DataGr_nw_msg00");
		DataGr_nw_msg01 = rb.getString("DataGr_nw_msg01");

		// The DataGr_ keys are read after the DataGr_nw_ keys. The two groups share no keys, so
		// each language file must list both sets.
		DataGr_Title = rb.getString("DataGr_Title");
		DataGr_btnReload = rb.getString("DataGr_btnReload");
		DataGr_btnNew = rb.getString("DataGr_btnNew");
		DataGr_btnEdit = rb.getString("DataGr_btnEdit");
		DataGr_btnDelete = rb.getString("DataGr_btnDelete");
		DataGr_msg00 = rb.getString("DataGr_msg00");
		DataGr_msg01 = rb.getString("DataGr_msg01");
		DataGr_msg02 = rb.getString("DataGr_msg02");
		DataGr_msg03 = rb.getString("DataGr_msg03");

		// The DataFrm_ reads follow the declaration order one to one, which makes it easy to check
		// them against the field list when adding a key.
		DataFrm_Title = rb.getString("DataFrm_Title");
		DataFrm_Title2 = rb.getString("DataFrm_Title2");
		DataFrm_lblRecordTitle = rb.getString("DataFrm_lblRecordTitle");
		DataFrm_lblRecordGroup = rb.getString("DataFrm_lblRecordGroup");
		DataFrm_lblDetail = rb.getString("DataFrm_lblDetail");
		DataFrm_lblDetail2 = rb.getString("DataFrm_lblDetail2");
		DataFrm_chkisFavorite = rb.getString("DataFrm_chkisFavorite");
		DataFrm_chkisLock = rb.getString("DataFrm_chkisLock");
		DataFrm_btnNew = rb.getString("DataFrm_btnNew");
		DataFrm_btnNew_Tooltip = rb.getString("DataFrm_btnNew_Tooltip");
		DataFrm_btnCancel_Tooltip = rb.getString("DataFrm_btnCancel_Tooltip");
		DataFrm_btnSave_Tooltip = rb.getString("DataFrm_btnSave_Tooltip");
		DataFrm_lblSearchTag = rb.getString("DataFrm_lblSearchTag");
		DataFrm_msg00 = rb.getString("DataFrm_msg00");
		DataFrm_msg01 = rb.getString("DataFrm_msg01");
		DataFrm_msg02 = rb.getString("DataFrm_msg02");
		DataFrm_msg03 = rb.getString("DataFrm_msg03");
		DataFrm_msg04 = rb.getString("DataFrm_msg04");
		DataFrm_msg05 = rb.getString("DataFrm_msg05");
		DataFrm_msg06 = rb.getString("DataFrm_msg06");
		DataFrm_msg07 = rb.getString("DataFrm_msg07");
		DataFrm_msg08 = rb.getString("DataFrm_msg08");

		// The Main_ group is read in full, including Main_btnExIm after the item entries and then
		// the eleven messages.
		Main_Title = rb.getString("Main_Title");
		Main_lblSearch = rb.getString("Main_lblSearch");
		Main_lblSearch_Tooltip = rb.getString("Main_lblSearch_Tooltip");
		Main_txtSearch_Tooltip = rb.getString("Main_txtSearch_Tooltip");
		Main_btnRefresh = rb.getString("Main_btnRefresh");
		Main_btnNew = rb.getString("Main_btnNew");
		Main_btnEdit = rb.getString("Main_btnEdit");
		Main_btnDelete = rb.getString("Main_btnDelete");
		Main_btnGroups = rb.getString("Main_btnGroups");
		Main_btnSettings = rb.getString("Main_btnSettings");
		Main_btnBackup = rb.getString("Main_btnBackup");
		Main_btnAbout = rb.getString("Main_btnAbout");
		Main_btnGeneratePwd = rb.getString("Main_btnGeneratePwd");
		Main_lblInsertDate_Tooltip = rb.getString("Main_lblInsertDate_Tooltip");
		Main_lblModifiedDate_Tooltip = rb.getString("Main_lblModifiedDate_Tooltip");
		Main_itemCopy = rb.getString("Main_itemCopy");
		Main_itemCopyAll = rb.getString("Main_itemCopyAll");
		Main_itemEdit = rb.getString("Main_itemEdit");
		Main_itemReload = rb.getString("Main_itemReload");
		Main_itemDelete = rb.getString("Main_itemDelete");
		Main_itemNewSearch = rb.getString("Main_itemNewSearch");
		Main_itemListFavorite = rb.getString("Main_itemListFavorite");
		Main_itemListLock = rb.getString("Main_itemListLock");
		Main_btnExIm = rb.getString("Main_btnExIm");
		// The Main_ messages are read from msg00 to msg10. A language file that ends at msg09
		// throws here after all 24 non-message Main_ fields have been updated.
		Main_msg00 = rb.getString("Main_msg00");
		Main_msg01 = rb.getString("Main_msg01");
		Main_msg02 = rb.getString("Main_msg02");
		Main_msg03 = rb.getString("Main_msg03");
		Main_msg04 = rb.getString("Main_msg04");
		Main_msg05 = rb.getString("Main_msg05");
		Main_msg06 = rb.getString("Main_msg06");
		Main_msg07 = rb.getString("Main_msg07");
		Main_msg08 = rb.getString("Main_msg08");
		Main_msg09 = rb.getString("Main_msg09");
		Main_msg10 = rb.getString("Main_msg10");

		// The NewUsr_ keys are read in declaration order, with each button's text followed by its
		// tooltip.
		NewUsr_Title = rb.getString("NewUsr_Title");
		NewUsr_lblUserName = rb.getString("NewUsr_lblUserName");
		NewUsr_lblPassword = rb.getString("NewUsr_lblPassword");
		NewUsr_lblPassword2 = rb.getString("NewUsr_lblPassword2");
		NewUsr_lblLanguage = rb.getString("NewUsr_lblLanguage");
		NewUsr_btnSave = rb.getString("NewUsr_btnSave");
		NewUsr_btnSave_Tooltip = rb.getString("NewUsr_btnSave_Tooltip");
		NewUsr_btnCancel = rb.getString("NewUsr_btnCancel");
		NewUsr_btnCancel_Tooltip = rb.getString("NewUsr_btnCancel_Tooltip");
		NewUsr_lblInfo = rb.getString("NewUsr_lblInfo");
		NewUsr_msg00 = rb.getString("NewUsr_msg00");
		NewUsr_msg01 = rb.getString("NewUsr_msg01");
		NewUsr_msg02 = rb.getString("NewUsr_msg02");
		NewUsr_msg03 = rb.getString("NewUsr_msg03");

		// In this block the two copy-button keys come before cs0 to cs8. If cs0 is missing,
		// btnCopy and btnCopy1 are already updated while the nine cs fields keep their old values.
		Generate_Password_Title = rb.getString("Generate_Password_Title");
		Generate_Password_lblpwd_length = rb.getString("Generate_Password_lblpwd_length");
		Generate_Password_lbl_number_of_pwd = rb.getString("Generate_Password_lbl_number_of_pwd");
		Generate_Password_lblcharacter_set = rb.getString("Generate_Password_lblcharacter_set");
		Generate_Password_lblpwd_list = rb.getString("Generate_Password_lblpwd_list");
		Generate_Password_btnGenerate = rb.getString("Generate_Password_btnGenerate");
		Generate_Password_btnClose = rb.getString("Generate_Password_btnClose");
		Generate_Password_btnCopy = rb.getString("Generate_Password_btnCopy");
		Generate_Password_btnCopy1 = rb.getString("Generate_Password_btnCopy1");
		// The cs0 to cs8 values are read in index order, so a gap at any index stops loading
		// there.
		Generate_Password_cs0 = rb.getString("Generate_Password_cs0");
		Generate_Password_cs1 = rb.getString("Generate_Password_cs1");
		Generate_Password_cs2 = rb.getString("Generate_Password_cs2");
		Generate_Password_cs3 = rb.getString("Generate_Password_cs3");
		Generate_Password_cs4 = rb.getString("Generate_Password_cs4");
		Generate_Password_cs5 = rb.getString("Generate_Password_cs5");
		Generate_Password_cs6 = rb.getString("Generate_Password_cs6");
		Generate_Password_cs7 = rb.getString("Generate_Password_cs7");
		Generate_Password_cs8 = rb.getString("Generate_Password_cs8");

		// The export/import labels and buttons are read in declaration order, followed by the two
		// titles with no shared prefix and then the four data_exim_ option keys.
		data_export_import_title = rb.getString("data_export_import_title");
		data_export_import_lblpass = rb.getString("data_export_import_lblpass");
		data_export_import_lbl_exim_pass1 = rb.getString("data_export_import_lbl_exim_pass1");
		data_export_import_lbl_exim_pass1x = rb.getString("data_export_import_lbl_exim_pass1x");
		data_export_import_btnExport = rb.getString("data_export_import_btnExport");
		data_export_import_btnImport = rb.getString("data_export_import_btnImport");
		data_export_import_lblstatus = rb.getString("data_export_import_lblstatus");
		del_all_rec_bef_im_title = rb.getString("del_all_rec_bef_im_title");
		check_rec_bef_im_title = rb.getString("check_rec_bef_im_title");
		data_exim_Export_tcp = rb.getString("data_exim_Export_tcp");
		data_exim_Import_tcp = rb.getString("data_exim_Import_tcp");
		data_exim_port_open = rb.getString("data_exim_port_open");
		data_exim_use_tcp_ip = rb.getString("data_exim_use_tcp_ip");

		// The data_exim_ messages start at msg01, since no msg00 key is read. msg10x is read
		// between msg10 and msg11, the same as its declaration.
		data_exim_msg01 = rb.getString("data_exim_msg01");
		data_exim_msg02 = rb.getString("data_exim_msg02");
		data_exim_msg03 = rb.getString("data_exim_msg03");
		data_exim_msg04 = rb.getString("data_exim_msg04");
		data_exim_msg05 = rb.getString("data_exim_msg05");
		data_exim_msg06 = rb.getString("data_exim_msg06");
		data_exim_msg07 = rb.getString("data_exim_msg07");
		data_exim_msg08 = rb.getString("data_exim_msg08");
		data_exim_msg09 = rb.getString("data_exim_msg09");
		data_exim_msg10 = rb.getString("data_exim_msg10");
		data_exim_msg10x = rb.getString("data_exim_msg10x");
		data_exim_msg11 = rb.getString("data_exim_msg11");
		data_exim_msg12 = rb.getString("data_exim_msg12");
		data_exim_msg13 = rb.getString("data_exim_msg13");
		data_exim_msg14 = rb.getString("data_exim_msg14");
		data_exim_msg15 = rb.getString("data_exim_msg15");
		data_exim_msg16 = rb.getString("data_exim_msg16");
		data_exim_msg17 = rb.getString("data_exim_msg17");
		data_exim_msg18 = rb.getString("data_exim_msg18");
		// data_exim_msg19 is the last key read. Only if it is found does a call update every field
		// in the class, so a successful return means the whole table holds the new language.
		data_exim_msg19 = rb.getString("data_exim_msg19");

	}

}
