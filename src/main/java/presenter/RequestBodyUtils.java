package presenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Text parts of the car-service multipart forms. A null text is sent as an empty part.
 */
public class RequestBodyUtils {

    private static final MediaType TEXT = MediaType.parse("text/plain");

    public static RequestBody createTextRequestBody(String text) {
        return RequestBody.create(TEXT, text == null ? "" : text);
    }

    public static RequestBody createIntRequestBody(int value) {
        return createTextRequestBody(String.valueOf(value));
    }
}
