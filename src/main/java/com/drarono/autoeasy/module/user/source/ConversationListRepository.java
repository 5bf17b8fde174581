/*
 * Loads the IM client's private and group conversations and turns each one into a
 * ConversationModel for a list, filling in names and avatars from local DAOs, network lookups or
 * the IM user cache. loadConversationList first reconnects with the stored token if this session
 * was kicked offline by another client. chooseLoadPath then reads a persisted push flag to decide
 * whether to reconnect once more before fetching. Conversion runs on BackgroundExecutor, and the
 * finished list is posted to the UI handler. During conversion, conversations with an invalid
 * latest message id, or that cannot be modelled, are deleted from the IM store. The push flag
 * lives in preferences; setPushMessage writes it and reconnectAndFetch clears it.
 */
package com.drarono.autoeasy.module.user.source;

import android.net.Uri;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.ralvadex.rongyun.util.ApiUrls;
import com.drarono.autoeasy.executor.BackgroundExecutor;
import com.drarono.autoeasy.module.cartype.chat.ImUtil;
import com.drarono.autoeasy.module.cartype.chat.custom_message.ArriveShopMessageContent;
import com.drarono.autoeasy.module.cartype.chat.custom_message.PriceMessageContent;
import com.drarono.autoeasy.module.cartype.chat.custom_message.RankMessageContent;
import com.drarono.autoeasy.module.cartype.chat.custom_message.RankSuccessMessageContent;
import com.drarono.autoeasy.module.cartype.chat.custom_message.DraronoGroupNotificationMessageContent;
import com.drarono.autoeasy.module.user.model.ConversationModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.ycbaselib.datebase.dao.ChatUserDao;
import presenter.GroupChatIntroDao;
import com.drarono.ycbaselib.datebase.dao.SalerDetailDao;
import com.drarono.ycbaselib.datebase.model.ChatUserModel;
import com.drarono.ycbaselib.datebase.model.GroupChatIntroModel;
import com.drarono.ycbaselib.datebase.model.YiPaiSalerDetail;
import com.drarono.ycbaselib.model.network.HttpResult;
import com.drarono.ycbaselib.model.network.NetworkResponse;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.ResponseParser;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationListRepository extends ConversationRepository {

    /**
     * Preference key for a boolean flag. When it is true, the next load reconnects before fetching
     * and clears the flag, so it applies to one load only.
     */
    public static final String PUSH_MESSAGE_KEY = "is_push_message";
    /**
     * Sentinel compared with Conversation.getLatestMessageId(). Conversations carrying it are
     * deleted rather than shown.
     */
    public static final int INVALID_MESSAGE_ID = -1;

    @Override
    public void loadConversationList(final ConversationListCallback callback) {
        // Compares the current status with KICKED_OFFLINE_BY_OTHER_CLIENT by numeric value. Only
        // that status triggers a reconnect here; every other status goes straight to
        // chooseLoadPath.
        RongIMClient.ConnectionStatusListener.ConnectionStatus currentStatus = RongIMClient.getInstance().getCurrentConnectionStatus();
        //判断是否被其他客户端踢下线
        int kickedStatus = RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT.getValue();
        if (currentStatus.getValue() == kickedStatus) {
            // Uses the same "im_token" preference as reconnectAndFetch. An empty value means no
            // stored token, and no connect is attempted.
            String imToken = PreferenceUtil.getString("im_token","");
            if (!TextUtils.isEmpty(imToken)) {
                RongIMClient.connect(imToken, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String userId) {
                        // After a successful reconnect, the normal path choice still runs, so a
                        // set push flag causes a second connect in reconnectAndFetch.
                        chooseLoadPath(callback);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }

                    @Override
                    public void onTokenIncorrect() {
                    }
                });

            }
        } else {
            chooseLoadPath(callback);
        }
    }

    /**
     * 选择加载会话方式，值为true时先重连再加载会话；
     */
    private void chooseLoadPath(final ConversationListCallback callback) {
        // Defaults to false when the key was never written, which selects the plain fetch.
        boolean isPushMessage = PreferenceUtil.getBoolean(PUSH_MESSAGE_KEY, false);
        if (isPushMessage) {
            reconnectAndFetch(callback);
        } else {
            fetchConversationList(callback);
        }
    }

    private void fetchConversationList(final ConversationListCallback callback) {
        // Requests only PRIVATE and GROUP conversations. A successful result is converted in the
        // background, and an error is reported through callback.onFailure.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                convertAndDispatch(callback, conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onFailure();
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    /**
     * Conversion runs on BackgroundExecutor because toConversationModel can read the database and
     * make blocking HTTP calls. The result is then posted to AutoEasyApplication.uiHandler, so
     * onSuccess4 runs on that handler's thread, not the worker.
     */
    private void convertAndDispatch(final ConversationListCallback callback, final List<Conversation> conversations) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // 后台线程转换会话列表
                final List<ConversationModel> list = toConversationModels(conversations);
                AutoEasyApplication.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess4(list);
                    }
                });
            }
        });
    }

    /**
     * 重置推送标记，重连后再加载会话；
     */
    private void reconnectAndFetch(final ConversationListCallback callback) {
        // Clears the flag before reading the token, so the flag is consumed even when no token is
        // stored and no reconnect happens.
        setPushMessage(false);
        String imToken = PreferenceUtil.getString("im_token","");
        if (!TextUtils.isEmpty(imToken)) {
            // On a successful connect, this fetches and dispatches the PRIVATE and GROUP list
            // exactly as fetchConversationList does.
            RongIMClient.connect(imToken, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String userId) {
                    RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                        @Override
                        public void onSuccess(List<Conversation> conversations) {
                            convertAndDispatch(callback, conversations);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            callback.onFailure();
                        }
                    }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
                }

                @Override
                public void onTokenIncorrect() {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }

            });
        }

    }

    @Override
    public void removePrivateConversation(final String conversationId, final ConversationRemoveCallback callback) {
        // Removes the private conversation, passes the IM client's Boolean result to the callback,
        // and then clears the unread status for that id.
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE,
                conversationId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        callback.onResult(aBoolean);
                        ImUtil.clearUnreadStatus(conversationId, Conversation.ConversationType.PRIVATE);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        callback.onFailure();
                    }
                });
    }

    @Override
    public void removeGroupConversation(final String conversationId, final ConversationRemoveCallback callback) {
        // Same as removePrivateConversation, but for a GROUP conversation. The callback is
        // notified before unread status is cleared.
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.GROUP,
                conversationId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        callback.onResult(aBoolean);
                        ImUtil.clearUnreadStatus(conversationId, Conversation.ConversationType.GROUP);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        callback.onFailure();
                    }
                });
    }

    @Override
    public void setPushMessage(boolean enabled) {
        // Writes the flag and commits it right away, so the next chooseLoadPath reads the new
        // value.
        PreferenceUtil.put(PUSH_MESSAGE_KEY, enabled);
        PreferenceUtil.commit();
    }

    //*********************封装会话列表模型******************************************************

    /**
     * 转换成模型
     */
    private List<ConversationModel> toConversationModels(List<Conversation> conversations) {

        // An empty input yields an empty list, and no conversations are removed.
        List<ConversationModel> models = new ArrayList<>();
        if (!CollectionUtils.isEmpty(conversations)) {
            for (Conversation conversation : conversations) {
                // Removal is fire-and-forget (null callback), so a failed removal is not observed.
                // The conversation is simply left out of the result.
                if (conversation.getLatestMessageId() == INVALID_MESSAGE_ID) {//最新消息id无效时直接移除会话
                    RongIMClient.getInstance().removeConversation(conversation.getConversationType(),
                            conversation.getTargetId(), null);
                    continue;
                }
                // A null model means the conversation is dropped: its unread status is cleared and
                // it is removed from the IM store. A model is null when there is no latest
                // message, or when a private chat's name or avatar cannot be resolved anywhere.
                if (toConversationModel(conversation) != null) {
                    models.add(toConversationModel(conversation));
                } else {
                    //清除未读状态并移除会话；
                    ImUtil.clearUnreadStatus(conversation.getTargetId(), conversation.getConversationType());
                    RongIMClient.getInstance().removeConversation(conversation.getConversationType(),
                            conversation.getTargetId(), null);
                }
            }
        }
        return models;
    }

    /**
     * Builds one list row from a conversation and may block on database and network lookups. It
     * returns null when the latest message is missing, or when a private conversation's name or
     * avatar is missing after all lookups and the IM user cache has no entry.
     */
    public ConversationModel toConversationModel(Conversation conversation) {
        ConversationModel model = new ConversationModel();
        MessageContent messageContent = conversation.getLatestMessage();
        if (messageContent == null) {
            return null;
        }
        // Text-bearing message types show their own content, and images show a localized
        // placeholder string. The group notification type also sets isNotification. Any other type
        // shows the unsupported-message string.
        if (messageContent instanceof TextMessage) {
            model.lastMessage = ((TextMessage) messageContent).getContent();
        } else if (messageContent instanceof ImageMessage) {
            model.lastMessage = ResourceUtils.getString(R.string.sendimg);
        } else if (messageContent instanceof InformationNotificationMessage) {
            model.lastMessage = ((InformationNotificationMessage) messageContent).getMessage();
        } else if (messageContent instanceof PriceMessageContent) {
            model.lastMessage = ((PriceMessageContent) messageContent).getContent();
        } else if (messageContent instanceof ArriveShopMessageContent) {
            model.lastMessage = ((ArriveShopMessageContent) messageContent).getContent();
        } else if (messageContent instanceof RankMessageContent) {
            model.lastMessage = ((RankMessageContent) messageContent).getContent();
        } else if (messageContent instanceof RankSuccessMessageContent) {
            model.lastMessage = ((RankSuccessMessageContent) messageContent).getContent();
        } else if (messageContent instanceof DraronoGroupNotificationMessageContent) {
            model.lastMessage = ((DraronoGroupNotificationMessageContent) messageContent).getContent();
            model.isNotification = true;
        } else {
            //其他消息类型统一显示为不支持的消息类型
            model.lastMessage = ResourceUtils.getString(R.string.unsupported_message_type);
        }
        // isMentioned is set for an @all mention, or when the current user's id (the "im_userid"
        // preference) is in the mentioned list. Otherwise it is left at its default.
        MentionedInfo mentionedInfo = messageContent.getMentionedInfo();
        if (mentionedInfo != null) {
            if (mentionedInfo.getType() == MentionedInfo.MentionedType.ALL) {
                model.isMentioned = true;
            } else {
                List<String> mentionedUserIdList = mentionedInfo.getMentionedUserIdList();
                if (!CollectionUtils.isEmpty(mentionedUserIdList) && mentionedUserIdList.contains(PreferenceUtil.getString("im_userid"))) {
                    model.isMentioned = true;
                }
            }
        }
        model.sentStatus = conversation.getSentStatus();
        long receivedTime = conversation.getReceivedTime();
        long sendTime = conversation.getSentTime();
        // Shows whichever of received and sent time is later. For example, received 1000 and sent
        // 1500 gives 1500, which is then formatted.
        long time = receivedTime > sendTime ? receivedTime : sendTime;
        model.lastTime = TimeFormatter.formatTime(time);
        model.targetId = conversation.getTargetId();
        // The unread count is stored as text, so a count of 0 becomes "0".
        model.unreadMessageCount = String.valueOf(conversation.getUnreadMessageCount());
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            model = fillGroupInfo(model, conversation);
        } else {
            // Private chats resolve identity in this order: cached ChatUserModel, then cached
            // saler detail, then the saler network lookup, and finally the IM user cache if the
            // name or picture is still empty.
            ChatUserModel chatUserModel = null;
            try {
                // A DAO exception is printed and treated as "not found", which moves on to the
                // saler lookup.
                chatUserModel = ChatUserDao.getInstance().findByTargetId(conversation.getTargetId());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (chatUserModel != null) {
                model.userPic = chatUserModel.userPic;
                model.userName = chatUserModel.userName;
            } else {

                try {
                    YiPaiSalerDetail yiPaiSalerDetail = SalerDetailDao.getInstance().getSalerDetail(conversation.getTargetId());
                    SalerInfo.SaleInfo saleInfo;
                    // On a cache miss, fetchSalerInfo returns a blank SaleInfo on failure. Its j
                    // is 0 and i is null, so vendor becomes "" + null = "null", which the check
                    // below resets to "".
                    if (yiPaiSalerDetail == null) {
                        saleInfo = fetchSalerInfo(conversation.getTargetId());
                        // The vendor label is the business-mode name followed by the vendor name.
                        // For example, mode 1 gives the big_scale string immediately followed by
                        // the vendor text.
                        model.vendor = getVendorBizModeName(saleInfo.j) + saleInfo.i;
                        model.userName = saleInfo.b;
                        model.userPic = saleInfo.e;
                        model.SCId = String.valueOf(saleInfo.a);
                    } else {
                        // Only this cached branch sets userCar. Details saved through
                        // toYiPaiSalerDetail carry masterId 0, so they build the image URL from 0.
                        model.userCar = ResourceUtils.getMasterImageUrl(yiPaiSalerDetail.masterId);
                        model.vendor = getVendorBizModeName(yiPaiSalerDetail.VendorBizMode) + yiPaiSalerDetail.VendorName;
                        model.userName = yiPaiSalerDetail.SCName;
                        model.userPic = yiPaiSalerDetail.SCPic;
                        model.SCId = String.valueOf(yiPaiSalerDetail.SCId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Catches both a missing vendor and the literal "null" that string concatenation
                // produces when the vendor name is null.
                if (StringUtils.isEmpty(model.vendor) || model.vendor.equals("null")) {
                    model.vendor = "";
                }

                // Falls back to the IM user cache. If it has an entry, its name always replaces
                // userName, but userPic changes only when a portrait URI exists. With no entry the
                // model becomes null, so toConversationModels removes the conversation and
                // getConversationModel returns null.
                if (StringUtils.isEmpty(model.userName) || StringUtils.isEmpty(model.userPic)) {
                    RongUserInfoManager userInfoManager = RongUserInfoManager.getInstance();
                    UserInfo userInfo = userInfoManager.getUserInfo(conversation.getTargetId());
                    if (userInfo != null) {
                        String userName = userInfo.getName();
                        Uri iconUri = userInfo.getPortraitUri();
                        if (iconUri != null) {
                            model.userPic = iconUri.toString();
                        }
                        model.userName = userName;
                    } else {
                        model = null;
                    }
                }
            }
        }
        return model;
    }

    /**
     * Prefers the group intro cached in the database. On a miss it fetches the intro over the
     * network and saves it, so later calls hit the cache. If both miss, name, logo and count stay
     * unset, but the model is still marked as a group and is never null.
     */
    private ConversationModel fillGroupInfo(ConversationModel model, Conversation conversation) {
        GroupChatIntroDao groupChatIntroDao = GroupChatIntroDao.getInstance();
        GroupChatIntroModel groupChatIntroModel = groupChatIntroDao.getGroupChatIntro(conversation.getTargetId());
        if (groupChatIntroModel == null) {
            groupChatIntroModel = fetchGroupChatIntro(conversation.getTargetId());
            if (groupChatIntroModel != null) {
                groupChatIntroDao.saveGroupChatIntro(groupChatIntroModel);
                model.userName = groupChatIntroModel.groupName;
                model.userPic = groupChatIntroModel.groupLogo;
                model.groupUserNum = groupChatIntroModel.userCount;
            }
        } else {
            model.userName = groupChatIntroModel.groupName;
            model.userPic = groupChatIntroModel.groupLogo;
            model.groupUserNum = groupChatIntroModel.userCount;
        }
        model.isGroup = true;
        return model;
    }


    //请求接口，获取群信息
    private GroupChatIntroModel fetchGroupChatIntro(String groupId) {
        // Issues a blocking GET with groupId to the group-info URL. It returns null for a null
        // response, a non-200 status, a missing body, or any exception, including a JSON parse
        // failure.
        RequestBuilder builder = RequestBuilder.get()
                .param("groupId", groupId)
                .url(ApiUrls.getGroupUrl);
        GroupChatIntroModel groupChatIntroModel = null;
        try {
            NetworkResponse response = HttpClient.execute(builder);
            if (response != null && 200 == response.statusCode && response.data != null) {
                String responseToString = ResponseParser.parse(response);
                LogUtil.debug("responseToString", responseToString);
                HttpResult<GroupChatIntroModel> httpResult = JSONObject.parseObject(responseToString, new TypeReference<HttpResult<GroupChatIntroModel>>() {
                });
                groupChatIntroModel = httpResult.data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupChatIntroModel;
    }

    @Override
    public ConversationModel getConversationModel(String targetId) {
        // Looks up only the PRIVATE type, so a group id returns null here, as does any id the IM
        // store does not hold.
        Conversation conversation = RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId);
        if (conversation == null) {
            return null;
        }
        // Can block on database and network work, and may return null under the same rules as
        // toConversationModel.
        ConversationModel conversationModel = toConversationModel(conversation);//里面也有网络请求
        return conversationModel;
    }


    //---------------------------------callbacks             一些数据结构和回调方法-------------------------------------------------


    //网络请求
    public SalerInfo.SaleInfo fetchSalerInfo(String imUserId) {
        // Blocking GET that looks up a salesperson by IM user id. A non-null SaleInfo is returned
        // on every path, so callers read its fields without a null check.
        RequestBuilder builder = RequestBuilder.get()
                .param("iMUserID", imUserId)
                .url("https://extapi.app.example/vendor/GetSaleInfoByIMUserID/");
        SalerInfo.SaleInfo saleInfo = null;
        try {
            NetworkResponse response = HttpClient.execute(builder);
            if (response != null && 200 == response.statusCode && response.data != null) {
                String responseToString = ResponseParser.parse(response);
                LogUtil.debug("responseToString", responseToString);
                ParsedResult<SalerInfo> result = ParsedResult.parse(responseToString, new TypeReference<SalerInfo>() {
                });
                // A successful response is saved to SalerDetailDao before returning, so the next
                // conversion for this id takes the cached branch. If the nested result, data or
                // saleInfo is missing, the resulting exception is caught and a blank SaleInfo is
                // returned.
                SalerDetailDao.getInstance().save(result.result.data.saleInfo.toYiPaiSalerDetail());
                saleInfo = result.result.data.saleInfo;
            } else {
                saleInfo = new SalerInfo.SaleInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
            saleInfo = new SalerInfo.SaleInfo();
        }


        return saleInfo;
    }


    /**
     * onSuccess4 receives the converted list on uiHandler. onFailure is called when the IM client
     * reports an error fetching the list.
     */
    public interface ConversationListCallback {
        void onSuccess4(List<ConversationModel> list);

        void onFailure();
    }

    @Keep
    public static class SalerInfo {
        public SaleInfo saleInfo;

        public static class SaleInfo {
            public int a;//销售id
            public String b;//姓名
            public int c;//性别
            public String d;//手机
            public String e;//头像
            public int f;//级别
            public String g;//H5个人信息页面url
            public int h;//经销商id
            public String i;//经销商
            public int j;//经销商业务模式
            public String k;//经销商地址
            public int l;//聊天用户Id
            public int m;//对Im是否有效
            public int n;//销售评分
            /**
             * Copies each field one-to-one into a YiPaiSalerDetail for caching, and fixes masterId
             * at 0 because SaleInfo has no such value.
             */
            public YiPaiSalerDetail toYiPaiSalerDetail() {
                YiPaiSalerDetail yiPaiSalerDetail = new YiPaiSalerDetail();
                yiPaiSalerDetail.SCId=a;
                yiPaiSalerDetail.SCName=b;
                yiPaiSalerDetail.SCGender=c;
                yiPaiSalerDetail.SCMobile=d;
                yiPaiSalerDetail.SCPic=e;
                yiPaiSalerDetail.SCJobLevel=f;
                yiPaiSalerDetail.SCH5Url=g;
                yiPaiSalerDetail.VendorId=h;
                yiPaiSalerDetail.VendorName=i;
                yiPaiSalerDetail.VendorBizMode=j;
                yiPaiSalerDetail.VendorAdr=k;
                yiPaiSalerDetail.masterId=0;
                yiPaiSalerDetail.imUserID=l;
                yiPaiSalerDetail.isim=m;
                yiPaiSalerDetail.scScore=n;
                return yiPaiSalerDetail;
            }
        }

    }

    /**
     * Maps 1, 2 and 3 to localized strings. Any other value, including the 0 of a blank SaleInfo,
     * gives "".
     */
    public String getVendorBizModeName(int sellNodeId) {
        String vendorBizModer = "";
        if (sellNodeId == 1) {
            vendorBizModer = ResourceUtils.getString(R.string.big_scale);
        } else if (sellNodeId == 2) {
            vendorBizModer = ResourceUtils.getString(R.string.small);
        } else if (sellNodeId == 3) {
            vendorBizModer = ResourceUtils.getString(R.string.smalltimes);
        }
        return vendorBizModer;
    }

    /**
     * onResult carries the IM client's removal result, and onFailure reports an IM error.
     */
    public interface ConversationRemoveCallback {
        void onResult(boolean isOk);

        void onFailure();
    }

}
