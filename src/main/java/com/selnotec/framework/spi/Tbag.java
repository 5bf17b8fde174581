/*
 * Holds the provider classes registered for one service in a SparseArray whose sorted int keys
 * encode lookup order: alias entries sit at non-positive keys first, then unprioritized providers
 * at 1, 2, 3 and so on, then prioritized ones at priority plus 1000. Lookups pick an index or key
 * and hand the class to ServiceRegistry.newProvider for instantiation.
 */
package com.selnotec.framework.spi;

import android.text.TextUtils;
import android.util.SparseArray;

import com.selnotec.framework.spi.annotation.ServiceProvider;

import java.util.Iterator;

public class Tbag<T> implements Iterable<T> {

    /**
     * Lifts any positive priority above the auto-numbered keys; for example priority 5 becomes key
     * 1005, while the third unprioritized provider gets key 3.
     */
    private static final int PRI_THRESHOLD = 1000;

    private SparseArray<Class<T>> data = new SparseArray<>(6);

    private int autoNum = 0;
    private int aliasNum = 0;

    void put(Class<T> data) {
        ServiceProvider providerI = data.getAnnotation(ServiceProvider.class);
        if (providerI == null) {
            return;
        }
        String alias = providerI.alias();
        final int priority = providerI.priority();
        //有 alias 时记录数量，并以非正的 hashCode 作为 key，因此 alias 项排在最前面
        if (!TextUtils.isEmpty(alias)) {
            // An aliased provider is stored twice, under its alias key here and under its priority
            // key below; aliasNum lets the other methods skip the alias block.
            aliasNum++;
            int key = alias.hashCode();
            if (key > 0) {
                key = -key;
            }
            this.data.put(key, data);
        }
        //priority 为结尾增项
        int key = 0;
        if (priority <= 0) {
            autoNum++;
            key = autoNum;
        } else {
            key = priority + PRI_THRESHOLD;
        }
        // SparseArray.put replaces an existing key, so with two providers of the same positive
        // priority only the later one is kept.
        this.data.put(key, data);
    }

    T getMinPriority() {
        if (data.size() == 0) return null;
        // Index aliasNum is the first entry after the alias block, which holds the smallest
        // non-alias key.
        return ServiceRegistry.newProvider(data.valueAt(aliasNum));
    }


    T getHighPriority() {
        if (data.size() == 0) {
            return null;
        } else {
            return ServiceRegistry.newProvider(data.valueAt(data.size() - 1));
        }
    }

    T getByAlias(String alias) {
        if (TextUtils.isEmpty(alias)) return null;
        int key = alias.hashCode();
        if (key > 0) {
            key = -key;
        }
        // For an unknown alias data.get returns null, and newProvider then finds no instantiator
        // and returns null.
        return ServiceRegistry.newProvider(data.get(key));
    }


    @Override
    public Iterator<T> iterator() {
        return new ProviderIterator();
    }


    public int size() {
        return (data.size() > 0 ? (data.size() - aliasNum) : 0);
    }

    final class ProviderIterator implements Iterator<T> {
        int position;


        public ProviderIterator() {
            position = aliasNum;
        }

        @Override
        public boolean hasNext() {
            return position < data.size();
        }

        @Override
        public final T next() {
            Class<T> tClass = data.valueAt(position);
            position++;
            return ServiceRegistry.newProvider(tClass);
        }


    }
}
