package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.inc.ImageTypeKeys;
import com.ralvadex.carmodel.view.fragment.CarVRFragment;

public class CarVRPresenter extends BasePresenter<CarVRFragment> {
    public CarVRPresenter(CarVRFragment view) {
        super(view);
    }

    /**
     * The tab index of a VR type: 0 for the outside, 1 for the inside. Names match ignoring case;
     * null and unknown names fall back to 0.
     */
    public int parseVrType(String type) {
        if (ImageTypeKeys.VR_INNER.equalsIgnoreCase(type)) {
            return 1;
        }
        return 0;
    }

    /**
     * Inverse of parseVrType for 0 and 1. Any other value gives "".
     */
    public String getVrTypeName(int index) {
        if (index == 0) {
            return ImageTypeKeys.VR_OUTWARD;
        } else if (index == 1) {
            return ImageTypeKeys.VR_INNER;
        }
        return "";
    }
}
