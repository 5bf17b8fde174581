/*
 * Declares the callbacks a list screen receives from its presenter (a first list, further pages, a
 * failed or empty result, loading state and a statistics outcome) and the three load calls the
 * presenter offers.
 */
package presenter;

import com.ralvadex.news.model.autoshow.IAutoShowData;

import java.util.List;

public class AutoShowContract {

    public interface AutoShowView {
        void onDataLoaded(List<IAutoShowData> list);

        void onMoreDataLoaded(List<IAutoShowData> list);

        void onLoadFailed();

        void onEmptyData();

        void showLoading();

        void hideLoading();

        void onStatisticResult(boolean success);

        void setLoadmoreEnabled(boolean enabled);

        boolean isFragmentAdded();
    }

    public interface AutoShowPresenter {
        void loadData();

        void refresh();

        void loadMore();
    }
}
