/*
 * List adapter that renders each BpAdBean as a CheckBox reading its 1-based rank and then its
 * word, all with the same background and text color. Only the first character, the rank digit,
 * gets a color span chosen by position, so the first four entries stand out.
 */
package com.ralvadex.search.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.BpAdBean;
import com.ralvadex.search.superadapter.SuperAdapter;
import com.ralvadex.search.superadapter.SuperViewHolder;

import java.util.Locale;

public class SearchHotWordAdapter extends SuperAdapter<BpAdBean> {

    public SearchHotWordAdapter(Context context) {
        super(context, null, R.layout.search_item_float_hot);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, BpAdBean item) {
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_id);
        // layoutPosition + 1 gives the rank; position 0 shows "1 " followed by the word.
        CharSequence text = new SpannableStringBuilder(String.format(Locale.getDefault(), "%d %s", layoutPosition + 1, item.word));

        checkBox.setBackgroundResource(R.drawable.search_hot_bag);
        checkBox.setTextColor(DensityUtils2.getColor(R.color.search_c_222222));
        // the rank digit is colored by position
        int color;
        switch (layoutPosition) {
            case 0:
                color = DensityUtils2.getColor(R.color.search_c_FF4B3B);
                break;
            case 1:
                color = DensityUtils2.getColor(R.color.search_c_3377FF);
                break;
            case 2:
                color = DensityUtils2.getColor(R.color.search_c_FFB53B);
                break;
            case 3:
                color = DensityUtils2.getColor(R.color.search_c_24E2FF);
                break;
            default:
                color = DensityUtils2.getColor(R.color.search_c_222222);
        }
        ((SpannableStringBuilder) text).setSpan(new ForegroundColorSpan(color), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        checkBox.setText(text);
    }
}
