/*
 * Holds integer result codes as interface constants; only STATUS_OK is read here, against ad
 * status codes.
 */
package presenter;

public interface ResultCodes {
    int STATUS_OK = 3000;
    int CODE_284390 = 284390;
    int CODE_284404 = 284404;
    int CODE_284397 = 284397;
    int CODE_287836 = 287836;
    int CODE_284411 = 284411;
    int CODE_284418 = 284418;
    int CODE_284425 = 284425;
    int CODE_284439 = 284439;
    int CODE_284432 = 284432;
    int CODE_284446 = 284446;
}
