/*
 * Finds #topic# tags in post text, joins topic names into a comma-separated string, and requests
 * one page of topics from the server, parsed into a list of CheyouTopicModel.
 */
package com.drarono.autoeasy.asyncontroller;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.model.CheyouTopicModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheyouTopicController {
    /**
     * The lazy match needs at least one non-'#' character between two '#', so "#a##b#" yields
     * "#a#" and "#b#", and "##" yields nothing.
     */
    private static final String topicRegex = "#([^#]+?)#";

    /**
     * content must not be null. Each model is built from m.group(), the whole match, so the
     * surrounding '#' characters are kept.
     */
    public static ArrayList<CheyouTopicModel> findTopic(String content) {
        Pattern pattern = Pattern.compile(topicRegex);
        Matcher m = pattern.matcher(content);
        ArrayList<CheyouTopicModel> topicList = new ArrayList<>();
        while (m.find()) {
            topicList.add(new CheyouTopicModel(m.group()));
        }
        return topicList;
    }

    /**
     * Returns null for a null or empty list; names "a" and "b" give "a,b", because the comma is
     * skipped after the last item.
     */
    public static String getString(List<CheyouTopicModel> list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        StringBuilder parentName = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            parentName.append(list.get(i).name);
            if (i != size - 1) {
                parentName.append(",");
            }
        }
        return parentName.toString();
    }

    /**
     * The callback's type is set before execute so the reply is parsed into an ArrayList of
     * CheyouTopicModel.
     */
    public static void getTopicList(int page, NetCallback<ArrayList<CheyouTopicModel>> callback) {
        NetParams params = new NetParams();
        params.put("page", page);

        RequestBuilder builder = RequestBuilder.get().params(params).url("http://communityapi.app.example/talk/GetTalkListForPage/");
        callback.setType(new TypeReference<ArrayList<CheyouTopicModel>>() {});
        HttpClient.execute(builder, callback);

    }

}
