/*
 * Keeps guide views in the order they were added and shows them one after another. Each guide
 * opens when the previous one is dismissed. Showing the first guide stores a flag in CacheManager,
 * and needsGuide reads that flag, so it returns false from then on.
 */
package com.ralvadex.welfare.tools;

import android.content.DialogInterface;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.welfare.widget.WelfareGuideView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GuideViewManager {
    private List<WelfareGuideView> guideViews = new ArrayList<>();
    /**
     * The stored flag is read back under this exact string. Changing it would make needsGuide
     * return true again for users who have already seen the guides.
     */
    private static final String FIRST_RUN_KEY = "isFisrt";

    public void addGuide(WelfareGuideView guideView) {
        guideViews.add(guideView);
    }

    public void showGuides() {
        if (CollectionUtils.isEmpty((Collection) guideViews)) {
            return;
        }
        WelfareGuideView guideView = guideViews.get(0);
        if (guideView != null) {
            guideView.show();
            // The flag is saved when the first guide appears, not after the last one is dismissed.
            CacheManager.getInstance().putBoolean(FIRST_RUN_KEY, true);
            CacheManager.getInstance().save();
            // This listener is passed on to each guide in turn, so each one opens the guide right after it.
            guideView.setOnDismissListener(new DialogInterface.OnDismissListener() {
                // Holds the guide whose dismissal will fire next. It moves forward each time the
                // same listener is attached to the following guide.
                private WelfareGuideView current = guideView;

                @Override
                public void onDismiss(DialogInterface dialog) {
                    //判断是否显示下一个有可能出现的
                    int index = guideViews.indexOf(current) + 1;
                    // The chain stops when the index passes the end of the list, or when it
                    // reaches a null entry; guides after a null entry are never shown.
                    if (index < guideViews.size()) {
                        WelfareGuideView view = guideViews.get(index);
                        if (view != null) {
                            current = view;
                            view.setOnDismissListener(this);
                            view.show();
                        }
                    }

                }
            });

        }
    }

    public static boolean needsGuide() {
        return !CacheManager.getInstance().getBoolean(FIRST_RUN_KEY, false);
    }
}
