/*
 * Builds a Q&A list header with the user's avatar and badge, a card that opens the user's
 * homepage, a ring indicator and a single-choice tag panel. setData fills all of these from one
 * response. Ring clicks find the tag whose id matches the ring item and select it in the panel,
 * which then reports through the listener. isTouchTag is cleared before a ring-driven selection
 * and set to true after each reported one. When the response has no tags, setData returns early
 * and leaves the avatar and badge untouched.
 */
package com.ralvadex.libinteraction_qa.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.services.UserAccountService;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.QASummaryHeadResp;
import com.ralvadex.libinteraction_qa.model.QATag;
import com.ralvadex.libinteraction_qa.widgets.flowlayout.FlowLayout;
import com.ralvadex.libinteraction_qa.widgets.flowlayout.TagAdapter;
import com.ralvadex.libinteraction_qa.widgets.flowlayout.TagFlowLayout;
import com.ralvadex.libinteraction_qa.widgets.flowlayout.TagView;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class QAListHeaderView {
    private View view;
    private ImageView ivAvatar;
    private ImageView ivAvatarSign;
    private TagFlowLayout tagFlowLayout;
    private RelativeLayout llMyAskCard;
    private TextView dataHintTv;
    private final RingIndicateView ringIndicateView;
    /**
     * Passed to the listener as isResetRingView. It starts false, so the first reported selection
     * carries false.
     */
    private boolean isTouchTag;

    public interface OnQATagListener {
        void onCallBack(QATag qaTag, int position, boolean isResetRingView);
    }

    public OnQATagListener mListener;

    public void setTagListener(OnQATagListener listener) {
        mListener = listener;
    }

    /**
     * Inflates the view without attaching it to parent. Tapping the card opens the current user's
     * homepage, and does nothing when no account service is present.
     */
    public QAListHeaderView(Context context, ViewGroup parent) {

        view = DensityUtils2.inflate(context, R.layout.interaction_qa_item_ask_header_layout, parent,false);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        ringIndicateView = view.findViewById(R.id.interaction_qa_ring_view);
        ivAvatarSign = view.findViewById(R.id.interaction_qa_my_header_icon_iv);
        llMyAskCard = view.findViewById(R.id.ll_my_ask_card);
        tagFlowLayout = view.findViewById(R.id.id_flowlayout);
        dataHintTv = view.findViewById(R.id.interaction_qa_data_hint_tv);
        tagFlowLayout.setMaxSelectCount(1);
        tagFlowLayout.setCantInvert(true);
        llMyAskCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserService.getAccountService() == null || UserService.getAccountService() == null) {
                    return;
                }
                int userId = ModuleRouter.getUserId();
                ModuleRouter.openPersonalHomepage(context, 2, userId);
            }
        });


    }

    /**
     * Without data nothing changes. The ring, the hint, the card and the tag panel are each shown
     * or hidden separately, in that order.
     */
    public void setData(final QASummaryHeadResp data, final int serialId) {

        if (data == null) {
            return;
        }

        final List<RingDataBean> ringDataBeanList = data.ringDataBeanList;
        if (ringDataBeanList != null && ringDataBeanList.size() > 0) {
            ringIndicateView.setVisibility(View.VISIBLE);
            dataHintTv.setVisibility(View.VISIBLE);
            ringIndicateView.setItems(ringDataBeanList);
            // Ring item ids are compared with data.tagList, and the first match selects that panel
            // child through setCurrentIndex, which reports with isTouchTag false. The click is
            // tracked with serialId whether or not a tag matched.
            ringIndicateView.setListener(new RingIndicateView.OnRingClickListener() {
                @Override
                public void onRingClick(int position) {
                    int size = data.tagList.size();
                    for (int i = 0; i < size; i++) {
                        // 找对对应的tag
                        if (ringDataBeanList.get(position).id == data.tagList.get(i).id) {
                            // 选中tag
                            isTouchTag = false;
                            setCurrentIndex(i);
                            break;
                        }
                    }
                    EventTracker.onEvent("bingtufenlei", "" + serialId, "car_model");
                }
            });
        } else {
            dataHintTv.setVisibility(View.GONE);
            ringIndicateView.setVisibility(View.GONE);
        }

        if (data.hasQA) {
            llMyAskCard.setVisibility(View.VISIBLE);
        } else {
            llMyAskCard.setVisibility(View.GONE);
        }

        final List<QATag> tagFlowList = data.tagList;
        // Returning here skips the avatar, the badge and the adapter, so they keep whatever an
        // earlier call set.
        if (CollectionUtils.isEmpty(tagFlowList)) {
            tagFlowLayout.setVisibility(View.GONE);
            return;
        } else {
            tagFlowLayout.setVisibility(View.VISIBLE);
        }

        // The avatar is loaded with a circle crop only when an account service exists.
        if (UserService.getAccountService() != null) {
            ImageLoader.load(ModuleRouter.getUserAvatar()).setCircleCrop(true).into(ivAvatar);
        }
        // The three BigVip values each show their own icon. Any other value, null included, hides
        // the badge.
        UserAccountService.BigVip bigvip = ModuleRouter.getBigV();

        if (bigvip == UserAccountService.BigVip.AUTHOR) {
            ivAvatarSign.setVisibility(View.VISIBLE);
            ivAvatarSign.setImageResource(R.drawable.interaction_base_ico_v_big_yichelogo);
        } else if (bigvip == UserAccountService.BigVip.BLUE) {
            ivAvatarSign.setVisibility(View.VISIBLE);
            ivAvatarSign.setImageResource(R.drawable.interaction_base_user_blue_vip_icon);
        } else if (bigvip == UserAccountService.BigVip.GOLD) {
            ivAvatarSign.setVisibility(View.VISIBLE);
            ivAvatarSign.setImageResource(R.drawable.interaction_base_user_yellow_vip_icon);
        } else {
            ivAvatarSign.setVisibility(View.GONE);
        }

        // Each tag gets a fresh TextView showing its name. The selection callbacks swap its text
        // colour between two colour resources.
        TagAdapter<QATag> secondSortAdapter = new TagAdapter<QATag>(tagFlowList) {
            @Override
            public View getView(FlowLayout parent, int position, QATag s) {
                TextView tv = (TextView) View.inflate(view.getContext(), R.layout.interaction_qa_kobei_layout_select_flow_tag, null);
                tv.setText(s.name);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), R.color.interaction_c_FE4b3a));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), R.color.interaction_c_222222));
            }

        };

        // Tag 0 is preselected before the adapter is attached, so the panel starts with the first
        // tag selected.
        secondSortAdapter.setSelectedList(new int[]{0});
        tagFlowLayout.setAdapter(secondSortAdapter);
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                // The flag is set back to true only when a listener exists, so without one a
                // ring-driven false stays in place.
                if (mListener != null) {
                    mListener.onCallBack(tagFlowList.get(position), position, isTouchTag);
                    isTouchTag = true;
                }
            }
        });
    }

    /**
     * An index at or beyond the child count, a negative index or a child that is not a TagView
     * leaves the selection unchanged.
     */
    public void setCurrentIndex(int index) {

        if (tagFlowLayout != null && tagFlowLayout.getChildCount() > index) {
            View view = tagFlowLayout.getChildAt(index);
            if (view instanceof TagView) {
                TagView tagView = (TagView) view;
                tagFlowLayout.doSelect(tagView, index);
            }
        }
    }

    /**
     * Returns 0 when the panel is absent, which looks the same as a real first selection.
     */
    public int getCurrentIndex() {

        if (tagFlowLayout != null) {
            return tagFlowLayout.getCurrentIndex();
        }
        return 0;
    }

    public View getView() {
        return view;
    }
}
