package IxraDex;

/**
 * One condition of a WHERE clause, joined by DBClass with " AND ".
 * The operator "*" marks a raw condition: the field name then holds the whole text,
 * returned in parentheses so that it stays one term of the AND chain.
 */
public class SQLCondition {

    private String fieldName;
    private Object value;
    private String operator;

    public SQLCondition(String fieldName, Object value, String operator){
        this.fieldName = fieldName;
        this.value = value;
        this.operator = operator;
    }

    public String getCondition(){
        
        if (operator.equals("*")){
            return "(" + fieldName + ")";
        }//if
        
        return fieldName + " " + operator + " " + SQLStatic.prepareValue(value);
        
    }//getCondition

}//SQLCondition
