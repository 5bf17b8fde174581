/*
 * Names the car compare screens: one fixed fragment tag and three activity names read from the
 * simple names of their activity classes, so renaming one of those classes changes its value.
 */
package presenter;

import com.ralvadex.carmodel.view.activity.CarModelSimpleParamActivity;
import com.ralvadex.carmodel.view.activity.CarParamActivity;
import com.ralvadex.carmodel.view.activity.CompareResultActivity;

public interface ActivityTagNames {
    String IMAGE_COMPARE_FRAGMENT_TAG = "CarImageCompareFragment";
    String COMPARE_RESULT_ACTIVITY_NAME = CompareResultActivity.class.getSimpleName();
    String CAR_PARAM_ACTIVITY_NAME = CarParamActivity.class.getSimpleName();
    String SIMPLE_PARAM_ACTIVITY_NAME = CarModelSimpleParamActivity.class.getSimpleName();
}
