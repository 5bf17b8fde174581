/*
 * Deprecated base that binds a DisplayManagerRvImple to a RecyclerView and forwards lifecycle
 * steps to it as exposure or unexposure calls at position 0. Subclasses decide, through canDisplay
 * and isVisible, whether idle-scroll and pause events are passed on.
 */
package presenter;

import android.support.v7.widget.RecyclerView;

import com.ralvadex.news.untils.display.imple.DisplayManagerRvImple;

@Deprecated//使用V2的Helper
public abstract class RecyclerDisplayHelper {
    protected DisplayManager<RecyclerView> displayManager;

    /**
     * With a null RecyclerView no manager is created, and every method then does nothing.
     */
    public RecyclerDisplayHelper(RecyclerView recyclerView) {
        if (recyclerView != null) {
            displayManager = new DisplayManagerRvImple();
            displayManager.bindView(recyclerView);
        }
    }

    public abstract boolean canDisplay();

    public abstract boolean isVisible();

    public void onShow() {
        if (displayManager != null) {
            displayManager.onUnexposure(0);
        }
    }

    public void onScrollIdle() {
        if (!canDisplay()) {
            return;
        }
        if (displayManager != null) {
            displayManager.onExposure(0);
        }
    }

    public void onHide() {
        if (displayManager != null) {
            displayManager.onExposure(0);
        }
    }

    public void onPauseIfVisible() {
        if (displayManager != null && canDisplay() && isVisible()) {
            displayManager.onExposure(0);
        }
    }

    /**
     * release asks the manager to detach but keeps the reference; detach drops the reference
     * without telling the manager.
     */
    public void release() {
        if (displayManager != null) {
            displayManager.detach();
        }
    }

    public void detach() {
        displayManager = null;
    }
}
