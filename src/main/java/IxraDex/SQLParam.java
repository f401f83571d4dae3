package IxraDex;

/**
 * A field and its value for an INSERT or UPDATE statement of DBClass.
 */
public class SQLParam {

    private String fieldName;
    private Object fieldValue;

    public SQLParam(String fieldName, Object fieldValue){
        this.fieldName = fieldName;
        this.fieldValue = fieldValue;
    }

    public String getFieldName(){
        return fieldName;
    }

    public Object getFieldValue(){
        return fieldValue;
    }

}//SQLParam
