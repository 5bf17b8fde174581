/*
 * Extends the shared news adapter with in-place updates to one item's like count and follow state.
 * Each update requires the item at that position to be a News instance, and each refreshes the
 * whole list.
 */
package com.ralvadex.news.adapter;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.event.NewsEvent;

import org.greenrobot.eventbus.EventBus;

public class AutoShowAdapter extends BaseNewsAdapter<INewsData> {

    public void updateSupportCount(int state, int position) {
        if(CollectionUtils.isEmpty(items))
            return;
        if(position < items.size()){
            News news = (News) items.get(position);

            // State 1 adds a like and marks it; any other state removes one, so a count of 10 with
            // state 0 becomes 9.
            if(state == 1){
                news.supportCount++;
                news.supportStatus = 1;
            }else{
                news.supportCount--;
                news.supportStatus = 0;
            }
            notifyDataSetChanged();
        }
    }

    public void updateFollowStatus(boolean success, int position, int followType) {
        if(CollectionUtils.isEmpty(items))
            return;
        if(position < items.size()){
            News data = (News) items.get(position);
            if(success){
                if(data.user != null){
                    if(followType == 1){
                        ToastUtils.show("关注成功");
                    }else if(followType == 0){
                        ToastUtils.show("取消关注成功");
                    }
                    // The stored type toggles regardless of followType: 0 becomes 5, and any other
                    // value becomes 0.
                    data.user.followType = data.user.followType == 0 ? 5 : 0;
                }
            }
            notifyDataSetChanged();
            // The event is posted whether or not success is true, as long as the user exists with
            // a positive uid.
            if(data.user != null && data.user.uid > 0){
                EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent(followType, data.user.uid));
            }
        }
    }
}
