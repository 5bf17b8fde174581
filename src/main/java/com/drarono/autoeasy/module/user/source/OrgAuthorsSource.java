package com.drarono.autoeasy.module.user.source;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.model.OrgAuthorsModel;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;

/**
 * Loads an organization's authors, PAGE_SIZE a page.
 */
public class OrgAuthorsSource {

    public static final int PAGE_SIZE = 20;

    public void getAuthors(int orgId, int page, NetCallback<OrgAuthorsModel> callback) {
        NetParams params = new NetParams();
        params.put("orgid", orgId);
        params.put("page", page);
        params.put("length", PAGE_SIZE);
        RequestBuilder request = RequestBuilder.get().url("http://forum.example/appforum/getorgauthorlist").params(params);
        callback.setType(new TypeReference<OrgAuthorsModel>() {
        });
        HttpClient.execute(request, callback);
    }
}
