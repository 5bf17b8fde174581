package presenter;

import android.text.TextUtils;

import java.util.regex.Pattern;

import com.drarono.autoeasy.module.login.R;

public class InputValidator {
    /**
     * Mainland mobile numbers: 11 digits starting with 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /**
     * The SMS code is six digits (login_dynamic_pwd_length).
     */
    private static final Pattern CODE = Pattern.compile("^\\d{6}$");
    private static final int PASSWORD_MIN = 6;
    private static final int PASSWORD_MAX = 16;

    /**
     * 校验手机号
     */
    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    /**
     * 校验短信验证码
     */
    public static boolean isValidCode(String code) {
        return !TextUtils.isEmpty(code) && CODE.matcher(code).matches();
    }

    /**
     * Enough typed to submit: the full minimum length.
     */
    public static boolean isPasswordInputValid(String password) {
        return password != null && password.length() >= PASSWORD_MIN;
    }

    /**
     * 密码长度为6-16位
     */
    public static boolean isPasswordLengthValid(String password) {
        return password != null && password.length() >= PASSWORD_MIN && password.length() <= PASSWORD_MAX;
    }

    /**
     * 校验昵称
     */
    public static boolean validateNickname(String nickname) {
        // Fails and shows a toast only for null or empty input; whitespace-only input passes.
        if (TextUtils.isEmpty(nickname)) {
            com.ralvadex.libcommon.tools.ToastUtils.show(R.string.login_type_nickname);
            return false;
        }
        return true;
    }

    /**
     * 校验名字
     */
    public static boolean validateFirstName(String firstName) {
        if (TextUtils.isEmpty(firstName)) {
            com.ralvadex.libcommon.tools.ToastUtils.show(R.string.login_please_input_first_name);
            return false;
        }
        return true;
    }
}
