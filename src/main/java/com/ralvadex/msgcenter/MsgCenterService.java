package com.ralvadex.msgcenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarono.autoeasy.model.SalesConsultant;
import com.drarono.autoeasy.module.cartype.chat.ConversationActivity;
import com.drarono.router.Router;
import com.ralvadex.libcommon.services.IService;
import com.ralvadex.libcommon.services.ShareService;
import com.ralvadex.msgcenter.activity.ChatShareActivity;
import com.ralvadex.msgcenter.activity.MsgCenterIndexActivity;
import com.alvovik.route.annotation.ModuleService;
import com.alvovik.route.annotation.Parameter;
import com.alvovik.route.annotation.ServiceMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The message centre module: the message list, sharing into a chat, and the one-to-one and group
 * chats.
 */
@ModuleService(value = "ralvadex://draronoApp/msgcenter.core")
public class MsgCenterService implements IService, ShareService {

    /** The group chat page (RongRouteInfoTable); it reads the group under "id". */
    private static final String URI_GROUP_CHAT = "ralvadex.yicheapp://selectcar/conversationgroup";

    @Override
    public void init(Application application) {

    }

    @Override
    public boolean isAvailiable() {
        return true;
    }

    @Override
    public void release() {

    }

    @ServiceMethod(name = "openMsgListActivity")
    public void openMsgListActivity(@Parameter(name = "key_context") Context context) {
        MsgCenterIndexActivity.start(context);
    }

    @ServiceMethod(name = "openChatShareActivity")
    public void openChatShareActivity(@Parameter(name = "key_activity") Activity activity,
                                      @Parameter(name = "key_contentId") String contentId,
                                      @Parameter(name = "key_contentTitle") String contentTitle,
                                      @Parameter(name = "key_contentImageURLs") List<String> contentImageURLs,
                                      @Parameter(name = "key_contentType") String contentType,
                                      @Parameter(name = "key_contentSummary") String contentSummary) {
        ChatShareActivity.start(activity, contentId, contentTitle, contentImageURLs, contentType, contentSummary);
    }

    /**
     * Sharing into a chat as the news, video and album details hand it over (UserService's share
     * service): the bundle's contentId, contentTitle, contentImageURLs and contentType.
     */
    @Override
    public void share(Activity activity, Bundle bundle) {
        openChatShareActivity(activity, bundle.getString("contentId"), bundle.getString("contentTitle"),
                new ArrayList<>(Arrays.asList(bundle.getStringArray("contentImageURLs"))),
                bundle.getString("contentType"), null);
    }

    /** The chat with a dealer's salesperson (chatId is the salesperson's IM user) about a car. */
    @ServiceMethod(name = "openSalerChat")
    public void openSalerChat(@Parameter(name = "activity") Activity activity,
                              @Parameter(name = "chatId") String chatId,
                              @Parameter(name = "sCid") String sCid,
                              @Parameter(name = "scName") String scName,
                              @Parameter(name = "scMobile") String scMobile,
                              @Parameter(name = "vendorId") String vendorId,
                              @Parameter(name = "shop") String shop,
                              @Parameter(name = "userAvatar") String userAvatar,
                              @Parameter(name = "popular") String popular,
                              @Parameter(name = "seriesName") String seriesName,
                              @Parameter(name = "seriesId") String seriesId,
                              @Parameter(name = "from") String from,
                              @Parameter(name = "carId") String carId) {
        SalesConsultant consultant = new SalesConsultant();
        consultant.imUserID = toInt(chatId);
        consultant.SCId = toInt(sCid);
        consultant.SCName = scName;
        consultant.SCMobile = scMobile;
        consultant.VendorId = toInt(vendorId);
        consultant.VendorName = shop;
        consultant.SCPic = userAvatar;
        consultant.car = new SalesConsultant.Car();
        consultant.car.carId = carId;
        consultant.car.serialId = seriesId;
        consultant.car.carInfo = seriesName;
        ConversationActivity.start(activity, consultant);
    }

    /** A one-to-one chat with a user (chatId is the user's IM id). */
    @ServiceMethod(name = "openSingleChat")
    public void openSingleChat(@Parameter(name = "activity") Activity activity,
                               @Parameter(name = "userName") String userName,
                               @Parameter(name = "userPic") String userPic,
                               @Parameter(name = "chatId") String chatId) {
        SalesConsultant consultant = new SalesConsultant();
        consultant.imUserID = toInt(chatId);
        consultant.SCName = userName;
        consultant.SCPic = userPic;
        ConversationActivity.start(activity, consultant);
    }

    @ServiceMethod(name = "openGroupChat")
    public void openGroupChat(@Parameter(name = "activity") Context activity,
                              @Parameter(name = "groupId") String groupId) {
        if (activity == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        Router.buildWithUri(URI_GROUP_CHAT).with("id", groupId).go(activity);
    }

    /** An id as the IM user number; one that is not a number counts as 0. */
    private static int toInt(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
