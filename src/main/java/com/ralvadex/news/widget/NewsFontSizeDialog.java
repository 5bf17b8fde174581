package com.ralvadex.news.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;

import presenter.FontSizeSettings;

/**
 * Bottom sheet with the article font-size slider. A chosen level is saved (16, 18, 20 or 22 sp)
 * and handed to the listener, which re-renders the article.
 */
public class NewsFontSizeDialog extends Dialog {

    private FontSizeListener fontSizeListener;

    public NewsFontSizeDialog(Context context) {
        super(context);
    }

    public void setFontSizeChangeListener(FontSizeListener fontSizeListener) {
        this.fontSizeListener = fontSizeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        int padding = DensityUtils2.dp2px(20.0F);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(0, padding, 0, padding);
        TextView title = new TextView(getContext());
        title.setText("字体大小");
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        SetFontSizeView sizeView = new SetFontSizeView(getContext());
        sizeView.setFontSizeListener(new SetFontSizeView.OnFontSizeSelectListener() {
            @Override
            public void onFontSizeSelected(int selectPosition) {
                int fontSize = FontSizeSettings.MIN_FONT_SIZE + selectPosition * 2;
                FontSizeSettings.setFontSize(fontSize);
                if (fontSizeListener != null) {
                    fontSizeListener.onFontSizeSelected(fontSize);
                }
            }
        });
        root.addView(sizeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(80.0F)));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface FontSizeListener {
        void onFontSizeSelected(int fontSize);
    }
}
