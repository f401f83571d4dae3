/*
 * Static helpers shared across the program. getSettings finds the program folder and builds the
 * SQLite connection string; that folder, executionPath, is then the base for the database copy
 * made by backupFile and undone by restoreFile, and for the config.properties reads and writes.
 * The other helpers turn form input into SQL text. setDefaultOperators fills a combo box with
 * numbered operators that prepareCondition turns into SQLCondition objects, and further helpers
 * convert dates, numbers and quoted values between the dd.MM.yyyy display form, the yyyy-MM-dd SQL
 * form and SQL literals. getSettings must run first, because every path and the connection string
 * are built from executionPath.
 */
package IxraDex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.CodeSource;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import javax.swing.JComboBox;

/**
 * Every member is static, so a value set here is seen by every caller in the process.
 */
public class SQLStatic {
  
    /**
     * Pattern for dates shown to and typed by the user. The date helpers read it on each call, so
     * changing it changes how all later dates are parsed and printed.
     */
    public static String DISPLAY_DATE_FORMAT = "dd.MM.yyyy";
    /**
     * Pattern for date text stored in the database, read the same way on each call.
     */
    public static String SQL_DATE_FORMAT = "yyyy-MM-dd";
    
    /**
     * Both are set by getSettings: the SQLite JDBC driver class and a URL pointing at dbv1.db
     * inside executionPath.
     */
    public static String SQL_Driver;
    public static String SQL_ConnString;

    /**
     * Folder that holds the running jar or class folder, set by getSettings. Database, backup and
     * config paths are all built by appending to it, so it must be set before those methods run.
     */
    public static String executionPath;
    public static String login_user_name;
    public static String login_lastLoginDateTime;
    public static String login_loginFailedDateTime;
    public static Integer login_loginFailed;
    /**
     * Index into the list in getFontName1. It must be non-null when getFontName1 runs, because
     * comparing it with an int unboxes it.
     */
    public static Integer login_font_name;
    public static Integer login_font_size;
    public static Integer editor_bg_color;
    public static Integer editor_fg_color;
    
    public static Integer tree_bg_color;
    public static Integer tree_fg_color;
    
    public static String editor_lang;
    public static String tmpStr = "";
    /**
     * Set by UnLockRecord after a password matches, to the UTF-8 bytes of the typed password.
     */
    public static byte[] userPwd;
    public static boolean isRunnig = false;
    /**
     * Last name returned by backupFile, or empty after a failed copy.
     */
    public static String lastBackupFile = "";

    public static Integer defValx = 0;
    public static Integer defValy = 1;
    
    /**
     * Copies the database byte by byte into the backup folder. It returns the new file's path
     * relative to executionPath, in the form restoreFile expects, or an empty string if opening,
     * reading or writing fails.
     */
    public static String backupFile(){
        //copy dbv1.db into the backup folder, named after the current date and time
        
        Date zaman = new Date();
        // Day, month, hour, minute and second separated by spaces, with no year. A second backup
        // within the same second gets the same name, and FileOutputStream then truncates and
        // overwrites the first.
        DateFormat myFormat  = new SimpleDateFormat("dd MM HH mm ss");
                 
        String dosyaAdi = "/backup/dbv1_" + myFormat.format(zaman) + ".bf";
        
        File origDBFile = new File(executionPath + "/dbv1.db");
        File backDBFile = new File(executionPath + dosyaAdi);
        File backDir = new File(executionPath + "/backup");
         
        // mkdir creates only the last folder. If executionPath itself is missing, the
        // FileOutputStream below fails and the method returns an empty name.
        if (!backDir.exists()){
            backDir.mkdir();
        }
                
        InputStream in  = null;
        OutputStream out= null;

        try {
            in = new FileInputStream(origDBFile);
            out= new FileOutputStream(backDBFile);
            byte[] buf = new byte[1024];
            int len;
          
            // read returns -1 at end of file. Since buf holds 1024 bytes, read never returns 0
            // here, so the > 0 test stops exactly at the end.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }//while
        
            in.close();
            out.close();
        }//try
        catch (Exception E){
            // The name is cleared so callers and lastBackupFile can tell the copy failed. A partly
            // written file may stay on disk.
            dosyaAdi = "";
            try { if (in != null) in.close(); if (out != null) out.close(); } catch (IOException e) { ; }
        }//catch
        
        lastBackupFile = dosyaAdi;        
        return dosyaAdi;
        
    }//backup
    
