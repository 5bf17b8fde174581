package com.ralvadex.interaction_evaluation.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * 对象级别的工具方法.
 */
public class ObjectUtils {

    /**
     * Throwing here blocks instantiation even through reflection.
     */
    private ObjectUtils() {
        throw new AssertionError();
    }

    /**
     * 判断两个对象是否相等, 不关心对象是否为 null.
     *
     * @param o1 第一个对象
     * @param o2 第二个对象
     * @return true 两个对象相等, false 两个对象不相等.
     */
    public static boolean equalsSafe(Object o1, Object o2) {
        // The identity check covers both-null and same-instance; otherwise o1.equals decides.
        return o1 == o2 || (o1 == null ? o2 == null : o1.equals(o2));
    }

    /**
     * 当目标对象非 String 类型时, 将其转换为 String 并返回.
     *
     * @param obj 目标对象
     * @return "" 如果 obj == null, 否则返回目标对象的 toString 值
     */
    public static String toStringSafe(Object obj) {
        return obj == null ? "" : (obj instanceof String) ? (String) obj : obj.toString();
    }

    /**
     * 将长整数数组中的每个元素封装成 {@link Long} 对象.
     *
     * @param array 长整数数组.
     * @return 长整数对象数组.
     */
    public static Long[] boxLongs(long[] array) {
        // A null array throws NullPointerException here; an empty array gives an empty result.
        Long[] returnValue = new Long[array.length];
        for (int i = 0; i < array.length; i++) {
            returnValue[i] = array[i];
        }

        return returnValue;
    }

    /**
     * 将长整数对象数组中的每个元素解封成 long 整数.
     *
     * @param array 长整数对象数组.
     * @return 长整数.
     */
    public static long[] unboxLongs(Long[] array) {
        long[] returnValue = new long[array.length];
        for (int i = 0; i < array.length; i++) {
            // A null element throws NullPointerException on unboxing.
            returnValue[i] = array[i];
        }

        return returnValue;
    }

    /**
     * 将整数数组中的每个元素封装成 {@link Integer} 对象.
     *
     * @param array 整数数组.
     * @return 整数对象数组.
     */
    public static Integer[] boxIntegers(int[] array) {
        Integer[] returnValue = new Integer[array.length];
        for (int i = 0; i < array.length; i++) {
            returnValue[i] = array[i];
        }

        return returnValue;
    }

    /**
     * 将整数对象数组中的每个元素解封成 int 整数.
     *
     * @param array 整数对象数组.
     * @return 整数.
     */
    public static int[] unboxIntegers(Integer[] array) {
        int[] returnValue = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            // A null element throws NullPointerException on unboxing.
            returnValue[i] = array[i];
        }

        return returnValue;
    }

    /**
     * 同时处理可能为 null 的数据的比较操作.
     *
     * @param v1 第一个操作数.
     * @param v2 第二个操作数.
     * @return 一个负整数, 0, 或正整数, 分别表示 v1 小于, 等于, 或大于v2. 如果 v1, v2 中有一个为 null, 则另一个大于它.
     */
    @SuppressWarnings("unchecked")
    public static <V> int compareNullable(V v1, V v2) {
        if (v1 == null || v2 == null) {
            // Null sorts first: (null, x) gives -1, (x, null) gives 1 and (null, null) gives 0.
            return (v1 == null) ? ((v2 == null) ? 0 : -1) : 1;
        }

        // v1 must implement Comparable for V, otherwise this throws ClassCastException.
        return ((Comparable<V>) v1).compareTo(v2);
    }


    /**
     * 返回某个 Object 对象序列化后所占的字节数 (减去 4), 出错时返回 1
     *
     * @param object 要序列化的对象
     * @return 序列化后所占字节
     */
    public static int getSerializedSize(Object object) {
        int size = 0;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            // Subtracts the 4-byte stream header that the ObjectOutputStream constructor writes.
            size = byteArrayOutputStream.toByteArray().length - 4;
        } catch (IOException e) {
            e.printStackTrace();
            size = 1;
        }
        return size;
    }

    /**
     * 为空，抛出异常
     */
    public static <T> T requireNonNull(T obj, String message) {
        // The given message becomes the exception text.
        if (obj == null) throw new NullPointerException(message);
        return obj;
    }
}
