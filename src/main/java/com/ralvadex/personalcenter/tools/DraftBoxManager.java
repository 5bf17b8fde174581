/*
 * Wraps the greenDAO DraftBoxInfo DAO as a lazily created singleton and adds draft queries sorted
 * by DATE. Reads filter by TYPE, TYPE_ID or ID and take an ascending or descending date order.
 * Writes go through insertDraft, updateDraft and deleteDraft, which also set a shared changed
 * flag. isDraftChanged reads and clears that flag in one synchronized step, so each change is
 * reported once and then reset.
 */
package com.ralvadex.personalcenter.tools;

import presenter.DaoWrapper;

import com.ralvadex.personalcenter.PersonalCenterManager;
import com.ralvadex.personalcenter.dao.DraftBoxInfoDao;
import com.ralvadex.personalcenter.model.DraftBoxInfo;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class DraftBoxManager extends DaoWrapper<DraftBoxInfo,Long> {
    private DraftBoxManager() {
        // The DAO comes from PersonalCenterManager's DAO session, so that session must be ready
        // when getInstance is first called.
        super(PersonalCenterManager.getInstance().getDaoSession().getDraftBoxInfoDao());
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM's
     * class-initialization locking creates exactly one instance.
     */
    public static class SingletonHolder {
        private static final DraftBoxManager INSTANCE = new DraftBoxManager();
    }

    public static DraftBoxManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Sorts descending by DATE and returns the id of the first row, the newest draft.
     * Callers must ensure a draft exists, because get(0) throws on an empty table.
     */
    public Long getLatestDraftId() {

        List<DraftBoxInfo> oldList = dao.queryBuilder()
                                        .orderDesc(DraftBoxInfoDao.Properties.DATE)
                                        .build()
                                        .list();

        return oldList.get(0).getId();
    }

    public List<DraftBoxInfo> getAllDrafts() {
        // All drafts with the oldest DATE first; getDrafts returns this same list.
        return dao.queryBuilder()
                  .orderAsc(DraftBoxInfoDao.Properties.DATE)
                  .build()
                  .list();
    }

    public int getDraftCount() {
        // Counts by loading every row and taking the list size.
        return dao.queryBuilder()
                .build()
                .list().size();
    }

    // orderBy: 1 按时间升序, 2 按时间降序, 其他返回 null
    public List<DraftBoxInfo> queryByKey(String typeValue, int orderBy) {
        List<DraftBoxInfo> list = null;
        // TYPE is matched by equality; the cast to Object selects the eq(Object) overload.
        QueryBuilder<DraftBoxInfo> qb = dao.queryBuilder()
                .where(DraftBoxInfoDao.Properties.TYPE.eq((Object) typeValue));
        if (orderBy == 1) {
            list = qb.orderAsc(DraftBoxInfoDao.Properties.DATE).build()
                    .list();
        } else if (orderBy == 2) {
            list = qb.orderDesc(DraftBoxInfoDao.Properties.DATE).build()
                    .list();
        }
        return list;
    }

    public List<DraftBoxInfo> queryByKeys(String typeValue, String typeIdValue, int orderBy) {
        List<DraftBoxInfo> list = null;
        // Both conditions are combined with AND, so only drafts matching both TYPE and TYPE_ID
        // come back; orderBy works as in queryByKey, with null for values other than 1 or 2.
        QueryBuilder<DraftBoxInfo> qb = dao.queryBuilder()
                                                .where(DraftBoxInfoDao.Properties.TYPE.eq((Object) typeValue),
                                                        DraftBoxInfoDao.Properties.TYPE_ID.eq((Object) typeIdValue));
        if (orderBy == 1) {
            list = qb.orderAsc(DraftBoxInfoDao.Properties.DATE).build()
                     .list();
        } else if (orderBy == 2) {
            list = qb.orderDesc(DraftBoxInfoDao.Properties.DATE).build()
                     .list();
        }
        return list;
    }

    /**
     * The draft with this row id, or null.
     */
    public DraftBoxInfo queryById(Long idValue) {
        return idValue == null ? null : dao.load(idValue);
    }

    public List<DraftBoxInfo> queryById(Long idValue, int orderBy) {
        List<DraftBoxInfo> list = null;
        // Filters on the ID property and returns a list; orderBy 1 or 2 sorts by DATE, and any
        // other value returns null.
        QueryBuilder<DraftBoxInfo> qb = dao.queryBuilder()
                                                .where(DraftBoxInfoDao.Properties.ID.eq(idValue));
        if (orderBy == 1) {
            list = qb.orderAsc(DraftBoxInfoDao.Properties.DATE).build()
                     .list();
        } else if (orderBy == 2) {
            list = qb.orderDesc(DraftBoxInfoDao.Properties.DATE).build()
                     .list();
        }
        return list;
    }


    /**
     * Set by every change made through this manager; isDraftChanged reads and clears it.
     */
    private volatile boolean draftChanged;

    public List<DraftBoxInfo> getDrafts() {
        return getAllDrafts();
    }

    public boolean insertDraft(DraftBoxInfo draftBoxInfo) {
        // insert comes from DaoWrapper; OR-ing its result means a failed write never clears a
        // change already recorded.
        boolean result = insert(draftBoxInfo);
        // The flag is set under the same lock that isDraftChanged uses, so no change can fall
        // between its read and its reset.
        synchronized (this) { draftChanged |= result; }
        return result;
    }

    public boolean updateDraft(DraftBoxInfo draftBoxInfo) {
        boolean result = update(draftBoxInfo);
        synchronized (this) { draftChanged |= result; }
        return result;
    }

    public boolean deleteDraft(Long id) {
        boolean result = deleteByKey(id);
        synchronized (this) { draftChanged |= result; }
        return result;
    }

    public boolean deleteById(Long id) {
        // Delegates to deleteDraft, so a successful delete also marks the drafts as changed.
        return deleteDraft(id);
    }

    /**
     * Whether drafts were added, changed or deleted since the last call.
     */
    public synchronized boolean isDraftChanged() {
        boolean changed = draftChanged;
        draftChanged = false;
        return changed;
    }
}
