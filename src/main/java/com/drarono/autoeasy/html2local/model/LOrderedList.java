/*
 * Converts an ordered-list card into numbered entries and renders them as nested linear layouts.
 * `from` runs each entry's content through `Center.processDataOnBackGround` to get its own `LT`
 * items, and pairs them with the entry's id. `generateView` then stacks one horizontal box per
 * entry: an id label on the left and the entry's item views in a vertical column on the right.
 * Spacing and id column width follow `Center.getNowTextSize` at build time. The id labels also
 * track later size changes through their own listener.
 */
package com.drarono.autoeasy.html2local.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.ParamsBuilder;
import com.drarono.autoeasy.html2local.TextSizeChangeListener;
import com.drarono.autoeasy.html2local.netmodel.Card;
import com.drarono.autoeasy.html2local.netmodel.CardOrderedListData;
import com.drarono.autoeasy.html2local.widget.CTextView;
import com.drarono.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class LOrderedList implements TextSizeChangeListener, LT {

    public List<LLItem> listData;

    public static LOrderedList from(Card card) {
        if (card == null) return null;
        LOrderedList appUlList = new LOrderedList();
        List<CardOrderedListData> listData = card.listData;
        // A card with no entries still yields an instance, but `listData` stays null;
        // `generateView` handles that by returning an empty container.
        if (listData == null || listData.isEmpty())
            return appUlList;
        List<LLItem> listInside = new ArrayList<>();
        int len = listData.size();
        for (int i = 0; i < len; i++) {
            CardOrderedListData cardOrderedListData = listData.get(i);
            // Each entry's content is converted the same way as other card content, giving its own
            // ordered list of `LT` items.
            List<LT> listItems = Center.processDataOnBackGround(cardOrderedListData.content, null);
            listInside.add(LLItem.createOne(cardOrderedListData.id, listItems));
        }
        appUlList.listData = listInside;
        return appUlList;
    }


    @Override
    public View generateView(Context context, Object... args) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        if (listData == null || listData.isEmpty()) {
            return container;
        }
        int len = listData.size();
        for (int i = 0; i < len; i++) {
            LLItem child = listData.get(i);
            View box = newBox(child, context, args);
            // The gap between entries equals the current text size, e.g. a 42 px text size gives a
            // 42 px gap; the first entry gets none.
            if (i != 0) {
                ParamsBuilder.setTopMargin(box, Center.getNowTextSize());
            }
            container.addView(box);
        }

        return container;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams MLP) {

    }

    @Override
    public int getViewType() {
        return 2;
    }


    private View newBox(LLItem child, Context context, Object... args) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(ParamsBuilder.newLP().mw().build());
        IDTextView idTextView = new IDTextView(context);
        idTextView.setText(child.id);
        // The id column is twice the text size wide, e.g. 80 px for 40 px text, so all entries'
        // content starts at the same offset.
        idTextView.setLayoutParams(ParamsBuilder.newLP().setWidth(Center.getNowTextSize() * 2).build());
        container.addView(idTextView);

        // An entry without items renders as its id label alone.
        if (child.lts == null || child.lts.isEmpty()) {
            return container;
        }

        LinearLayout inside = new LinearLayout(context);
        inside.setOrientation(LinearLayout.VERTICAL);
        ParamsBuilder.newLP().mw().setTo(inside);
        container.addView(inside);

        int len = child.lts.size();
        for (int i = 0; i < len; i++) {
            LT listItem = child.lts.get(i);
            View view = listItem.generateView(context, args);
            // Copy support is turned off for text views inside list entries.
            if (view instanceof CTextView) {
                ((CTextView) view).setNewsSupportCopy(false);
            }
            if (i != 0) {
                ParamsBuilder.setTopMargin(view, Center.getNowTextSize());
            }
            inside.addView(view);
        }
        return container;
    }


    /**
     * One list entry: its label text as given by the card, and the `LT` items that make up its
     * body.
     */
    public final static class LLItem {
        public String id;
        public List<LT> lts;

        public LLItem(String id, List<LT> lts) {
            this.id = id;
            this.lts = lts;
        }

        static LLItem createOne(String id, List<LT> lts) {
            return new LLItem(id, lts);
        }

    }

    /**
     * Id label whose text size is set in raw pixels from `Center` and re-sized along with the
     * article text.
     */
    public final static class IDTextView extends TextView implements TextSizeChangeListener {

        public IDTextView(Context context) {
            super(context);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, Center.getNowTextSize());
            // This registration is paired with the unregister call in `onDetachedFromWindow`; the
            // `AttributeSet` constructor does neither.
            Center.registerTextSizeChangeListener(this);
            setTextColor(SkinManager.getInstance().getColor(2131624661));
        }

        public IDTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void onTextSizeChanged(int size) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            // The width is updated too, so the id column stays at twice the new size.
            setWidth(size * 2);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            Center.unregisterTextSizeChangeListener(this);
        }
    }


    /**
     * The list itself does nothing on a size change; only its `IDTextView` labels register for
     * changes.
     */
    @Override
    public void onTextSizeChanged(int textSize) {

    }

    @Override
    public int compareTo(@NonNull LT another) {
        return getIndex() - another.getIndex();
    }

    @Override
    public String getGroupName() {
        return "";
    }

    @Override
    public int getIndex() {
        return 0;
    }
}
