/*
 * Wraps one integer code in a public mutable field.
 */
package presenter;

public class CodeHolder {

    public int code;

    public CodeHolder(int code) {
        this.code = code;
    }

}
