package com.ralvadex.carmodel.widget;

import com.ralvadex.carmodel.bean.BrandListBean;

import java.util.Comparator;

/**
 * Orders brands by their initial letter, A to Z; brands whose initial is not a letter ("#") come
 * last. Brands with the same initial keep their order (Collections.sort is stable).
 */
public class BrandComparator implements Comparator<BrandListBean> {

    @Override
    public int compare(BrandListBean o1, BrandListBean o2) {
        String i1 = key(o1);
        String i2 = key(o2);
        boolean letter1 = isLetter(i1);
        boolean letter2 = isLetter(i2);
        if (letter1 != letter2) {
            return letter1 ? -1 : 1;
        }
        return i1.compareTo(i2);
    }

    private static String key(BrandListBean bean) {
        return bean == null || bean.initial == null ? "#" : bean.initial.toUpperCase();
    }

    private static boolean isLetter(String initial) {
        return initial.length() > 0 && initial.charAt(0) >= 'A' && initial.charAt(0) <= 'Z';
    }
}
