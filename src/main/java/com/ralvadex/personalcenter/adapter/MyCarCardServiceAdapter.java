/*
 * Fills each list row from a CarService: the name goes to the title, the value goes through
 * setHighlightedText, and a corner badge appears only when the badge text is non-empty.
 * refreshServices swaps the whole data set through SuperAdapter.replaceAll. SuperAdapter then
 * calls convert once per row with that row's item. setHighlightedText is public and static, so it
 * needs no adapter instance and can style any TextView.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.CarService;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;

import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyCarCardServiceAdapter extends SuperAdapter<CarService> {

    public MyCarCardServiceAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public void refreshServices(List<CarService> services) {
        replaceAll(services);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, CarService service) {
        TextView txt_corner_mark = (TextView) holder.getView(R.id.txt_corner_mark);
        TextView txt_value = (TextView) holder.getView(R.id.txt_number);
        holder.setText(R.id.txt_title, service.getName());
        setHighlightedText(service.getValue(), txt_value);
        // Both branches set visibility, so the badge view's state never carries over from what it
        // showed before.
        if (!StringUtils.isEmpty(service.getBadgeText())) {
            txt_corner_mark.setText(service.getBadgeText());
            txt_corner_mark.setVisibility(View.VISIBLE);
        } else {
            txt_corner_mark.setVisibility(View.GONE);
        }
    }

    /**
     * A null source leaves the TextView untouched. Otherwise, if the first line holds a digit, the
     * first occurrence of each of 万, 元 and 分 gets a 14dp absolute size. For "12.5万元" the spans
     * cover index 4 and 5, and the digits keep the view's own size.
     */
    public static void setHighlightedText(String source, TextView textView) {
        if (source != null) {
            if (!containsDigit(source)) {//不含数字，不作处理
                textView.setText(source);
            } else {
                int index_wan = source.indexOf("万");
                int index_fen = source.indexOf("分");
                int index_yuan = source.indexOf("元");
                Spannable spannable = new SpannableString(source);
                if (index_wan != -1) {
                    spannable.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(14.0F)), index_wan, index_wan + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                if (index_yuan != -1) {
                    spannable.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(14.0F)), index_yuan, index_yuan + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                if (index_fen != -1) {
                    spannable.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(14.0F)), index_fen, index_fen + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                textView.setText(spannable);
            }
        }

    }

    // Only the first line is checked for a digit
    private static boolean containsDigit(String source) {
        // Scanner.nextLine throws on an empty string, and the catch turns that into false, so ""
        // is set as plain text.
        Scanner scan = new Scanner(source);
        boolean res = false;
        try {
            String str = scan.nextLine();
            Pattern pattern = Pattern.compile("[0-9]");
            Matcher isNum = pattern.matcher(str);
            res = isNum.find();
        } catch (Exception e) {

        }
        return res;
    }
}
