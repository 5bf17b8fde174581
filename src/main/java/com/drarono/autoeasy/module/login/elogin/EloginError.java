/*
 * Classifies one-tap result codes from two sources, GY and TD, chosen by ErrorType, and maps them
 * to user messages. Each static query checks the type first, then compares the code with that
 * source's constants or tables. The message and retry tables are static and shared, and the GY
 * entries in them are added by the constructor. ELoginManager uses isIgnorable and getErrorMessage
 * when a GY attempt fails.
 */
package com.drarono.autoeasy.module.login.elogin;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class EloginError {

    /**
     * TD 错误码
     */
    public interface TdErrorCodes {

        int CODE_SUCCESS = 10000;

        int CODE_10012 = 10012;
        int CODE_333333 = 333333;     // 可忽略错误
        int CODE_22333 = 22333;
    }

    /**
     * 个验错误码
     */
    public interface GyErrorCodes {

        int SUCCESS = 30000;

        int CODE_LOGIN_FAILED_20303 = -20303;
        int CODE_LOGIN_FAILED_20200 = -20200;
        int CODE_LOGIN_FAILED_20302 = -20302;
        int CODE_LOGIN_FAILED_20301 = -20301;
        int CODE_LOGIN_FAILED_20202 = -20202;
    }

    /**
     * 错误码类型
     */
    public enum ErrorType {

        /**
         * 个验类型
         */
        ERROR_TYPE_GY,

        /**
         * TD 类型
         */
        ERROR_TYPE_TD
    }

    private static final SparseArray<String> tdMessages = new SparseArray<>();

    private static final SparseArray<String> gyMessages = new SparseArray<>();

    private static final List<Integer> tdRetryCodes = new ArrayList<>();

    private static final List<Integer> retryCodes = new ArrayList<>();

    // 创建实例时填充个验的文案与错误码
    public EloginError() {

        // Until an instance exists these static tables are empty. In that state getErrorMessage
        // returns the default text and isRetryable returns false for every GY code.
        gyMessages.put(30000, "验证成功");
        retryCodes.add(30000);
        retryCodes.add(GyErrorCodes.CODE_LOGIN_FAILED_20303);
        retryCodes.add(GyErrorCodes.CODE_LOGIN_FAILED_20302);
        retryCodes.add(GyErrorCodes.CODE_LOGIN_FAILED_20301);
    }

    public static String getErrorMessage(ErrorType type, int code) {
        String message;
        if (type == ErrorType.ERROR_TYPE_GY) {
            message = lookupMessage(gyMessages, code);
        } else {
            message = lookupMessage(tdMessages, code);
        }
        return message;
    }

    private static String lookupMessage(SparseArray<String> map, int code) {
        // Any code missing from the table gets the shared default prompt, for example -20200 for
        // either type.
        return map.get(code, "验证失败，请重试或切换其他登录方式");
    }

    public static boolean isRetryable(ErrorType type, int code) {
        boolean retry;
        if (type == ErrorType.ERROR_TYPE_GY) {
            // 30000 is in the list but is excluded by the first test, so success is never
            // retryable. -20303 becomes retryable once the constructor has run.
            retry = code != GyErrorCodes.SUCCESS && containsCode(retryCodes, code);
        } else {
            retry = containsCode(tdRetryCodes, code);
        }
        return retry;
    }

    private static boolean containsCode(List<Integer> list, int code) {
        return list.contains(code);
    }

    /**
     * 是否验证成功
     *
     * @param type
     * @param code
     */
    public static boolean isSuccess(ErrorType type, int code) {
        if (type == ErrorType.ERROR_TYPE_GY) {
            return code == GyErrorCodes.SUCCESS;
        } else {
            return code == TdErrorCodes.CODE_SUCCESS;
        }
    }

    /**
     * 是否为特殊错误码
     */
    public static boolean isSpecialCode(ErrorType type, int code) {
        boolean special = false;
        if (type == ErrorType.ERROR_TYPE_GY) {
            // Only -20303 is special for GY and only 22333 for TD; every other code, success
            // included, returns false.
            special = code == GyErrorCodes.CODE_LOGIN_FAILED_20303;
        } else {
            special = code == TdErrorCodes.CODE_22333;
        }
        return special;
    }

    /**
     * 可忽略的错误码
     *
     * @param type
     * @param code 错误码
     */
    public static boolean isIgnorable(ErrorType type, int code) {
        boolean ignorable;
        if (type == ErrorType.ERROR_TYPE_GY) {
            // Only -20302 and -20301 are ignorable for GY, and openEloginActivity drops these
            // failures silently.
            ignorable = (code == GyErrorCodes.CODE_LOGIN_FAILED_20302
                        || code == GyErrorCodes.CODE_LOGIN_FAILED_20301);
        } else {
            ignorable = code == TdErrorCodes.CODE_333333;
        }
        return ignorable;
    }
}
