package com.belletec.zhujienote.data.repository;

import com.belletec.zhujienote.data.TimeRecordDao;

import unnamed.aw3;
import unnamed.b91;
import unnamed.kv3;
import unnamed.lv3;
import unnamed.s84;
import unnamed.zt1;

/**
 * Factory for TimeRecordRepositoryImpl. It keeps only the TimeRecordDao provider passed to
 * create() and builds a new repository on each get().
 */
@s84
@b91
@aw3
public final class TimeRecordRepositoryImpl_Factory implements zt1<TimeRecordRepositoryImpl> {
    private final lv3<TimeRecordDao> timeRecordDaoProvider;

    private TimeRecordRepositoryImpl_Factory(lv3<TimeRecordDao> timeRecordDaoProvider) {
        this.timeRecordDaoProvider = timeRecordDaoProvider;
    }

    @Override
    public TimeRecordRepositoryImpl get() {
        // The provider itself is handed over, not a TimeRecordDao taken from it.
        return newInstance(timeRecordDaoProvider);
    }

    public static TimeRecordRepositoryImpl_Factory create(lv3<TimeRecordDao> timeRecordDaoProvider) {
        return new TimeRecordRepositoryImpl_Factory(timeRecordDaoProvider);
    }

    public static TimeRecordRepositoryImpl newInstance(kv3<TimeRecordDao> timeRecordDao) {
        return new TimeRecordRepositoryImpl(timeRecordDao);
    }
}
