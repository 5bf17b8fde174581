/*
 * Converts video type names to codes 0, 1 and 2 and back, for a presenter bound to a
 * CarVideoFragment view.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.view.fragment.CarVideoFragment;

public class CarVideoPresenter extends BasePresenter<CarVideoFragment> {
    public CarVideoPresenter(CarVideoFragment view) {
        super(view);
    }

    /**
     * Matching ignores case; null or any unknown name falls back to 0, the same code as
     * VIDEO_OUTWARD.
     */
    public int parseVideoType(String type) {
        if ("VIDEO_OUTWARD".equalsIgnoreCase(type)) {
            return 0;
        } else if ("VIDEO_INNER_FRONT".equalsIgnoreCase(type)) {
            return 1;
        } else if ("VIDEO_INNER_BEHIND".equalsIgnoreCase(type)) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Codes outside 0 to 2 give an empty string, which parseVideoType turns back into 0.
     */
    public String formatVideoType(int type) {
        if (type == 0) {
            return "VIDEO_OUTWARD";
        } else if (type == 1) {
            return "VIDEO_INNER_FRONT";
        } else if (type == 2) {
            return "VIDEO_INNER_BEHIND";
        } else {
            return "";
        }
    }

}
