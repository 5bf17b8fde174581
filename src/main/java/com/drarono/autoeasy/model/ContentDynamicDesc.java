/*
 * Turns text that quotes users as "//name：" into styled, clickable spans. findUsers scans the text
 * and records each name with its offsets. The getDynamicTextContent overloads copy the text into a
 * SpannableStringBuilder and attach one click span per match. A click resolves the name to a user
 * id, either through a name-to-id map or by searching a UserMsg list by nickname. It then passes
 * the id to an OnDynamicSpanClickListener if one was given, or else opens PersonalCenterActivity.
 */
package com.drarono.autoeasy.model;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentDynamicDesc {
    public String spanContent;
    public int start;
    public int end;
    /**
     * The lookbehind keeps "//" out of the match, so the offsets start at the name. The name
     * cannot contain whitespace or either colon, and the match ends with one of '：', '|' or ':'.
     * For "好车//张三：不错" the match is "张三：" at [4,7).
     */
    private static final String dynamicRegex = "((?<=//)([^\\n\\s：:]+[：|:]))";

    public ContentDynamicDesc(String name, int start, int end) {
        this.spanContent = name;
        this.start = start;
        this.end = end;
    }

    /**
     * 查找转发的用户
     *
     * @param dynamicText
     * @return
     */
    public static ArrayList<ContentDynamicDesc> findUsers(String dynamicText) {
        // The pattern is compiled on each call. A null dynamicText throws, so the callers below check for
        // empty content first.
        Pattern pattern = Pattern.compile(dynamicRegex);
        Matcher matcher = pattern.matcher(dynamicText);
        ArrayList<ContentDynamicDesc> list = new ArrayList<>();
        // Matches do not overlap. Each match records its text with the closing colon included,
        // plus half-open offsets [start, end) into dynamicText.
        while (matcher.find()) {
            String tempName = matcher.group();
            int tempstart = matcher.start();
            int tempEnd = matcher.end();
            list.add(new ContentDynamicDesc(tempName, tempstart, tempEnd));
        }
        return list;
    }

    /**
     * 创建样式化文本
     *
     * @param content
     * @return
     */
    public static SpannableStringBuilder getDynamicTextContent(String content, Map<String, Integer> map) {
        SpannableStringBuilder ssb;
        // Null or empty content gives an empty builder with no spans, so findUsers never receives
        // null.
        if (TextUtils.isEmpty(content)) {
            ssb = new SpannableStringBuilder("");
        } else {
            ssb = new SpannableStringBuilder(content);

            ArrayList<ContentDynamicDesc> caruserlist = findUsers(content);

            if (!CollectionUtils.isEmpty(caruserlist)) {
                for (ContentDynamicDesc caru : caruserlist) {
                    // The builder is a copy of content, so the match offsets apply unchanged.
                    // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted later at a span's start join
                    // that span, while text inserted at its end does not.
                    ssb.setSpan(new DynamicUserClickableSpan(caru.spanContent, map), caru.start, caru.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return ssb;
    }

    /**
     * Like the two-argument form, but each span hands the resolved id to listener. If listener is
     * null, a click opens the profile instead.
     */
    public static SpannableStringBuilder getDynamicTextContent(String content, Map<String, Integer> map, OnDynamicSpanClickListener listener) {
        SpannableStringBuilder ssb;
        if (TextUtils.isEmpty(content)) {
            ssb = new SpannableStringBuilder("");
        } else {
            ssb = new SpannableStringBuilder(content);

            ArrayList<ContentDynamicDesc> caruserlist = findUsers(content);

            if (!CollectionUtils.isEmpty(caruserlist)) {
                for (ContentDynamicDesc caru : caruserlist) {
                    ssb.setSpan(new DynamicUserClickableSpan(caru.spanContent, map, listener), caru.start, caru.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return ssb;
    }

    /**
     * Resolves names by nickname against a UserMsg list instead of a map. No listener is passed,
     * so a click on a found user opens PersonalCenterActivity.
     */
    public static SpannableStringBuilder getDynamicTextContent(String content, List<UserMsg> list) {
        SpannableStringBuilder ssb;
        if (TextUtils.isEmpty(content)) {
            ssb = new SpannableStringBuilder("");
        } else {
            ssb = new SpannableStringBuilder(content);

            ArrayList<ContentDynamicDesc> caruserlist = findUsers(content);

            if (!CollectionUtils.isEmpty(caruserlist)) {
                for (ContentDynamicDesc caru : caruserlist) {
                    ssb.setSpan(new DynamicUserListClickableSpan(caru.spanContent, list), caru.start, caru.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return ssb;
    }

    /**
     * Click span that searches the given UserMsg list when it is clicked, so changes made to that
     * list before the click are seen.
     */
    @NBSInstrumented
    public static class DynamicUserListClickableSpan extends ClickableSpan {

        private String mSpanContent;
        private List<UserMsg> mUsersList;
        private OnDynamicSpanClickListener mOnDynamicSpanClickListener;

        public DynamicUserListClickableSpan(String spanContent, List<UserMsg> list) {
            this.mSpanContent = spanContent;
            mUsersList = list;
        }

        public DynamicUserListClickableSpan(String spanContent, List<UserMsg> list, OnDynamicSpanClickListener ll) {
            this.mSpanContent = spanContent;
            mUsersList = list;
            mOnDynamicSpanClickListener = ll;
        }

        /**
         * This initializer runs before every constructor body, even though it is declared after
         * two constructors. Spans are therefore clickable unless the boolean constructor turns
         * that off, and that constructor leaves the listener null.
         */
        private boolean mClickAble = true;

        public DynamicUserListClickableSpan(String spanContent, List<UserMsg> list, boolean clickAble) {
            this.mSpanContent = spanContent;
            mUsersList = list;
            mClickAble = clickAble;
        }

        @Override
        public void onClick(View widget) {
            // Each return path must call onClickEventExit after this enter call; keep the pair
            // balanced when adding exits.
            NBSEventTraceEngine.onClickEventEnter(widget, this);
            if (!mClickAble || CollectionUtils.isEmpty(mUsersList) || TextUtils.isEmpty(mSpanContent)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            boolean isInTheUserList = false;
            // Takes the first user whose nickname appears anywhere in the span text, so list order
            // decides. With nicknames "张" then "张三", clicking "张三：" matches "张". Users with empty
            // nicknames are skipped.
            for (UserMsg userMsg : mUsersList) {
                if (!TextUtils.isEmpty(userMsg.nickName) && mSpanContent.contains(userMsg.nickName)) {
                    isInTheUserList = true;
                    if (mOnDynamicSpanClickListener != null) {
                        mOnDynamicSpanClickListener.onDynamicSpanClick(userMsg.userId);
                    } else {
                        PersonalCenterActivity.start(widget.getContext(), userMsg);
                    }
                    break;
                }
            }
            if (!isInTheUserList) {//查无此人
                ToastUtil.show("抱歉，该用户不存在");
            }
            NBSEventTraceEngine.onClickEventExit();
        }

        /**
         * Reads the color from SkinManager on each draw, so a skin change shows at the next
         * redraw. The default link underline and shadow are removed.
         */
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(SkinManager.getInstance().getColor(R.color.c1_2));
            ds.setUnderlineText(false); //设置超链接无下划线
            ds.clearShadowLayer();
        }
    }


    /**
     * Receives the user id of a clicked name. When a span holds a listener, this call replaces
     * opening PersonalCenterActivity.
     */
    public interface OnDynamicSpanClickListener {
        void onDynamicSpanClick(int userID);
    }

    /**
     * /@我 的click
     */
    @NBSInstrumented
    public static class DynamicUserClickableSpan extends ClickableSpan {

        private String mSpanContent;
        /**
         * Keys are names without the trailing colon, and values are user ids.
         */
        private Map<String, Integer> mUsersMap;
        private OnDynamicSpanClickListener mOnDynamicSpanClickListener;

        public DynamicUserClickableSpan(String spanContent, Map<String, Integer> usersMap) {
            this.mSpanContent = spanContent;
            mUsersMap = usersMap;
        }

        public DynamicUserClickableSpan(String spanContent, Map<String, Integer> usersMap, OnDynamicSpanClickListener ll) {
            this.mSpanContent = spanContent;
            mUsersMap = usersMap;
            mOnDynamicSpanClickListener = ll;
        }

        private boolean mClickAble = true;

        public DynamicUserClickableSpan(String spanContent, Map<String, Integer> usersMap, boolean clickAble) {
            this.mSpanContent = spanContent;
            mUsersMap = usersMap;
            mClickAble = clickAble;
        }

        @Override
        public void onClick(View widget) {
            NBSEventTraceEngine.onClickEventEnter(widget, this);
            // If the span is unclickable, the map is null or empty, or the span text is empty, the
            // click ends with no action and no toast.
            if (!mClickAble || mUsersMap == null || mUsersMap.size() == 0 || TextUtils.isEmpty(mSpanContent)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            // The key is the text before the first '：' or ':'. A name closed by '|'
            // keeps that character and is looked up with it. For example, "张三：" becomes the key
            // "张三".
            String userName = mSpanContent.split("[：:]")[0];
            if (!mUsersMap.containsKey(userName)) {
                ToastUtil.show("抱歉，该用户不存在");
            } else {
                if (mOnDynamicSpanClickListener != null) {
                    mOnDynamicSpanClickListener.onDynamicSpanClick(mUsersMap.get(userName));
                } else {
                    // Only userId is filled in; the other fields keep their default values.
                    UserMsg userMsg = new UserMsg();
                    userMsg.userId = mUsersMap.get(userName);
                    PersonalCenterActivity.start(widget.getContext(), userMsg);
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }

        /**
         * Same styling as the list-based span.
         */
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(SkinManager.getInstance().getColor(R.color.c1_2));
            ds.setUnderlineText(false); //设置超链接无下划线
            ds.clearShadowLayer();
        }
    }
}
