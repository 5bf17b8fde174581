package presenter;

import android.content.Context;
import android.util.TypedValue;

import com.ralvadex.lib.player.bean.SpeedOption;

import java.util.ArrayList;
import java.util.List;

/**
 * dp conversions for the player's views, and the playback speeds it offers.
 */
public final class DensityUtil3 {
    private static final float[] SPEEDS = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    private DensityUtil3() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** The speeds offered, slowest first; 1.0 is titled 正常. */
    public static List<SpeedOption> createSpeedOptions() {
        List<SpeedOption> options = new ArrayList<>();
        for (float speed : SPEEDS) {
            SpeedOption option = new SpeedOption();
            option.speed = speed;
            option.speedText = speed + "X";
            option.title = speed == 1.0f ? "正常" : option.speedText;
            options.add(option);
        }
        return options;
    }
}
