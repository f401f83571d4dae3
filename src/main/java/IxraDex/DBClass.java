package IxraDex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class DBClass
{
    private List<SQLCondition> _conditions = null;
    private List<SQLParam> ParamWithValue = null;
    private Connection conn = null;
    private String driverString = "";
    private String ConnectionString = "";
    
    public DBClass(String driverString, String ConnectionString){
        this._conditions = new ArrayList<SQLCondition>();
        this.ParamWithValue = new ArrayList<SQLParam>();
        this.driverString = driverString;
        this.ConnectionString = ConnectionString;
    }
    
    /**
     * Clears all records of conditions and parameters with values
     */
    public void clearVareables(){
        _conditions.clear();
        ParamWithValue.clear();
    }
    
     /**
     * Add a condition to the SQL Statement
     * @param FieldName Field name for the condition (Left value operand)
     * @param Value Value or Field Name (Right value operand)
     * @param Condition Condition to apply: "<" or ">" or "=" or "LIKE"
     */
    public void addCondition(String FieldName, Object Value, String Condition){
        _conditions.add(new SQLCondition(FieldName, Value, Condition));
    }
    
    /**
     * Add a condition to the SQL Statement, implies condition "="
     * @param FieldName Field name for the condition (Left value operand)
     * @param Value Value or Field Name (Right value operand)
     */
    public void addCondition(String FieldName, Object Value){
        _conditions.add(new SQLCondition(FieldName, Value, "="));
    }
    
    /**
     * Add a condition to the SQL Statement raw SQL
     * @param FullCondition the raw SQL Statement (Without WHERE, AND ot OR)
     */
    public void addPrivateCondition(String FullCondition){
        _conditions.add(new SQLCondition(FullCondition, "","*"));
    }    
    
    /**
     * Add a condition to the SQL Statement
     * @param Values SQLCondition object
     */
     public void addCondition(SQLCondition Values){
        _conditions.add(Values);
    }
    
     /**
     * Remove all the conditions of the SQL Statement
     */
    public void clearConditionList(){_conditions.clear();}
    
    /**
    * Add a Value field for an INSERT or UPDATE statement
    * @param FieldName Name of the field to be updated or inserted
    * @param FieldValue Value to be assigned to the field
    */
    public void addParamWithValue(String FieldName, Object FieldValue){
        ParamWithValue.add(new SQLParam(FieldName, FieldValue)); 
    }
    
    /**
     * Add a Value field for an INSERT or UPDATE statement
     * @param Values SQLParam object
     */
    public void addParamWithValue(SQLParam Values){
        ParamWithValue.add(Values); 
    }    
    
    /**
     * Cleat all parameters
     */
    public void clearParamsWithValue(){
        ParamWithValue.clear();        
    }
    
    private String openConnection(){
        String _return = "";
        
	try {
            Class.forName(driverString);
            conn = DriverManager.getConnection(ConnectionString);
        } catch (Exception ex) {
            _return = ex.getMessage();
        } 
        return _return;
    }

    /**
     * Execute an INSERT statment
     * @param tableName Table name for the statement
     * @return ReturnValue object. Value1 iqual to 0 = Success, Value1 iqual -1 Failed.
     * If fail ReturnMessage result from de excepcion, if not empty.
     */
    public ReturnValue execInsertSQL(String tableName){
        ReturnValue _return = new ReturnValue();
        
        String insertSQL = "";
        String _fields = "", _values = "";
        
        String _returnCon = openConnection();
        
        if (_returnCon != ""){
            _return.setReturnMessage("Database connection failed.: " + _returnCon);
            _return.setValue1(-1);
            return _return;
        }
        
        for (int i=0; i < ParamWithValue.size();i++){
            SQLParam param = ParamWithValue.get(i);
            _fields = _fields + param.getFieldName() + ", ";
            _values = _values + SQLStatic.prepareValue(param.getFieldValue()) + ", ";
        }
        
        _fields = _fields.substring(0,_fields.length()-2);
        _values = _values.substring(0,_values.length()-2);
        
        insertSQL = "INSERT INTO "+ tableName +" ("+ _fields +") VALUES(" + _values + ")";
        try
        {
            Statement stx = conn.createStatement();
            stx.setQueryTimeout(30);
            stx.executeUpdate(insertSQL);
            _return.setValue1(0);
        }
        catch (Exception ex)
        {
            _return.setReturnMessage(ex.getMessage());
            _return.setSqlStatement(insertSQL);
            _return.setValue1(-1);            
        }         
        finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) { ; }
            }            
        }         
        return _return;
        
    }

    /**
     * Execute a UPDATE statment
     * @param tableName Table name for the statement
     * @return ReturnValue object. Value1 == 0 = Success, Value1 == -1 Failed.
     * If fail ReturnMessage result from de excepcion, if not empty.
     */    
    public ReturnValue execUpdateSQL(String tableName){
        ReturnValue _return = new ReturnValue();
        
        String updateSQL = "";
        String _fields = "", _conx = "";
        
        String _returnCon = openConnection();
        
        if (_returnCon != ""){
            _return.setReturnMessage("Database connection failed.: " + _returnCon);
            _return.setValue1(-1);
            return _return;
        }
        
        for (int i=0; i < ParamWithValue.size();i++){
            SQLParam param = ParamWithValue.get(i);
            _fields = _fields + param.getFieldName() + " = " +
                    SQLStatic.prepareValue(param.getFieldValue()) + ", ";
        }
        
        _fields = _fields.substring(0,_fields.length()-2);
        
        if (_conditions.size()>0){
            for (int i = 0; i < _conditions.size(); i++){
                _conx=_conx + _conditions.get(i).getCondition() + " AND ";
            }
            _conx=" WHERE " + _conx.substring(0,_conx.length()-4);
        }
        
        updateSQL = "UPDATE " + tableName + " SET " + _fields + _conx;
        
        try
        {
            Statement stx = conn.createStatement();
            stx.setQueryTimeout(30);
            stx.executeUpdate(updateSQL);
            _return.setValue1(0);
        }
        catch (Exception ex)
        {
            _return.setReturnMessage(ex.getMessage());
            _return.setSqlStatement(updateSQL);
            _return.setValue1(-1);            
        }
        finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) { ; }
            }            
        }           
        return _return;
    }
    
    /**
     * Execute a DELETE statment
     * @param tableName Table name for the statement
     * @return ReturnValue object. Value1 == 0 = Success, Value1 == -1 Failed.
     * If fail ReturnMessage result from de excepcion, if not empty.
     */        
    public ReturnValue execDeleteSQL(String tableName){
        ReturnValue _return = new ReturnValue();
        
        String deleteSQL = "";
        String _conx = "";
        
        String _returnCon = openConnection();
        
        if (_returnCon != ""){
            _return.setReturnMessage("Database connection failed.: " + _returnCon);
            _return.setValue1(-1);
            return _return;
        }
        
        if (_conditions.size()>0){
            for (int i = 0; i < _conditions.size(); i++){
                _conx=_conx + _conditions.get(i).getCondition() + " AND ";
            }
            _conx=" WHERE " + _conx.substring(0,_conx.length()-4);
        }
        
        deleteSQL = "DELETE FROM " + tableName + " " + _conx;
        
        try
        {
            Statement stx = conn.createStatement();
            stx.setQueryTimeout(30);
            stx.executeUpdate(deleteSQL);
            _return.setValue1(0);
        }
        catch (Exception ex)
        {
            _return.setReturnMessage(ex.getMessage());
            _return.setSqlStatement(deleteSQL);
            _return.setValue1(-1);            
        }
        finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) { ; }
            }            
        }        
        return _return;
    }
    
    /**
     * Execute a raw SQL statment
     * @param SQLStatement Full SQL statement to execute
     * @return ReturnValue object. Value1 == 0 = Success, Value1 == -1 Failed.
     * If fail ReturnMessage result from de excepcion, if not empty.
     */         
    public ReturnValue execPrivateSQL(String SQLStatement){
        ReturnValue _return = new ReturnValue();
        
        String _returnCon = openConnection();
        
        if (_returnCon != ""){
            _return.setReturnMessage("Database connection failed.: " + _returnCon);
            _return.setValue1(-1);
            return _return;
        }
        
        try
        {
            Statement stx = conn.createStatement();
            stx.setQueryTimeout(30);
            stx.executeUpdate(SQLStatement);
            _return.setValue1(0);
        }
        catch (Exception ex)
        {
            _return.setReturnMessage(ex.getMessage());
            _return.setSqlStatement(SQLStatement);
            _return.setValue1(-1);            
        }         
        finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) { ; }
            }            
        } 
        return _return;
    }
    
    public Object[] execGetRowEX(String tableNameOrSQL, String fields, Boolean isFullSQL) throws SQLException{
        Object[] rowData = null;

        String selectSQL = "";
        String _conx = "";
        
        String _returnCon = openConnection();
        String _orderBy = "";
        
        if (_returnCon != ""){
            throw new SQLException("Database connection failed. " + _returnCon);
        }
        
        if (_conditions.size()>0){
            for (int i = 0; i < _conditions.size(); i++){
                _conx=_conx + _conditions.get(i).getCondition() + " AND ";
            }
            _conx=" WHERE " + _conx.substring(0,_conx.length()-4);
        }
        
        if (isFullSQL.equals(false))
            selectSQL = "SELECT " + fields + " FROM " + tableNameOrSQL + " " + _conx + _orderBy;
        else
            selectSQL = tableNameOrSQL + " " + _conx + _orderBy;
        
        try {
            Statement stx = conn.createStatement();
            stx.setQueryTimeout(30);
            ResultSet executeQuery = stx.executeQuery(selectSQL);
        
            ResultSetMetaData meta = executeQuery.getMetaData();
            int columnCount = meta.getColumnCount();
        
            if (executeQuery.next()){
                rowData = new Object[columnCount];
                for (int i=0; i<rowData.length; i++) {
                    rowData[i] = executeQuery.getObject(i+1);
                }
            }
        } finally {
            closeConnection();
        }
        
        return rowData;
    }    
    
    /**
     * Execute a SELECT Record count statement 
     * @param tableNameOrSQL Table name or a full SELECT statement
     * @param PrimaryKeyField Primary key of the table specify
     * @param isFullSQL Select to use a full SQL SELECT statement in tableNameOrSQL.
     * @return Value1 record count
     * @throws SQLException 
     */       
    public ReturnValue execGetRecordCount(String tableNameOrSQL, String PrimaryKeyField, Boolean isFullSQL) throws SQLException{
        ReturnValue _return = new ReturnValue();
        String selectSQL = "";
        String _conx = "";
        
        String _returnCon = openConnection();
        
        if (_returnCon != ""){
            throw new SQLException("Database connection failed. " + _returnCon);
        }
        
        if (_conditions.size()>0){
            for (int i = 0; i < _conditions.size(); i++){
                _conx=_conx + _conditions.get(i).getCondition() + " AND ";
            }
            _conx=" WHERE " + _conx.substring(0,_conx.length()-4);
        }
        
        if (isFullSQL.equals(false))
            selectSQL = "SELECT COUNT(" + PrimaryKeyField +") AS RCX1 FROM " + tableNameOrSQL + " " + _conx;
        else
            selectSQL = tableNameOrSQL + " " + _conx;
        
        try {
            Statement stx = conn.createStatement();
            stx.setQueryTimeout(30);
            ResultSet executeQuery = stx.executeQuery(selectSQL);
        
            if (executeQuery.next())
                _return.setValue1(executeQuery.getInt(1));
        } finally {
            closeConnection();
        }
        
        return _return;        
    }
    
    /**
     * Execute SELECT statment
     * @param SQL Full SQL SELECT statement
     * @return Object[] with all the record content, null if not found
     * @throws SQLException in case of exception (ex.getMessage())
     */       
    public Object[] execGetRow(String SQL) throws SQLException{
        return execGetRowEX(SQL, "", true);
    }
    
    /**
     * Filters the data of a single row use "tableName" to a "tableName" table
     * @param tableName Name of the table
     * @param fields Fields to retrive of the table. ("*" all the fields) and conditions given by addCondition(SQLCondition conditions) methods
     * @return An Object[] arry with the content of the row, null if not found
     * @throws SQLException in case of exception (ex.getMessage())
     */
    public Object[] execGetRow(String tableName, String fields) throws SQLException{
        return execGetRowEX(tableName, fields, false);
    }
    
    /**
     * Filters the data of field from a row use "tableNameOrSQL" to a tableNameOrSQL table
     * @param tableNameOrSQL Name of the table or a full SQL SELECT string
     * @param fields Fields to retrive of the table. ("*" all the fields) and conditions given by addCondition(SQLCondition conditions) methods
     * @param isFullSQL Select tableNameOrSQL parameter as SQL full statement
       @return An Object value, null if not found
     * @throws SQLException in case of exception (ex.getMessage())
     */
    public Object execGetColumnObject(String tableNameOrSQL, String fields, Boolean isFullSQL ) throws SQLException{
        Object[] valx = execGetRowEX(tableNameOrSQL, fields, isFullSQL);
        Object retVal = null;
        
        if (valx !=null && valx.length == 1){ retVal = valx[0];}
        
        return retVal;
    }
    
    /**
     * Filters the data of field from a row use "tableNameOrSQL" to a tableNameOrSQL table
     * @param tableNameOrSQL Name of the table or a full SQL SELECT string
     * @param fields Fields to retrive of the table. ("*" all the fields) and conditions given by addCondition(SQLCondition conditions) methods
     * @param isFullSQL Select tableNameOrSQL parameter as SQL full statement
       @return An Integer value, null if not found
     * @throws SQLException in case of exception (ex.getMessage())
     */    
    public Integer execGetColumnInt(String tableNameOrSQL, String fields, Boolean isFullSQL ) throws SQLException{
        Object[] valx = execGetRowEX(tableNameOrSQL, fields, isFullSQL);
        Integer retVal = null;
        
        if (valx !=null && valx.length == 1){ retVal = (Integer)valx[0];}
        
        return retVal;
    }    
    
    /**
     * Filters the data of field from a row use "tableNameOrSQL" to a tableNameOrSQL table
     * @param tableNameOrSQL Name of the table or a full SQL SELECT string
     * @param fields Fields to retrive of the table. ("*" all the fields) and conditions given by addCondition(SQLCondition conditions) methods
     * @param isFullSQL Select tableNameOrSQL parameter as SQL full statement
        @return An String value, null if not found
     * @throws SQLException in case of exception (ex.getMessage())
     */    
    public String execGetColumnStr(String tableNameOrSQL, String fields, Boolean isFullSQL ) throws SQLException{
        Object[] valx = execGetRowEX(tableNameOrSQL, fields, isFullSQL);
        String retVal = null;
        
        if (valx !=null && valx.length == 1 && valx[0] != null){ retVal = valx[0].toString();}
        
        return retVal;
    } 

    public List<Object> execFillList(String tableNameOrSQL, String fields, String orderBy, Boolean isFullSQL) throws SQLException{
        List<Object> rows = new ArrayList<Object>();
        Object[] rowData;

        String selectSQL = "";
        String _conx = "";
        
        String _returnCon = openConnection();
        String _orderBy = "";
        
        if (orderBy != ""){_orderBy=" ORDER BY " + orderBy;}
        
        if (_returnCon != ""){
            throw new SQLException("Database connection failed.: " + _returnCon);
        }
        
        if (_conditions.size()>0){
            for (int i = 0; i < _conditions.size(); i++){
                _conx=_conx + _conditions.get(i).getCondition() + " AND ";
            }
            _conx=" WHERE " + _conx.substring(0,_conx.length()-4);
        }
        
        if (isFullSQL.equals(false))
            selectSQL = "SELECT " + fields + " FROM " + tableNameOrSQL + " " + _conx + _orderBy;
        else
            selectSQL = tableNameOrSQL + " " + _conx + _orderBy;
        
        try {
            Statement stx = conn.createStatement();
            stx.setQueryTimeout(30);
            ResultSet executeQuery = stx.executeQuery(selectSQL);
        
            ResultSetMetaData meta = executeQuery.getMetaData();
            int columnCount = meta.getColumnCount();
        
            while (executeQuery.next()){
                rowData = new Object[columnCount];
            
                for (int i=0; i<rowData.length; i++)
                    rowData[i] = executeQuery.getObject(i+1);
            
                rows.add(rowData);
            }
        } finally {
            closeConnection();
        }
        
        return rows;
    }

    /**
     * Get a new ID based on a Line Number of the table specify
     * @param tableName Table name Prefix (Total table name is ref + tableName)
     * @return New Line number ID Value
     * @throws SQLException 
     */
    public Integer execGetNewID(String tableName) throws SQLException{
        Integer _return = -1;
        
        String _returnCon = openConnection();
        
        if (_returnCon != ""){
            throw new SQLException("Database connection failed.: " + _returnCon);
        }
        
        try {
            Statement stx = conn.createStatement();
            stx.setQueryTimeout(30);
            stx.executeUpdate("UPDATE ref" + tableName + " SET LRID = LRID + 1 WHERE REFID = 1");
        
            ResultSet executeQuery = stx.executeQuery("SELECT LRID FROM ref" + tableName + " WHERE REFID = 1");
        
            executeQuery.next();
            _return = executeQuery.getInt(1);
        } finally {
            closeConnection();
        }

        return _return;
    }

    /**
     * Get a ResultSet from a table. With this you can iterate all the records
     * @param tableNameOrSQL Table name or SQL Select statement
     * @param fields , delimited, Fields to retrive from the table
     * @param orderBy , delimited, Fields to sort by.
     * @param isFullSQL true if tableNameOrSQL contains the full raw SQL statement and false if tableNameOrSQL contains the 
     * name of the table
     * @return ResultSet object
     * @throws SQLException 
     */
    public ResultSet execFillResultSet(String tableNameOrSQL, String fields, String orderBy, Boolean isFullSQL) throws SQLException{
        ResultSet executeQuery = null;
        
        String selectSQL = "";
        String _conx = "";
        
        String _returnCon = openConnection();
        String _orderBy = "";
        
        if (_returnCon != ""){
            throw new SQLException("Database connection failed.: " + _returnCon);
        }
        
        if (orderBy != ""){_orderBy=" ORDER BY " + orderBy;}
        
        if (_conditions.size()>0){
            for (int i = 0; i < _conditions.size(); i++){
                _conx=_conx + _conditions.get(i).getCondition() + " AND ";
            }
            _conx=" WHERE " + _conx.substring(0,_conx.length()-4);
        }        
        
        if (isFullSQL.equals(false))
            selectSQL = "SELECT " + fields + " FROM " + tableNameOrSQL + " " + _conx + _orderBy;
        else
            selectSQL = tableNameOrSQL + " " + _conx + _orderBy;  
        
        Statement stx = conn.createStatement();
        stx.setQueryTimeout(30);
        executeQuery = stx.executeQuery(selectSQL);        
        
        return executeQuery;
    }    

    /**
     * Fill a JComboBox from a table name
     * @param comboBox JComboBox to fill
     * @param tableName Table name to reflect in JComboBox
     * @param TextField Displayed text field on the JComboBox. (tipically one or more table descriptor field)
     * @return ResultSet object of the executed query
     * @throws SQLException 
     */
    public ResultSet execFillJComboBox(JComboBox comboBox, String tableName, String TextField) throws SQLException{
        return execFillJComboBoxEX(comboBox, tableName, TextField,"",TextField,"",false);
    }

    /**
     * Fill a JComboBox from a table name
     * @param comboBox JComboBox to fill, filtered from te "tableName" table
     * @param tableName Table name to reflect in JComboBox
     * @param TextField Displayed text field on the JComboBox. (tipically one or more table descriptor field)
     * @param ValueField Field to to be retrived to the actionPerformed. (tipically an index field)
     * @return ResultSet object of the executed query
     * @throws SQLException 
     */    
    public ResultSet execFillJComboBox(JComboBox comboBox, String tableName, String TextField, String ValueField) throws SQLException{
        return execFillJComboBoxEX(comboBox, tableName, TextField, ValueField,TextField,"",false);
    }
    
    /**
     * Fill a JComboBox from a table name
     * @param comboBox JComboBox to fill, filtered from te "tableName" table
     * @param tableName Table name to reflect in JComboBox
     * @param TextField Displayed text field on the JComboBox. (tipically one or more table descriptor field)
     * @param ValueField Field to to be retrived to the actionPerformed. (tipically an index field)
     * @param defValue Default value to be inserted before the "tableName" table fill
     * @return ResultSet object of the executed query
     * @throws SQLException 
     */        
    public ResultSet execFillJComboBox(JComboBox comboBox, String tableName, String TextField, String ValueField, String defValue) throws SQLException{
        return execFillJComboBoxEX(comboBox, tableName, TextField, ValueField,TextField,defValue,false);
    }
    
    /**
     * Fill a JComboBox from a table name
     * @param comboBox JComboBox to fill, filtered from te "tableName" table
     * @param tableName Table name to reflect in JComboBox
     * @param TextField Displayed text field on the JComboBox. (tipically one or more table descriptor field)
     * @param ValueField Field to to be retrived to the actionPerformed. (tipically an index field)
     * @param defValue Default value to be inserted before the "tableName" table fill
     * @param orderBy Order by fields
     * @return ResultSet object of the executed query
     * @throws SQLException 
     */        
    public ResultSet execFillJComboBox(JComboBox comboBox, String tableName, String TextField, String ValueField, String defValue, String orderBy) throws SQLException{
        return execFillJComboBoxEX(comboBox, tableName, TextField, ValueField, orderBy, defValue, false);
    }    
    
    public ResultSet execFillJComboBoxEX(JComboBox comboBox, String tableNameOrSQL, String TextField, String ValueField, String orderBy,  String defValue, Boolean isFullSQL) throws SQLException{
        ResultSet executeQuery = null;
        
        String selectSQL = "";
        String _conx = "";
        
        String _returnCon = openConnection();
        String _orderBy = "";
        
        if (_returnCon != ""){
            throw new SQLException("Database connection failed.: " + _returnCon);
        }
        
        if (orderBy != ""){_orderBy = " ORDER BY " + orderBy;}
        
        if (_conditions.size()>0){
            for (int i = 0; i < _conditions.size(); i++){
                _conx = _conx + _conditions.get(i).getCondition() + " AND ";
            }
            _conx = " WHERE " + _conx.substring(0,_conx.length()-4);
        }        
        
        if (isFullSQL.equals(false)){
            if (ValueField.equals("")){
                selectSQL = "SELECT " + TextField + " FROM " + tableNameOrSQL + " " + _conx + _orderBy;
            }else{
                selectSQL = "SELECT " + ValueField + ", " + TextField + " FROM " + tableNameOrSQL + " " + _conx + _orderBy;
            }
        }
        else
            selectSQL = tableNameOrSQL + " " + _conx + _orderBy;  
        
        Statement stx = conn.createStatement();
        stx.setQueryTimeout(30);
        executeQuery = stx.executeQuery(selectSQL);
        
        comboBox.removeAllItems();
        
        if (ValueField.equals("")){
            if (!defValue.equals("")){
                comboBox.addItem(defValue);
            }
            while (executeQuery.next()) {
                comboBox.addItem(executeQuery.getString(1));
            }
        }
        else{
            if (!defValue.equals("")){
                comboBox.addItem(new List_Item(0,defValue));
            }            
            while (executeQuery.next()) {
                comboBox.addItem(new List_Item(executeQuery.getInt(1), executeQuery.getString(2)));
            }
        }
        
        return executeQuery;
    } 
    
    /**
     * Fill a JTable from a table name 
     * @param jtable JTable to fill, filtered from te "tableName" table
     * @param tableName Table name for to search, table/column structure must compatible to JTable model
     * @param fields Coma delimited table fields, as in a SQL SELECT statement
     * @param orderBy Order by fields as in a SQL SELECT statement
     * @return ReturnValue object holding the executed SQL statement
     * @throws SQLException 
     */
    public ReturnValue execFillJTable(JTable jtable, String tableName, String fields, String orderBy) throws SQLException{
        return execFillJTableEX(jtable, tableName, fields, orderBy, false);
    }

    /**
     * Fill a JTable from a table name 
     * @param jtable JTable to fill, filtered from te "tableName" table
     * @param SQL a Compatible raw SQL Statement
     * @param orderBy including the order by separeted by comas
     * @return ReturnValue object holding the executed SQL statement
     * @throws SQLException 
     */    
    public ReturnValue execFillJTable(JTable jtable, String SQL, String orderBy) throws SQLException{
        return execFillJTableEX(jtable, SQL, "", orderBy, true);
    }
    
    public ReturnValue execFillJTableEX(JTable jtable, String tableNameOrSQL, String fields, String orderBy, Boolean isFullSQL) throws SQLException{
        ReturnValue _return = new ReturnValue();
        String selectSQL, _conx;
        selectSQL = ""; _conx = "";
        
        String _returnCon = openConnection();
        String _orderBy = "";
        
        if (_returnCon != ""){
            throw new SQLException("Database connection failed.: " + _returnCon);
        }
        
        if (orderBy != ""){_orderBy = " ORDER BY " + orderBy;}
        
        if (_conditions.size()>0){
            for (int i = 0; i < _conditions.size(); i++){
                _conx = _conx + _conditions.get(i).getCondition() + " AND ";
            }
            _conx = " WHERE " + _conx.substring(0,_conx.length()-4);
        }        
        
        if (isFullSQL.equals(false))
            selectSQL = "SELECT " + fields + " FROM " + tableNameOrSQL + " " + _conx + _orderBy;
        else
            selectSQL = tableNameOrSQL + " " + _conx + _orderBy;
        
        _return.setSqlStatement(selectSQL);
        
        try {
            Statement stx = conn.createStatement();
            stx.setQueryTimeout(30);
            ResultSet executeQuery = stx.executeQuery(selectSQL);

            ((DefaultTableModel) jtable.getModel()).setRowCount(0);

            ResultSetMetaData meta = executeQuery.getMetaData();
            int columnCount = meta.getColumnCount();
        
            DefaultTableModel tablemodel = (DefaultTableModel) jtable.getModel();

            while (executeQuery.next()) {
                Object[] rowData = new Object[columnCount];
                for (int i=0; i<rowData.length; i++) {
                    rowData[i] = executeQuery.getObject(i+1);
                }
                tablemodel.addRow(rowData);
            }
        } finally {
            closeConnection();
        }
        
        return _return;
    }    

    public String getSQLScript(String tableNameOrSQL, String fields, String orderBy, Boolean isFullSQL ){
        String selectSQL = "";
        String _conx = "";
        String _orderBy = "";
        
        if (orderBy != ""){_orderBy=" ORDER BY " + orderBy;}
        
        if (_conditions.size()>0){
            for (int i = 0; i < _conditions.size(); i++){
                _conx=_conx + _conditions.get(i).getCondition() + " AND ";
            }
            _conx=" WHERE " + _conx.substring(0,_conx.length()-4);
        }
        
        if (isFullSQL.equals(false))
            selectSQL = "SELECT " + fields + " FROM " + tableNameOrSQL + " " + _conx + _orderBy;
        else
            selectSQL = tableNameOrSQL + " " + _conx + _orderBy;
        
        return selectSQL;        
    }
    
    public  void closeConnection(){
        if (conn != null) {
            try {
                conn.close();
            } catch (SQLException e) { ; }
        }
    }    
}
