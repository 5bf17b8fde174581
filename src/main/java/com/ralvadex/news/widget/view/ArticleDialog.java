package com.ralvadex.news.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.StarLevelBean;
import com.ralvadex.news.model.StarLevelFooterBean;

import presenter.ArticleShareContract;
import presenter.NewsEvaluatePresenter;
import presenter.StarRateRepository;

/**
 * Rating dialog of an article: one choice per entry of the bean's star list; submitting posts
 * the chosen entry (bizId the bean's id, bizType the content type) and, once the server takes it,
 * hands it and the new number of ratings to the submit listener. A failed post keeps the dialog.
 */
public class ArticleDialog extends Dialog implements ArticleShareContract.ArticleSharePresenter {

    private final int pageType;
    private final int contentType;
    private final String pageSource;
    private final StarLevelFooterBean bean;
    private StarLevelBean selected;
    private OnSubmitListener onSubmitListener;
    private final NewsEvaluatePresenter evaluatePresenter = new NewsEvaluatePresenter(this, new StarRateRepository());

    public ArticleDialog(Context context, int pageType, StarLevelFooterBean bean, String pageSource, int contentType) {
        super(context);
        this.pageType = pageType;
        this.bean = bean;
        this.pageSource = pageSource;
        this.contentType = contentType;
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = DensityUtils2.dp2px(20.0F);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(getContext());
        title.setText("为这篇内容打分");
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        final LinearLayout options = new LinearLayout(getContext());
        options.setOrientation(LinearLayout.HORIZONTAL);
        options.setGravity(Gravity.CENTER);
        root.addView(options);
        if (bean != null && bean.starList != null) {
            for (final StarLevelBean star : bean.starList) {
                TextView option = new TextView(getContext());
                option.setText(star.star + "星");
                option.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
                option.setTextColor(getContext().getResources().getColorStateList(R.color.news_relevant_car_tag_text));
                option.setBackgroundResource(R.drawable.news_relevant_car_tag_bg);
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selected = star;
                        for (int i = 0; i < options.getChildCount(); i++) {
                            options.getChildAt(i).setSelected(options.getChildAt(i) == v);
                        }
                    }
                });
                options.addView(option);
                if (star.star == bean.starDialogCount) {
                    option.performClick();
                }
            }
        }

        Button submit = new Button(getContext());
        submit.setText("提交");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected == null) {
                    return;
                }
                AnalyticsTracker.getInstance().pageType(pageType).setSource(pageSource)
                        .setContentType(contentType).setPosition(selected.star).send();
                evaluatePresenter.onShare(selected.star, "", bean.id, contentType + "");
            }
        });
        root.addView(submit);
        setContentView(root);
    }

    @Override
    public void loadShare() {
        if (onSubmitListener != null) {
            onSubmitListener.onSubmit(bean.totalCount + 1, selected);
        }
        dismiss();
    }

    @Override
    public void cancelShare() {
    }

    @Override
    public boolean isActive() {
        return isShowing();
    }

    public interface OnSubmitListener {
        void onSubmit(int totalStar, StarLevelBean resultBean);
    }
}
