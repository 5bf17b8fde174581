/*
 * Binds one recycler row for a car description: an author or user header with follow state,
 * publish time, title, summary, and a flow of term tags that collapses to its first two rows
 * behind an expand/collapse toggle. The list asks isForViewType to match rows and convert to fill
 * them; both cast the item to IBaseBean and pass it to isDescriptionType and bindDescription. The
 * visible-term limit, the expanded flag and the listener-attached flag live on this instance, not
 * on a holder, so every row it binds shares them. After the flow layout finishes, a 50 ms timer
 * measures the first two rows, hides the terms past them and rebuilds the adapter. Tapping the
 * toggle flips the shared flag and rebuilds again.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.PresenterObserver;
import presenter.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarDescriptionDetailResponseBean;
import com.ralvadex.carmodel.bean.common.CarCommonUserBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarListDetailItemBean;
import com.ralvadex.carmodel.common.CarParamManager;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.widget.CarModelAttentionView;
import com.ralvadex.carmodel.widget.flowlayout.FlowLayout;
import com.ralvadex.carmodel.widget.flowlayout.FlowTagAdapter;
import com.ralvadex.carmodel.widget.flowlayout.TagFlowLayout;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CarDescriptionItemView implements IRecycleItemView {
    private Context context;
    /**
     * Receives action code 1 with the item bean when the follow button is tapped, and code 919
     * with the user bean when the nickname is tapped; every call is skipped while it is null.
     */
    private ItemClickCallback listener;
    /**
     * Passed on to the filter screen when CarParamManager.isSpecialType accepts it; otherwise
     * CarParamManager.LIST_TYPE_1 is sent instead.
     */
    private int pageSource;

    @Override
    public void convert(RecycleViewHolder holder, Object item, int position) {
        // The cast requires the item to implement IBaseBean; any other object throws
        // ClassCastException here, before bindDescription's own type check runs.
        bindDescription(holder, (IBaseBean) item, position);
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return isDescriptionType((IBaseBean) item, position);
    }

    public CarDescriptionItemView(Context context, ItemClickCallback listener, int pageSource) {
        this.context = context;
        this.listener = listener;
        this.pageSource = pageSource;
    }

    /**
     * Holds 10 until a layout pass replaces it with the number of tags in the first two rows; both
     * applyTermVisibility and the collapse branch of the toggle read it.
     */
    int maxVisibleTerms = 10;
    private boolean expanded = false;
    /**
     * Set on the first bind that has terms and never reset, so later binds, including other rows,
     * skip attaching the layout-finish listener.
     */
    private boolean termsListenerAttached = false;

    /**
     * Rewrites the show flags only when there are more terms than the limit. For example, 12 terms
     * with a limit of 7 leaves indices 0–6 shown and hides 7–11; with 7 or fewer terms the
     * existing flags are left as they are.
     */
    private void applyTermVisibility(List<CarDescriptionDetailResponseBean.ContentBean.TermsBean> terms) {
        if (terms.size() > maxVisibleTerms) {
            for (int i = 0; i < terms.size(); i++) {
                if (i >= maxVisibleTerms) {
                    terms.get(i).setShow(false);
                } else {
                    terms.get(i).setShow(true);
                }
            }
        }
    }

    /**
     * Reads only the shared expanded flag: when expanded, the toggle shows "收起" with an up arrow;
     * otherwise it shows "展开" with a down arrow. It must run after every change to the flag to
     * keep the label in step.
     */
    private void updateExpandButton(@NonNull RecycleViewHolder holder) {
        if (expanded) {
            ((TextView) holder.getView(R.id.car_show_more)).setText("收起");
            Drawable drawable = context.getResources()
                    .getDrawable(R.drawable.carmodel_common_black_up_arrow_icon);
            ((TextView) holder.getView(R.id.car_show_more)).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
                    null);
        } else {
            Drawable drawable = context.getResources()
                    .getDrawable(R.drawable.carmodel_common_black_down_arrow_icon);
            ((TextView) holder.getView(R.id.car_show_more)).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
                    null);
            ((TextView) holder.getView(R.id.car_show_more)).setText("展开");
        }
    }

    /**
     * Each tag view is inflated fresh and given the term's text. Terms whose show flag is false
     * are set to GONE, so they take no space in the flow. This is how the show flags written
     * elsewhere reach the screen.
     */
    public FlowTagAdapter createTermsAdapter(List<CarDescriptionDetailResponseBean.ContentBean.TermsBean> terms) {
        return new FlowTagAdapter<CarDescriptionDetailResponseBean.ContentBean.TermsBean>(terms) {
            @Override
            public View getView(FlowLayout flowLayout, int position, CarDescriptionDetailResponseBean.ContentBean.TermsBean cityBean) {
                View convertView = LayoutInflater.from(context).inflate(R.layout.carmodel_view_item_car_description_flowlayout_item, flowLayout, false);
                TextView tvCarCityItem = (TextView) convertView.findViewById(R.id.tv_car_city_item);
                tvCarCityItem.setText(cityBean.getText());
                if (cityBean.isShow()) {
                    convertView.setVisibility(View.VISIBLE);
                } else {
                    convertView.setVisibility(View.GONE);
                }
                return convertView;
            }


        };
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.carmodel_item_car_list_detail_item;
    }


    public boolean isDescriptionType(IBaseBean item, int index) {
        // The index is ignored; only state type 1701 selects this row type.
        return item.getStateType() == 1701;
    }

    public void bindDescription(RecycleViewHolder holder, IBaseBean item, int index) {
        // Rows that are not MultiTypeCarListDetailItemBean, or that have no description bean,
        // return before any view is touched.
        if (item == null || !(item instanceof MultiTypeCarListDetailItemBean)) {
            return;
        }
        MultiTypeCarListDetailItemBean itemBean = (MultiTypeCarListDetailItemBean) item;
        if (itemBean.descriptionDetailResponseBean == null) {
            return;
        }

        CarCommonUserBean user = itemBean.descriptionDetailResponseBean.getUser();
        // Without a user bean, the nickname shows the author, or "示例编辑" when the author is empty,
        // and the follow control is hidden.
        if (user == null) {
            String author = itemBean.descriptionDetailResponseBean.getAuthor();
            if (StringUtils.isEmpty(author)) {
                ((TextView) holder.getView(R.id.carmodel_user_nick_name)).setText("示例编辑");
            } else {
                ((TextView) holder.getView(R.id.carmodel_user_nick_name)).setText(author);
            }
            ImageLoader.load("")
                    .setCircleCrop(true)
                    .into((ImageView) holder.getView(R.id.carmodel_user_avatar));
            holder.getView(R.id.carmodel_attention_content).setVisibility(View.GONE);
        } else {
            // With a user bean, the shared binder fills the header. The role description line is
            // then hidden and shown again only when the yicheauthor role exists with state 1.
            DealerUserBinder.bindUserLibHolderLegacy(holder,
                    user,
                    context);
            ((TextView) holder.getView(R.id.carmodel_user_publish_time)).setVisibility(View.GONE);
            if (user.getRoles() != null && user.getRoles().getYicheauthor() != null) {
                if (user.getRoles().getYicheauthor().getState() == 1) {
                    ((TextView) holder.getView(R.id.carmodel_user_publish_time)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.carmodel_user_publish_time)).setText(user.getRoles().getYicheauthor().getDescription());
                }
            }

            // The follow control is updated only when dynamic data is present; otherwise it keeps
            // whatever state the view already had.
            if (itemBean.descriptionDetailResponseBean.getDynamicData() != null) {
                boolean isAttention = itemBean.descriptionDetailResponseBean.getDynamicData().isFollowed();
                CarModelAttentionView attentionView = (CarModelAttentionView) holder.getView(R.id.carmodel_attention_content);
                if (isAttention) {
                    // This looks up the same view id as attentionView. Status 1 is shown first;
                    // after 2000 ms the status becomes -1 and the control is hidden.
                    CarModelAttentionView followedView = (CarModelAttentionView) holder.getView(R.id.carmodel_attention_content);
                    if (followedView != null) {
                        followedView.setAttentionStatus(1);
                        followedView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (followedView != null) {
                                    followedView.setAttentionStatus(-1);
                                }
                                if (attentionView != null) {
                                    attentionView.setVisibility(View.GONE);
                                }
                            }
                        }, 2000);
                    }
                } else {
                    // Not followed: the control is shown in status 0, and a tap reports action
                    // code 1 through the listener.
                    attentionView.setVisibility(View.VISIBLE);
                    attentionView.setAttentionStatus(0);
                    attentionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (listener != null) {
                                listener.onItemClick(1, itemBean, v, index);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }

            // Reports code 919 with the user bean. This is attached only in the user branch.
            holder.getView(R.id.carmodel_user_nick_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onItemClick(919, user, v, index);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }

        // Publish time, title and summary all go through StringUtils2.safeString before being set,
        // in both the user and no-user branches.
        String publishTime = itemBean.descriptionDetailResponseBean.getPublishTime();
        ((TextView) holder.getView(R.id.carmodel_user_publish_time_car_list)).setVisibility(View.VISIBLE);
        ((TextView) holder.getView(R.id.carmodel_user_publish_time_car_list)).setText(StringUtils2.safeString(publishTime));

        String title = itemBean.descriptionDetailResponseBean.getTitle();
        ((TextView) holder.getView(R.id.car_text_title)).setText(StringUtils2.safeString(title));

        String text = itemBean.descriptionDetailResponseBean.getSummary();
        ((TextView) holder.getView(R.id.car_text_content)).setText(StringUtils2.safeString(text));

        final TagFlowLayout view = (TagFlowLayout) holder.getView(R.id.car_tag_flow_layout);
        if (itemBean.descriptionDetailResponseBean.getContent() != null) {
            final List<CarDescriptionDetailResponseBean.ContentBean.TermsBean> terms = itemBean.descriptionDetailResponseBean.getContent().getTerms();
            // A null or empty terms list hides both the flow layout and the toggle.
            if (terms != null && terms.size() > 0) {
                view.setVisibility(View.VISIBLE);
                FlowTagAdapter adapter = createTermsAdapter(terms);
                // The first adapter uses the terms' current show flags, so tags hidden by an
                // earlier collapse on the same list stay hidden.
                view.setAdapter(adapter);

                // The layout listener is attached only once; after layout, the first two rows decide how many terms stay visible
                if (!termsListenerAttached) {
                    termsListenerAttached = true;
                    view.setOnLayoutFinishListener(() -> {
                        // Measurement is deferred 50 ms after the layout-finish callback, so the
                        // row grouping it reads comes from the completed layout.
                        Observable.timer(50, TimeUnit.MILLISECONDS)
                                .compose(SchedulerUtils.applySchedulers())
                                .subscribe(new PresenterObserver() {
                                    @Override
                                    public void handleError(Throwable e) {
                                    }

                                    @Override
                                    public void handleSuccess(Object o) {
                                        // Skips the work when the context is gone or its Activity
                                        // is finishing.
                                        if (context == null || ((Activity) context).isFinishing()) {
                                            return;
                                        }
                                        List<List<View>> allViews = view.getAllViews();
                                        // With two rows or fewer, every tag already fits, so the
                                        // toggle is hidden and no flags change.
                                        if (allViews == null || allViews.size() <= 2) {
                                            ((TextView) holder.getView(R.id.car_show_more)).setVisibility(View.GONE);
                                            return;
                                        } else {
                                            ((TextView) holder.getView(R.id.car_show_more)).setVisibility(View.VISIBLE);
                                        }

                                        List<View> level1Item = allViews.get(0);
                                        List<View> level2Item = allViews.get(1);
                                        if (level1Item != null && level2Item != null) {
                                            // For example, with 4 tags in row one and 3 in row
                                            // two, the limit becomes 7, and applyTermVisibility
                                            // hides terms from index 7 onward.
                                            maxVisibleTerms = level1Item.size() + level2Item.size();
                                            applyTermVisibility(terms);
                                        } else {
                                            ((TextView) holder.getView(R.id.car_show_more)).setVisibility(View.GONE);
                                            return;
                                        }
                                        // Rebuilding the adapter is what applies the new GONE
                                        // flags to the displayed tags.
                                        view.setAdapter(createTermsAdapter(terms));
                                    }
                                });
                    });
                }

                // A tag acts only when its value contains "=" and splits into exactly two parts.
                // "brand=5" opens the filter with key "brand" and value "5". "a=b=c" gives three
                // parts, and "a=" gives one because split drops trailing empty strings; both are
                // ignored. The click returns false in every case.
                view.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // The position indexes the terms list directly, so it must match the order
                        // the adapter was built from.
                        CarDescriptionDetailResponseBean.ContentBean.TermsBean cityBean = terms.get(position);
                        if (!TextUtils.isEmpty(cityBean.getValue()) && cityBean.getValue().contains("=")) {
                            String[] arrays = cityBean.getValue().split("=");
                            if (arrays.length != 2) {
                                return false;
                            }
                            HashMap<String, String> map = new HashMap<>();
                            // The tracked event carries the whole unsplit value.
                            map.put("carmodel_choose_params", cityBean.getValue());
                            new EventTracker.EventBuilder()
                                    .type(Eventor.Type.CLICK)
                                    .name("uerenxuanche")
                                    .params(map)
                                    .build()
                                    .send();

                            CarParamManager.openFiltrateSelect(context, arrays[0], arrays[1], cityBean.getText(), CarParamManager.isSpecialType(pageSource) ? pageSource : CarParamManager.LIST_TYPE_1);
                        }
                        return false;
                    }
                });
                // Sets the toggle's label from the shared flag before any click, so a row bound
                // while expanded shows the collapse label.
                updateExpandButton(holder);
                holder.getView(R.id.car_show_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Expanding marks every term shown. Collapsing hides only indices at or
                        // past maxVisibleTerms and leaves earlier flags as they are. The terms are
                        // read again from the bean rather than from the captured list.
                        expanded = !expanded;
                        updateExpandButton(holder);
                        List<CarDescriptionDetailResponseBean.ContentBean.TermsBean> terms1 = itemBean.descriptionDetailResponseBean.getContent().getTerms();
                        if (expanded) {
                            for (int i = 0; i < terms1.size(); i++) {
                                terms1.get(i).setShow(true);
                            }
                        } else {
                            for (int i = 0; i < terms1.size(); i++) {
                                if (i >= maxVisibleTerms) {
                                    terms1.get(i).setShow(false);
                                }
                            }
                        }
                        // A new adapter is needed each time so the changed show flags are drawn
                        // again.
                        view.setAdapter(createTermsAdapter(terms1));
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                view.setVisibility(View.GONE);
                holder.getView(R.id.car_show_more).setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.GONE);
            holder.getView(R.id.car_show_more).setVisibility(View.GONE);
        }
    }

    @Override
    public View getItemView() {
        // Returns null; this type supplies its row only through getItemViewLayoutId.
        return null;
    }
}
