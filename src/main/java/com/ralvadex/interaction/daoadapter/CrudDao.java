package com.ralvadex.interaction.daoadapter;

import org.greenrobot.greendao.query.QueryBuilder;


import io.reactivex.Observable;

import java.util.List;

/**
 * Data-access contract for entities of type T keyed by K; K is used only by deleteByKey and
 * queryByKey. Every data operation returns an Observable wrapper rather than a plain value.
 */
public interface CrudDao<T, K> {

    Observable<List<T>> queryAll();

    Observable<List<T>> queryPage(int page, int size);

    Observable<List<T>> query(QueryBuilder<T> query);

    Observable<Void> insertAll(Iterable<T> items);

    Observable<Long> insert(T entity);

    Observable<Void> insertMany(T... items);

    void setLimit(int limit);

    QueryBuilder createQuery();

    Observable<T> queryOne(QueryBuilder<T> queryBuilder);

    Observable<Void> updateAll(Iterable<T> entities);

    Observable<Long> replace(T entity);

    Observable<Void> replaceMany(T... items);

    Observable<Void> deleteAll(Iterable<T> items);

    Observable<Void> delete(T entity);

    Observable<Void> deleteMany(T... items);

    Observable<Long> count();

    Observable<Void> removeAll(Iterable<T> items);

    Observable<Void> remove(T entity);

    Observable<Void> removeMany(T... items);

    Observable<Void> deleteByKey(K key);

    Observable<T> queryByKey(K key);
}
