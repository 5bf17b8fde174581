/*
 * Turns a fastjson array of selection cards into SeclectCarCardItem objects and fills each card's
 * data with a payload typed by the card's type string. parse reads each element twice. The
 * element's text builds the item, and the element as an object supplies its raw "data" string.
 * parseData matches that item's type against TYPE.typeStr to pick the class to build.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectCarList {
    /* 选车返回的数据项 */
    public enum TYPE {
        JIANGJIA(1, "Promotion"),//降价信息
        XINGNENG(2, "SuperTest"),//性能
        XIAOLIANG(3, "SaleRank"),//销量排行
        BAOZHI(4, "Residual"),//保值
        KOUBEI(5, "KouBei"),//口碑
        YOUHAO(6, "OilWaste"),//油耗
        ZONGHECEPING(7, "Maintenance"),//综合车评
        QUNLIAO(8, "ChatGroup"),//群聊
        SHEQU(9, "Forum"),//社区
        TUIJIAN(10, "Recommend");//推荐

        public final int typeInt;
        public final String typeStr;

        TYPE(int ti, String ts) {
            typeInt = ti;
            typeStr = ts;
        }
    }

    public static List<SeclectCarCardItem> parse(JSONArray array) {
        List<SeclectCarCardItem> list = new ArrayList<>();
        if (array != null) {
            try {
                SeclectCarCardItem seclectCarCardItem;
                JSONObject object;
                // The size is read once before the loop.
                for (int i = 0, size = array.size(); i < size; i++) {
                    String text = array.getString(i);
                    object = array.getJSONObject(i);
                    // Blank elements are skipped rather than added as empty items.
                    if (ResourceUtils.isEmpty(text)) continue;
                    seclectCarCardItem = JSON.parseObject(text, SeclectCarCardItem.class);
                    if (seclectCarCardItem == null) continue;
                    // The data field is set from the element's own "data" string, so the result of
                    // parseData replaces whatever the item held. A null element object leaves it
                    // as parsed.
                    if (object != null)
                        seclectCarCardItem.data = parseData(seclectCarCardItem.type, object.getString("data"));
                    list.add(seclectCarCardItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Promotion, Maintenance, ChatGroup, Forum and Recommend yield one object. SuperTest,
     * Residual, KouBei, OilWaste and SaleRank yield a List. For example, type "SaleRank" gives a
     * List of XiaoLiangRankItem. A null or unknown type, or blank json, returns null.
     */
    private static Object parseData(String type, String json) throws Exception {
        if (ResourceUtils.isEmpty(json)) {
            return null;
        }
        if (TYPE.JIANGJIA.typeStr.equals(type)) {
            return JSON.parseObject(json, SeclectCarCardItem.JiangJia.class);
        } else if (TYPE.XINGNENG.typeStr.equals(type)) {
            return JSON.parseArray(json, SeclectCarCardItem.XingNengRankItem.class);
        } else if (TYPE.BAOZHI.typeStr.equals(type)) {
            return JSON.parseArray(json, SeclectCarCardItem.BaoZhiRankItem.class);
        } else if (TYPE.KOUBEI.typeStr.equals(type)) {
            return JSON.parseArray(json, SeclectCarCardItem.KouBeiItem.class);
        } else if (TYPE.YOUHAO.typeStr.equals(type)) {
            return JSON.parseArray(json, SeclectCarCardItem.YouHaoRankItem.class);
        } else if (TYPE.ZONGHECEPING.typeStr.equals(type)) {
            return JSON.parseObject(json, SeclectCarCardItem.ZongHeCePing.class);
        } else if (TYPE.QUNLIAO.typeStr.equals(type)) {
            return JSON.parseObject(json, SeclectCarCardItem.QunLiao.class);
        } else if (TYPE.SHEQU.typeStr.equals(type)) {
            return JSON.parseObject(json, SeclectCarCardItem.SheQu.class);
        } else if (TYPE.TUIJIAN.typeStr.equals(type)) {
            return JSON.parseObject(json, SeclectCarCardItem.TuiJian.class);
        } else if (TYPE.XIAOLIANG.typeStr.equals(type)) {
            return JSON.parseArray(json, SeclectCarCardItem.XiaoLiangRankItem.class);
        }

        return null;
    }
}