    /**
     * dosyaAdi is appended directly to executionPath, so it must start with a separator, as
     * backupFile's return value does. The current dbv1.db is overwritten, and any IOException
     * reaches the caller.
     */
    public static void restoreFile(String dosyaAdi) throws IOException{
        //copy a backup made by backupFile back over dbv1.db
        Files.copy(new File(executionPath + dosyaAdi).toPath(), new File(executionPath + "/dbv1.db").toPath(), StandardCopyOption.REPLACE_EXISTING);
    }//restoreFile
    
    /**
     * Maps login_font_name values 0 to 9 to font family names. Any other value falls back to the
     * same name as 0.
     */
    public static String getFontName1(){
        
        if (login_font_name == 0){//Verdana
            return "Verdana";
        }//if
        if (login_font_name == 1){//Tahoma
            return "Tahoma";
        }//if
        if (login_font_name == 2){//Arial
            return "Arial";
        }//if
        if (login_font_name == 3){//Courier New
            return "Courier New";
        }//if
        if (login_font_name == 4){//Comic Sans MS
            return "Comic Sans MS";
        }//if
        if (login_font_name == 5){//Times New Roman
            return "Times New Roman";
        }//if
        if (login_font_name == 6){//Microsoft Sans Serif
            return "Microsoft Sans Serif";
        }//if
        if (login_font_name == 7){//Georgia
            return "Georgia";
        }//if
        if (login_font_name == 8){//Consolas
            return "Consolas";
        }//if
        if (login_font_name == 9){//Lucida Console
            return "Lucida Console";
        }//if
        
        return "Verdana";
    }
    
    /**
     * Builds one SQLCondition from a field, a value and an operator ID taken from the lists
     * setDefaultOperators creates. A String value accepts only IDs 1 to 6, any other value only 2,
     * 3 and 7 to 10. An ID outside its group returns null.
     */
    public static SQLCondition prepareCondition(String fieldName, Object value, Integer operatorID){

        SQLCondition condition = null;
        
        // The exact class name is checked, so value must not be null. A non-String value is cast
        // to Integer, so a type such as Long throws ClassCastException once a matching ID is
        // reached.
        if (value.getClass().getName().equals("java.lang.String")){ 

            // IDs 1, 4, 5 and 6 wrap the value in % wildcards for LIKE. For example, value ab with
            // ID 4 gives ab%, which matches text that begins with ab. ID 6 uses the same %ab%
            // pattern as ID 1 but with NOT LIKE.
            if (operatorID.equals(1)){
                                          //İçerisinde Ara
                condition = new SQLCondition(fieldName, "%" + value.toString() + "%",  "LIKE");
            }//if
            else if (operatorID.equals(2)){
                                          //Eşittir
                condition = new SQLCondition(fieldName, value.toString(),               "=");
            }//if
            else if (operatorID.equals(3)){
                                          //Eşit Değildir
                condition = new SQLCondition(fieldName, value.toString(),               "<>");
            }//else if
            else if (operatorID.equals(4)){
                                          //"İle Başlar",
                condition = new SQLCondition(fieldName, value.toString() + "%", "LIKE"); 
            }//else if
            else if (operatorID.equals(5)){
                                          //"İle Biter",    
                condition = new SQLCondition(fieldName, "%" + value.toString(), "LIKE");
            }//else if
            else if (operatorID.equals(6)){
                                          //"İçermez",      
                condition = new SQLCondition(fieldName, "%" + value.toString() + "%",  "NOT LIKE");
            }//else if
            
        }//if
        else{
            // Numeric values keep their Integer type, so SQLCondition receives a number rather
            // than text. IDs 7 to 10 map to >, >=, < and <= in that order.
            if (operatorID.equals(2)){
                                          //Eşittir
                condition = new SQLCondition(fieldName, (Integer)value,                 "=");
            }//if
            else if (operatorID.equals(3)){
                                          //Eşit Değildir
                condition = new SQLCondition(fieldName, (Integer)value,                 "<>");
            }//else if
            else if (operatorID.equals(7)){
                //"Büyüktür", 
                condition = new SQLCondition(fieldName, (Integer)value, ">");
            }//else if
            else if (operatorID.equals(8)){
                //"Büyük Eşittir",
                condition = new SQLCondition(fieldName, (Integer)value, ">=");
            }//else if
            else if (operatorID.equals(9)){
                //"Küçüktür", 
                condition = new SQLCondition(fieldName, (Integer)value, "<");
            }//else if
            else if (operatorID.equals(10)){
                //"Küçük Eşittir"
                condition = new SQLCondition(fieldName, (Integer)value,  "<=");
            }//else if
        }//else

        return condition;

    }//prepareCondition
    
