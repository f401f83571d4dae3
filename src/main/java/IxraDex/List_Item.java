package IxraDex;

/**
 * An id and its text; a JComboBox shows the text.
 */
public class List_Item {

    private Integer id;
    private String value;

    public List_Item(Integer id, String value){
        this.id = id;
        this.value = value;
    }

    public Integer getID(){
        return id;
    }

    public String getValue(){
        return value;
    }

    @Override
    public String toString(){
        return value;
    }

}//List_Item
