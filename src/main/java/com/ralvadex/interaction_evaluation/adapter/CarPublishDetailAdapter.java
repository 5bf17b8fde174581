/*
 * Shows an editable publish form in a RecyclerView, one row per topic, with each row's layout
 * picked by the topic's type_id. Binding copies the topic's saved title, content, rating and
 * expanded flag into the row. It then attaches listeners that write edits straight back into that
 * same topic object, so the list itself holds the form state that getTopicList returns. A single
 * word-count field is shared by all content editors and reported to the WordCountListener after
 * each edit or reset. Each EditText keeps its current TextWatcher in its tag, so a rebind can
 * detach it first.
 */
package com.ralvadex.interaction_evaluation.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.R2;
import com.ralvadex.carmodel.bean.TopicInfoListBean;
import com.ralvadex.interaction_evaluation.widget.RatingBar;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;

import java.util.List;

public class CarPublishDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<TopicInfoListBean> topicList;
    private String pageSource;
    /**
     * These codes must match the type_id values in the topic list, because getItemViewType returns
     * type_id unchanged and onCreateViewHolder branches on it.
     */
    public static final int TYPE_DETAIL_HEADER = 1;
    public static final int TYPE_FIRST_TITLE = 2;
    public static final int TYPE_BOTTOM_ITEM = 3;
    public static final int TYPE_SECOND_TITLE = 4;
    public static final int TYPE_HEADER_TITLE = 5;
    /**
     * Threshold for the word-count notice: below it the notice shows how many characters are still
     * missing; at or above it, or at zero, the notice is hidden.
     */
    public static final int MAX_WORD_COUNT = 15;
    /**
     * Length of whichever content editor changed last; it is shared by every row, not kept per
     * topic.
     */
    private int wordCount = 0;
    /**
     * Receives the new length after each content edit and 0 after each delete; it is called
     * without a null check, so it must be set before any content row can be edited or cleared.
     */
    public CarPublishDetailAdapter.WordCountListener wordCountListener;

     /* 条目类型即该位置数据的type_id */
    @Override
    public int getItemViewType(int position){
      // Returns the stored type_id unchanged; before a list is set, getItemCount reports 0, so
      // RecyclerView asks for no position.
      return topicList.get(position).type_id;

    }



    /**
     * Only stores the activity; the list, page source and listener are supplied later through
     * their setters.
     */
    public CarPublishDetailAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (itemType == TYPE_HEADER_TITLE) {
            // Inflating with a null parent means the XML root's layout width and height attributes
            // are not applied to the row.
            View header_title = LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_evaluation_publish_header_title_item, null);
            viewHolder = new CarPublishHeaderTitleHolder(header_title);
        }else if (itemType == TYPE_DETAIL_HEADER) {
            View detailView = LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_evaluation_publish_detail_header, null);
            viewHolder = new CarPublishDetailHeaderViewHolder(detailView);
        } else if (itemType == TYPE_BOTTOM_ITEM) {
            View bottomItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_evaluation_car_publish_detail_item, null);
            viewHolder = new CarPublishBottomHolder(bottomItem);
        } else if (itemType == TYPE_FIRST_TITLE) {
            View firstTitle = LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_evaluation_car_publish_header_tittle_item, null);
            viewHolder = new CarPublishFirstTitleHolder(firstTitle);
        } else if (itemType == TYPE_SECOND_TITLE) {
            // Both title types use the same layout and holders with no bound views, so
            // onBindViewHolder leaves these rows as inflated.
            View secondTitle = LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_evaluation_car_publish_header_tittle_item, null);
            viewHolder = new CarPublishSecondTitleHolder(secondTitle);
        }
        return viewHolder;
    }

    /**
     * A null list is ignored and the previous one kept; the RecyclerView is not notified here.
     */
    public void setTopicList(List<TopicInfoListBean> topicList) {
        if (topicList != null) {
            this.topicList = topicList;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null && topicList == null) {
            return;
        }
        final TopicInfoListBean topic = topicList.get(position);

        if (holder instanceof CarPublishHeaderTitleHolder) {
            CarPublishHeaderTitleHolder titleHolder = (CarPublishHeaderTitleHolder) holder;
            // Detach the watcher from the previous bind before the setText below; otherwise it
            // would fire and write this row's text into the topic this view showed before.
            TextWatcher textWatcher = (TextWatcher) titleHolder.carmodelEtTittle.getTag();
            if (textWatcher != null) {
                titleHolder.carmodelEtTittle.removeTextChangedListener(textWatcher);
            }
            // The first two characters are drawn bold and the rest in a resource color.
            SpannableString sp = new SpannableString(activity.getResources().getString(R.string.interaction_evaluation_detail_headline));
            sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.interaction_evaluation_cccccc)), 2, sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sp.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            titleHolder.carmodelTvHeaderTitle.setText(sp);
            // An empty title leaves whatever text the editor already holds.
            if (!TextUtils.isEmpty(topic.title)) {
                titleHolder.carmodelEtTittle.setText(topic.title);
            }
            TextWatcher watcher = createTitleWatcher(titleHolder, topic);
            titleHolder.carmodelEtTittle.addTextChangedListener(watcher);
            titleHolder.carmodelEtTittle.setTag(watcher);
        }else if (holder instanceof CarPublishBottomHolder) {//评分holder
            final CarPublishBottomHolder bottomHolder = (CarPublishBottomHolder) holder;
            // Rating rows are kept out of the recycle pool, so each holder keeps its own views and
            // listeners for the topic it was bound to.
            bottomHolder.setIsRecyclable(false);

            TextWatcher textWatcher = (TextWatcher) bottomHolder.etContentBottom.getTag();
            if (textWatcher != null) {
                bottomHolder.etContentBottom.removeTextChangedListener(textWatcher);

            }
            // A tap on the rating bar logs an event with the page source and, once per topic,
            // expands the content area; the flag keeps it expanded on later binds.
            bottomHolder.ratingBar.setInterface(new RatingBar.OnRatingClickListener() {

                @Override
                public void onRatingClick() {
                    EventTracker.track("pingxing", pageSource);
                    if (!topic.flag) {
                        bottomHolder.rlBottom.setVisibility(View.VISIBLE);
                        topic.flag = true;
                    }
                }

            });
            bottomHolder.ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChanged(float rating) {
                    // Stored on a doubled integer scale: a rating of 3.5 truncates to 3 and is
                    // saved as 6, and the bind below shows 6 / 2 = 3 stars, so half stars are not
                    // kept.
                    int scale = (int) rating;
                    topic.rating = scale * 2;
                }
            });

            bottomHolder.tvDeleteBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no text there is nothing to lose, so the row resets at once; otherwise
                    // a confirmation dialog performs the same reset and also sets content to null.
                    if (TextUtils.isEmpty(topic.content)) {
                        bottomHolder.ratingBar.setStar(0);
                        topic.flag = false;
                        topic.rating = 0;
                        bottomHolder.etContentBottom.setText("");
                        bottomHolder.etContentBottom.setHint(topic.mContent);
                        bottomHolder.rlBottom.setVisibility(View.GONE);
                        bottomHolder.tvNoticeBottom.setVisibility(View.GONE);
                        wordCountListener.onWordCountChanged(0);
                    } else {
                        showDeleteDialog(bottomHolder, topic);

                    }
                }
            });

            // Restores the expanded state from the topic, because the listeners change it only on
            // the topic object.
            if (topic.flag) {
                bottomHolder.rlBottom.setVisibility(View.VISIBLE);
            } else {
                bottomHolder.rlBottom.setVisibility(View.GONE);
            }
            bottomHolder.tvHeaderBottom.setText(topic.name);
            bottomHolder.ratingBar.setStar(topic.rating / 2);
            // Empty content shows the topic's placeholder as a hint and hides the notice; saved
            // content is restored together with the notice for the remaining characters.
            if (TextUtils.isEmpty(topic.content)) {
                bottomHolder.etContentBottom.setText("");
                bottomHolder.etContentBottom.setHint(topic.mContent);
                bottomHolder.tvNoticeBottom.setVisibility(View.GONE);
            } else {
                bottomHolder.etContentBottom.setText(topic.content);
                showWordCountHint(bottomHolder.tvNoticeBottom, topic.content.length());
            }
            TextWatcher watcher = createBottomWatcher(bottomHolder, topic);
            bottomHolder.etContentBottom.addTextChangedListener(watcher);
            bottomHolder.etContentBottom.setTag(watcher);
        } else if (holder instanceof CarPublishDetailHeaderViewHolder) {
            CarPublishDetailHeaderViewHolder detailHeaderViewHolder = (CarPublishDetailHeaderViewHolder) holder;
            // Header rows are likewise kept out of recycling, for the same reason as rating rows.
            detailHeaderViewHolder.setIsRecyclable(false);
            TextWatcher textWatcher = (TextWatcher) detailHeaderViewHolder.etContent.getTag();
            if (textWatcher != null) {

                detailHeaderViewHolder.etContent.removeTextChangedListener(textWatcher);
            }

            // 标题图标按条目位置选择
            if (position == 2)
                detailHeaderViewHolder.ivTitleIcon.setImageResource(R.drawable.interaction_evaluation_publish_detail_title1);
            else if (position == 3)
                detailHeaderViewHolder.ivTitleIcon.setImageResource(R.drawable.interaction_evaluation_publish_detail_title2);
            else if (position == 4)
                detailHeaderViewHolder.ivTitleIcon.setImageResource(R.drawable.interaction_evaluation_publish_detail_title3);
            // The icon above is set only at positions 2 to 4; at any other position the image view
            // keeps whatever the layout gives it.
            detailHeaderViewHolder.tvTittle.setText(topic.name);
            if (TextUtils.isEmpty(topic.content)) {
                detailHeaderViewHolder.etContent.setText("");
                detailHeaderViewHolder.etContent.setHint(topic.mContent);
                detailHeaderViewHolder.tvNotice.setVisibility(View.GONE);
            } else {
                detailHeaderViewHolder.etContent.setText(topic.content);
                showWordCountHint(detailHeaderViewHolder.tvNotice, topic.content.length());
            }
            TextWatcher watcher = createDetailWatcher(detailHeaderViewHolder, topic);
            detailHeaderViewHolder.etContent.addTextChangedListener(watcher);
            detailHeaderViewHolder.etContent.setTag(watcher);
        }
    }

    /**
     * Shows a one-button dialog; pressing the button clears the row's rating, flag and content,
     * collapses the row, reports a count of 0 and dismisses the dialog.
     */
    public void showDeleteDialog(final CarPublishDetailAdapter.CarPublishBottomHolder bottomHolder, final TopicInfoListBean topic) {
        DialogBuilder.create()
                .addButtons(new DialogButton[]{new DialogButton() {
                    @Override
                    public String text() {
                        return "删除";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                bottomHolder.ratingBar.setStar(0);
                                topic.flag = false;
                                topic.rating = 0;
                                // Unlike the direct reset in the delete click handler, this one
                                // also sets content to null, which the next bind treats as empty.
                                topic.content = null;
                                bottomHolder.etContentBottom.setText("");
                                bottomHolder.etContentBottom.setHint(topic.mContent);
                                bottomHolder.rlBottom.setVisibility(View.GONE);
                                bottomHolder.tvNoticeBottom.setVisibility(View.GONE);
                                wordCountListener.onWordCountChanged(0);
                                dialog.dismiss();
                            }
                        };
                    }
                }}).setActivity(activity).show();
    }

    @NonNull
    private TextWatcher createBottomWatcher(final CarPublishDetailAdapter.CarPublishBottomHolder bottomHolder, final TopicInfoListBean topic) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String etContent = bottomHolder.etContentBottom.getText().toString();
                topic.content = etContent;
                // Overwrites the shared count with this row's length, so the listener hears the
                // length of the row edited last, not a total.
                wordCount = CarPublishDetailAdapter.this.wordCount = s.length();
                // A cleared editor gets the topic's placeholder hint back.
                if (wordCount == 0) {
                    bottomHolder.etContentBottom.setHint(topic.mContent);
                }
                // Must come after the count is stored, since refreshWordCountHint reads the field
                // rather than taking a length.
                refreshWordCountHint(bottomHolder.tvNoticeBottom);

                wordCountListener.onWordCountChanged(CarPublishDetailAdapter.this.wordCount);
            }
        };
    }

    @NonNull
    private TextWatcher createTitleWatcher(final CarPublishDetailAdapter.CarPublishHeaderTitleHolder titleHolder, final TopicInfoListBean topic) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Saved trimmed and with line breaks removed, so " new\ncar " is stored as
                // "newcar".
                String etContent = titleHolder.carmodelEtTittle.getText().toString().trim();
                etContent = etContent.replace("\n", "");
                topic.title = etContent;
            }
        };
    }

    @NonNull
    private TextWatcher createDetailWatcher(final CarPublishDetailAdapter.CarPublishDetailHeaderViewHolder detailHeaderViewHolder, final TopicInfoListBean topic) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String etContent = detailHeaderViewHolder.etContent.getText().toString();
                topic.content = etContent;
                wordCount = CarPublishDetailAdapter.this.wordCount = s.length();
                if (wordCount == 0) {
                    detailHeaderViewHolder.etContent.setHint(topic.mContent);
                }
                refreshWordCountHint(detailHeaderViewHolder.tvNotice);
                wordCountListener.onWordCountChanged(wordCount);
            }
        };
    }

    /**
     * 按给定字数显示字数提示信息
     */
    private void showWordCountHint(TextView tvNotice, int wordCount) {
        // Made visible first, then hidden again for 0 or for counts at or above the maximum.
        // Example: 9 characters give 15 - 9 = 6 remaining, and the span from index 5 to length
        // minus 3 colors just the digit between the fixed prefix and suffix.
        tvNotice.setVisibility(View.VISIBLE);
        if (wordCount < MAX_WORD_COUNT) {
            if (wordCount == 0) {
                tvNotice.setVisibility(View.GONE);
            } else {
                SpannableString s = new SpannableString("加油,还差" + (MAX_WORD_COUNT - wordCount) + "个字!");
                s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.interaction_evaluation_3377FF)), 5, s.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvNotice.setText(s);
            }
        } else {
            tvNotice.setVisibility(View.GONE);
        }
    }

    /**
     * 按当前字数刷新字数提示信息
     */
    private void refreshWordCountHint(TextView tvNotice) {
        // Same rules as showWordCountHint, but reads the shared wordCount field, so the watcher
        // must store the new length before calling it.
        tvNotice.setVisibility(View.VISIBLE);
        if (wordCount < MAX_WORD_COUNT) {
            if (wordCount == 0) {
                tvNotice.setVisibility(View.GONE);
            } else {
                SpannableString s = new SpannableString("加油,还差" + (MAX_WORD_COUNT - wordCount) + "个字!");
                s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.interaction_evaluation_3377FF)), 5, s.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvNotice.setText(s);
            }
        } else {
            tvNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the list the adapter edits in place, or null if none was set; its topics carry the
     * user's edits.
     */
    public List<TopicInfoListBean> getTopicList() {
        if (topicList != null) {
            return topicList;
        }
        return null;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    @Override
    public int getItemCount() {
        // Stays 0 until setTopicList receives a list.
        return topicList != null ? topicList.size() : 0;
    }

    public void setWordCountListener(CarPublishDetailAdapter.WordCountListener wordCountListener) {
        this.wordCountListener = wordCountListener;
    }



    /**
     * Receives the character count of the content editor changed last, or 0 after a delete.
     */
    public interface WordCountListener {
        void onWordCountChanged(int wordCount);
    }

    /**
     * Holder for the first title type; it binds no views.
     */
    class CarPublishFirstTitleHolder extends RecyclerView.ViewHolder {

        CarPublishFirstTitleHolder(View itemView) {
            super(itemView);

        }
    }

    class CarPublishSecondTitleHolder extends RecyclerView.ViewHolder  {
        CarPublishSecondTitleHolder(View itemView) {
            super(itemView);

        }


    }

    /**
     * Holds a rating row's views, looked up by id when the holder is created; rlBottom is the area
     * that the topic's flag shows or hides.
     */
    class CarPublishBottomHolder extends RecyclerView.ViewHolder {
        TextView tvHeaderBottom;
        EditText etContentBottom;
        RelativeLayout rlBottom;
        RelativeLayout rlTop;
        RatingBar ratingBar;
        TextView tvDeleteBottom;
        TextView tvNoticeBottom;

        CarPublishBottomHolder(View itemView) {
            super(itemView);
            tvHeaderBottom = (TextView) itemView.findViewById(R.id.tv_header_bottom);
            etContentBottom = (EditText) itemView.findViewById(R.id.et_content_bottom);
            rlBottom = (RelativeLayout) itemView.findViewById(R.id.rl_bottom);
            rlTop = (RelativeLayout) itemView.findViewById(R.id.rl_top);
            ratingBar = (RatingBar) itemView.findViewById(R.id.car_rating_bar);
            tvDeleteBottom = (TextView) itemView.findViewById(R.id.tv_delete_bottom);
            tvNoticeBottom = (TextView) itemView.findViewById(R.id.tv_notice_bottom);
        }
    }

    /**
     * ButterKnife.bind fills these fields from the row view using the R2 ids; the unbinder it
     * returns is not kept.
     */
    class CarPublishDetailHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_title_icon)
        ImageView ivTitleIcon;
        @BindView(R2.id.tv_tittle)
        TextView tvTittle;

        @BindView(R2.id.et_content)
        EditText etContent;
        @BindView(R2.id.tv_notice)
        TextView tvNotice;

        CarPublishDetailHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Title row holder: a label styled at bind time and the editor for the topic's title.
     */
    class CarPublishHeaderTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.car_model_tvHeaderTitle)
        TextView carmodelTvHeaderTitle;
        @BindView(R2.id.carmodel_et_tittle)
        EditText carmodelEtTittle;

        public CarPublishHeaderTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
