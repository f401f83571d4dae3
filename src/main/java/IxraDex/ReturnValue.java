package IxraDex;

/**
 * Result of a DBClass call: Value1 (0 success, -1 failure, or a count), the error message and
 * the SQL statement that was run.
 */
public class ReturnValue {

    private Integer Value1 = 0;
    private String ReturnMessage = "";
    private String SqlStatement = "";

    public Integer getValue1(){
        return Value1;
    }

    public void setValue1(Integer value1){
        Value1 = value1;
    }

    public String getReturnMessage(){
        return ReturnMessage;
    }

    public void setReturnMessage(String returnMessage){
        ReturnMessage = returnMessage;
    }

    public String getSqlStatement(){
        return SqlStatement;
    }

    public void setSqlStatement(String sqlStatement){
        SqlStatement = sqlStatement;
    }

}//ReturnValue
