package presenter;

import android.text.TextUtils;

import com.drarono.autoeasy.module.login.R;

public class InputValidator2 {
    /**
     * 校验昵称
     */
    public static boolean validateNickname(String nickname) {
        // Fails and shows a toast only for null or empty input; whitespace-only input passes.
        if (TextUtils.isEmpty(nickname)) {
            com.ralvadex.libcommon.tools.ToastUtils.showToast(R.string.login_type_nickname);
            return false;
        }
        return true;
    }

    /**
     * 校验名字
     */
    public static boolean validateFirstName(String firstName) {
        if (TextUtils.isEmpty(firstName)) {
            com.ralvadex.libcommon.tools.ToastUtils.showToast(R.string.login_please_input_first_name);
            return false;
        }
        return true;
    }
}
