package presenter;

import android.net.Uri;

/**
 * Pages the login module opens by their route.
 */
public final class LoginUris {

    private LoginUris() {
    }

    /**
     * 主页
     */
    public static final Uri HOME = Uri.parse("ralvadex.yicheapp://drarono.app/main.zhuyemian");
}
