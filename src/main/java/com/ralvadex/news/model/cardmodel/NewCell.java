package com.ralvadex.news.model.cardmodel;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.conetentmodel.LImage;
import com.ralvadex.news.model.conetentmodel.LText;
import com.ralvadex.news.newstruct.ContentParser;
import com.ralvadex.news.newstruct.ImageBox;
import com.ralvadex.news.newstruct.TableMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A cell of a table block: where it sits (row, col and spans), its colour and its own body blocks.
 * changes parses the blocks; measure lays out text and pictures for a column width; place puts
 * them into the cell's rect; drawContents draws them (pictures through their ImageBox).
 */
public class NewCell {
    public int row;
    public int col;
    public int rowspan = 1;
    public int colspan = 1;
    public String background;
    public List<Card> content;

    public transient List<INewDetailData> lts;
    public transient RectF rect = new RectF();
    public transient List<LayoutWithRect> mLayoutWithRects = new ArrayList<>();
    private transient List<Block> blocks = new ArrayList<>();
    private transient int contentHeight;

    /** Parses the cell's blocks; pictures remember the page (from) and the content (refid) they belong to. */
    public void changes(String from, int refid) {
        lts = ContentParser.parseContent(content, null);
        for (INewDetailData item : lts) {
            if (item instanceof LImage) {
                ((LImage) item).mFrom = from;
                ((LImage) item).refid = String.valueOf(refid);
            }
        }
    }

    public int getRowSpan() {
        return rowspan < 1 ? 1 : rowspan;
    }

    public int getColSpan() {
        return colspan < 1 ? 1 : colspan;
    }

    /** Lays out the items for the column width and returns the height they need, padding included. */
    public int measure(float cellWidth) {
        blocks = new ArrayList<>();
        mLayoutWithRects = new ArrayList<>();
        int pad = TableMetrics.getCellPadding();
        int innerWidth = Math.max(1, (int) (getColSpan() * cellWidth) - pad * 2);
        int height = pad;
        TextPaint paint = null;
        if (lts != null) {
            for (INewDetailData item : lts) {
                Block block = null;
                if (item instanceof LText) {
                    if (paint == null) {
                        paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                        paint.setTextSize(TableMetrics.getCellTextSize());
                        paint.setColor(DensityUtils2.getColor(R.color.news_color_333333));
                    }
                    CharSequence text = ((LText) item).text == null ? "" : ((LText) item).text;
                    StaticLayout layout = new StaticLayout(text, paint, innerWidth, Layout.Alignment.ALIGN_NORMAL, 1.3f, 0f, false);
                    block = new Block(item, layout, layout.getHeight());
                    block.textRect = new LayoutWithRect(layout);
                    mLayoutWithRects.add(block.textRect);
                } else if (item instanceof LImage) {
                    block = new Block(item, null, ((LImage) item).getScaleHeight(innerWidth));
                }
                if (block != null) {
                    blocks.add(block);
                    height += block.height + pad;
                }
            }
        }
        contentHeight = Math.max(height, TableMetrics.getCellTextSize() + pad * 2);
        return contentHeight;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    /** Sets the cell's rect and the places of its items inside it. */
    public void place(float left, float top, float width, float height) {
        rect.set(left, top, left + width, top + height);
        int pad = TableMetrics.getCellPadding();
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

    /** Draws the text now; each picture gets one ImageBox in images, which the table loads later. */
    public void drawContents(View view, Canvas canvas, HashMap<LImage, ImageBox> images) {
        for (Block block : blocks) {
            if (block.layout != null) {
                canvas.save();
                canvas.translate(block.dst.left, block.dst.top);
                block.layout.draw(canvas);
                canvas.restore();
            } else if (block.item instanceof LImage) {
                LImage image = (LImage) block.item;
                ImageBox box = images.get(image);
                if (box == null) {
                    box = new ImageBox(image.imageUrl, block.dst.width(), block.dst.height());
                    images.put(image, box);
                }
                box.draw(canvas, block.dst);
            }
        }
    }

    private static class Block {
        final INewDetailData item;
        final StaticLayout layout;
        final int height;
        final Rect dst = new Rect();
        LayoutWithRect textRect;

        Block(INewDetailData item, StaticLayout layout, int height) {
            this.item = item;
            this.layout = layout;
            this.height = height;
        }
    }
}
