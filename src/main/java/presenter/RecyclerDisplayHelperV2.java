/*
 * Variant of the deprecated helper that binds a DisplayManagerRvImpleV2 instead, and sends both an
 * exposure and an unexposure call on show and on hide, in opposite orders.
 */
package presenter;

import android.support.v7.widget.RecyclerView;

import com.ralvadex.news.untils.display.imple.DisplayManagerRvImpleV2;

/**
 * 如使用自己的DisplayManager，本基类需要修改
 */
public abstract class RecyclerDisplayHelperV2 extends RecyclerDisplayHelper {

    public RecyclerDisplayHelperV2(RecyclerView recyclerView) {
        // Passing null keeps the base constructor from binding its own manager, so only the V2
        // manager is bound.
        super(null);
        if (recyclerView != null) {
            displayManager = new DisplayManagerRvImpleV2();
            displayManager.bindView(recyclerView);
        }
    }

    @Override
    public void onHide() {
        if (displayManager != null) {
            displayManager.onExposure(0);
            displayManager.onUnexposure(0);
        }
    }

    @Override
    public void onShow() {
        if (displayManager != null) {
            displayManager.onUnexposure(0);
            displayManager.onExposure(0);
        }
    }

}
