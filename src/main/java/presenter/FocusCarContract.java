/*
 * Declares the focus-car contract: a callback reporting one FocusCar result or a failure, a
 * BaseView-based view told separately of load and save outcomes, and an empty marker interface.
 */
package presenter;

import com.ralvadex.personalcenter.base.BaseView;
import com.ralvadex.personalcenter.collection.model.FocusCar;

public interface FocusCarContract {
    interface FocusCarMarker {
    }

    interface FocusCarCallback {
        void onFocusCarResult(FocusCar focusCar);

        void onFocusCarFailed(Throwable error);
    }

    interface FocusCarView extends BaseView {
        void onFocusCarLoaded(FocusCar focusCar);

        void onFocusCarLoadFailed(Throwable error);

        void onFocusCarSaved(FocusCar focusCar);

        void onFocusCarSaveFailed(Throwable error);
    }
}
