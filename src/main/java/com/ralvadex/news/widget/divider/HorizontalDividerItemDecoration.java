package com.ralvadex.news.widget.divider;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item decoration that draws horizontal dividers between RecyclerView items,
 * with configurable left and right margins.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    /**
     * Provides the left and right margins of the divider for an item.
     */
    public interface SizeProvider {

        /**
         * @param position item position
         * @param parent   RecyclerView
         * @return left margin of the divider, in pixels
         */
        int getLeftMargin(int position, RecyclerView parent);

        /**
         * @param position item position
         * @param parent   RecyclerView
         * @return right margin of the divider, in pixels
         */
        int getRightMargin(int position, RecyclerView parent);
    }

    /**
     * Builder class for {@link HorizontalDividerItemDecoration}
     */
    public static class Builder extends FlexibleDividerDecoration.Builder<HorizontalDividerItemDecoration.Builder> {
        private HorizontalDividerItemDecoration.SizeProvider sizeProvider;

        public Builder(Context context) {
            super(context);
            // With the default provider both margins are zero, so the divider spans the full width
            // inside the parent's horizontal padding.
            sizeProvider = new HorizontalDividerItemDecoration.SizeProvider() {
                @Override
                public int getLeftMargin(int position, RecyclerView parent) {
                    return 0;
                }

                @Override
                public int getRightMargin(int position, RecyclerView parent) {
                    return 0;
                }
            };
        }

        /**
         * Set the same left and right margin of the divider, in pixels
         *
         * @param size margin
         * @return this Builder object to allow for chaining of calls
         *         to set methods
         */
        public HorizontalDividerItemDecoration.Builder size(int size) {
            return setSize(size,size);
        }

        /**
         * Set left and right margins of the divider, in pixels
         */
        public Builder setSize(final int leftSize,final int rightSize){
            // Replaces any provider set earlier, so the last size, sizeResource or sizeProvider
            // call wins.
            return sizeProvider(new HorizontalDividerItemDecoration.SizeProvider() {
                @Override
                public int getLeftMargin(int position, RecyclerView parent) {
                    return leftSize;
                }

                @Override
                public int getRightMargin(int position, RecyclerView parent) {
                    return rightSize;
                }
            });
        }

        /**
         * Set left and right margins of the divider, using dimension resources
         *
         * @param leftSizeResId dimension resource id
         * @param rightSizeResId dimension resource id
         * @return this Builder object to allow for chaining of calls
         *         to set methods
         */
        public HorizontalDividerItemDecoration.Builder sizeResource(@DimenRes int leftSizeResId,@DimenRes int rightSizeResId) {
            // Resource ids are resolved to pixels here, at build time, not on each draw.
            return setSize(mResources.getDimensionPixelSize(leftSizeResId),mResources.getDimensionPixelSize(rightSizeResId));
        }
        public Builder sizeResource(@DimenRes int sizeResId){
            return sizeResource(sizeResId,sizeResId);
        }

        /**
         * Set {@link HorizontalDividerItemDecoration.SizeProvider}
         * for dynamic divider margins
         *
         * @param sizeProvider SizeProvider
         * @return this Builder object to allow for chaining of calls
         *         to set methods
         */
        public HorizontalDividerItemDecoration.Builder sizeProvider(HorizontalDividerItemDecoration.SizeProvider sizeProvider) {
            this.sizeProvider = sizeProvider;
            return this;
        }

        /**
         * Build {@link HorizontalDividerItemDecoration} object
         *
         * @return {@link HorizontalDividerItemDecoration} object
         */
        public HorizontalDividerItemDecoration build() {
            validate();
            return new HorizontalDividerItemDecoration(this);
        }
    }

    private HorizontalDividerItemDecoration.SizeProvider sizeProvider;

    protected HorizontalDividerItemDecoration(HorizontalDividerItemDecoration.Builder builder) {
        super(builder);
        // This is the provider the builder held last, which gives zero margins unless one was set.
        this.sizeProvider = builder.sizeProvider;
    }

    @Override
    protected Rect getDividerBounds(int position, RecyclerView parent, View child) {
        Rect bounds = new Rect(0, 0, 0, 0);
        final int translationX = (int) ViewCompat.getTranslationX(child);
        final int translationY = (int) ViewCompat.getTranslationY(child);
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // translationX is added to both edges, so the divider shifts sideways with the child but
        // keeps its width. For example, with padding 16, left margin 20 and no translation, left
        // is 36. With width 1080, right padding 16 and right margin 20, right is 1044.
        bounds.left = parent.getPaddingLeft() + sizeProvider.getLeftMargin(position,parent) + translationX;
        bounds.right = parent.getWidth() - parent.getPaddingRight()-sizeProvider.getRightMargin(position,parent)  + translationX;

        int dividerSize = getDividerSize(position, parent);
        boolean reverseLayout = isReverseLayout(parent);
        // A drawable fills a band dividerSize tall in the gap below the child, or above it in
        // reverse layout. For example, child bottom 300, bottom margin 0 and size 2 give top 300
        // and bottom 302.
        if (mDividerType == DividerType.DRAWABLE) {
            if (reverseLayout) {
                bounds.bottom = child.getTop() - params.topMargin + translationY;
                bounds.top = bounds.bottom - dividerSize;
            } else {
                bounds.top = child.getBottom() + params.bottomMargin + translationY;
                bounds.bottom = bounds.top + dividerSize;
            }
        } else {
            int middleBeforePosition = dividerSize / 2;
            if (reverseLayout) {
                bounds.top = child.getTop() - params.topMargin - middleBeforePosition + translationY;
            } else {
                bounds.top = child.getBottom() + params.bottomMargin + middleBeforePosition + translationY;
            }
            bounds.bottom = bounds.top;
        }

        // A hidden divider gets no item offset, so its bounds are moved back by dividerSize, onto
        // the child's own edge.
        if (mDividerHidden) {
            if (reverseLayout) {
                bounds.top = bounds.top + dividerSize;
                bounds.bottom = bounds.bottom + dividerSize;
            } else {
                bounds.top = bounds.top - dividerSize;
                bounds.bottom = bounds.bottom - dividerSize;
            }
        }
        return bounds;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // The reserved space must sit on the same side that getDividerBounds draws on: below the
        // child, or above it in reverse layout.
        if (mDividerHidden) {
            outRect.set(0, 0, 0, 0);
        } else {
            if (isReverseLayout(parent)) {
                outRect.set(0, getDividerSize(position, parent), 0, 0);
            } else {
                outRect.set(0, 0, 0, getDividerSize(position, parent));
            }
        }
    }

    /**
     * Precedence is the paint stroke width, then the size provider, then the drawable's intrinsic
     * height. A fractional stroke width is truncated, and a drawable with no intrinsic height
     * yields -1. If no provider is set, this throws.
     */
    private int getDividerSize(int position, RecyclerView parent) {
        int dividerSize;
        if (mPaintProvider != null) {
            dividerSize = (int) mPaintProvider.getPaint(position, parent).getStrokeWidth();
        } else if (mSizeProvider != null) {
            dividerSize = mSizeProvider.getSize(position, parent);
        } else if (mDrawableProvider != null) {
            dividerSize = mDrawableProvider.getDrawable(position, parent).getIntrinsicHeight();
        } else {
            throw new RuntimeException("failed to get size");
        }
        return dividerSize;
    }
}
