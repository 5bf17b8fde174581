/*
 * Wraps a greenDAO AbstractDao so that callers mostly get results instead of exceptions: reads
 * fall back to null or an empty list, and most writes report success as a boolean, with false
 * meaning the dao call threw. The InTx methods hand the whole batch to a single dao call.
 */
package presenter;

import android.support.annotation.NonNull;

import com.ralvadex.libcommon.tools.StringUtils;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Dao包装类
 */
public class DaoWrapper<T, K> {
    protected AbstractDao<T, K> dao;

    public DaoWrapper(AbstractDao<T, K> dao) {
        this.dao = dao;
    }

    /**
     * 判断key是否为空
     */
    private boolean isKeyEmpty(K key) {
        // String keys count as empty per StringUtils.isEmpty; any other key type is empty only
        // when null.
        if (key instanceof String) {
            return StringUtils.isEmpty((String) key);
        }
        return key == null;
    }

    @NonNull
    public List<T> loadAll() {
        try {
            return dao.loadAll();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public T load(K key) {
        try {
            // An empty key, meaning a blank String or null per isKeyEmpty, returns null without
            // querying.
            if (isKeyEmpty(key)) {
                return null;
            }
            return dao.load(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean insert(T entity) {
        try {
            // A row id of -1 counts as failure, as does any exception.
            return dao.insert(entity) != -1;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean insertInTx(Iterable<T> entities) {
        try {
            // The batch goes to greenDAO as one transactional call; true only means no exception
            // reached this method.
            dao.insertInTx(entities);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean delete(T entity) {
        try {
            dao.delete(entity);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean deleteByKey(K key) {
        try {
            dao.deleteByKey(key);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean deleteAll() {
        try {
            dao.deleteAll();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean update(T entity) {
        try {
            dao.update(entity);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean insertOrReplace(T entity) {
        dao.insertOrReplace(entity);
        return true;
    }

    public boolean insertOrReplaceInTx(Iterable<T> entities) {
        try {
            dao.insertOrReplaceInTx(entities);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void saveAll(Iterable<T> entities, boolean replaceOnly) {
        // A null iterable is ignored; when replaceOnly is false the batch is first written in one
        // transaction, then every entity is written again one at a time through insertOrReplace.
        if (entities == null) return;
        if (!replaceOnly) {
            insertOrReplaceInTx(entities);
        }
        for (T entity : entities) {
            insertOrReplace(entity);
        }
    }
}
