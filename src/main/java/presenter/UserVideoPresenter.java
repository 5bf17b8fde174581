/*
 * Loads a user's videos page by page for a MediaView, using a page number and two server cursors:
 * the id of the last video received and a findStartTime string taken from each response.
 * onResultWithCode clears all three and fetches the first page. onResult fetches the next page
 * from whatever state the previous response left, so it depends on an earlier first load. Both
 * drop their result once the view reports inactive, and both deliver pages through onFrameReady
 * with each item tagged with the page it came from.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.shortvideo.ShortVideoRouterHelper;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.shortvideo.datasource.VideoDataSource;
import com.ralvadex.interaction.model.VideoList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserVideoPresenter extends BasePresenter implements MediaContract.ResultListener2 {
    private final MediaContract.MediaView view;
    /**
     * Static, so every instance shares one value and a change to it alters later requests from all
     * of them.
     */
    public static int pageSize = 10;
    /**
     * Next page to request; it starts at 1 and advances only after a non-empty page arrives, so an
     * empty page is asked for again with the same number.
     */
    private int pageNum = 1;
    private String lastId = "";
    private String findStartTime = "";

    private final VideoDataSource dataSource;


    public UserVideoPresenter(MediaContract.MediaView view) {
        this.view = view;
        dataSource = new VideoDataSource();
    }


    @Override
    public void onResultWithCode(String userId, int code) {

        // A null id ends the call before paging is reset or the view is touched.
        if (userId == null) {
            return;
        }
        //从头开始
        pageNum =1;
        lastId = "";
        findStartTime = "";

        // A non-numeric id makes parseInt throw NumberFormatException here, before any request is
        // made.
        int userId2Int = Integer.parseInt(userId);
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        map.put("userId", userId2Int);//视频所属用户ID
        map.put("state", 1);
        map.put("lastid", lastId);//上一页最后一个帖子的ID
        map.put("findStartTime", findStartTime);//上拉加载时调用，刷新或第一页调用，值为空
        RxHelper.subscribeResult(dataSource.getVideoList(map), new HttpObserver<HttpResult<VideoList>>(this) {
            @Override
            public void onSuccess(HttpResult<VideoList> result) {
                if (!view.isActive()) {
                    return;
                }
                // The refresh is signalled finished only after the view-active check, whereas
                // onError signals it unconditionally.
                ShortVideoRouterHelper.refreshPersonalComplete();
                view.onLoadStart();

                if (result != null && result.isSuccess() && result.data != null) {
                    // The cursor is kept from any successful response with data, even one whose
                    // list is empty.
                    findStartTime = result.data.getFindStartTime();
                }

                if (result != null && result.isSuccess() && result.data != null && !CollectionUtils.isEmpty(result.data.getList())) {

                    List<VideoData> list = result.data.getList();
                    if (list != null && list.size() != 0) {
                        // Example: a first page whose last video has id 57 leaves lastId "57",
                        // tags every item with page 1 and moves pageNum to 2 for the next
                        // onResult.
                        lastId = String.valueOf(list.get(list.size() - 1).getId());
                        for (VideoData resultData : list) {
                            resultData.tempPageNum = pageNum;
                        }
                        pageNum++;
                        // The caller's code is passed through unchanged, while onResult always
                        // passes 0.
                        view.onFrameReady(list, 1, code);
                    } else {
                        //空数据展示
                        view.onProgress(3);
                    }
                } else {
                    //空数据展示
                    view.onProgress(3);
                }
            }

            @Override
            public void onError(Throwable e) {
                ShortVideoRouterHelper.refreshPersonalComplete();

                e.printStackTrace();
                view.onLoadStart();
                // Paging was already reset before the request, so after an error a following
                // onResult asks for page 1 again.
                view.onProgress(2);
            }
        });
    }

    @Override
    public void onResult(String userId) {
        // There is no null check here, so a null userId also fails in parseInt with
        // NumberFormatException.
        int userId2Int = Integer.parseInt(userId);
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        map.put("userId", userId2Int);//视频所属用户ID
        map.put("state", 1);
        map.put("lastid", lastId == null ? "" : lastId);//上一页最后一个帖子的ID
        map.put("findStartTime", findStartTime == null ? "" : findStartTime);//上拉加载时调用，刷新或第一页调用，值为空
        RxHelper.subscribeResult(dataSource.getVideoList(map), new HttpObserver<HttpResult<VideoList>>(this) {
            @Override
            public void onSuccess(HttpResult<VideoList> result) {
                if (!view.isActive()) {
                    return;
                }
                view.onLoadStart();

                if (result != null && result.isSuccess() && result.data != null) {
                    findStartTime = result.data.getFindStartTime();
                }

                if (result != null && result.isSuccess() && result.data != null && !CollectionUtils.isEmpty(result.data.getList())) {

                    List<VideoData> list = result.data.getList();
                    lastId = String.valueOf(list.get(list.size() - 1).getId());
                    for (VideoData resultData : list) {
                        resultData.tempPageNum = pageNum;
                    }
                    pageNum++;
                    //上拉加载处理
                    view.onFrameReady(list, 1, 0);

                } else {
                    //没有数据
                    view.onFrameReady(new ArrayList<>(), 1, 0);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.onLoadStart();
                view.onProgress(2);
            }
        });
    }

    public void onDataEmpty() {
    }
}
