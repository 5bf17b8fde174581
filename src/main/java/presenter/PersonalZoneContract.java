/*
 * Pairs the view and presenter interfaces of a personal zone list page. The presenter issues list,
 * delete and estimate requests, and the view gets each result keyed by the tag of the request that
 * produced it.
 */
package presenter;

import com.ralvadex.libinteraction_zone.model.PersonalZoneItemBean;

import java.util.List;

public class PersonalZoneContract {
    public interface PersonalZoneView extends BaseContract.BaseView<PersonalZonePresenter> {
        void showInitialState();
        void showZoneList(String tag,List<PersonalZoneItemBean> list);
        void showMoreZoneList(String tag,List<PersonalZoneItemBean> list);
        void showFailure(String tag,Throwable error);
        void showErrorCode(String tag,int code);
        void showErrorCodeCause(String tag,int code,Throwable e);
        void hideLoading();
    }

    public interface PersonalZonePresenter extends BaseContract.BasePresenter {

        /**
         * minId and pageSize page the list. In PersonalZonePresenterImpl, isClear also picks the
         * cache policy.
         */
        void loadZoneList(String tag,
                          String userId,
                          String minId,
                          int pageSize,
                          boolean isClear);

        void deleteTrend(int position,String trendId);

        void addEstimate(String tag,String trendId,String emoticonsCode,String userId);
    }
}
