/*
 * Dagger factory that builds a UserRepositoryImpl. get hands the repository a DoubleCheck.lazy
 * wrapper around the DAO provider, which delays fetching the DAO until first use and then caches
 * it.
 */
package com.belletec.zhujienote.data.repository;

import com.belletec.zhujienote.data.UserDao;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
    private final Provider<UserDao> userDaoProvider;

    private UserRepositoryImpl_Factory(Provider<UserDao> userDaoProvider) {
        this.userDaoProvider = userDaoProvider;
    }

    @Override
    public UserRepositoryImpl get() {
        return newInstance(DoubleCheck.lazy(userDaoProvider));
    }

    public static UserRepositoryImpl_Factory create(Provider<UserDao> userDaoProvider) {
        return new UserRepositoryImpl_Factory(userDaoProvider);
    }

    /**
     * Callers that already hold a Lazy can bypass the provider and the factory instance by calling
     * this method.
     */
    public static UserRepositoryImpl newInstance(Lazy<UserDao> userDao) {
        return new UserRepositoryImpl(userDao);
    }
}
