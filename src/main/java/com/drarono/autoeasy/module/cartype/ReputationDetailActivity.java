package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CarTypeController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.model.ReputationDetailNew;
import com.drarono.autoeasy.module.cartype.view.SerialAttentionView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.root.image.ImageLoader;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.google.android.flexbox.FlexboxLayout;
import com.ralvadex.data.Eventor;

import java.util.HashMap;

import butterknife.BindView;

/**
 * One car owner's reputation (koubei) post: the car, the owner, the rated characteristics, the
 * purchase facts and the comment count. Opened by post id, or with a post still being published on
 * this device ("model").
 */
public class ReputationDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.reputation_title_view)
    TitleView mTitleView;
    @BindView(R.id.reputation_no_data)
    View mNoDataView;
    @BindView(R.id.reputation_no_net)
    View mNoNetView;
    @BindView(R.id.reputation_all_comments_head)
    View mAllCommentsHeadView;
    @BindView(R.id.reputation_all_comments_count)
    TextView mAllCommentsHeadCountView;
    @BindView(R.id.reputation_comment_bar)
    View mCommentBar;
    @BindView(R.id.reputation_comment_count)
    TextView mCommentCount;
    @BindView(R.id.reputation_title)
    TextView mReputationTitle;
    @BindView(R.id.reputation_car_name)
    TextView mCarNameView;
    @BindView(R.id.reputation_user_portrait)
    CircleImageView mUserPortrait;
    @BindView(R.id.reputation_user_name)
    ScaledNameView mUserNameView;
    @BindView(R.id.reputation_create_time)
    TextView mCreateTimeView;
    @BindView(R.id.reputation_send_state)
    TextView mSendStateView;
    @BindView(R.id.reputation_attention)
    SerialAttentionView mAttentionView;
    @BindView(R.id.reputation_flexbox)
    FlexboxLayout mFlexboxLayout;
    @BindView(R.id.reputation_naked_price)
    TextView mNakedPriceView;
    @BindView(R.id.reputation_fuel_consumption)
    TextView mFuelConsumptionView;
    @BindView(R.id.reputation_vehicle_mileage)
    TextView mVehicleMileageView;
    @BindView(R.id.reputation_purchase_time)
    TextView mPurchaseTimeView;
    @BindView(R.id.reputation_purchase_address)
    TextView mPurchaseAddressView;
    @BindView(R.id.reputation_value_container)
    ViewGroup mValueContainer;

    String id;
    String from;
    /**
     * Opened to read the comments.
     */
    boolean action;
    int cheyouId;
    ReputationDetailNew model;

    public static void start(Context context, String id) {
        openWithSource(context, id, null);
    }

    /**
     * @param position position of the post in the list that opened it
     */
    public static void start(Context context, String id, int position) {
        Intent intent = intent(context, id, null);
        intent.putExtra("position", position);
        launchIntent(context, intent);
    }

    public static void start(Activity activity, String id, boolean toComment, int position) {
        Intent intent = intent(activity, id, null);
        intent.putExtra("action", toComment);
        intent.putExtra("position", position);
        launchIntent(activity, intent);
    }

    public static void openWithSource(Context context, String id, String from) {
        launchIntent(context, intent(context, id, from));
    }

    /**
     * A click on the author of a reputation post, sent as a click event of the given region.
     */
    public static void reportUserClick(String region, String nickName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", nickName == null ? "" : nickName);
        params.put("crgn", region);
        Eventor.onEvent(Eventor.Type.CLICK, params);
    }

    private static Intent intent(Context context, String id, String from) {
        Intent intent = new Intent(context, ReputationDetailActivity.class);
        intent.putExtra("id", id);
        if (from != null) {
            intent.putExtra("from", from);
        }
        return intent;
    }

    private static void launchIntent(Context context, Intent intent) {
        if (context == null) return;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContentView(R.layout.activity_reputation_detail);
        mTitleView.setCenterTitieText(getString(R.string.reputation_detail_title));
        if (model != null) {
            show(model);
        } else {
            load();
        }
    }

    private void load() {
        if (TextUtils.isEmpty(id)) {
            mNoDataView.setVisibility(View.VISIBLE);
            return;
        }
        CarTypeController.getReputationDetail(id, new NetCallback<ReputationDetailNew>(this) {
            @Override
            public void onSuccess(ReputationDetailNew data) {
                if (data == null || data.topicInfo == null || data.topicInfo.topic == null) {
                    mNoDataView.setVisibility(View.VISIBLE);
                    return;
                }
                show(data);
            }

            @Override
            public void onError(Throwable e) {
                mNoNetView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void show(ReputationDetailNew detail) {
        model = detail;
        mNoDataView.setVisibility(View.GONE);
        mNoNetView.setVisibility(View.GONE);
        ReputationDetailNew.Topic topic = detail.topicInfo.topic;
        UserMsg user = detail.topicInfo.user;

        mReputationTitle.setText(topic.title);
        mCarNameView.setText(join(topic.serialName, topic.trimYear, topic.trimName));
        if (user != null) {
            String avatar = UserMsg.getUserAvatar(user);
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoader.load(avatar).into(mUserPortrait);
            }
            mUserNameView.setData(user);
        }
        mCreateTimeView.setText(topic.createTime);
        // a post still uploading from this device shows its progress
        if (topic.uploadPercent > 0 && topic.uploadPercent < 100) {
            mSendStateView.setVisibility(View.VISIBLE);
            mSendStateView.setText(getString(R.string.reputation_detail_sending, (int) topic.uploadPercent));
        } else {
            mSendStateView.setVisibility(View.GONE);
        }
        mAttentionView.setVisibility(TextUtils.isEmpty(topic.serialId) ? View.GONE : View.VISIBLE);

        mFlexboxLayout.removeAllViews();
        mValueContainer.removeAllViews();
        if (topic.topicItems != null) {
            for (ReputationDetailNew.Characteristic item : topic.topicItems) {
                TextView tag = new TextView(this);
                tag.setText(getString(R.string.reputation_detail_rating, item.name, item.rating));
                tag.setPadding(0, 0, 24, 8);
                mFlexboxLayout.addView(tag);
                if (!TextUtils.isEmpty(item.itemValue)) {
                    addValue(item.name, item.itemValue);
                }
            }
        }
        addValue(getString(R.string.reputation_detail_good), topic.goodContent);
        addValue(getString(R.string.reputation_detail_bad), topic.badContent);
        addValue(null, topic.content);

        mNakedPriceView.setText(topic.purchasePrice > 0 ? getString(R.string.reputation_detail_price, topic.purchasePrice) : "");
        mFuelConsumptionView.setText(topic.fuel > 0 ? getString(R.string.reputation_detail_fuel, topic.fuel) : "");
        mVehicleMileageView.setText(topic.mileage > 0 ? getString(R.string.reputation_detail_mileage, topic.mileage) : "");
        mPurchaseTimeView.setText(topic.purchaseDate);
        mPurchaseAddressView.setText(join(topic.provinceName, topic.cityName));

        String count = String.valueOf(topic.postCount);
        mCommentCount.setText(count);
        mAllCommentsHeadCountView.setText(count);
        mAllCommentsHeadView.setVisibility(topic.postCount > 0 ? View.VISIBLE : View.GONE);
        if (action) {
            mAllCommentsHeadView.requestFocus();
        }
    }

    private void addValue(String name, String value) {
        if (TextUtils.isEmpty(value)) return;
        View row = LayoutInflater.from(this).inflate(R.layout.item_reputation_detail_value, mValueContainer, false);
        TextView nameView = row.findViewById(R.id.tv_reputation_value_name);
        nameView.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        nameView.setText(name);
        ((TextView) row.findViewById(R.id.tv_reputation_value)).setText(value);
        mValueContainer.addView(row);
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(part);
        }
        return sb.toString();
    }
}
