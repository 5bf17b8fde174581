/*
 * Holds one shared recording session: a status code that decides how long a clip may be, a source
 * and tag set through chained setters, and a map of which Activity classes are still open.
 * setStatus first raises recordLimitMs, then recomputes maxDurationMs through updateDuration with
 * no bean; callers that have a RecordVipBean can call updateDuration again with it. When every
 * Activity class registered through markActivityActive has gone inactive, the session and the
 * video editor state return to their defaults.
 */
package presenter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.ralvadex.shortvideo.ShortVideoRouterHelper;
import com.ralvadex.shortvideo.editor.VideoEditorManager;
import com.ralvadex.interaction.model.RecordVipBean;

import java.util.HashMap;
import java.util.Map;

public class RecordSession {

    public boolean limitReached;

    public final int STATUS_NORMAL = 0;//普通状态

    public final int STATUS_IDLE = -1;//免费拍摄

    public final int STATUS_VIP = -2;//无限拍摄

    public final int STATUS_UNLIMITED = -3;//无限时长

    public int recordStatus;

    public int recordLimitMs = 15 * 1000;


    /**
     * Initialized after recordLimitMs, which is declared above it, so it starts at 15000.
     */
    public int maxDurationMs = recordLimitMs;

    public int lastStatus;

    public int source;
    public String tag;

    private RecordSession() {
    }

    public static RecordSession getInstance() {
        return RecordSessionHolder.instance;
    }

    public void setStatus(int status) {
        recordStatus = status;
        updateRecordLimit();
        updateDuration((RecordVipBean) null);
    }

    private void reset() {
        tag = "";
        source = 0;
        recordStatus = STATUS_NORMAL;
        recordLimitMs = 15 * 1000;
        maxDurationMs = recordLimitMs;
        limitReached = false;
        lastStatus = -1;
        VideoEditorManager.getInstance().reset();
    }

    private Map<String, Boolean> activityStates = new HashMap<>();

    public void markActivityActive(Activity activity) {
        // Keyed by class name, so two live instances of one Activity class share a single entry;
        // false means still active.
        activityStates.put(activity.getClass().getName(), false);
    }

    public void markActivityInactive(Activity activity) {
        activityStates.put(activity.getClass().getName(), true);
        for (Boolean inactived : activityStates.values()) {
            if (!inactived) {
                return;
            }
        }
        // Reached only when every stored value is true; reset does not clear the map, so those
        // entries stay marked inactive until markActivityActive runs again for their class.
        reset();
    }


    public RecordSession setSource(int source) {
        this.source = source;
        return this;
    }

    public RecordSession setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public int getRecordLimitMs() {
        return recordLimitMs;
    }

    public long getMaxDurationMs() {
        return maxDurationMs;
    }

    public boolean isNormal() {
        return recordStatus == 0;
    }

    public boolean isFree() {
        return recordStatus == -1;
    }

    public boolean isVip() {
        return recordStatus == -2;
    }

    public boolean isUnlimited() {
        return recordStatus == -3;
    }

    private static class RecordSessionHolder {
        private static final RecordSession instance = new RecordSession();
    }

    private void updateRecordLimit() {
        if (!this.isVip() && !this.isFree()) {
            // Normal or unlimited status raises the limit to 60000; VIP or free keeps the current
            // value, and only reset puts it back to 15000.
            recordLimitMs = 60 * 1000;
        }
    }

    public void updateDuration(@Nullable RecordVipBean bean) {
        if (isUnlimited()) {
            maxDurationMs = 60 * 1000;
            return;
        }
        // getInstance() returns this same object, since the holder creates the only instance.
        if (RecordSession.getInstance().isVip()) {
            RecordSession.getInstance().maxDurationMs = 60 * 1000;
            return;
        }

        if (RecordSession.getInstance().isFree()) {
            // Example: free status, not a big VIP, and a bean that is null or has no rights gives
            // 15000; either condition being true gives 60000.
            RecordSession.getInstance().maxDurationMs = (ShortVideoRouterHelper.isBigVip() || (bean != null && bean.hasRights)) ? 60 * 1000 : 15 * 1000;
        } else {
            if (bean != null) {
                // A bean with durationSeconds 30 gives 30000; a value of 0 falls back to 60000.
                RecordSession.getInstance().maxDurationMs = bean.durationSeconds != 0 ? bean.durationSeconds * 1000 : 60 * 1000;
            } else {
                RecordSession.getInstance().maxDurationMs = 60 * 1000;
            }
        }
    }
}
