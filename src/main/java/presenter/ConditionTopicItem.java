/*
 * Binds one list row, chosen by state type 603, that previews a topic. It shows sanitized text, a
 * rounded thumbnail of the first listed image and the author's display name. Tapping the row logs
 * a click event and opens CarAppraiseDetailActivity for the topic id. When the row's 1-based
 * position points into the comment's list of ConditionBeen records, the matching record is copied
 * into a new ConditionBeenComment and attached to the launch intent. The adapter calls
 * isForViewType to pick this item type for a row, getItemViewLayoutId for its layout, and convert
 * to fill a recycled holder.
 */
package presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.activity.CarAppraiseDetailActivity;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeenComment;
import com.ralvadex.carmodel.bean.TopicInfo;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.commentsystem.util.PhotoPathUtil;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.User;

/**
 * Description:查看详情点
 */
public class ConditionTopicItem implements IRecycleItemView<Object> {
    /**
     * Stays 0 until the constructor sets it to 10dp converted to pixels. The same radius is
     * applied to all four corners of the thumbnail.
     */
    private int cornerRadius = 0;
    Context context;

    public ConditionTopicItem(Context context) {
        cornerRadius = DensityUtils2.dp2px(10f);
        this.context = context;
    }

    @Override
    public void convert(RecycleViewHolder holder, Object item, int position) {
        // The cast throws ClassCastException for any item that is not an IBaseBean; isForViewType
        // casts the same way.
        bindData(holder, (IBaseBean) item, position);
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return matchesBean((IBaseBean) item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_evaluation_kobei_pic_topic_by_serialid;
    }

    public boolean matchesBean(IBaseBean bean, int position) {
        // Only beans that report state type 603 are rendered by this item; every other type is
        // left to the adapter's other item views.
        return bean.getStateType() == 603;
    }

    public void bindData(RecycleViewHolder holder, IBaseBean tempBean, int position) {
        // Beans of any other class are skipped silently, so the holder keeps whatever text and
        // image it showed before.
        if (tempBean != null && tempBean instanceof ConditionBeenComment) {
            final ConditionBeenComment conditionBeenComment = (ConditionBeenComment) tempBean;
            if (conditionBeenComment != null) {
                TextView mTvTopicTitle = holder.getView(R.id.interaction_evaluation_tv_topic_title);
                ImageView mIvImage = holder.getView(R.id.interaction_evaluation_iv_image);

                // The comment's content is passed through TextSanitizer before display rather than
                // being shown raw.
                mTvTopicTitle.setText(TextSanitizer.sanitize(conditionBeenComment.content));
                String url = conditionBeenComment.topicImages;
                if (!TextUtils.isEmpty(url)) {
                    // topicImages is a comma-separated list and only the first entry is loaded.
                    // For example "a.jpg,b.jpg" loads a.jpg, while "," splits to an empty array,
                    // so the length check skips loading.
                    String pics[] = url.split(",");
                    if (pics.length > 0) {
                        ImageLoader.load(PhotoPathUtil.subPicImage(context, pics[0]))
                                .setCorners(cornerRadius, CornerType.ALL).into(mIvImage);
                    }
                }
            }
            TextView mTvTopicShopName = holder.getView(R.id.interaction_evaluation_tv_topic_shoName);
            User authorInfo = conditionBeenComment.user;
            if (authorInfo != null){
                // The author's showname is used as the shop-name label.
                mTvTopicShopName.setText(authorInfo.showname);
            }else
            {
                // Clearing the text keeps a recycled row from showing the previous row's author
                // when this comment has no user.
                mTvTopicShopName.setText("");
            }

            holder.getView(R.id.interaction_evaluation_rl_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Only comments with a non-empty id can open the detail page; without one, the
                    // else branch logs an error-tagged event and nothing is launched.
                    if (!TextUtils.isEmpty(conditionBeenComment.id)) {
                        // cPos is logged as a string, and "koubei" is passed as one of the event's
                        // tracking fields.
                        EventTracker.trackTopicClick(conditionBeenComment.id, "", "", conditionBeenComment.cPos + "", "", "koubei", "");
                        Intent intent = CarAppraiseDetailActivity.newIntent(context, false, conditionBeenComment.id);
                        // The click is already tracked at this point, so a null context only skips
                        // the navigation.
                        if (context != null) {
                            // cPos is 1-based. For example, cPos 3 with a list of size 3 reads
                            // index 2, while cPos 0 or cPos 4 with size 3 skips the copy and
                            // launches with only the id.
                            if(conditionBeenComment.mList!=null&&conditionBeenComment.cPos > 0&&conditionBeenComment.mList.size()>= conditionBeenComment.cPos){

                                ConditionBeen mCondition = conditionBeenComment.mList.get(conditionBeenComment.cPos -1);
                                ConditionBeenComment mTemp= new ConditionBeenComment();

                                TopicInfo topicInfo = new TopicInfo();
                                topicInfo.checkStatus = mCondition.checkStatus;
                                topicInfo.serialId = mCondition.serialId;
                                topicInfo.purchasePrice = mCondition.purchasePrice;
                                topicInfo.fuelValue = mCondition.fuelValue;
                                if(!TextUtils.isEmpty(mCondition.purchaseCityId)) {
                                    // purchaseCityId is stored as a string but TopicInfo needs an
                                    // int. An empty value leaves the field at its default, and a
                                    // non-numeric value makes parseInt throw NumberFormatException
                                    // inside the click handler.
                                    topicInfo.purchaseCityId = Integer.parseInt(mCondition.purchaseCityId);
                                }
                                topicInfo.useTime = mCondition.useTime;
                                topicInfo.carType = mCondition.carType;
                                topicInfo.isDigest = mCondition.isDigest;
                                topicInfo.isRecommend = mCondition.isRecommend;
                                topicInfo.carName = mCondition.carName;
                                topicInfo.rating = mCondition.rating;
                                topicInfo.purchaseDate = mCondition.purchaseDate;
                                topicInfo.createTime = mCondition.createTime;
                                topicInfo.tagInfoList = mCondition.tagInfoList;
                                topicInfo.content = mCondition.content;
                                topicInfo.isDing = mCondition.isDing;
                                topicInfo.ding = mCondition.ding;
                                topicInfo.postCount = mCondition.postCount;
                                topicInfo.metaDuration = mCondition.metaDuration;
                                topicInfo.metaUrl = mCondition.metaUrl;
                                topicInfo.isAuthen = mCondition.isAuthen;

                                mTemp.topicInfo = topicInfo;
                                // The user is round-tripped through GsonHelper's JSON methods into
                                // a User object instead of being assigned directly.
                                mTemp.user = GsonHelper.fromJson(GsonHelper.toJson(mCondition.user), User.class);
                                mTemp.title = mCondition.title;

                                // The prebuilt comment travels under the extra key
                                // "prestrainData", together with the id already put into the
                                // intent by newIntent.
                                intent.putExtra("prestrainData",mTemp);
                            }
                            context.startActivity(intent);
                        }
                    }
                    else {
                        //没有id的异常跳转
                        EventTracker.trackTopicClick(conditionBeenComment.id, "error_koubeiid","tongchexidianping", conditionBeenComment.cPos + "", "", "", "");
                    }
                    // Closes the instrumentation bracket opened at the start of onClick; both
                    // branches reach this call.
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public View getItemView() {
        return null;
    }
}
