/*
 * Pairs a share presenter with a BaseView. The presenter shares by default, to a channel, with a
 * type and parameter map, or with text for a channel. The view shows channel options, title,
 * images, URL and errors, hears share start and completion for a share-media channel, and shows a
 * coin reward count.
 */
package presenter;

import com.ralvadex.personalcenter.base.BaseView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

public interface ShareContract {

    interface SharePresenter {
        void share();

        void shareTo(int channel);

        void shareWithParams(int type, Map<String, String> map);

        void shareWithText(int channel, String content);

    }

    interface ShareView extends BaseView {
        void showShareChannel(int type);

        void showShareTitle(String title);

        void showShareImages(List<String> images);

        void showShareUrl(String url);

        void showShareError(String errorMsg);

        void onShareStart();

        void onShareComplete(SHARE_MEDIA channel);

        void showCoinReward(int num);
    }
}
