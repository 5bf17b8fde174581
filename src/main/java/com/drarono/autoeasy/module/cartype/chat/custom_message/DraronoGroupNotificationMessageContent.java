/*
 * Defines a custom group-notification message for the io.rong IM library and turns it into the
 * text shown in a conversation. The message carries an operator id, an operation name, a nested
 * GroupNotifyData, a message and an extra string. It moves between processes through the Parcel
 * constructor and writeToParcel, which read and write the same five fields in the same order. It
 * moves over the wire through encode and the byte-array constructor, which use Gson JSON in UTF-8.
 * getConversationDisplayContent picks the display text from the operation, the nested data, a
 * groupNotice key inside extra, and the locally stored "im_userid".
 */
package com.drarono.autoeasy.module.cartype.chat.custom_message;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.tools.StringUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类  名：DraronoGroupNotificationMessageContent
 */
@MessageTag(value = "YC:GroupNotification",flag = 3)
@NBSInstrumented
public class DraronoGroupNotificationMessageContent extends MessageContent {

    /**
     * Log tag for the debug line written when getConversationDisplayContent meets an operation it
     * has no branch for.
     */
    private static final String TAG = "DraronoGroupNotificationMessageContent";
    // 添加群成员
    public static final String GROUP_OPERATION_ADD = "Add"; 
    // 踢出群成员
    public static final String GROUP_OPERATION_KICKED = "Kicked"; 
    // 退出群
    public static final String GROUP_OPERATION_QUIT = "Quit"; 
    
    public static final String GROUP_OPERATION_DISMISS = "Dismiss"; 
    // 创建群
    public static final String GROUP_OPERATION_CREATE = "Create"; 
    
    /**
     * Neither Rename nor Bulletin has a branch in getConversationDisplayContent, so messages with
     * these operations show the fallback text.
     */
    public static final String GROUP_OPERATION_RENAME = "Rename"; 
    
    public static final String GROUP_OPERATION_BULLETIN = "Bulletin"; 
    // 设置管理员
    public static final String GROUP_OPERATION_SETADMIN = "SetAdmin"; 
    // 移除管理员
    public static final String GROUP_OPERATION_REMOVEADMIN = "RemoveAdmin"; 
    
    /**
     * This value makes getConversationDisplayContent put the operator name and a line break in
     * front of the groupNotice text taken from extra.
     */
    public static final String GROUP_OPERATION_UPDATENOTICE = "UpdateNotice"; 
    // 群加入成功
    public static final String GROUP_OPERATION_USER_JOIN = "Join"; 

    private String operatorUserId; //操作者
    private String operation; //类型
    /**
     * Nested payload with the operator nickname, group name and target user lists; it may be null,
     * in which case the display text uses default names.
     */
    private GroupNotifyData data;

    private String message; //消息
    /**
     * When non-empty, it is parsed as a JSON object, and its "groupNotice" value becomes the
     * starting display text.
     */
    private String extra; //扩展信息

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public GroupNotifyData getData() {
        return data;
    }

