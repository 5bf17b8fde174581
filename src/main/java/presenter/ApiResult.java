/*
 * Holds a success flag and a message in public mutable fields.
 */
package presenter;

public class ApiResult {

    public boolean success;
    public String message;

    public ApiResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
