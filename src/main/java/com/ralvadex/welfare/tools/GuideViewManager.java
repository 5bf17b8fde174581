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
     * This is a stored preference name. Its spelling must stay as is, or users who already saw the
     * guide get it again.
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
            // The flag is saved as soon as the first guide shows, not when it is dismissed.
            CacheManager.getInstance().putBoolean(FIRST_RUN_KEY, true);
            CacheManager.getInstance().save();
            // Only the first guide gets this listener, so it opens the guide right after it.
            guideView.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    //判断是否显示下一个有可能出现的
                    int index = guideViews.indexOf(guideView) + 1;
                    if (index < guideViews.size()) {
                        WelfareGuideView view = guideViews.get(index);
                        if (view != null) {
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
