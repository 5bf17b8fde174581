/*
 * Binds search suggestion rows and routes their clicks to a ThinkWordListener. Each row shows the
 * suggestion word, and the item's type decides the text wrapping, the leading search icon and
 * whether the side button is shown. Each bind attaches two click listeners, one on the side button
 * and one on the whole row, each built with this adapter, the item and the shown word.
 * handleSeeCarClick and handleWordClick forward to the listener only when one has been set.
 */
package com.ralvadex.search.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchThinkBean;
import com.ralvadex.search.superadapter.SuperAdapter;
import com.ralvadex.search.superadapter.SuperViewHolder;

public class SearchThinkWordAdapter extends SuperAdapter<SearchThinkBean> {
    private ThinkWordListener listener;

    public SearchThinkWordAdapter(Context context) {
        super(context, R.layout.search_think_word_item);
    }

    @Override
    public void convert(SuperViewHolder holder, int layoutId, final int position, final SearchThinkBean item) {
        TextView tvSearchWord = (TextView) holder.getView(R.id.search_think_word);
        final TextView tvSeeCar = (TextView) holder.getView(R.id.search_see_car);
        // The shown word is showname, or name when showname is null or empty; this same word is
        // passed to the click listeners.
        final String think_word = TextUtils.isEmpty(item.showname) ? item.name : item.showname;

        // For type -1 the word is wrapped in the search prompt with quotes, e.g. abc becomes 搜索"
        // abc "; every other type shows the word alone.
        tvSearchWord.setText(item.getType() == -1 ? "搜索\" " + think_word + " \"" : think_word);
        // Cleared first because holders are reused and only some types set an icon below.
        tvSearchWord.setCompoundDrawables(null, null, null, null);
        if (item.getType() == 0) {
            tvSeeCar.setText("去看车");
            tvSeeCar.setVisibility(View.VISIBLE);
        } else if (item.getType() == 2) {
            tvSeeCar.setText("品牌直达");
            tvSeeCar.setVisibility(View.VISIBLE);
        } else if (item.getType() == -1 || item.getType() ==  4 || item.getType() == 1 ||
                   item.getType() == 6 || item.getType() == 5 || item.getType() == 7 ||
                   item.getType() == 8) {
            // INVISIBLE hides the button but keeps its space. setBounds to the intrinsic size is
            // needed because setCompoundDrawables uses the drawable's own bounds, and without them
            // it draws nothing.
            tvSeeCar.setVisibility(View.INVISIBLE);
            Drawable drawable = DensityUtils2.getDrawable(R.drawable.search_ico_search);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvSearchWord.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Any type not listed hides the button and shows no icon.
            tvSeeCar.setVisibility(View.INVISIBLE);
        }
        holder.setOnClickListener(R.id.search_see_car, new SearchThinkWordPositionClickListener(this, item, think_word, position));
        holder.itemView.setOnClickListener(new SearchThinkWordClickListener(this, think_word, item));
    }

    /**
     * Type 0 goes to onSeeCar and type 2 to onBrandClick, each with the item id, the shown word
     * and the position; other types, or no listener, do nothing.
     */
    final void handleSeeCarClick(SearchThinkBean item, String think_word, int position, View view) {
            if (item.getType() == 0 && listener != null) {
                listener.onSeeCar(item.id, think_word,position);
            } else if (item.getType() == 2 && listener != null) {
                listener.onBrandClick(item.id, think_word,position);
            }
    }

    /**
     * Passes the shown word, not item.name, together with the item type.
     */
    final void handleWordClick(String think_word, SearchThinkBean item, View view) {
        if (listener != null) {
            listener.onWordClick(think_word, item.getType());
        }
    }

    public interface ThinkWordListener {
        void onWordClick(String word, int type);

        void onSeeCar(int id, String keyword,int position);  //搜索联想去车库

        void onBrandClick(int brandId, String keyword, int position);
    }

    public void setListener(ThinkWordListener listener) {
        this.listener = listener;
    }


}
