/*
 * Reserves vertical space below feed rows and draws a thin horizontal line in that space, choosing
 * which rows to decorate by their view class. getItemOffsets and onDrawOver both go through
 * shouldDecorate. In article style, only ItemViewAutoArticle3 rows qualify. In standard or unset
 * style, every row qualifies except those on an exclusion list. Both paths also use getSpacing, so
 * the reserved gap and the line position stay in step. The setters return this for chaining and
 * only affect later measure and draw passes.
 */
package com.ralvadex.news.widget.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.widget.HeaderTangdouView;
import com.ralvadex.news.widget.IndexHeaderBannerView;
import com.ralvadex.news.widget.autoshow.ItemViewAutoArticle3;
import com.ralvadex.news.widget.autoshow.ItemViewAutoBannerStyle;
import com.ralvadex.news.widget.item.ItemAttentionUserView;
import com.ralvadex.news.widget.item.ItemHotTopicList;
import com.ralvadex.news.widget.item.ItemMoreLiveView;
import com.ralvadex.news.widget.item.ItemNakedCarPriceView;
import com.ralvadex.news.widget.item.ItemNewUserRecommendView;
import com.ralvadex.news.widget.item.ItemQualityArticleProgramView;
import com.ralvadex.news.widget.item.ItemQuickCarSelectionView;
import com.ralvadex.news.widget.item.ItemRecommAttentionUserView;
import com.ralvadex.news.widget.item.ItemRecommCarView;
import com.ralvadex.news.widget.item.ItemRecommUserView;
import com.ralvadex.news.widget.item.ItemRecommendCarView;
import com.ralvadex.news.widget.item.ItemTabVideoVideoView;
import com.ralvadex.news.widget.item.ItemTopicView;
import com.ralvadex.news.widget.item.ItemViewCarModel;
import com.ralvadex.news.widget.item.ItemViewCityDealer;
import com.ralvadex.news.widget.item.ItemViewColumn;
import com.ralvadex.news.widget.item.ItemViewDefault;
import com.ralvadex.news.widget.item.ItemViewDynamic;
import com.ralvadex.news.widget.item.ItemViewInquiryView;
import com.ralvadex.news.widget.item.ItemViewLogin;
import com.ralvadex.news.widget.item.ItemViewProgramList;
import com.ralvadex.news.widget.item.ItemViewShortVideoList;
import com.ralvadex.news.widget.item.ItemViewTitle;
import com.ralvadex.news.widget.item.NewsProgramItemView;
import com.ralvadex.news.widget.item.TopicGroupView;
import com.ralvadex.news.widget.recommend.TabColumnBannerView;

public class NewsItemDecoration extends RecyclerView.ItemDecoration {

    public static final int STYLE_ARTICLE = 1;
    public static final int STYLE_STANDARD = 2;
    public final int orientation = LinearLayoutManager.VERTICAL;
    private final int defaultSpacing;
    private final int wideSpacing;
    /**
     * The value -1 means no custom spacing is set. getSpacing uses this field only when it is
     * positive.
     */
    private int customSpacing;

    private Paint dividerPaint;
    private boolean noSpacing;
    /**
     * Horizontal inset in pixels, applied at both ends of the divider line. It starts equal to
     * wideSpacing.
     */
    private int lineInset;
    /**
     * The no-argument constructor leaves this at 0, which is treated the same as STYLE_STANDARD.
     * Any value other than 0, 1 or 2 decorates no row.
     */
    private int style;
    private Paint headerPaint;

    public NewsItemDecoration() {
        defaultSpacing = DensityUtils2.dp2px(12);
        wideSpacing = DensityUtils2.dp2px(20);
        customSpacing = -1;
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(DensityUtils2.getColor(R.color.news_color_EEEEEE));
        // The stroke is 1 pixel wide, which is why applyOffsets adds 1 to the bottom offset.
        dividerPaint.setStrokeWidth(1);
        dividerPaint.setStyle(Paint.Style.FILL);
        lineInset = wideSpacing;

    }

    public NewsItemDecoration(int style) {
        this();
        this.style = style;
    }

    public NewsItemDecoration setLineInset(int lineInset) {
        this.lineInset = lineInset;
        return this;
    }

    public NewsItemDecoration setNoSpacing(boolean noSpacing) {
        this.noSpacing = noSpacing;
        return this;
    }

    /**
     * The argument is in dp and is stored in pixels. A value that converts to zero or less leaves
     * rows on defaultSpacing.
     */
    public NewsItemDecoration setCustomSpacing(int customSpacing) {
        this.customSpacing = DensityUtils2.dp2px(customSpacing);
        return this;
    }

