/*
 * Counts each creation in RedPacket's shared browse count. On each onStart it shows a red-packet
 * widget when both RedPacket switches are off and this instance has not turned it off. One
 * RedPacket is built per instance on first need; later starts and touTiaoRedPacket only change
 * whether it is shown.
 */
package com.drarono.autoeasy;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.drarono.autoeasy.widget.RedPacket;
import com.drarono.changeskin.base.BaseSkinActivity;

public class HuoDongActivity extends BaseSkinActivity {

    private RedPacket mRedPacket;


    private boolean mShowPacket = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // user_browse_count is a static field, so it counts creations of every instance, not just
        // this one.
        RedPacket.user_browse_count++;
    }


    @Override
    protected void onStart() {
        super.onStart();
        showRedPacket();
    }

    /**
     * 显示红包
     */
    public void showRedPacket() {
        // Calling setShowRedPacket(false) before onStart keeps the widget from being built. Once
        // it is built, the same call stops later refreshes but does not hide it.
        if (!RedPacket.getRedpacketEndSwitch() && !RedPacket.getRedpacketSwitch() && mShowPacket) {
            if (mRedPacket == null) {
                mRedPacket = new RedPacket();
                mRedPacket.init(this);
                mRedPacket.setRedPacketToActivity();
                mRedPacket.showPacket(RedPacket.shouldShowRedPacket());
            } else {
                mRedPacket.showPacket(RedPacket.shouldShowRedPacket());
            }
        }
    }

    public void setShowRedPacket(boolean show) {
        mShowPacket = show;
    }

    /**
     * 头条的红包
     */
    public void touTiaoRedPacket(boolean isNewsVisiable) {
        // Does nothing until showRedPacket has built the widget.
        if (mRedPacket != null) {
            mRedPacket.showPacket(isNewsVisiable);
        }
    }
}
