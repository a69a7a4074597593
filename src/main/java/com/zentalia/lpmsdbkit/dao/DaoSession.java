/*
 * Holds one DAO for each of the three entity types, bound to a single database and identity scope.
 * The constructor copies each shared config from the master's map, gives the copy its own identity
 * scope and builds the DAO on it. It also registers each DAO under its entity class. The getters
 * return these same instances, and clear empties the three caches.
 */
package com.zentalia.lpmsdbkit.dao;

import com.zentalia.lpmsdbkit.bean.AccountBean;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.lpmsdbkit.bean.DirectoryBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig accountBeanDaoConfig;
    private final DaoConfig contentBeanDaoConfig;
    private final DaoConfig directoryBeanDaoConfig;

    private final AccountBeanDao accountBeanDao;
    private final ContentBeanDao contentBeanDao;
    private final DirectoryBeanDao directoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning the config keeps this session's identity cache apart from other sessions built
        // from the same map; a missing map entry throws here.
        accountBeanDaoConfig = daoConfigMap.get(AccountBeanDao.class).clone();
        accountBeanDaoConfig.initIdentityScope(type);

        contentBeanDaoConfig = daoConfigMap.get(ContentBeanDao.class).clone();
        contentBeanDaoConfig.initIdentityScope(type);

        directoryBeanDaoConfig = daoConfigMap.get(DirectoryBeanDao.class).clone();
        directoryBeanDaoConfig.initIdentityScope(type);

        accountBeanDao = new AccountBeanDao(accountBeanDaoConfig, this);
        contentBeanDao = new ContentBeanDao(contentBeanDaoConfig, this);
        directoryBeanDao = new DirectoryBeanDao(directoryBeanDaoConfig, this);

        // Links each entity class to its DAO so generic session operations on an entity object can
        // find the matching DAO.
        registerDao(AccountBean.class, accountBeanDao);
        registerDao(ContentBean.class, contentBeanDao);
        registerDao(DirectoryBean.class, directoryBeanDao);
    }

    /**
     * Empties the cached entity instances only; database rows are unchanged.
     */
    public void clear() {
        accountBeanDaoConfig.clearIdentityScope();
        contentBeanDaoConfig.clearIdentityScope();
        directoryBeanDaoConfig.clearIdentityScope();
    }

    public AccountBeanDao getAccountBeanDao() {
        return accountBeanDao;
    }

    public ContentBeanDao getContentBeanDao() {
        return contentBeanDao;
    }

    public DirectoryBeanDao getDirectoryBeanDao() {
        return directoryBeanDao;
    }

}