    public NewsItemDecoration setDividerColor(int color) {
        if (dividerPaint != null) {
            dividerPaint.setColor(color);
        }
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view with no layout position (-1), such as one being removed, keeps the zero offsets
        // from super.
        int position = parent.getChildLayoutPosition(view);
        if (position > -1) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager != null) {
                boolean isFirst = position == 0;
                boolean isLast = position == layoutManager.getItemCount() - 1;

                View previousView = !isFirst ? layoutManager.findViewByPosition(position - 1) : null;
                View nextView = !isLast ? layoutManager.findViewByPosition(position + 1) : null;

                applyOffsets(position, view, isFirst, previousView, isLast, nextView, outRect, parent);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int count = parent.getChildCount();
        // the last visible child gets no divider
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            if (i < count - 1) {
                drawDivider(view, c, parent);
            }
        }
    }

    /**
     * Only the bottom edge is set. The spacing plus 1 pixel for the divider: at density 3, the
     * default 12dp becomes 36px, giving a 37px bottom offset.
     */
    private void applyOffsets(int position, View current, boolean isFirst, @Nullable View previous, boolean isLast,
                              @Nullable View next, Rect rect, RecyclerView parent) {
        if (!shouldDecorate(current)) {
            return;
        }
        rect.bottom = getSpacing(current) + 1;
    }

    /**
     * The line's y is the row's bottom plus the spacing, which is the extra pixel reserved below
     * the gap. When spacing is 0, the line sits right on the row's bottom edge. It spans the
     * parent width minus lineInset on each side.
     */
    private void drawDivider(View v, Canvas c, RecyclerView parent) {
        if (!shouldDecorate(v)) {
            return;
        }
        int top = v.getBottom() + getSpacing(v);
        c.drawLine(lineInset, top, parent.getWidth() - lineInset, top, dividerPaint);
    }

    private boolean shouldDecorate(View view) {
        if (style == STYLE_ARTICLE) {
            return isAutoArticle(view);
        } else if (style == STYLE_STANDARD || style == 0) {
            return isDefaultStyleItem(view);
        }
        return false;
    }

    /**
     * A new row type that should get neither gap nor line in the default style must be added to
     * this list.
     */
    private boolean isDefaultStyleItem(View view) {
        return !(view instanceof HeaderTangdouView) && !(view instanceof IndexHeaderBannerView)
                && !(view instanceof ItemViewShortVideoList) && !(view instanceof ItemHotTopicList)
                && !(view instanceof ItemViewInquiryView)
                && !(view instanceof ItemViewLogin) && !(view instanceof ItemViewTitle)
                && !(view instanceof ItemViewColumn) && !(view instanceof ItemTopicView)
                && !(view instanceof ItemViewAutoBannerStyle) && !(view instanceof ItemQualityArticleProgramView)
                && !(view instanceof ItemMoreLiveView) && !(view instanceof NewsProgramItemView)
                && !(view instanceof ItemViewDefault) && !(view instanceof TabColumnBannerView)
                && !(view instanceof ItemViewProgramList) && !(view instanceof ItemViewCityDealer)
                && !(view instanceof ItemRecommendCarView) && !(view instanceof ItemNewUserRecommendView)
                //话题群组
                && !(view instanceof TopicGroupView);

    }

    private boolean isAutoArticle(View view) {
        if (view instanceof ItemViewAutoArticle3) {
            return true;
        }
        return false;
    }

    /**
     * Order sets precedence: noSpacing beats everything, then the zero-spacing types, then the
     * wide types, then customSpacing, then the default. For example, after setCustomSpacing(8), an
     * ItemViewCarModel still gets 20dp while an unlisted row gets 8dp.
     */
    private int getSpacing(View view) {
        if (noSpacing) {
            return 0;
        }
        if (view instanceof ItemTabVideoVideoView) {
            return 0;
        }
        if (view instanceof ItemQuickCarSelectionView) {
            return 0;
        }
        if (view instanceof ItemViewDynamic) {
            return 0;
        }
        if (view instanceof ItemViewCarModel) {
            return wideSpacing;
        }
        if (view instanceof ItemRecommUserView) {
            return wideSpacing;
        }
        if (view instanceof ItemAttentionUserView) {
            return wideSpacing;
        }
        if (view instanceof ItemRecommAttentionUserView) {
            return wideSpacing;
        }
        if (view instanceof ItemNakedCarPriceView) {
            return wideSpacing;
        }
        if (view instanceof ItemRecommCarView) {
            return wideSpacing;
        }
        if (customSpacing > 0) {
            return customSpacing;
        }

        return defaultSpacing;
    }
}
