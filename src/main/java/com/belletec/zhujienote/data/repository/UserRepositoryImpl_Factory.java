package com.belletec.zhujienote.data.repository;

import com.belletec.zhujienote.data.UserDao;

import unnamed.aw3;
import unnamed.b91;
import unnamed.kv3;
import unnamed.lv3;
import unnamed.s84;
import unnamed.zt1;

/**
 * Creates UserRepositoryImpl from a UserDao provider. A separate repository comes back from every
 * get() call.
 */
@s84
@b91
@aw3
public final class UserRepositoryImpl_Factory implements zt1<UserRepositoryImpl> {
    private final lv3<UserDao> userDaoProvider;

    private UserRepositoryImpl_Factory(lv3<UserDao> userDaoProvider) {
        this.userDaoProvider = userDaoProvider;
    }

    @Override
    public UserRepositoryImpl get() {
        // The repository receives the provider, not a resolved UserDao.
        return newInstance(userDaoProvider);
    }

    public static UserRepositoryImpl_Factory create(lv3<UserDao> userDaoProvider) {
        return new UserRepositoryImpl_Factory(userDaoProvider);
    }

    public static UserRepositoryImpl newInstance(kv3<UserDao> userDao) {
        return new UserRepositoryImpl(userDao);
    }
}
