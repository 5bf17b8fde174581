/*
 * Shows a prompt offering a home-screen shortcut for the ranking list or for the condition-based
 * car selection page. recordLaunchCount bumps a per-page counter stored in CacheManager, chosen by
 * which substring the current ptitle contains. showGuideForActivity reads the same counter for
 * RankListActivity or FiltrateSelectCarActivity and shows AddShortLabelDialog only when the
 * counter equals MAX_GUIDE_COUNT. Confirming pins a shortcut through ShortcutManagerCompat and
 * logs a click event, and cancelling logs a different one. Both entry points share the static
 * enabled flag.
 */
package com.ralvadex.carmodel.shortlabel;

import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.view.activity.FiltrateSelectCarActivity;
import com.ralvadex.carmodel.view.activity.RankListActivity;
import com.ralvadex.data.DataManager;
import com.ralvadex.libcommon.tools.CacheManager;

public class DesktopShortcutGuide {
    private static final String RANKLIST_REVEAL_COUNT_KEY = "ranklistRevealCount";
    private static final String FILTRATE_SELECT_CAR_COUNT_KEY = "filtrateSelectCarCount";
    /**
     * This is the count at which the prompt fires. showGuideForActivity needs exactly 2 and then
     * writes 3, and recordLaunchCount stops at 3. So the prompt appears at most once per page type
     * while the stored count lasts.
     */
    private static final int MAX_GUIDE_COUNT = 2;
    /**
     * Off by default. Both entry points do nothing until check(true); the main page turns it on
     * once it is idle.
     */
    public static boolean enabled = false;

    /**
     * Sets the shared flag read by both entry points. Passing false makes them no-ops again.
     */
    public static void check(boolean enabled) {
        DesktopShortcutGuide.enabled = enabled;
    }

    /**
     * Counts visits by the ptitle of the page shown last (BPBaseDataFragment.startRecord). The
     * counter goes 0→1→2→3 and stops, since 3 > MAX_GUIDE_COUNT. A null ptitle throws.
     */
    public static void recordLaunchCount() {
        if (!enabled) {
            return;
        }
        DataManager dataManager = DataManager.getInstance();
        String pageCode = dataManager.currentPtitle;
        // "bang" is tested first, so a ptitle containing both substrings only feeds the
        // ranking-list counter. Any other ptitle changes nothing.
        if (pageCode.contains("bang")) {
            int revealCount = CacheManager.getInstance().getInt(RANKLIST_REVEAL_COUNT_KEY, 0);
            if (revealCount <= MAX_GUIDE_COUNT) {
                CacheManager.getInstance().putInt(RANKLIST_REVEAL_COUNT_KEY, ++revealCount);
            }
        } else if (pageCode.contains("xinchexuanche")) {
            int revealCount = CacheManager.getInstance().getInt(FILTRATE_SELECT_CAR_COUNT_KEY, 0);
            if (revealCount <= MAX_GUIDE_COUNT) {
                CacheManager.getInstance().putInt(FILTRATE_SELECT_CAR_COUNT_KEY, ++revealCount);
            }
        }
    }

