/*
 * Mutable pair of a String name and an Object value, each with a getter and a setter; neither is
 * checked for null.
 */
package presenter;

public class NameValue {

    private String name;
    private Object value;

    public NameValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
