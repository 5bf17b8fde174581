/*
 * Binds the rating summary card of a car's evaluation list through static methods.
 * bindRatingResult is the entry point: it binds the optional text ad, then the score with its
 * half-star bar and join count, then the ranking list, whose top divider depends on whether a
 * score showed, then the collapsible tag flow. The tag section's expanded flag and selected index
 * are written back into the RatingResultBeen so a rebind restores them. Ad, ranking and tag taps
 * report events and go to the ad link, the ranking page or the item action listener. A static
 * PopupWindow, rebuilt on each ranking bind, holds the appraise popup.
 */
package com.ralvadex.interaction_evaluation.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.bean.CarScoreItemBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.RatingResultBeen;
import com.ralvadex.interaction_evaluation.bean.TagBean;
import com.ralvadex.interaction_evaluation.flowlayout.TagAdapter2;
import com.ralvadex.libinteraction_qa.widgets.flowlayout.TagFlowLayout;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.widget.RatingBar;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.ssp.ad.bean.AdBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class EvaluationViewHelper {
    /**
     * Both the ranking title and the "more" link in the score list call this to open the full
     * ranking page.
     */
    static void onFullRankingClick(Activity activity) {
        startRankingActivity(activity);
    }

    /**
     * Expects a non-null RatingResultBeen, whose fields are read without a null check.
     */
    static void bindRatingResult(final EvaluationListAdapter.ItemActionListener listener, final Context context, String source, CommonRecyclerViewHolder holder, final RatingResultBeen ratingResultBeen) {
        bindAdCard(context, holder, ratingResultBeen);
        boolean isShow = true;
        float rating = 0;
        int authorCount = ratingResultBeen.authorCount;//参与人数
        TextView tvJoinCount = (TextView) holder.getView(R.id.interaction_evaluation_car_join_count);
        TextView tvCar = (TextView) holder.getView(R.id.evaluate_tv_car);
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.interaction_evaluation_car_rating_bar);
        if (!TextUtils.isEmpty(ratingResultBeen.rating)) {
            rating = CommonUtils.parseFloatSafe(ratingResultBeen.rating);
        }
        final TextView tvCarScore = holder.getView(R.id.interaction_evaluation_car_score);
        // A rating of 0 or below, which includes empty rating text, hides the score, star bar,
        // join count and car label; the resulting isShow false also lets bindCarList hide the top
        // divider.
        if (rating > 0) {

            tvCarScore.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.VISIBLE);
            tvCar.setVisibility(View.VISIBLE);
            // The score keeps the raw rating text plus the unit character; for "8.5分" only the
            // last character is shrunk to 37.5% and set to normal style, so the number stands out.
            SpannableString ss = new SpannableString(ratingResultBeen.rating + "分");
            ss.setSpan(new RelativeSizeSpan(0.375f), ss.length() - 1, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.NORMAL), ss.length() - 1, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCarScore.setText(ss);
            // Each whole point of the 10-point score adds half a star: 7.3 falls in (7, 8] and
            // gives 4 stars, anything up to 1 still gives 0.5, and anything above 9 gives 5.
            float star = 0;
            //精确到半星
            if (rating <= 1) {
                star = 0.5f;
            } else if (rating > 1 && rating <= 2) {
                star = 1;
            } else if (rating > 2 && rating <= 3) {
                star = 1.5f;
            } else if (rating > 3 && rating <= 4) {
                star = 2;
            } else if (rating > 4 && rating <= 5) {
                star = 2.5f;
            } else if (rating > 5 && rating <= 6) {
                star = 3;
            } else if (rating > 6 && rating <= 7) {
                star = 3.5f;
            } else if (rating > 7 && rating <= 8) {
                star = 4;
            } else if (rating > 8 && rating <= 9) {
                star = 4.5f;
            } else if (rating > 9) {
                star = 5;
            }
            ratingBar.setStar(star);
            // A count of 0 still shows, as "0人参与"; only negative counts hide the line.
            if (authorCount > -1) {
                tvJoinCount.setVisibility(View.VISIBLE);
                tvJoinCount.setText(authorCount + "人参与");
            } else {
                tvJoinCount.setVisibility(View.GONE);
            }
        } else {
            isShow = false;
            tvCarScore.setVisibility(View.GONE);
            ratingBar.setVisibility(View.GONE);
            tvJoinCount.setVisibility(View.GONE);
            tvCar.setVisibility(View.GONE);
        }
        // The ranking list and tags bind whether or not a score was shown.
        bindCarList(context, holder, ratingResultBeen, isShow);
        bindTagList(context, source, listener, holder, ratingResultBeen);

    }

    /**
     * The ad strip shows when the ad has a title or content. Either alone is enough, and the other
     * text is still set, possibly empty. A missing ad, or both texts empty, hides the strip.
     */
    private static void bindAdCard(Context context, CommonRecyclerViewHolder holder, final RatingResultBeen ratingResultBeen) {

        AdBean adBean = ratingResultBeen.adBean;
        if (adBean != null) {
            String title = adBean.getTitle();
            String content = adBean.getContent();
            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
                TextView tvUserDefine = holder.getView(R.id.interaction_evaluation_introduce_ad_title);
                TextView tv = holder.getView(R.id.interaction_evaluation_introduce_ad_icon);
                tvUserDefine.setText(title);
                tv.setText(content);
                holder.getView(R.id.interaction_evaluation_ll_intercept_ad).setVisibility(View.VISIBLE);
                // A new listener on each bind captures this row's ad, so a recycled holder opens
                // the current ad rather than an earlier one.
                holder.getView(R.id.interaction_evaluation_ll_intercept_ad).setOnClickListener(new AdClickListener(context, adBean));
            } else {
                holder.getView(R.id.interaction_evaluation_ll_intercept_ad).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.interaction_evaluation_ll_intercept_ad).setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless the context is an Activity, which openLink needs. Otherwise it reports
     * the ad click with the creative id as text, then opens the ad's URL.
     */
    static final void onAdClicked(Context context, AdBean adBean, View view) {
        if (context instanceof Activity) {
            EventTracker.trackAdClick("ad_wenzilian", adBean.getCreativeId() + "", "ad_default");
            AdLinkOpener.openLink((Activity) context, adBean.getUrl(), adBean);
        }
    }

    /**
     * Merges plain tags first and cTags after them into one list. cTags are flagged isCTag on the
     * caller's own beans, and that flag later picks their label and event name. For example, two
     * plain tags and one cTag end up at positions 0, 1 and 2, with the cTag last.
     */
    private static void bindTagList(final Context context, final String source, final EvaluationListAdapter.ItemActionListener listener, @NonNull CommonRecyclerViewHolder holder, @NonNull final RatingResultBeen carList) {
        final List<TagBean> tagList = carList.tagList;
        final List<TagBean> tagBeens = new ArrayList<>();
        if (!CollectionUtils.isEmpty(tagList)) {
            tagBeens.addAll(tagList);
        }
        List<TagBean> cTagList = carList.cTagList;
        if (!CollectionUtils.isEmpty(cTagList)) {
            for (TagBean bean : cTagList) {
                bean.isCTag = true;
            }
            tagBeens.addAll(cTagList);
        }
        final TagFlowLayout flowLayout = (TagFlowLayout) holder.getView(R.id.interaction_evaluation_tag_flow_layout);
        final LinearLayout isOpen = (LinearLayout) holder.getView(R.id.interaction_evaluation_isOpen);
        final TextView openText = (TextView) holder.getView(R.id.interaction_evaluation_tv_open);
        final ImageView openArrow = (ImageView) holder.getView(R.id.interaction_evaluation_iv_open);
        //按数据中保存的展开状态恢复标签区域
        if (carList.isOpen) {
            // flowLayout.isOpen receives the opposite of the bean's flag: an expanded section
            // passes false, shows the collapse label and turns the arrow to 180 degrees.
            flowLayout.isOpen(false);
            openText.setText("收起");
            rotateArrowUp(openArrow);
        } else {
            flowLayout.isOpen(true);
            openText.setText("展开");
            rotateArrowDown(openArrow);
        }
        isOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The view is updated from the old flag before the flag is flipped, so each tap
                // alternates expand and collapse, and the stored flag survives rebinding of the
                // holder.
                if (carList.isOpen) {
                    rotateArrowDown(openArrow);
                    openText.setText("展开");
                    flowLayout.isOpen(true);
                } else {
                    rotateArrowUp(openArrow);
                    openText.setText("收起");
                    flowLayout.isOpen(false);
                }
                carList.isOpen = !carList.isOpen;
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // At most one tag can be selected at a time.
        flowLayout.setMaxSelectCount(1);
        flowLayout.setCantInvert(true);
        // The toggle is shown when the folded tags overflow, and while the section is expanded so
        // it can fold again. It is hidden when the folded tags fit.
        flowLayout.setOverFlow(new TagFlowLayout.OverFlowInterface() {
            @Override
            public void isOverFlow(boolean isOverFlow) {
                if (isOverFlow || carList.isOpen) {
                    isOpen.setVisibility(View.VISIBLE);
                } else {
                    isOpen.setVisibility(View.GONE);
                }
            }
        });
        // Labels are built in merged order, so index i here matches tagBeens.get(i) in the select
        // listener. Plain tags with a positive topic count show it, so a tag with 12 topics
        // becomes "Space(12)"; cTags never show a count.
        List<String> tag = new ArrayList<>();
        if (!CollectionUtils.isEmpty(tagBeens)) {
            for (int i = 0; i < tagBeens.size(); i++) {
                TagBean bean = tagBeens.get(i);
                String _tagName;
                if (bean.isCTag) {
                    _tagName = bean.cTagName;
                } else {
                    _tagName = bean.tagName;
                }
                int _tagTopicCount;
                if (bean.isCTag) {
                    _tagTopicCount = 0;
                } else {
                    _tagTopicCount = bean.tagTopicCount;
                }
                if (_tagTopicCount > 0) {
                    tag.add(_tagName + '(' + _tagTopicCount + ')');
                } else {
                    tag.add(_tagName);
                }
            }
        }
        final TagAdapter2<String> tagAdapter = new TagAdapter2<String>(context, tag);
        flowLayout.setAdapter(tagAdapter);
        if (!CollectionUtils.isEmpty(tagBeens)) {
            // Restores the selection stored from the last tap. It is skipped when there are no
            // tags, so an empty adapter is given no index.
            tagAdapter.setSelectedList(new int[]{carList.selectedPosition});
        }
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                // A position past the merged list is ignored. Otherwise the index is stored on the
                // bean and on the result bean so the next bind reselects it, and the listener
                // receives the tapped tag.
                Integer pos = position;
                TagBean bean = null;
                if (tagBeens != null && pos < tagBeens.size()) {
                    bean = tagBeens.get(pos);
                    bean.pos = pos;
                    carList.selectedPosition = pos;
                    if (null != listener) {
                        listener.onTagClick(bean);
                    }
                }

                if (bean != null) {
                    // The event reports the 1-based position and the tag's displayed name, cTag or
                    // plain.
                    EventTracker.trackEvent("dianpingbiaoqian", "putongbiaoqian", (pos + 1) + "", source, "car_model", bean.isCTag ? bean.cTagName : bean.tagName);
                }

            }
        });

        //dataType 大于 0 时默认选中第二个标签
        if (carList.dataType > 0 && tagAdapter != null && !CollectionUtils.isEmpty(tagBeens) && tagBeens.size() > 1) {
            // This runs after the stored selection is applied, so with dataType above 0 and at
            // least two tags the second tag takes precedence over carList.selectedPosition.
            tagAdapter.setSelectedList(new int[]{1});
        }
    }

    private static void rotateArrowUp(ImageView openArrow) {
        // The animation starts from the current rotation rather than a fixed angle, so a quick
        // second tap does not make the arrow jump; up means 180 degrees and down means 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(openArrow, "rotation", openArrow.getRotation(), 180);
        objectAnimator.setDuration(100);
        objectAnimator.start();
    }

    private static void rotateArrowDown(ImageView openArrow) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(openArrow, "rotation", openArrow.getRotation(), 0);
        objectAnimator.setDuration(100);
        objectAnimator.start();
    }

    /**
     * Shows the ranking list only when carScoreBean exists with a positive serialCount. Otherwise
     * the list hides and the top divider follows isShowTop, so a card with neither score nor
     * ranking hides both; when the ranking shows, the divider always shows.
     */
    private static void bindCarList(final Context context, @NonNull CommonRecyclerViewHolder holder, RatingResultBeen ratingResultBeen, boolean isShowTop) {
        RelativeLayout rlCarList = (RelativeLayout) holder.getView(R.id.interaction_evaluation_rl_car_list);
        View topLine = holder.getView(R.id.evaluate_ll_top);
        if (ratingResultBeen.carScoreBean == null || ratingResultBeen.carScoreBean.serialCount <= 0) {
            rlCarList.setVisibility(View.GONE);
            if (!isShowTop) {
                topLine.setVisibility(View.GONE);
            } else {
                topLine.setVisibility(View.VISIBLE);
            }
            return;
        }
        rlCarList.setVisibility(View.VISIBLE);
        topLine.setVisibility(View.VISIBLE);
        final TextView tvTitle = (TextView) holder.getView(R.id.interaction_evaluation_tv_scor_list_title);
        TextView tvMore = (TextView) holder.getView(R.id.evaluate_tv_more);
        RecyclerView rlTopList = (RecyclerView) holder.getView(R.id.interaction_evaluation_rl_top_list);
        // A fresh layout manager and adapter are set on every bind, and nested scrolling is turned
        // off for the inner list.
        rlTopList.setLayoutManager(new LinearLayoutManager(context));
        rlTopList.setNestedScrollingEnabled(false);
        showAppraisePopup(context, ratingResultBeen.dianpingcontent);
        ScoreListAdapter scoreAdapter = new ScoreListAdapter(context);
        ArrayList<CarScoreItemBean> serialList = ratingResultBeen.carScoreBean.serialList;
        // With no text, the title keeps whatever the layout or an earlier bind put there.
        if (!TextUtils.isEmpty(ratingResultBeen.dianpingtext)) {
            tvTitle.setText(ratingResultBeen.dianpingtext);
        }
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (context instanceof Activity) {
                    onFullRankingClick((Activity) context);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (context instanceof Activity) {
                    onFullRankingClick((Activity) context);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        rlTopList.setAdapter(scoreAdapter);
        // The data is set after the adapter is attached to the list.
        scoreAdapter.setData(serialList, ratingResultBeen.serialId);
    }

    private static void startRankingActivity(Activity activity) {
        // Opens the rank list with the fixed type argument 4, then reports the jump as a click
        // event.
        ModuleRouter.openRankListActivity(activity, 4);
        EventTracker.trackClick("tiaozhuanquanbudianpingbang");
    }

    /**
     * One popup is shared by the whole class; each showAppraisePopup call replaces it, so only the
     * most recently bound card's popup is reachable here and from DismissHandler.
     */
    private static PopupWindow popupWindow;

    /**
     * Prepares the popup with the given text, a width from the x200 dimension, wrapped height, a
     * transparent background and focus, but does not show it. Empty text leaves the layout's
     * default.
     */
    private static void showAppraisePopup(Context context, String name) {
        final View popUpView = LayoutInflater.from(context).inflate(R.layout.interaction_evaluation_appriase_popuwindow, null);
        popupWindow = new PopupWindow(context);
        TextView tvPopuName = (TextView) popUpView.findViewById(R.id.interaction_evaluation_popuwindow_name);
        if (!TextUtils.isEmpty(name)) {
            tvPopuName.setText(name);
        }
        popupWindow.setContentView(popUpView);
        int width = DensityUtils2.getDimensionPixelSize(R.dimen.x200);
        popupWindow.setWidth(width);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        Resources resources = DensityUtils2.getResources();
        ColorDrawable colorDrawable = new ColorDrawable(resources.getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal drops any pending close message (101) from dismissHandler, when one
                // exists.
                if (dismissHandler != null) {
                    dismissHandler.removeMessages(101);
                }
            }
        });
    }

    private static DismissHandler dismissHandler;

    /**
     * Handler that closes the shared popup on message 101. It holds the context only weakly, so it
     * does not keep that context alive, and it ignores every message once the context is gone.
     */
    static class DismissHandler extends Handler {

        WeakReference<Context> contextRef;

        DismissHandler(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            if (contextRef.get() == null) return;
            switch (msg.what) {
                case 101://关闭弹窗
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
