/*
 * Computes a play area equal to the screen inset by fixed margins and starts overlay animations
 * inside it. The constructor reads the display metrics once and derives the inner width and
 * height. Each play method passes those four numbers to the given overlay with a set of drawables
 * or a single bitmap.
 */
package presenter;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.ralvadex.funcanim.AnimationOverlay;
import com.ralvadex.libcommon.tools.DisplayUtils;
import com.ralvadex.shortvideo.R;

public class AnimationBounds {
    private final int width;
    private final int height;

    private final int horizontalMargin;
    private final int verticalMargin;

    /**
     * Sizes are fixed at construction. For example, if dp2px(20) returns 60 on a 1080-pixel-wide
     * screen, width is 1080 - 2 * 60 = 960.
     */
    public AnimationBounds() {
        DisplayMetrics metrics = DisplayUtils.getDisplayMetrics();
        horizontalMargin = DisplayUtils.dp2px(20.0F);
        verticalMargin = DisplayUtils.dp2px(40.0F);
        width = metrics.widthPixels - horizontalMargin * 2;
        height = metrics.heightPixels - verticalMargin * 2;
    }

    public void playLikeAnimation(AnimationOverlay overlay) {
        overlay.play(horizontalMargin, width, verticalMargin, height,
                new int[]{R.drawable.shortvideo_anim_zan1, R.drawable.shortvideo_anim_zan2,
                R.drawable.shortvideo_anim_zan3});
    }

    public void playDislikeAnimation(AnimationOverlay overlay) {
        overlay.play(horizontalMargin, width, verticalMargin, height,
                new int[]{R.drawable.shortvideo_anim_cai1, R.drawable.shortvideo_anim_cai2});
    }

    public void playBitmapAnimation(Bitmap bitmap, AnimationOverlay overlay) {
        overlay.play(horizontalMargin, width, verticalMargin, height, new Bitmap[]{bitmap});
    }
}
