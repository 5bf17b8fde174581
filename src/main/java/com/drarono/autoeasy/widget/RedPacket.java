package com.drarono.autoeasy.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.model.UserDynamicItemData;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * Floating red-packet entry in the bottom-right corner of a page. It comes from the app config's
 * entry list ("app_config_hongbao_switch"): the enabled entry whose name has "红包" gives the picture
 * and the page a tap opens; a long press closes it for good. Without such an entry there is no red
 * packet.
 */
public class RedPacket {

    private static final String KEY_ENTRIES = "app_config_hongbao_switch";
    private static final String KEY_CLOSED = "red_packet_closed";
    private static final String NAME_MARK = "红包";

    /**
     * Pages opened in this run of the app.
     */
    public static int user_browse_count = 0;

    private Activity mActivity;
    private ImageView mPacketView;
    private UserDynamicItemData mEntry;

    /**
     * True once the user has closed the red packet.
     */
    public static boolean getRedpacketSwitch() {
        return PreferenceUtil.getBoolean(KEY_CLOSED, false);
    }

    /**
     * True when the config holds no running red packet.
     */
    public static boolean getRedpacketEndSwitch() {
        return findEntry() == null;
    }

    public static boolean shouldShowRedPacket() {
        return !getRedpacketSwitch() && !getRedpacketEndSwitch();
    }

    public void init(Activity activity) {
        mActivity = activity;
        mEntry = findEntry();
    }

    /**
     * Adds the (hidden) packet over the page's content.
     */
    public void setRedPacketToActivity() {
        if (mActivity == null || mEntry == null || mPacketView != null) {
            return;
        }
        View content = mActivity.findViewById(android.R.id.content);
        if (!(content instanceof FrameLayout)) {
            return;
        }
        mPacketView = new ImageView(mActivity);
        mPacketView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mPacketView.setVisibility(View.GONE);
        ImageLoader2.getInstance().displayImage(mEntry.image, mPacketView);
        mPacketView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEntry != null && !TextUtils.isEmpty(mEntry.url)) {
                    MobileSiteActivity.openUrl(mActivity, mEntry.url);
                }
            }
        });
        // a long press puts the red packet away for good
        mPacketView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PreferenceUtil.put(KEY_CLOSED, true);
                v.setVisibility(View.GONE);
                return true;
            }
        });
        int size = ResourceUtils.dp2px(60);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.RIGHT | Gravity.BOTTOM);
        params.rightMargin = ResourceUtils.dp2px(10);
        params.bottomMargin = ResourceUtils.dp2px(80);
        ((ViewGroup) content).addView(mPacketView, params);
    }

    public void showPacket(boolean show) {
        if (mPacketView != null) {
            mPacketView.setVisibility(show && shouldShowRedPacket() ? View.VISIBLE : View.GONE);
        }
    }

    private static UserDynamicItemData findEntry() {
        String json = PreferenceUtil.getString(KEY_ENTRIES);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            List<UserDynamicItemData> entries = JSON.parseObject(json, new TypeReference<List<UserDynamicItemData>>() {
            });
            if (entries != null) {
                for (UserDynamicItemData entry : entries) {
                    if (entry != null && entry.enabled && entry.name != null && entry.name.contains(NAME_MARK)) {
                        return entry;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
