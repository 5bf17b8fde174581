/*
 * Shows the like, dislike and group-chat row of a news detail page and turns taps on it into
 * actions. init inflates the layout and binds the annotated fields through ButterKnife, which also
 * routes clicks to onViewClicked. setDataToView stores the position, helper and NewsDynamicModel,
 * then fills the counts, the message line and a ViewFlipper of chat previews. setViewTheme
 * switches to dark colors, and the darkTheme flag it sets only affects flipper entries created
 * afterwards. onViewClicked requires a prior setDataToView, because it acts only when the stored
 * helper is non-null and reads the stored model.
 */
package com.ralvadex.news.widget.newsdetial;


import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.emoji.emojicon.EmojiconTextView;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.PraiseView;
import com.ralvadex.news.widget.view.StepView;

import android.support.v4.graphics.drawable.DrawableCompat;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PraiseAndChatView extends LinearLayout implements INewsDetailView {

    @BindView(R2.id.chat_count)
    TextView mChatCount;
    @BindView(R2.id.chat_layout)
    RelativeLayout mChatLayout;
    @BindView(R2.id.praise_layout)
    LinearLayout mPariseLayout;
    /**
     * Set only by setViewTheme(1) and never reset; read when flipper entries are inflated.
     */
    private boolean darkTheme;
    private Context context;
    @BindView(R2.id.im_chat_arrow)
    ImageView mRightArrow;
    @BindView(R2.id.txt_parise_count)
    TextView mCountTxt;
    @BindView(R2.id.txt_detial_copyrignt)
    TextView mMessageTxt;
    /**
     * Receives the actions triggered by clicks; while it is null, onViewClicked ignores every
     * click.
     */
    private NewsDetailHelper listener;
    private NewsDynamicModel model;
    @BindView(R2.id.praiseView)
    PraiseView mPraiseView;
    @BindView(R2.id.stepView)
    StepView mStepView;
    @BindView(R2.id.filpper_container)
    ViewFlipper mViewFlipper;

    /**
     * Row index passed back to the helper's praise and step toggles so it can identify which item
     * changed.
     */
    private int position;

    public PraiseAndChatView(Context context) {
        super(context);
        init(context);
    }

    public PraiseAndChatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PraiseAndChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflates into this view before binding, because ButterKnife.bind looks the bound ids up
        // among the children just added.
        inflate(getContext(), R.layout.news_detial_parise_chat, this);
        // ButterKnife finds PraiseAndChatView_ViewBinding by class name; it fills the @BindView
        // fields and wires the @OnClick ids to onViewClicked.
        ButterKnife.bind(this);
        // Uses RecyclerView.LayoutParams so the view can be added directly as a full-width
        // RecyclerView item.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setDataToView(int position, INewDetailData data, NewsDetailHelper listener) {
        if (data == null) {
            return;
        }
        // Position and listener are stored before the type and id checks, so clicks work even when
        // the data is not rendered below.
        this.position = position;
        this.listener = listener;
        if (data instanceof NewsDynamicModel) {
            model = (NewsDynamicModel) data;
            // A model with id 0 is stored but not rendered, so the views keep whatever state they
            // had before.
            if (model.id == 0) {
                return;
            }
            // The message line is visible only for model types 2 and 4; every other type hides it.
            if (model.type != 2 && model.type != 4) {
                mMessageTxt.setVisibility(GONE);
            } else {
                mMessageTxt.setVisibility(VISIBLE);
            }

            // The chat row is hidden when there is no chat object or its list is empty, which
            // covers both null and zero-length lists.
            if (model.chat == null || CollectionUtils.isEmpty(model.chat.chatList)) {
                mChatLayout.setVisibility(View.GONE);
            } else {
                mChatLayout.setVisibility(View.VISIBLE);
                // The formatted total count is written into mChatCount, with each run of digits
                // colored; see highlightNumbers.
                highlightNumbers(String.format(ResourceUtils.getString(R.string.news_detial_chat_count), model.chat.totalCount), R.color.news_color_ff4b3b);
                //添加Flipper
                if (mViewFlipper.getChildCount() == 0) {
                    // Flipper entries are added only while the flipper is empty, so calling this
                    // again, for example on rebinding, does not duplicate the entries.
                    for (NewsDynamicModel.Msg msg : model.chat.chatList) {
                        View ll = ResourceUtils.inflate(context, R.layout.news_item_chat_flipper, null);
                        CircleImageView headImg = (CircleImageView) ll.findViewById(R.id.iv_chatlogo);
                        EmojiconTextView textView = (EmojiconTextView) ll.findViewById(R.id.chat_name);
                        // Replaces each "{0}" in the logo path with "120" before loading it into
                        // the round avatar.
                        ImageLoader.display(msg.userLogoPath.replace("{0}", "120"), headImg);
                        textView.setText(msg.msg);
                        // The white text applies only if setViewTheme(1) ran before this call;
                        // entries already present are not recolored later.
                        if (darkTheme) {
                            textView.setTextColor(DensityUtils2.getColor(R.color.news_white_ffffff));
                        }
                        mViewFlipper.addView(ll);
                    }
                }

            }
            mPariseLayout.setVisibility(View.VISIBLE);
            mCountTxt.setVisibility(View.VISIBLE);
            // Praise and step widgets receive both their count and the user's current vote, so
            // they can show the selected state.
            mPraiseView.updatePraise(model.ups, model.voteUp);
            mStepView.bindData(model.downs, model.voteDown);
            mCountTxt.setText(String.format(ResourceUtils.getString(R.string.news_detial_parise_count), model.ups));
        }
    }

    @Override
    public void setViewTheme(int theme) {
        // Only theme 1 changes anything; any other value leaves colors and darkTheme as they are.
        if (theme == 1) {
            darkTheme = true;
            Resources resources = getResources();
            mChatLayout.setBackgroundResource(R.drawable.news_rectangle_cornners_646464_646464);
            mChatCount.setTextColor(resources.getColor(R.color.news_white_ffffff));
            // getText().toString() drops the existing spans, so the number highlighting is rebuilt
            // on the plain text after the color change.
            highlightNumbers(mChatCount.getText().toString(), R.color.news_color_ff4b3b);
            mRightArrow.setImageDrawable(tintDrawable(resources.getDrawable(R.drawable.news_card_ico_arrow), ColorStateList.valueOf(resources.getColor(R.color.news_white_ffffff))));
            mCountTxt.setTextColor(resources.getColor(R.color.news_color_A7A7A7));
            mMessageTxt.setTextColor(DensityUtils2.getColor(R.color.news_gray_646464));

            mPraiseView.setTransparent(true);
            mStepView.setNightMode(true);
        }
    }


    /**
     * Colors every run of digits in string and sets the result on mChatCount, whatever the
     * caller's source text. For "25 chatting, 3 online" there are two matches, [0,2) and [13,14),
     * and each gets its own span. Text without digits is set unchanged.
     */
    private void highlightNumbers(String string, int color) {
        SpannableString spannableString = new SpannableString(string);
        Pattern numberPattern = Pattern.compile("\\d+");
        Matcher matcher =
                numberPattern.matcher(string);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either edge
            // of a number.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(color)),
                    start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mChatCount.setText(spannableString);
    }

    private Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList) {
        // The drawable is wrapped before tinting so that setTintList works through the compat
        // layer on all supported API levels; the tinted wrapper, not the original, must be
        // displayed.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colorStateList);
        return wrappedDrawable;
    }

    @SuppressLint("CheckResult")
    @OnClick({R2.id.chat_layout, R2.id.praise_layout, R2.id.praiseView, R2.id.stepView})
    public void onViewClicked(View view) {
        if (listener != null) {
            int i = view.getId();
            // Chat taps open the group at once for a logged-in user; otherwise a login dialog
            // opens, and the group opens only if the login result Observable emits.
            if (i == R.id.chat_layout) {
                if (UserAccountHelper.getInstance().isLoggedIn()) {
                    listener.openDynamicGroup(context, model);
                } else {
                    // The cast requires that this view's context is an Activity; any other context
                    // throws ClassCastException here.
                    Observable<Intent> loginResult = NewsRouter.showGoLoginDialogForResult((Activity) getContext());
                    if (loginResult != null) {
                        loginResult.subscribe(new Consumer<Intent>() {
                            @Override
                            public void accept(Intent o) throws Exception {
                                onLoginResult(o);
                            }

                            public void onLoginResult(Intent intent) {
                                listener.openDynamicGroup(context, model);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable o) throws Exception {
                                onError(o);
                            }

                            // Login failures are swallowed, so the group simply does not open.
                            public void onError(Throwable throwable) {
                                // login errors are ignored
                            }
                        });
                    }
                }
                // The chat analytics event is sent on every chat tap, before the login outcome is
                // known, but only if the model has chat data.
                if (model.chat != null) {
                    AnalyticsTracker.getInstance().setEventName("qunliao").setEventType("lianjie").setItemId(model.chat.groupId).send();
                }
            } else if (i == R.id.stepView) {
                // Dislike and like taps are passed on together with the stored position and model;
                // the helper performs the toggle, and an analytics event follows each.
                listener.toggleStep(context, position, model, 1);

                AnalyticsTracker.getInstance().setEventName("cai").setEventType("hudong").setContentId(model.id).send();
            } else if (i == R.id.praiseView) {
                listener.togglePraise(context, position, model, 1, listener.getContentId());

                AnalyticsTracker.getInstance().setEventName("zan").setEventType("hudong").setContentId(model.id).send();
            }
        }
    }
}
