/*
 * Builds an ordered list in which each item has a marker id and its own nested content blocks.
 * from() runs each item's raw content through ContentParser to get content models. generateView()
 * then stacks one horizontal row per item: a fixed-width marker column on the left, and the item's
 * blocks stacked vertically on the right. Gaps between rows and between blocks all equal
 * ContentParser.getTextSize(), so spacing follows the current text size.
 */
package com.ralvadex.news.model.conetentmodel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.cardmodel.CTextView;
import com.ralvadex.news.model.cardmodel.Card;
import com.ralvadex.news.model.cardmodel.CardOrderedListData;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.newstruct.ContentParser;
import com.ralvadex.news.newstruct.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class LOrderedList implements INewDetailData {

    /**
     * Stays null or empty when the card had no list data; generateView() then returns an empty
     * vertical layout.
     */
    public List<LLItem> listData;

    /**
     * 1普通view类型
     */
    @Override
    public int getViewType() {return 1;}

    @Override
    public View generateView(Context context, Object... objects) {

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        if (listData == null || listData.isEmpty()) {
            return linearLayout;
        }
        int size = listData.size();
        for (int i = 0; i < size; i++) {
            View box = newBox(listData.get(i), context, objects);
            // Only rows after the first get the text-size gap on top, so the list starts flush
            // with its container.
            if (i != 0) {
                LayoutUtils.setTopMargin(box, ContentParser.getTextSize());
            }
            linearLayout.addView(box);
        }

        return linearLayout;
    }

    /**
     * Every nested block receives the same extra arguments that were passed to the list, so
     * options given to the list reach nested blocks as well.
     */
    private View newBox(LLItem llItem, Context context, Object... objects) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        linearLayout.setLayoutParams(LayoutUtils.builder().matchWidth().build());

        IDTextView textView = new IDTextView(context);
        textView.setText(llItem.id);
        // The marker column is twice the text size wide in pixels; for example, a 16px text size
        // gives 32px. This keeps item content aligned across rows.
        textView.setLayoutParams(LayoutUtils.builder().width(ContentParser.getTextSize() * 2).build());
        linearLayout.addView(textView);

        // An item with no content still shows its marker.
        if (llItem.lts == null || llItem.lts.isEmpty()) {
            return linearLayout;
        }
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutUtils.builder().matchWidth().applyTo(contentLayout);
        linearLayout.addView(contentLayout);

        int size = llItem.lts.size();
        for (int i = 0; i < size; i++) {
            View theView = llItem.lts.get(i).generateView(context, objects);
            if (theView instanceof CTextView) {
                ((CTextView) theView).setNewsSupportCopy(false);
            }
            if (i != 0) {
                LayoutUtils.setTopMargin(theView, ContentParser.getTextSize());
            }
            contentLayout.addView(theView);
        }
        return linearLayout;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
    }


    public static LOrderedList from(Card cardData) {
        // A null card yields null, while a card without list data yields an empty model that
        // renders an empty layout.
        if (cardData == null) {
            // 杜绝空指针
            return null;
        }
        LOrderedList result = new LOrderedList();
        List<CardOrderedListData> cardDataList = cardData.listData;
        if (cardDataList == null || cardDataList.isEmpty()) {
            return result;
        }

        List<LLItem> list = new ArrayList<>();
        int size = cardDataList.size();
        for (int i = 0; i < size; i++) {
            CardOrderedListData cardOrderedListData = cardDataList.get(i);
            // Items pass through the same parser as other content, so an item may hold any block
            // type that the parser produces.
            List<INewDetailData> data = ContentParser.parseContent(cardOrderedListData.content, null);
            list.add(LLItem.createOne(cardOrderedListData.id, data));
        }
        result.listData = list;
        return result;
    }

    /**
     * The context-only constructor styles the marker with the parser's text size in raw pixels;
     * the attribute constructor skips that styling.
     */
    public static final class IDTextView extends TextView {
        public IDTextView(Context context) {
            super(context);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ContentParser.getTextSize());
            setTextColor(DensityUtils2.getColor(R.color.news_color_333333));
        }

        public IDTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
        }
    }


    /**
     * Pairs a marker id with its parsed blocks; lts may be null or empty, which newBox() renders
     * as the marker alone.
     */
    public static final class LLItem {
        public String id;
        public List<INewDetailData> lts;

        public LLItem(String id, List<INewDetailData> contentList) {
            this.id = id;
            this.lts = contentList;
        }


        static LLItem createOne(String id, List<INewDetailData> contentList) {
            return new LLItem(id, contentList);
        }
    }
}
