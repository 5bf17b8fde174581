/*
 * Loads the master-brand list, passes the raw body of each successful reply to HttpRequester.save,
 * and turns every Master into an AllForumItem before it reaches AllCarForumsCallback. Errors and
 * an empty parsed list are reported straight from the network callback. A non-empty list goes to
 * BackProcess, which runs on BackgroundTaskRunner, does the conversion, and posts exactly one
 * callback through AutoEasyApplication.uiHandler.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.remote;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.AllCarForumsDataSource;
import com.drarono.autoeasy.tool.BackgroundTaskRunner;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.datebase.model.Master;
import com.drarono.ycbaselib.model.network.NetworkResponse;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AllCarForumsRemoteDataSource implements AllCarForumsDataSource {
    @Override
    public void getAlLCarForums(final AllCarForumsCallback back) {
        RequestBuilder requestBuilder = RequestBuilder.get()
                .url("http://cheyouapi.app.example/cheyou/GetMasterBrandListV83");

        HttpClient.execute(requestBuilder, new NetCallback<List<Master>>() {
            @Override
            public NetResponse<List<Master>> parseNetworkResponse(NetworkResponse respose) {
                // The superclass does the parsing. This override only adds the save step, so the
                // parsed response is returned unchanged whether or not saving works.
                NetResponse<List<Master>> temp = super.parseNetworkResponse(respose);
                if (temp != null) {
                    try {
                        // Only a successful reply with a non-empty body is saved. Any exception
                        // thrown while saving is printed and swallowed, so a failed save never
                        // stops the parsed list from reaching onSuccess.
                        if (temp.isSuccess() && !StringUtils.isEmpty(temp.body)) {
                            HttpRequester.save("http://cheyouapi.app.example/cheyou/GetMasterBrandListV83", temp.body);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return temp;
            }

            @Override
            public void onSuccess(List<Master> result) {
                // A null or empty list is reported from this callback, with a message and no
                // throwable. onError, by contrast, forwards the real throwable.
                if (CollectionUtils.isEmpty(result)) {
                    back.onDataNotAvailable("result is empty", null);
                } else {
                    // The Master-to-forum conversion runs as a background task instead of in this
                    // callback. BackProcess carries both the list and the callback to that task.
                    BackgroundTaskRunner.execute(new BackProcess(back, result), "ps");
                }

            }

            @Override
            public void onError(Throwable e) {
                back.onDataNotAvailable(e.getMessage(), e);
            }
        }.setType(new TypeReference<List<Master>>() {
        })
        );
    }

    /**
     * BackProcess holds the callback and the parsed list for the background task. run() converts
     * the list and then posts exactly one of onDataNotAvailable or onDataBack to the UI handler.
     */
    private static class BackProcess implements Runnable {
        AllCarForumsCallback mBack;
        List<Master> netResult;

        public BackProcess(AllCarForumsCallback mBack, List<Master> netResult) {
            this.mBack = mBack;
            this.netResult = netResult;
        }

        @Override
        public void run() {
            final List<AllForumItem> mCarTypeList = convertMastr2Forum(netResult);
            // convertMastr2Forum returns null for null or empty input, so this check catches that
            // case before onDataBack could receive null.
            if (CollectionUtils.isEmpty(mCarTypeList)) {
                AutoEasyApplication.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mBack.onDataNotAvailable("result is empty", null);
                    }
                });
            } else {
                AutoEasyApplication.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mBack.onDataBack(mCarTypeList);
                    }
                });
            }
        }
    }


    /**
     * 将主品牌列表转换成论坛列表
     *
     * @param carSerieList 主品牌列表
     * @return 论坛列表
     */
    private static List<AllForumItem> convertMastr2Forum(List<Master> carSerieList) {
        // The method returns null, not an empty list, when the input is null or empty. Callers
        // must treat null and empty the same way.
        ArrayList<AllForumItem> forumList = null;
        if (!CollectionUtils.isEmpty(carSerieList)) {
            forumList = new ArrayList<>();
            for (Master carSerie : carSerieList) {
                AllForumItem item = new AllForumItem();
                // -1 is the fallback forum id. For example, masterId "123" gives 123. A null or
                // non-numeric masterId makes parseInt throw; the exception is printed and the item
                // keeps -1 but is still added.
                int id = -1;
                try {
                    id = Integer.parseInt(carSerie.masterId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                item.setForumId(id);
                item.setLogo(carSerie.logoUrl);
                item.setForumName(carSerie.name);
                // The Master's initial becomes the item's group name.
                item.setGroupName(carSerie.initial);
                // Every converted item gets the string "true", not a boolean.
                item.setIsCartype("true");
                forumList.add(item);
            }
        }
        return forumList;
    }
}
