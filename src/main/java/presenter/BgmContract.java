/*
 * Declares the callbacks for a background-music list: the view gets the list, errors and per-item
 * download progress, and a separate listener gets the chosen track's URL.
 */
package presenter;

import com.ralvadex.shortvideo.base.BackPressHandler;
import com.ralvadex.shortvideo.model.BgmInfo;

import java.util.List;

public interface BgmContract {

    interface BgmView extends BackPressHandler {
        void showBgmList(List<BgmInfo> bgmInfoList);

        void onError(Throwable error);

        void onBgmDownloaded(int progress, String bgmId);
    }

    interface BgmSelectListener {
        void onBgmSelected(String url);
    }
}
