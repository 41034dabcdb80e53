/*
 * Dagger factory that builds a ProjectRepositoryImpl. get wraps the DAO provider in
 * DoubleCheck.lazy, so the DAO is fetched only when the repository first uses it, and is then
 * cached by that Lazy.
 */
package com.belletec.zhujienote.data.repository;

import com.belletec.zhujienote.data.ProjectDao;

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
public final class ProjectRepositoryImpl_Factory implements Factory<ProjectRepositoryImpl> {
    private final Provider<ProjectDao> projectDaoProvider;

    private ProjectRepositoryImpl_Factory(Provider<ProjectDao> projectDaoProvider) {
        this.projectDaoProvider = projectDaoProvider;
    }

    @Override
    public ProjectRepositoryImpl get() {
        // Each get call creates a new repository with its own Lazy. Two repositories do not share
        // one cached DAO through this factory.
        return newInstance(DoubleCheck.lazy(projectDaoProvider));
    }

    public static ProjectRepositoryImpl_Factory create(Provider<ProjectDao> projectDaoProvider) {
        return new ProjectRepositoryImpl_Factory(projectDaoProvider);
    }

    public static ProjectRepositoryImpl newInstance(Lazy<ProjectDao> projectDao) {
        return new ProjectRepositoryImpl(projectDao);
    }
}
