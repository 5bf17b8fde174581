/*
 * Video list item shared by four headline channels, selected by the inherited mType string. The
 * same key chooses the source code, the ListVideoPlayManager slot and the click event name. An
 * mType of "3" or an unknown value falls back to the new-car source and slot, but click logging
 * skips unknown values. Item-click wiring is added in init after the base setup.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.drarono.autoeasy.module.news.ListVideoPlayManager;
import com.drarono.autoeasy.module.news.fragment.NewsHeadLineFragment;
import com.drarono.autoeasy.tool.StatisticsUtil;

public class NewsYCVideoView extends BaseVideoItemView {
    public NewsYCVideoView(Context context) {
        super(context);
    }

    public NewsYCVideoView(Context context, String type, int from) {
        super(context, type, from);
    }

    public NewsYCVideoView(Context context, String type, int checkWithTouTiaoChannelSelect, int from) {
        super(context, type, checkWithTouTiaoChannelSelect, from);
    }

    public NewsYCVideoView(Context context, String type, int checkWithTouTiaoChannelSelect, NewsHeadLineFragment.RefreshCallback callback) {
        super(context, type, checkWithTouTiaoChannelSelect, callback);
    }


    public NewsYCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsYCVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps "1" to 6, "2" to 7, "4" to 9, and "3" or any other value to 5. mType must not be null,
     * because a switch on a null String throws NullPointerException.
     */
    @Override
    protected int getFrom() {
        switch (mType) {
            case "2":
                return 7;
            case "1":
                return 6;
            case "4":
                return 9;
            case "3":
            default:
                return 5;
        }
    }

    @Override
    protected void staticOnTitleClickEvent() {

    }

    @Override
    protected void staticOnBottomClickEvent() {

    }

    /**
     * Item-click wiring is added after the base class has done its own setup.
     */
    @Override
    protected void init() {
        super.init();
        setOnItemClick();
    }

    /**
     * Uses the same keys as getFrom: "4" gives TOUTIAO_YONGCHE, "1" TOUTIAO_PINGCE, "2"
     * TOUTIAO_DAOGOU, and "3" or any other value TOUTIAO_XINCHE.
     */
    private ListVideoPlayManager.Position getVideoMangagerPosition() {
        ListVideoPlayManager.Position position;
        switch (mType) {
            case "4":
                position = ListVideoPlayManager.Position.TOUTIAO_YONGCHE;
                break;
            case "3":
                position = ListVideoPlayManager.Position.TOUTIAO_XINCHE;
                break;
            case "1":
                position = ListVideoPlayManager.Position.TOUTIAO_PINGCE;
                break;
            case "2":
                position = ListVideoPlayManager.Position.TOUTIAO_DAOGOU;
                break;
            default:
                position = ListVideoPlayManager.Position.TOUTIAO_XINCHE;
                break;
        }
        return position;
    }

    /**
     * Logs only when news is present and its type is non-empty and not "104"; an unknown mType
     * logs nothing. For example, mType "1" with news type "2" logs toutiao-pingce-allitem-click.
     */
    @Override
    protected void staticOnItemClickEvent() {
        if (mNews != null && !TextUtils.isEmpty(mNews.getType()) && !TextUtils.equals(mNews.getType(), "104")) {
            switch (mType) {
                case "4":
                    StatisticsUtil.onEvent(getContext(), "toutiao-yongche-allitem-click");
                    break;
                case "3":
                    StatisticsUtil.onEvent(getContext(), "toutiao-newcar-allitem-click");
                    break;
                case "1":
                    StatisticsUtil.onEvent(getContext(), "toutiao-pingce-allitem-click");
                    break;
                case "2":
                    StatisticsUtil.onEvent(getContext(), "toutiao-daogou-allitem-click");
                    break;
            }
        }
    }

    /**
     * Delegates to the mType-based mapping, so the slot always matches the channel.
     */
    @Override
    protected ListVideoPlayManager.Position getVideoPosition() {
        return getVideoMangagerPosition();
    }
}
