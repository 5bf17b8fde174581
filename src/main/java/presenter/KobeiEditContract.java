/*
 * Pairs an editing view with its presenter. The presenter submits edits, uploads the chosen
 * LocalMedia images and refreshes. Results come back through the view's show methods. Every view
 * callback except showUserBlack receives a String tag, and the presenter's uploadPictures and
 * submitKobei also take a tag.
 */
package presenter;

import android.content.Context;

import com.ralvadex.carmodel.model.AddKobeiBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.PictureUrlBeen;
import com.ralvadex.carmodel.bean.TopicInfoListBean;
import com.ralvadex.interaction_evaluation.bean.UserBlackBean;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public interface KobeiEditContract {
    interface EditView extends BaseContract.BaseView<EditPresenter> {

        void showPictureUrl(String tag, PictureUrlBeen data);

        void showAddResult(String tag, AddKobeiBeen data);

        /**
         * Unlike the other success callbacks, this one has no tag parameter.
         */
        void showUserBlack(UserBlackBean data);

        void showAddError(String tag, Throwable e);

        void showUserBlackError(String tag, Throwable e);

        void showPictureError(String tag, Throwable e);
    }

    interface EditPresenter extends BaseContract.BasePresenter {
        /**
         * Takes trimId as a String and has no tag parameter, unlike submitKobei.
         */
        void submitEditKobei(String topicId, String trimId, int createId, String fromDateStr,
                             String price, String cityId, String fuelWay, String oil,
                             String content, String imgList, ArrayList<TopicInfoListBean> tagInfoList, int status, String source);

        void uploadPictures(String tag, Context context, List<LocalMedia> selectImages);

        void refresh();

        /**
         * Takes both a guid and a serialId along with the image strings and the tag list.
         */
        void submitKobei(String tag, long topicId, int workFlow, String phone, String fileUrl,
                         String subCityId, String linkManType, String linkMan, String content, String guid, String serialId, String photoUrls, ArrayList<TopicInfoListBean> tagInfoList, int trimId, String picList);
    }
}
