package com.ralvadex.interaction.daoadapter;

import presenter.BrandQueryBuilder;

import io.reactivex.O000Oo0;

import java.util.List;

/**
 * Data-access contract for entities of type T keyed by K; K is used only by deleteByKey and
 * queryByKey. Every data operation returns an O000Oo0 wrapper rather than a plain value.
 */
public interface CrudDao<T, K> {

    O000Oo0<List<T>> queryAll();

    O000Oo0<List<T>> queryPage(int page, int size);

    O000Oo0<List<T>> query(BrandQueryBuilder<T> query);

    O000Oo0<Void> insertAll(Iterable<T> items);

    O000Oo0<Long> insert(T entity);

    O000Oo0<Void> insertMany(T... items);

    void setLimit(int limit);

    BrandQueryBuilder createQuery();

    O000Oo0<T> queryOne(BrandQueryBuilder<T> queryBuilder);

    O000Oo0<Void> updateAll(Iterable<T> entities);

    O000Oo0<Long> replace(T entity);

    O000Oo0<Void> replaceMany(T... items);

    O000Oo0<Void> deleteAll(Iterable<T> items);

    O000Oo0<Void> delete(T entity);

    O000Oo0<Void> deleteMany(T... items);

    O000Oo0<Long> count();

    O000Oo0<Void> removeAll(Iterable<T> items);

    O000Oo0<Void> remove(T entity);

    O000Oo0<Void> removeMany(T... items);

    O000Oo0<Void> deleteByKey(K key);

    O000Oo0<T> queryByKey(K key);
}
