package com.drarono.autoeasy.html2local.netmodel;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.model.LImage;
import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.html2local.model.LText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One table cell: its place (row, col and spans), background and content cards. changes() turns
 * the cards into items; measure and place lay them out top to bottom, text through StaticLayout and
 * images scaled to the cell's inner width; drawContents paints them.
 */
public class NewCell {
    public int row;
    public int col;
    public int rowspan = 1;
    public int colspan = 1;
    public String background;
    public List<Card> content;

    public transient List<LT> lts;
    public transient RectF rect = new RectF();
    public transient List<LayoutWithRect> mLayoutWithRects = new ArrayList<>();
    private transient List<Block> blocks = new ArrayList<>();
    private transient int contentHeight;

    /**
     * Turns the content cards into display items; only text and images are laid out in a cell.
     */
    public void changes() {
        lts = Center.processDataOnBackGround(content, null);
        if (lts == null) {
            lts = new ArrayList<>();
        }
    }

    public int getRowSpan() {
        return rowspan < 1 ? 1 : rowspan;
    }

    public int getColSpan() {
        return colspan < 1 ? 1 : colspan;
    }

    private int getInnerWidth(float cellWidth) {
        return Math.max(0, (int) (getColSpan() * cellWidth) - Center.TABLE_SIDE_PADDING * 2);
    }

    /**
     * Lays out the items for the given column width and returns the height they need, padding
     * included.
     */
    public int measure(float cellWidth) {
        blocks = new ArrayList<>();
        mLayoutWithRects = new ArrayList<>();
        int innerWidth = getInnerWidth(cellWidth);
        int pad = Center.TABLE_SIDE_PADDING;
        int height = pad;
        TextPaint paint = null;
        if (lts != null) {
            for (LT lt : lts) {
                Block block = null;
                if (lt instanceof LText) {
                    if (paint == null) {
                        paint = LText.createTextPaint();
                    }
                    StaticLayout layout = LText.createStaticLayout(((LText) lt).text, paint, innerWidth,
                            Layout.Alignment.ALIGN_NORMAL, 1.3f);
                    block = new Block(lt, layout, layout.getHeight());
                    LayoutWithRect layoutWithRect = new LayoutWithRect(layout);
                    block.textRect = layoutWithRect;
                    mLayoutWithRects.add(layoutWithRect);
                } else if (lt instanceof LImage) {
                    block = new Block(lt, null, ((LImage) lt).getScaleHeight(innerWidth));
                }
                if (block != null) {
                    blocks.add(block);
                    height += block.height + pad;
                }
            }
        }
        contentHeight = Math.max(height, Center.getNowTextSize() + pad * 2);
        return contentHeight;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    /**
     * Sets the cell's rect and the places of its items inside it.
     */
    public void place(float left, float top, float width, float height) {
        rect.set(left, top, left + width, top + height);
        int pad = Center.TABLE_SIDE_PADDING;
        int x = (int) left + pad;
        int innerWidth = Math.max(0, (int) width - pad * 2);
        int y = (int) top + pad;
        for (Block block : blocks) {
            block.dst.set(x, y, x + innerWidth, y + block.height);
            if (block.textRect != null) {
                block.textRect.getRect().set(block.dst);
            }
            y += block.height + pad;
        }
    }

    /**
     * Draws text now; images draw once loaded. Each image gets one TableLazyLoadImage in images,
     * which the table view loads on the lazy-load event.
     */
    public void drawContents(View view, Canvas canvas, HashMap<LImage, TableLazyLoadImage> images) {
        for (Block block : blocks) {
            if (block.layout != null) {
                canvas.save();
                canvas.translate(block.dst.left, block.dst.top);
                block.layout.draw(canvas);
                canvas.restore();
            } else if (block.item instanceof LImage) {
                LImage image = (LImage) block.item;
                TableLazyLoadImage lazyImage = images.get(image);
                if (lazyImage == null) {
                    lazyImage = new TableLazyLoadImage(image.imageUrl, block.dst.width(), block.dst.height());
                    images.put(image, lazyImage);
                }
                lazyImage.draw(canvas, block.dst);
            }
        }
    }

    private static class Block {
        LT item;
        StaticLayout layout;
        int height;
        Rect dst = new Rect();
        LayoutWithRect textRect;

        Block(LT item, StaticLayout layout, int height) {
            this.item = item;
            this.layout = layout;
            this.height = height;
        }
    }
}
