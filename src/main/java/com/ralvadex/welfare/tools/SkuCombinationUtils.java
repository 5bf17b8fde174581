/*
 * Expands a map of ';'-joined spec-id keys into a map that also holds every proper sub-combination
 * of each key. expandSkuMap splits each key and gets its non-empty proper subsets from
 * getNonEmptySubsets, which builds them from 0/1 masks made by getCombinationMasks. It then hands
 * each subset, and the full key, to mergeSkuInto. mergeSkuInto writes the result map: the first
 * model to reach a key is copied into a new BaseSkuModel, and later ones only append their skuId
 * to it.
 */
package com.ralvadex.welfare.tools;

import android.text.TextUtils;

import com.ralvadex.welfare.model.BaseSkuModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品规格排列组合算法,主要对不完全的sku信息进行排列组合匹配
 */
public class SkuCombinationUtils {


    /**
     * 通过算法补齐所有sku信息
     *
     * @param oldSkuMap
     */
    public static Map<String, BaseSkuModel> expandSkuMap(Map<String, BaseSkuModel> oldSkuMap) {
        // Starts empty and is filled only through mergeSkuInto, which stores copies, so the models
        // in oldSkuMap are not modified.
        HashMap<String, BaseSkuModel> newSkuMap = new HashMap<>();
        for (String key : oldSkuMap.keySet()) {
            BaseSkuModel skuModel = oldSkuMap.get(key);
            String[] oldSkuIdArr = key.split(";");
            // For key "a;b;c" this gives [a], [b], [c], [a, b], [a, c], [b, c]. For a single-id
            // key it gives an empty list, so only the full key is added below.
            final ArrayList<ArrayList<String>> nonEmptySubsets = getNonEmptySubsets(oldSkuIdArr);
            for (ArrayList<String> keyArr : nonEmptySubsets) {
                // Several entries can share a subset. If "a;b" has skuId x and "a;c" has y, key
                // "a" ends with skuId "xy", concatenated in the iteration order of oldSkuMap.
                mergeSkuInto(newSkuMap, keyArr, skuModel);
            }
            // The full key is merged like the subsets, so it keeps any merged entry for this key
            // and never stores the caller's own model.
            mergeSkuInto(newSkuMap, new ArrayList<>(Arrays.asList(oldSkuIdArr)), skuModel);
        }
        return newSkuMap;
    }


    /**
     * 返回数组排列组合
     *
     * @param arr
     */
    private static ArrayList<ArrayList<String>> getNonEmptySubsets(String[] arr) {
        if (arr == null || arr.length <= 0) {
            return null;
        }
        int total = arr.length;
        ArrayList<ArrayList<String>> result = new ArrayList<>();
        // Sizes run from 1 to total-1, so the full set is never produced here; expandSkuMap adds
        // it itself.
        for (int i = 1; i < total; i++) {
            ArrayList<Integer[]> indexArray = getCombinationMasks(total, i);
            for (int j = 0; j < indexArray.size(); j++) {
                Integer[] subIndexArray = indexArray.get(j);
                ArrayList<String> subOut = new ArrayList<>();
                for (int index = 0; index < subIndexArray.length; index++) {
                    // Mask position index selects arr[index], so each subset keeps the order the
                    // ids had in the key.
                    if (subIndexArray[index] == 1) {
                        subOut.add(arr[index]);
                    }
                }
                result.add(subOut);
            }

        }
        return result;
    }


    /**
     * 几个Integer数组组合
     *
     * @param length
     * @param m
     */
    private static ArrayList<Integer[]> getCombinationMasks(int length, int m) {
        // length长度的数组中取m个，做掩码组合，只有0和1构成的数组
        if (m <= 0) {
            return new ArrayList<>();
        }
        ArrayList<Integer[]> maskArr = new ArrayList<>();
        Integer[] temp = new Integer[length]; // 暂存每一种掩码
        for (int i = 0; i < length; ++i) {
            // The first mask puts the m ones at the front, e.g. 110 for length 3 and m 2.
            temp[i] = (i < m) ? 1 : 0;
        }
        maskArr.add(temp.clone());
        boolean mark = true;
        while (mark) {
            int totalZero = 0; // 遍历时加上1的个数
            for (int i = 0; i < length - 1; ++i) {
                // Each step finds the leftmost "10", turns it into "01" and packs the ones counted
                // to its left back to the front. For length 3 and m 2 this yields 110, 101, 011,
                // which is C(length, m) masks in all.
                if (temp[i] == 1 && temp[i + 1] == 0) {
                    // 如果有“10”，准备做变换
                    for (int j = 0; j < i; ++j) {
                        // 把totalZero个1移到前面
                        temp[j] = (j < totalZero) ? 1 : 0;
                    }
                    temp[i] = 0;
                    temp[i + 1] = 1;
                    Integer[] newtemp = temp.clone();
                    maskArr.add(newtemp);
                    String tempstr = TextUtils.join("", newtemp);
                    // The loop can end only through this check after a swap, so callers keep m
                    // below length. The mask string is built from the Integer values joined
                    // without a separator.
                    if (!tempstr.substring(length - m).contains("0")) {
                        // 如果最后m位全是1，那么就结束
                        mark = false;
                    }
                    break;
                }
                if (temp[i] == 1) {
                    ++totalZero; // 统计前面1的个数
                }
            }
        }
        return maskArr;
    }


    /**
     * 根据key合并sku信息
     * @param newSkuMap
     * @param mergeSkuId
     * @param skuModel
     */
    private static void mergeSkuInto(HashMap<String, BaseSkuModel> newSkuMap, ArrayList<String> mergeSkuId, BaseSkuModel skuModel) {
        // Keys are rebuilt with ';', the separator expandSkuMap splits on, so a subset equal to
        // another entry's full key lands on the same map entry.
        String key = TextUtils.join(";", mergeSkuId);
        if (newSkuMap.keySet().contains(key)) {
            //已有,合并组合套餐
            String oldSkuId = newSkuMap.get(key).skuId;
            // Only skuId is concatenated, with no separator. Stock, prices and the other fields
            // stay those of the first model stored under this key.
            newSkuMap.get(key).skuId = oldSkuId + skuModel.skuId;
        } else {
            //没有,创建套餐
            newSkuMap.put(key, new BaseSkuModel(skuModel.skuId, skuModel.stockNumber, skuModel.salePrice, skuModel.replenishLeftTime, skuModel.skuType, skuModel.cashPrice,skuModel.maxUsedCoin,skuModel.deductionCashPrice));
        }
    }


}