    public static void showGuideForActivity(final Activity activity) {
        if (!enabled) {
            return;
        }

        // Call order matters here. This method must see the stored value 2 before
        // recordLaunchCount moves it to 3, or the prompt is skipped for good.
        if (activity instanceof RankListActivity) {
            int revealCount = CacheManager.getInstance().getInt(RANKLIST_REVEAL_COUNT_KEY, 0);
            if (revealCount == MAX_GUIDE_COUNT) {
                showShortLabelDialog(activity, "排行榜", R.drawable.carmodel_paihangbang_shortlabel, new Runnable() {
                    @Override
                    public void run() {
                        createDesktopShortcut(activity, "排行榜", "car_ranklist",
                                R.drawable.carmodel_paihangbang_shortlabel,
                                "ralvadex.yicheapp://drarono.app/xuanche.carrank");
                        EventBuilder.create().setCtitle("paihangbangkuaijiezhuomianyindaotanchuangtianjia").sendClick();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        EventBuilder.create().setCtitle("paihangbangkuaijiezhuomianyindaotanchuangquxiao").sendClick();
                    }
                });
                EventBuilder.create().setCtitle("paihangbangkuaijiezhuomianyindaotanchuang").sendContent();
                // show() doesn't block, so the counter moves to 3 as soon as the dialog appears,
                // whether the user later confirms or cancels. The impression event is sent at the
                // same point.
                CacheManager.getInstance().putInt(RANKLIST_REVEAL_COUNT_KEY, ++revealCount);
            }
        } else if (activity instanceof FiltrateSelectCarActivity) {
            int revealCount = CacheManager.getInstance().getInt(FILTRATE_SELECT_CAR_COUNT_KEY, 0);
            if (revealCount == MAX_GUIDE_COUNT) {
                showShortLabelDialog(activity, "条件选车", R.drawable.carmodel_tiaojianxuanche_shortlabel, new Runnable() {
                    @Override
                    public void run() {
                        createDesktopShortcut(activity, "条件选车", "car_selectlist",
                                R.drawable.carmodel_tiaojianxuanche_shortlabel,
                                "ralvadex.yicheapp://drarono.app/xuanche.supercarselegate");
                        EventBuilder.create().setCtitle("tiaojianxuanchekuaijiezhuomianyindaotanchuangtianjia").sendClick();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        EventBuilder.create().setCtitle("tiaojianxuanchekuaijiezhuomianyindaotanchuangquxiao").sendClick();
                    }
                });
                EventBuilder.create().setCtitle("tiaojianxuanchekuaijiezhuomianyindaotanchuang").sendContent();
                CacheManager.getInstance().putInt(FILTRATE_SELECT_CAR_COUNT_KEY, ++revealCount);
            }
        }
    }

    private static void showShortLabelDialog(Activity activity, String title, int iconResId, Runnable confirmCallback, Runnable cancelCallback) {
        // The callers pass the same title here and as the shortcut label, so the highlighted name
        // in the tip matches the label that gets pinned.
        AddShortLabelDialog dialog = new AddShortLabelDialog(activity);
        dialog.setTipText(title);
        dialog.setLogoBackground(iconResId);
        dialog.setConfirmListener(confirmCallback);
        dialog.setCancelListener(cancelCallback);
        dialog.show();
    }

    private static void createDesktopShortcut(Context activity, String shortcutTitle, String shortcutId, int iconResId, String scheme) {
        // On launchers that don't support pinned shortcuts, nothing happens and no error is
        // raised.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            try {
                // The target activity is loaded by name at run time. If the class can't be found,
                // the catch below prints the error and no shortcut is requested.
                Class<?> clz = Class.forName("com.drarono.autoeasy.widget.ShortCutClickActivity");
                Intent intent = new Intent(activity, clz);
                // The shortcut carries only the deep-link scheme as an extra. The platform
                // shortcut builder rejects an intent with no action, so ACTION_VIEW is set.
                intent.putExtra("scheme", scheme);
                intent.setAction(Intent.ACTION_VIEW);
                ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(activity, shortcutId)
                        .setIcon(IconCompat.createWithResource(activity, iconResId))
                        .setShortLabel(shortcutTitle)
                        .setIntent(intent)
                        .build();

                BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                    }
                };
                // The last argument is the IntentSender fired once the launcher pins the shortcut.
                // It is a broadcast PendingIntent with request code 0, aimed at the class of the
                // receiver above, whose onReceive does nothing.
                ShortcutManagerCompat.requestPinShortcut(activity, shortcutInfo,
                        PendingIntent.getBroadcast(activity, 0, new Intent(activity, receiver.getClass()),
                                PendingIntent.FLAG_UPDATE_CURRENT)
                                .getIntentSender());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
