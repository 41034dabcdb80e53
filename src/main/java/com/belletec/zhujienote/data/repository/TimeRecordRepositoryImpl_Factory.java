/*
 * Dagger factory that builds a TimeRecordRepositoryImpl. The DAO provider is wrapped in
 * DoubleCheck.lazy, so the DAO is requested at most once per Lazy, and only when the repository
 * first reads it.
 */
package com.belletec.zhujienote.data.repository;

import com.belletec.zhujienote.data.TimeRecordDao;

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
public final class TimeRecordRepositoryImpl_Factory implements Factory<TimeRecordRepositoryImpl> {
    private final Provider<TimeRecordDao> timeRecordDaoProvider;

    private TimeRecordRepositoryImpl_Factory(Provider<TimeRecordDao> timeRecordDaoProvider) {
        this.timeRecordDaoProvider = timeRecordDaoProvider;
    }

    @Override
    public TimeRecordRepositoryImpl get() {
        return newInstance(DoubleCheck.lazy(timeRecordDaoProvider));
    }

    /**
     * The constructor is private, so this static method is the only way to obtain the factory.
     * newInstance instead lets a caller pass in a Lazy directly.
     */
    public static TimeRecordRepositoryImpl_Factory create(Provider<TimeRecordDao> timeRecordDaoProvider) {
        return new TimeRecordRepositoryImpl_Factory(timeRecordDaoProvider);
    }

    public static TimeRecordRepositoryImpl newInstance(Lazy<TimeRecordDao> timeRecordDao) {
        return new TimeRecordRepositoryImpl(timeRecordDao);
    }
}