    public void setData(GroupNotifyData data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. Any exception stops reading,
     * and the fields not yet read stay null.
     */
    public DraronoGroupNotificationMessageContent(Parcel in) {
        try {
            operatorUserId = ParcelUtils.readFromParcel(in);
            operation = ParcelUtils.readFromParcel(in);
            data = ParcelUtils.readFromParcel(in, GroupNotifyData.class);
            message = ParcelUtils.readFromParcel(in);
            extra = ParcelUtils.readFromParcel(in);
        } catch (Exception e) {
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, or the fields would
        // be read back into the wrong slots.
        ParcelUtils.writeToParcel(dest, operatorUserId);
        ParcelUtils.writeToParcel(dest, operation);
        ParcelUtils.writeToParcel(dest, data);
        ParcelUtils.writeToParcel(dest, message);
        ParcelUtils.writeToParcel(dest, extra);
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<DraronoGroupNotificationMessageContent> CREATOR = new Creator<DraronoGroupNotificationMessageContent>() {

        @Override
        public DraronoGroupNotificationMessageContent createFromParcel(Parcel source) {
            return new DraronoGroupNotificationMessageContent(source);
        }

        @Override
        public DraronoGroupNotificationMessageContent[] newArray(int size) {
            return new DraronoGroupNotificationMessageContent[size];
        }
    };


    /**
     * Factory method that fills an instance made with the private no-argument constructor; it has
     * the same effect as the public five-argument constructor.
     */
    public static DraronoGroupNotificationMessageContent obtain(String operatorUserId, String operation, GroupNotifyData data, String message, String extra) {
        DraronoGroupNotificationMessageContent content = new DraronoGroupNotificationMessageContent();
        content.operatorUserId = operatorUserId;
        content.operation = operation;
        content.data = data;
        content.message = message;
        content.extra = extra;
        return content;
    }


    /**
     * Gson can also use this no-argument constructor when it creates the temporary instance in the
     * byte-array constructor.
     */
    private DraronoGroupNotificationMessageContent() {

    }

    public DraronoGroupNotificationMessageContent(String operatorUserId, String operation,
                                       GroupNotifyData dataModel, String message, String extra) {
        this.operatorUserId = operatorUserId;
        this.operation = operation;
        this.data = dataModel;
        this.message = message;
        this.extra = extra;
    }


    /**
     * Serialises this object's fields to JSON with Gson and returns the UTF-8 bytes. Static fields
     * such as the operation constants are left out by Gson. It returns null only if UTF-8 is
     * unsupported.
     */
    @Override
    public byte[] encode() {
        // 使用GSON 转换
        Gson gson = new Gson();
        // A freshly created Gson is never null, so the instanceof test is always true and the
        // instrumented toJson wrapper is the branch that runs.
        String json = !(gson instanceof Gson) ? gson.toJson(this) : NBSGsonInstrumentation.toJson((Gson) gson,this);
        try {
            return json.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reverses encode. It decodes the bytes as UTF-8, has Gson parse them into a temporary
     * instance, and then copies its five fields into this one.
     */
    public DraronoGroupNotificationMessageContent(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        DraronoGroupNotificationMessageContent pcc = (DraronoGroupNotificationMessageContent) (!(gson instanceof Gson) ? gson.fromJson(jsonStr, DraronoGroupNotificationMessageContent.class) : NBSGsonInstrumentation.fromJson((Gson) gson, jsonStr,DraronoGroupNotificationMessageContent.class));
        this.setOperatorUserId(pcc.operatorUserId);
        this.setOperation(pcc.getOperation());
        this.setData(pcc.getData());
        this.setMessage(pcc.getMessage());
        this.setExtra(pcc.getExtra());
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Returns the same text as getConversationDisplayContent.
     */
    public String getContent() {
        return getConversationDisplayContent();
    }

    /**
     * Builds the text in layers. It starts from the default "提示", replaces that with the
     * groupNotice value when extra holds JSON, and then lets the operation branch replace or
     * prefix it. Operation names are compared with their literal values.
     */
    public String getConversationDisplayContent() {
        String result = "提示";
        String operatorUserId = this.getOperatorUserId();
        String operation = getOperation();
        String message = getMessage();

        String operateName = "用户";
        GroupNotifyData data = this.getData();

        String targetGroupName = "群组";
        String[] targetUserIds = null;
        String[] targetUserDisplayNames = null;
        String newCreatorId = null;

        // If data is null, the defaults "用户" and "群组" stay in use and the target name lists stay
        // null.
        if (data != null) {
            // An empty nickname keeps the default operator name rather than showing a blank.
            if(!StringUtils.isEmpty(data.operatorNickname)) {
                operateName = data.operatorNickname;
            }
            targetGroupName = data.targetGroupName;
            targetUserIds = data.targetUserIds;
            targetUserDisplayNames = data.targetUserDisplayNames;
            newCreatorId = data.targetGroupName;
        }

        String extra = getExtra();
        String groupNotice = "";

        // optString returns "" when the key is missing, so extra such as {"a":1} sets the result
        // to an empty string. Text that is not valid JSON keeps "提示".
        try {
            if (!StringUtils.isEmpty(extra)) {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(extra);
                groupNotice = jsonObject.optString("groupNotice");
                result = groupNotice;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (StringUtils.isEqual(operation,"UpdateNotice")) {
            result = operateName + " 修改了群公告:\n" + result;
        } else if (StringUtils.isEqual(operation,"Join")){//群聊提醒(用户加入群聊)
                // A Join by the current user, matched against the stored "im_userid", gets no
                // branch text. The result then stays at the default or at the groupNotice value.
                if (!StringUtils.isEqual(operatorUserId, PreferenceUtil.getString("im_userid"))) {
                    result = operateName + " 加入了群聊";
                }
        }else if (StringUtils.isEqual(operation,"Dismiss")){
            result = operateName + " 解散了群";
        }else if (StringUtils.isEqual(operation,"Add")){
            // Each display name is followed by a space. For example, ["A","B"] gives "A B ", so
            // the text reads "X 邀请 A B 加入群聊". With a null or empty array the names part is empty.
            StringBuilder builder = new StringBuilder();
            String names = "";
            if (!CollectionUtils.isEmpty(targetUserDisplayNames)) {
                for (String name : targetUserDisplayNames) {
                    builder.append(name).append(" ");
                }

                names = builder.toString();
            }
            result = operateName + " 邀请 " + names + "加入群聊";
        }else if (StringUtils.isEqual(operation,"Kicked")){
            StringBuilder builder = new StringBuilder();
            String names = "";
            if (!CollectionUtils.isEmpty(targetUserDisplayNames)) {
                for (String name : targetUserDisplayNames) {
                    builder.append(name).append(" ");
                }

                names = builder.toString();
            }
            result = operateName + " 将 " + names + "移除群聊";
        }else if (StringUtils.isEqual(operation,"Create")){
            // The creator sees a multi-line guidance text. Other members see the operator name and
            // the group name.
            if (StringUtils.isEqual(operatorUserId,PreferenceUtil.getString("im_userid"))) {
                result = "您已建立群，接下来您要做\n" +
                        "· 请将群ID提交给运营同学\n" +
                        "· 和运营同学协商推广入口及时间\n" +
                        "· 在右上角群设置中添加其他管理员";
            }else {
                result = operateName + " 创建了 " + targetGroupName + " 群组";
            }
        }else if (StringUtils.isEqual(operation,"SetAdmin")){
            StringBuilder builder = new StringBuilder();
            String names = "";
            if (!CollectionUtils.isEmpty(targetUserDisplayNames)) {
                for (String name : targetUserDisplayNames) {
                    builder.append(name).append(" ");
                }

                names = builder.toString();
            }
            result = operateName + " 邀请 " + names + " 成为管理员";
        }else if (StringUtils.isEqual(operation,"RemoveAdmin")){
            StringBuilder builder = new StringBuilder();
            String names = "";
            if (!CollectionUtils.isEmpty(targetUserDisplayNames)) {
                for (String name : targetUserDisplayNames) {
                    builder.append(name).append(" ");
                }

                names = builder.toString();
            }
            result = operateName + " 将 " + names + "移除管理员";
        }else {
            result = "暂不支持此种通知类型 请更新到最新版本";
            LogUtil.debug(TAG,"暂不支持此种通知类型 请更新到最新版本 " + operation);
        }

        return result;
    }

    /**
     * 群通知数据类
     */
    @Keep
    public static class GroupNotifyData implements Parcelable {
        public String operatorNickname;
        public String targetGroupName;
        public String[] targetUserIds;
        public String[] targetUserDisplayNames;
        public String newCreatorId;

        public GroupNotifyData() {
        }

        /**
         * Static accessor for the same CREATOR field declared below.
         */
        public static Parcelable.Creator<GroupNotifyData> getCREATOR() {
            return CREATOR;
        }

        protected GroupNotifyData(Parcel in) {
            readFromParcel(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The read order must mirror writeToParcel: two strings, two string arrays, then
         * newCreatorId.
         */
        private void readFromParcel(Parcel src) {
            operatorNickname = src.readString();
            targetGroupName = src.readString();
            try {
                // createStringArray reads the length-prefixed array written by writeStringArray,
                // and a null array written there comes back as null. An exception here is printed,
                // and reading goes on to newCreatorId.
                targetUserIds = src.createStringArray();
                targetUserDisplayNames = src.createStringArray();
            } catch (Exception e) {
                e.printStackTrace();
            }

            newCreatorId = src.readString();
        }

        public static final Creator<GroupNotifyData> CREATOR = new Creator<GroupNotifyData>() {
            @Override
            public GroupNotifyData createFromParcel(Parcel in) {
                return new GroupNotifyData(in);
            }

            @Override
            public GroupNotifyData[] newArray(int size) {
                return new GroupNotifyData[size];
            }
        };

        /**
         * Writes the fields in the order readFromParcel expects them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(operatorNickname);
            dest.writeString(targetGroupName);
            dest.writeStringArray(targetUserIds);
            dest.writeStringArray(targetUserDisplayNames);
            dest.writeString(newCreatorId);
        }
    }
}