    /**
     * Clears the box and adds List_Item entries whose IDs are the operator codes prepareCondition
     * understands. Text fields get IDs 1 to 6 and numeric fields get 2, 3 and 7 to 10, so the two
     * groups share only 2 and 3.
     */
    public static void setDefaultOperators(JComboBox comboBox, Boolean isNumericField){
    
        comboBox.removeAllItems();
                
        // isNumericField must not be null, because comparing it with false unboxes it.
        if (isNumericField == false){
            comboBox.addItem(new List_Item(1, "İçerisinde Ara")); 
            comboBox.addItem(new List_Item(2, "Eşittir"));
            comboBox.addItem(new List_Item(3, "Eşit Değildir"));
            comboBox.addItem(new List_Item(4, "İle Başlar"));    
            comboBox.addItem(new List_Item(5, "İle Biter"));                
            comboBox.addItem(new List_Item(6, "İçermez"));
        }//if
        else{                
            comboBox.addItem(new List_Item(2, "Eşittir"));
            comboBox.addItem(new List_Item(3, "Eşit Değildir"));
            comboBox.addItem(new List_Item(7, "Büyüktür"));     
            comboBox.addItem(new List_Item(8, "Büyük Eşittir"));
            comboBox.addItem(new List_Item(9, "Küçüktür")); 
            comboBox.addItem(new List_Item(10,"Küçük Eşittir")); 
        }//else
        
    }//setDefaultOperators
    
    /**
     * Returns the position of the first List_Item whose ID equals value, or -1 if the box is empty
     * or nothing matches. It only finds the index and leaves the selection unchanged.
     */
    public static Integer setComboBoxItemIndex(JComboBox comboBox, Object value){
        
        Integer itemCount = comboBox.getItemCount();
        Integer itemIndex = -1;
        Integer id        = -1;
        
        // A Short is widened to int first, because casting an Object that holds a Short straight
        // to int throws ClassCastException. Any type other than Short or Integer also throws here.
        if (value.getClass().getName().equals("java.lang.Short")){
            id = (int)((short)value);
        }//if
        else{
            id = (int)value;
        }//else
        
        if (itemCount > 0){
            
            for (int i=0; i < itemCount;i++){
                // Every item must be a List_Item or the cast throws. IDs are compared with equals,
                // so boxed values match by number.
                List_Item item = (List_Item)comboBox.getItemAt(i);
                if (item.getID().equals(id)){
                    itemIndex = i;
                    break;
                }//if
            }//for
            
        }//if
        
        return itemIndex;
            
    }//setComboBoxItemIndex
    
    /**
     * Returns a new Date moved by the given number of days, with a negative number moving it
     * earlier. Calendar carries the change across month and year ends and keeps the time of day.
     */
    public static Date addDays(Date date, int days) {

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            //add or substract days
            cal.add(Calendar.DATE, days); 
            return cal.getTime();

    }//addDays
    
    /**
     * A String must match SQL_DATE_FORMAT with every field in range, since lenient parsing is off,
     * or ParseException is thrown. Any other value is cast to Date, so null throws
     * NullPointerException and another type throws ClassCastException.
     */
    public static Date convertSQLDate2JSpineDate(Object value) throws ParseException{
    
        Date date = new Date();
        
        if (value.getClass().getName().equals("java.lang.String")){
            
            DateFormat myFormat  = new SimpleDateFormat(SQL_DATE_FORMAT);          
            myFormat.setLenient(false);
            date = myFormat.parse(value.toString()); 

        }//if
        else{
            date = (Date)value;
        }//else
        
        return date;
    
    }//convertSQLDate2JSpineDate
    
    /**
     * Formats a Date as display text using DISPLAY_DATE_FORMAT, dropping the time of day. dateVal
     * is cast, so it must be a Date.
     */
    public static String convertJSpinedit2Date(Object dateVal){
        
        SimpleDateFormat  myFormat = new SimpleDateFormat(DISPLAY_DATE_FORMAT);
        
        Date              date   = (Date)dateVal;
        String            format = myFormat.format(date);
        
        return format ;
    
    }//convertJSpinedit2Date
    
    /**
     * Goes through display text first and then convertString2SQLDate, so the result is yyyy-MM-dd
     * text for the same day with the time dropped.
     */
    public static String convertJSpinedit2SQLDate(Object dateVal){
        
        SimpleDateFormat  myFormat = new SimpleDateFormat(DISPLAY_DATE_FORMAT);
        
        Date              date   = (Date)dateVal;
        String            format = myFormat.format(date);
        
        return convertString2SQLDate(format) ;
    
    }//convertJSpinedit2SQLDate
    
    public static int convertBoolean2Int(boolean isSelected){
    
        return isSelected ? 1 : 0;
        
    }//convertBoolean2Int
    
