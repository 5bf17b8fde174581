package com.drarono.autoeasy.module.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.module.user.model.ConversationModel;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * List adapter for conversation rows. Each row keeps its ConversationViewHolder in the row view's
 * tag.
 */
public class ConversationAdapter extends BaseListAdapter<ConversationModel> {

    private Activity activity;

    /**
     * Stores only the activity; the item list stays whatever the base class holds.
     */
    public ConversationAdapter(Activity context) {
        activity = context;
    }

    /**
     * Uses the given list as the base class data. The activity field stays null with this
     * constructor.
     */
    public ConversationAdapter(List<ConversationModel> list) {
        super.mList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConversationViewHolder holder;
        if (convertView == null) {
            holder = new ConversationViewHolder();
            convertView = holder.createView(parent.getContext());
            convertView.setTag(holder);
            holder.bind(getItem(position));
        } else {
            holder = (ConversationViewHolder) convertView.getTag();
            holder.bind(getItem(position));
        }
        return convertView;
    }

    public class ConversationViewHolder {

        @BindView(R.id.iv_user_pic)
        CircleImageView mUserPic;
        @BindView(R.id.name)
        TextView mUserName;
        @BindView(R.id.time)
        TextView mLastTime;
        @BindView(R.id.unread_message)
        TextView mMessageNum;//未读信息个数
        @BindView(R.id.sent_status)
        TextView mSentStatus; //发送状态
        @BindView(R.id.mentioned)
        TextView mMentioned; //被提及
        @BindView(R.id.blacked)
        TextView mBlacked;//对方在本人黑名单中
        @BindView(R.id.notif)
        TextView mNotif;//消息提醒
        @BindView(R.id.content)
        EmojiconTextView mLastMessage;//最新信息
        @BindView(R.id.conversation_status)
        ImageView mMessagePoint;//消息提醒点
        @BindView(R.id.iv_car_pic)
        ImageView mCarPic;


        /**
         * Inflates the row without attaching it to a parent and binds the annotated fields. This
         * must run before bind.
         */
        public View createView(Context context) {
            View convertView = ResourceUtils.inflate(context, R.layout.item_conversation, null, false);
            ButterKnife.bind(this, convertView);
            return convertView;
        }

        /**
         * A null item returns early, so the row keeps the values of whatever item it showed
         * before.
         */
        public void bind(ConversationModel conversation) {
            if (conversation == null) {
                return;
            }
            ImageLoader2.getInstance().displayCircle(conversation.userPic, mUserPic);
            mUserName.setText(conversation.userName);
            mLastTime.setText(conversation.lastTime);
            mLastMessage.setText(conversation.lastMessage);
            ImageLoader2.getInstance().displayImage(conversation.userCar, mCarPic);
            // The blacklist arrives through a callback. The badge is set only when the callback
            // runs.
            RongIM.getInstance().getBlacklist(new RongIMClient.GetBlacklistCallback() {
                @Override
                public void onSuccess(String[] blackListUserIds) {
                    updateBlacklist(blackListUserIds);
                }

                public void updateBlacklist(String[] blackListUserIds) {
                    // The badge stays shown once an id equals the target id, and the loop stops
                    // there. A null list hides the badge.
                    if (blackListUserIds != null) {
                        for (int i = 0; i < blackListUserIds.length; i++) {
                            if (StringUtils.isEqual(conversation.targetId, blackListUserIds[i])) {
                                mBlacked.setVisibility(View.VISIBLE);
                                break;
                            } else {
                                mBlacked.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        mBlacked.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    mBlacked.setVisibility(View.GONE);
                }
            });

            if (conversation.isMentioned) {
                mMentioned.setVisibility(View.VISIBLE);
            } else {
                mMentioned.setVisibility(View.GONE);
            }

            if (conversation.isNotification) {
                mNotif.setVisibility(View.VISIBLE);
            } else {
                mNotif.setVisibility(View.GONE);
            }

            if (conversation.sentStatus == Message.SentStatus.FAILED) {
                mSentStatus.setVisibility(View.VISIBLE);
                mSentStatus.setText("[发送失败]");
            } else if (conversation.sentStatus == Message.SentStatus.SENDING) {
                mSentStatus.setVisibility(View.VISIBLE);
                mSentStatus.setText("[正在发送]");
                // The sending label is hidden again 100 ms after it is shown.
                mSentStatus.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSentStatus.setVisibility(View.GONE);
                    }
                }, 100);
            } else {
                mSentStatus.setVisibility(View.GONE);
            }

            // The unread count is a string. A value of "3" shows the dot and the text "[3条]". Zero
            // or a negative number hides the dot and clears the text. A null or non-numeric value
            // throws NumberFormatException, which is caught, so both views keep their previous
            // state.
            String unReadMessageCount = conversation.unreadMessageCount;
            try {
                if (Integer.parseInt(unReadMessageCount) > 0) {
                    mMessagePoint.setVisibility(View.VISIBLE);
                    try {
                        if (Integer.parseInt(conversation.unreadMessageCount) > 0) {
                            mMessageNum.setText("[" + conversation.unreadMessageCount + "条]");
                        } else {
                            mMessageNum.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mMessagePoint.setVisibility(View.GONE);
                    mMessageNum.setText("");
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        /**
         * Sets the dot without a model, and always clears the count text.
         */
        public void updateUnreadIndicator(boolean visible) {
            mMessagePoint.setVisibility(visible ? View.VISIBLE : View.GONE);
            mMessageNum.setText("");
        }
    }
}
