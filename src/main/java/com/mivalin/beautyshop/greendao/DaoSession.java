/*
 * Gives greenDAO access to its single table, SearchWord. The constructor copies the SearchWordDao
 * config from the shared map, sets its identity scope, builds the DAO and registers it for
 * SearchWord. Session-wide calls on SearchWord, such as insertOrReplace or deleteAll, then reach
 * this DAO.
 */
package com.mivalin.beautyshop.greendao;

import com.mivalin.beautyshop.bean.greendao.SearchWord;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchWordDaoConfig;

    private final SearchWordDao searchWordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session its own config, so the identity scope set next is not placed
        // on the shared map entry.
        searchWordDaoConfig = daoConfigMap.get(SearchWordDao.class).clone();
        searchWordDaoConfig.initIdentityScope(type);

        searchWordDao = new SearchWordDao(searchWordDaoConfig, this);

        registerDao(SearchWord.class, searchWordDao);
    }
    
    /**
     * Empties only the cached entity scope; rows in the database stay.
     */
    public void clear() {
        searchWordDaoConfig.clearIdentityScope();
    }

    public SearchWordDao getSearchWordDao() {
        return searchWordDao;
    }

}