    /**
     * Same as the two-argument form with an empty default.
     */
    public static String getProperty1(String property){
        return getProperty1(property, "");
    }
    
    /**
     * Reloads config.properties from executionPath on every call, so changes written by
     * setProperty1 are seen at once. A missing file, a read error or a missing key all return
     * defValue.
     */
    public static String getProperty1(String property, String defValue){
        
        Properties prop = new Properties();
        String result = "";
        
        try{
            
            try (InputStream propIn = new FileInputStream(SQLStatic.executionPath + "/config.properties")) { prop.load(propIn); }
            result = prop.getProperty(property, defValue);
            
        }//try 
        catch(IOException ex){ 
            result = defValue;
        } 
              
        return result;
        
    }//getProperty1
    
    /**
     * Loads the whole file, changes one key and writes every key back, so other settings survive.
     * If the file cannot be read, nothing is written and false is returned, so this method never
     * creates the file.
     */
    public static Boolean setProperty1(String property, String value){
        
        Properties prop = new Properties();
        Boolean result = false;
        
        try{
            
            try (InputStream propIn = new FileInputStream(SQLStatic.executionPath + "/config.properties")) { prop.load(propIn); }
            prop.setProperty(property, value);
            //write the changed settings back to the config file
            OutputStream propOut = new FileOutputStream(SQLStatic.executionPath + "/config.properties");
            // With a null comment, Properties.store writes only its timestamp header. Earlier
            // comments and the key order in the file are not kept.
            prop.store(propOut, null);
            propOut.close();
            result = true;
        }//try 
        catch(IOException ex){ 
            result = false;
        } 
              
        return result;
        
    }//setProperty1
    
    /**
     * Must run before any member that uses executionPath or the connection fields. It also resets
     * both date patterns to their defaults.
     */
    public static void getSettings(){
        
        try {
            
            CodeSource codeSource = MainForm.class.getProtectionDomain().getCodeSource();
            // toURI().getPath() turns URL escapes such as %20 back into characters, and the parent
            // of the jar or class folder becomes executionPath. If any step throws, executionPath
            // keeps its earlier value.
            File jarFile = new File(codeSource.getLocation().toURI().getPath());
            executionPath = jarFile.getParentFile().getPath();
            
        }catch (Exception E){}
        
        SQL_Driver = "org.sqlite.JDBC";
        SQL_ConnString = "jdbc:sqlite:" + executionPath + "/dbv1.db";
        
        DISPLAY_DATE_FORMAT = "dd.MM.yyyy";
        SQL_DATE_FORMAT = "yyyy-MM-dd";
        
        System.out.println(SQL_ConnString);
        
    }//getSettings
    
    /**
     * Today's date in the current display pattern. getTime1 below gives the time as HH:mm:ss.
     */
    public static String getDate1(){
        Date zaman = new Date();
        DateFormat myFormat = new SimpleDateFormat(DISPLAY_DATE_FORMAT);
        return myFormat.format(zaman);        
    }//getDate1
    
    public static String getTime1(){
        Date zaman = new Date();
        DateFormat myFormat = new SimpleDateFormat("HH:mm:ss");
        return myFormat.format(zaman);        
    }//getTime1
    
    /**
     * Joins DISPLAY_DATE_FORMAT with a 24-hour time, reading the pattern again on each call.
     */
    public static String getDateTime(){
        Date zaman = new Date();
        DateFormat myFormat = new SimpleDateFormat(DISPLAY_DATE_FORMAT + " HH:mm:ss");
        return myFormat.format(zaman);              
    }//getDateTime
    
    /**
     * Returns true if date parses strictly in DISPLAY_DATE_FORMAT. parse(String) need not consume
     * the whole text, so characters after a valid date do not make it fail. A null argument
     * throws, since only ParseException is caught.
     */
    public static Boolean checkDate1(String date){
        try {
            
                DateFormat myFormat = new SimpleDateFormat(DISPLAY_DATE_FORMAT);
                myFormat.setLenient(false);
                Date dt = myFormat.parse(date);
        }
        catch (ParseException e){
            return false;
        }
        
        return true;

    }//checkDate1(String date)
    
    /**
     * Same check on date.toString(). A null argument throws NullPointerException instead of
     * returning false.
     */
    public static Boolean checkDate1(Object date){
        
        try {
                DateFormat myFormat = new SimpleDateFormat(DISPLAY_DATE_FORMAT);
                myFormat.setLenient(false);
                Date dt = myFormat.parse(date.toString());
        }
        catch (ParseException e){
            return false;
        }
        
        return true;

    }//checkDate1(Object date)
    
