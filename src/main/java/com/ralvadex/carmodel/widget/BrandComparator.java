package com.ralvadex.carmodel.widget;

import com.ralvadex.carmodel.bean.BrandListBean;

import java.util.Comparator;

/**
 * Orders brands by their initial letter, A to Z; brands whose initial is not a letter ("#") come
 * last. Brands with the same initial keep their order (Collections.sort is stable).
 */
public class BrandComparator implements Comparator<BrandListBean> {

    @Override
    public int compare(BrandListBean brand1, BrandListBean brand2) {
        String initial1 = key(brand1);
        String initial2 = key(brand2);
        boolean letter1 = isLetter(initial1);
        boolean letter2 = isLetter(initial2);
        if (letter1 != letter2) {
            return letter1 ? -1 : 1;
        }
        return initial1.compareTo(initial2);
    }

    private static String key(BrandListBean bean) {
        return bean == null || bean.initial == null ? "#" : bean.initial.toUpperCase();
    }

    private static boolean isLetter(String initial) {
        return initial.length() > 0 && initial.charAt(0) >= 'A' && initial.charAt(0) <= 'Z';
    }
}
