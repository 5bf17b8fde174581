/*
 * Builds a cancellable dialog that sits at the bottom of the screen, showing a title with either
 * one block of text or a numbered list. Builder gathers the title, text and items. create makes
 * the dialog and fills it through showListContent when items were set, otherwise through
 * showTextContent. The caller still has to show the dialog. The close button dismisses it in both
 * modes.
 */
package com.ralvadex.personalcenter.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;

import java.util.List;

public class ContentBottomDialog extends Dialog {
    private TextView closeView;
    private TextView titleView;
    private TextView contentView;
    private LinearLayout contentLayout;
    private LinearLayout rootLayout;

    /**
     * The constructor is package-private, so outside code obtains instances through
     * Builder.create.
     */
    ContentBottomDialog(Context context) {
        super(context, R.style.libadapter_bottom_dialog);
        initView();
    }

    private void initView() {
        // Inflating with a null root drops the root's layout params. The window size set below
        // takes their place.
        rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.personcenter_dialog_bottom,null,false);
        setContentView(rootLayout);
        closeView = rootLayout.findViewById(R.id.tv_close);
        titleView = rootLayout.findViewById(R.id.tv_title);
        contentLayout = rootLayout.findViewById(R.id.ll_content);
        contentView = rootLayout.findViewById(R.id.tv_content);
        // The window layout is set after setContentView so it applies to the window that holds the
        // inflated view.
        Window window = getWindow();
        // Full width, height fitted to content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void showTextContent(String title, String content){
        // An empty or null title hides the title row. The text view is shown and the list
        // container hidden, so only one mode is visible.
        titleView.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);
        titleView.setText(title);
        contentView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        contentView.setText(content);
        closeView.setOnClickListener(this::onCloseClick);
    }

    final void onCloseClick(View view){
        this.dismiss();
    }

    private void showListContent(String title, List<String> items){
        titleView.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);
        titleView.setText(title);
        contentView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        // Old rows are cleared first, so calling this again replaces the list instead of appending
        // to it.
        contentLayout.removeAllViews();
        // An empty list hides the container as well. Since the text view is already hidden, only
        // the title and close button remain.
        if(CollectionUtils.isEmpty(items)){
            contentLayout.setVisibility(View.GONE);
        }else{
            contentLayout.setVisibility(View.VISIBLE);

            // Three layout-param objects are built once and shared by every row. Re-setting
            // leftMargin on each pass writes the same value each time.
            LinearLayout.LayoutParams title_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams content_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams oneRow_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            oneRow_params.bottomMargin = DensityUtils2.dp2px(22f);

            for (int i = 0; i < items.size(); i++) {
                LinearLayout oneRowLayout = new LinearLayout(getContext());
                oneRowLayout.setOrientation(LinearLayout.HORIZONTAL);
                TextView titleText = new TextView(getContext());
                // Numbers start at 1, so the first item is labelled "1.".
                titleText.setText((i + 1) + ".");
                titleText.setTextColor(DensityUtils2.getColor(R.color.personcenter_color_22));
                titleText.setGravity(Gravity.TOP | Gravity.LEFT);
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                oneRowLayout.addView(titleText, title_params);
                TextView content = new TextView(getContext());
                content.setText(items.get(i));
                content.setTextColor(DensityUtils2.getColor(R.color.personcenter_color_22));
                content.setGravity(Gravity.TOP | Gravity.LEFT);
                content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                content.setLineSpacing(DensityUtils2.dp2px(4f), 1f);
                content_params.leftMargin = DensityUtils2.dp2px(12f);
                oneRowLayout.addView(content, content_params);
                contentLayout.addView(oneRowLayout, oneRow_params);
            }
        }
        closeView.setOnClickListener(this::onListCloseClick);
    }

    final void onListCloseClick(View view){
        this.dismiss();
    }

    public static class Builder {
        private String title;
        private String content;
        private List<String> items;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setItems(List<String> items){
            this.items = items;
            return this;
        }

        public Dialog create(Activity context) {
            ContentBottomDialog dialog = new ContentBottomDialog(context);
            // A non-null items list wins even if content was also set. An empty list still takes
            // the list path.
            if(items !=null){
                dialog.showListContent(title, items);
            }else{
                dialog.showTextContent(title, content);
            }
            return dialog;
        }
    }
}