    /**
     * Turns dd.MM.yyyy text into yyyy-MM-dd text by parsing strictly and reformatting, so the day
     * and year swap ends. Text that does not parse gives an empty string rather than an exception.
     */
    public static String convertString2SQLDate(String date){
        
        try {
                DateFormat myFormat = new SimpleDateFormat(DISPLAY_DATE_FORMAT);
                
                myFormat.setLenient(false);
                Date dt = myFormat.parse(date);
                
                DateFormat sqlFormat = new SimpleDateFormat(SQL_DATE_FORMAT);
                sqlFormat.setLenient(false);
                
                return  sqlFormat.format(dt);
        }
        catch (ParseException e){
            return "";
        }
        
    }//convertString2SQLDate
    
    /**
     * Any failure yields 0.0, including null, empty or comma-decimal text, so a bad entry cannot
     * be told apart from a real zero. parseDouble accepts surrounding spaces and exponent forms
     * such as 1e3.
     */
    public static Double convertString2SQLDouble(String value){
        
        try{
            return Double.parseDouble(value);
        }
        catch(Exception e){
            return 0.0;
        } 
        
    }//convertString2SQLDouble
    
    public static Double convertString2SQLDouble(Object value){
        
        try{
            return Double.parseDouble(value.toString());
        }
        catch(Exception e){
            return 0.0;
        } 
        
    }//convertString2SQLDouble
    
    /**
     * Any failure yields 0. This includes decimals such as 12.5 and values above 2147483647 that
     * overflow int.
     */
    public static Integer convertString2SQLInteger(String value){
        
        try{
            return Integer.parseInt(value);
        }
        catch(Exception e){
            return 0;
        } 
        
    }//convertString2SQLInteger
    
    public static Integer convertString2SQLInteger(Object value){
        
        try{
            return Integer.parseInt(value.toString());
        }
        catch(Exception e){
            return 0;
        } 
        
    }//convertString2SQLInteger
    
    /**
     * Reports whether parseDouble would succeed, using the same rules as convertString2SQLDouble
     * but without the 0.0 fallback.
     */
    public static Boolean checkDouble1(String value){
     
        try {
            double x = Double.parseDouble(value);           
        }
        catch(Exception e) {
            
            return false;
        }  
        
        return true;
    }//checkDouble1
    
    public static Boolean checkDouble1(Object value){
     
        try {
            double x = Double.parseDouble(value.toString());           
        }
        catch(Exception e) {
            
            return false;
        }  
        
        return true;
    }//checkDouble1
    
    /**
     * Same test for int. Text such as 3.0, or a value beyond int range, gives false.
     */
    public static Boolean checkInt1(Object value){
     
        try {
            int x = Integer.parseInt(value.toString());           
        }
        catch(Exception e) {
            
            return false;
        }  
        
        return true;
    }//checkInt1
    
    /**
     * Doubles every single quote and wraps the result in quotes, giving an SQL string literal. For
     * example, it's becomes 'it''s'.
     */
    public static String prepareString(String value1){
        return "'" + value1.replaceAll("'", "''") + "'";
    }//prepareString
    
    /**
     * Renders a value as SQL literal text, choosing the form by exact runtime class name.
     * Subclasses therefore fall through to the last branch.
     */
    public static String prepareValue(Object value1){
        
        // null becomes the unquoted SQL keyword.
        if (value1 == null){
            return "null";
        }//if
        
        if (value1.getClass().getName().equals("java.lang.Integer")){
            return value1.toString();            
        }//if
        else if (value1.getClass().getName().equals("java.lang.Double")){
            // Double.toString gives forms such as 1.5 or 1.0E10, which are returned unchanged
            // apart from the comma replacement.
            return value1.toString().replace(',', '.');            
        }//else if
        else if (value1.getClass().getName().equals("java.lang.String")){
            return "'" + value1.toString().replaceAll("'", "''") + "'";            
        }//else if
        else if (value1.getClass().getName().equals("java.lang.Date")){
            return "'" + value1.toString() + "'";            
        }//else if
        else if (value1.getClass().getName().equals("java.lang.Boolean")){
            // Booleans become 1 or 0, the same as convertBoolean2Int.
            return ((boolean)value1) ? "1" : "0";        
        }//else if
        else if (value1.getClass().getName().equals("java.lang.Short")){
            return value1.toString();          
        }//else if
        else{
            // Other types, such as Long, are quoted through toString without doubling inner
            // quotes. For example, 5L becomes '5'.
            return "'" + value1.toString() + "'";
        }//else                

    }//prepareValue
            
}//SQLStatic
