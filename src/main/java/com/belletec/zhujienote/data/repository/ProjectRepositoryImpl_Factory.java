package com.belletec.zhujienote.data.repository;

import com.belletec.zhujienote.data.ProjectDao;

import unnamed.aw3;
import unnamed.b91;
import unnamed.kv3;
import unnamed.lv3;
import unnamed.s84;
import unnamed.zt1;

/**
 * Creates ProjectRepositoryImpl from a ProjectDao provider. Every get() call builds a new
 * repository.
 */
@s84
@b91
@aw3
public final class ProjectRepositoryImpl_Factory implements zt1<ProjectRepositoryImpl> {
    private final lv3<ProjectDao> projectDaoProvider;

    private ProjectRepositoryImpl_Factory(lv3<ProjectDao> projectDaoProvider) {
        this.projectDaoProvider = projectDaoProvider;
    }

    @Override
    public ProjectRepositoryImpl get() {
        // The provider itself is passed on, not a ProjectDao taken from it.
        return newInstance(projectDaoProvider);
    }

    public static ProjectRepositoryImpl_Factory create(lv3<ProjectDao> projectDaoProvider) {
        return new ProjectRepositoryImpl_Factory(projectDaoProvider);
    }

    /**
     * Static, so a repository can be built without a factory instance.
     */
    public static ProjectRepositoryImpl newInstance(kv3<ProjectDao> projectDao) {
        return new ProjectRepositoryImpl(projectDao);
    }
}
