/*
 * Mutable holder for a single String, set at construction and changeable through setText.
 */
package presenter;

public class TextValue {

    private String text;


    public TextValue(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


}
