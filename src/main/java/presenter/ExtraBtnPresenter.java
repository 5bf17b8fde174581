package presenter;

import com.ralvadex.libshare.R;
import com.ralvadex.libshare.model.ExtraBtnType;

/**
 * Label and icon of each button of the share dialog; the dark theme has its own icon where one
 * exists, a checked favourite or background-play button its checked icon.
 */
public class ExtraBtnPresenter {

    public static String getButtonText(ExtraBtnType type) {
        return type.getText();
    }

    public static int getButtonIcon(ExtraBtnType type, boolean dark) {
        switch (type) {
            case WECHAT:
                return R.drawable.share_d_wechat;
            case WECHAT_MOMENT:
                return R.drawable.share_d_wechat_comment;
            case WEIBO:
                return R.drawable.share_d_weibo;
            case QQ:
                return R.drawable.share_d_qq;
            case QZONE:
                return R.drawable.share_d_qzone;
            case FAV:
                return type.isChecked() ? R.drawable.share_d_fav_checked : R.drawable.share_d_fav;
            case REPORT:
                return dark ? R.drawable.share_d_report_dark : R.drawable.share_d_report;
            case CHAT:
                return dark ? R.drawable.share_d_yc_chat_dark : R.drawable.share_d_yc_chat;
            case DYNAMIC:
                return dark ? R.drawable.share_d_dynamic_dark : R.drawable.share_d_dynamic;
            case DELETE:
                return dark ? R.drawable.share_d_delete_dark : R.drawable.share_d_delete;
            case INDEX_DOWNLOAD:
                return dark ? R.drawable.share_d_download_dark : R.drawable.share_d_download;
            case INDEX_DISLIKE:
                return dark ? R.drawable.share_d_yc_dislike_dark : R.drawable.share_d_yc_dislike;
            case INDEX_MODIFY:
                return R.drawable.share_d_yc_modify;
            case INDEX_BGPLAY:
                return type.isChecked() ? R.drawable.share_d_bgp_checked : R.drawable.share_d_bgp;
            case INDEX_FONTS:
                return R.drawable.share_d_fonts;
            case INDEX_CONFIG_ENTRANCE:
            default:
                return R.drawable.share_d_config_entrance;
        }
    }
}
