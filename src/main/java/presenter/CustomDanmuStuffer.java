/*
 * Draws danmaku through the spanned cache stuffer, but gives danmaku that are not guests and whose
 * firstShownFlag is -1 extra padding and a drawable background in place of the default one.
 * measure and drawBackground test the same condition, so the padding reserved at measure time is
 * the space the background fills at draw time.
 */
package presenter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.ralvadex.lib.player.R;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

/**
 * Stuffer that draws a background behind the current user's own danmaku
 */
public class CustomDanmuStuffer extends SpannedCacheStuffer {

    final Paint strokePaint = new Paint();
    private Context context;
    private final Drawable background;

    public CustomDanmuStuffer(Context context) {
        this.context = context;
        // Loaded once in the constructor and reused for every matching danmaku; its bounds are
        // reset before each draw.
        this.background = context.getResources().getDrawable(R.drawable.videoplayer_yc_bg_myself_danmu);
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        super.measure(danmaku, paint, fromWorkerThread);
        if (!danmaku.isGuest && danmaku.firstShownFlag == -1) {
            // Set after super.measure so it replaces whatever the base measure left; every other
            // danmaku gets 0, so a value from an earlier measure never carries over.
            danmaku.padding = PlayerUtils.dpToPx(10);
        } else {
            danmaku.padding = 0;
        }
    }


    @Override
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        if (!danmaku.isGuest && danmaku.firstShownFlag == -1) {
            int offset = PlayerUtils.dpToPx(5);
            // Insets 2 px on each side plus 5 dp more at top and bottom: for a 100 x 60 px danmaku
            // at (0,0) with 5 dp = 10 px, bounds are (2, 12, 98, 48).
            Rect bounds = new Rect((int) left + 2, (int) top + 2 + offset, (int) (left + danmaku.paintWidth - 2), (int) (top + danmaku.paintHeight - 2 - offset));
            background.setBounds(bounds);
            background.draw(canvas);
        } else {
            super.drawBackground(danmaku, canvas, left, top);
        }
    }

    @Override
    public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        // Anti-aliasing is switched on in the paint passed in before the base stroke is drawn.
        paint.setAntiAlias(true);
        super.drawStroke(danmaku, lineText, canvas, left, top, paint);
    }
}
