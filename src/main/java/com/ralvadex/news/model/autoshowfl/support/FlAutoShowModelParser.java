package com.ralvadex.news.model.autoshowfl.support;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvadex.news.model.autoshow.BaseMoreAndList;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the blocks of the auto show home page from their JSON array; each block's list is read
 * as the item class its type names (FlAutoShowModelDefine). A block that cannot be read is left out.
 */
public class FlAutoShowModelParser {
    private static final FlAutoShowModelParser INSTANCE = new FlAutoShowModelParser();

    private final Gson gson = new Gson();

    public static FlAutoShowModelParser getInstence() {
        return INSTANCE;
    }

    private FlAutoShowModelParser() {
    }

    public List<BaseMoreAndList> transformJsonArrayToListWrapper(String json) {
        List<BaseMoreAndList> blocks = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return blocks;
        }
        JsonElement root = new JsonParser().parse(json);
        if (root.isJsonObject() && root.getAsJsonObject().has("data")) {
            root = root.getAsJsonObject().get("data");
        }
        if (!root.isJsonArray()) {
            return blocks;
        }
        JsonArray array = root.getAsJsonArray();
        for (JsonElement element : array) {
            try {
                if (!element.isJsonObject()) {
                    continue;
                }
                JsonObject object = element.getAsJsonObject();
                BaseMoreAndList block = new BaseMoreAndList();
                block.type = getInt(object, "type");
                block.title = getString(object, "title");
                block.moreUrl = getString(object, "moreUrl");
                block.crgn = getString(object, "crgn");
                List list = new ArrayList();
                JsonElement items = object.get("list");
                if (items != null && items.isJsonArray()) {
                    Class<?> itemClass = FlAutoShowModelDefine.getItemClass(block.type);
                    for (JsonElement item : items.getAsJsonArray()) {
                        list.add(gson.fromJson(item, itemClass));
                    }
                }
                block.list = list;
                blocks.add(block);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return blocks;
    }

    private static int getInt(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String getString(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
