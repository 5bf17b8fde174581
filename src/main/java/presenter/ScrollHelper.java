package presenter;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;

/**
 * Scroll figures of the car-model introduce page's collapsing head.
 */
public class ScrollHelper {

    /**
     * How far the page's app bar can collapse, in px; 0 when it is not laid out or not found.
     */
    public static int getScrollRange(CarModelIntroduceActivity activity) {
        if (activity == null) {
            return 0;
        }
        View appBar = activity.findViewById(R.id.carmodel_home_appbar_layout);
        return appBar instanceof AppBarLayout ? ((AppBarLayout) appBar).getTotalScrollRange() : 0;
    }
}
