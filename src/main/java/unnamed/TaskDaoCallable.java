/*
 * Binds a TaskDao_Impl and one Task into a one-argument function. Given a NullableCallback, it
 * calls the DAO's static insertTask when kind is 0 and updateTask for any other kind, returning
 * that call's result.
 */
package unnamed;

import com.belletec.zhujienote.data.Task;
import com.belletec.zhujienote.data.TaskDao_Impl;

public final class TaskDaoCallable implements UnaryFunction {
    public final int kind;
    public final TaskDao_Impl dao;
    public final Task param;

    public TaskDaoCallable(TaskDao_Impl taskDao_Impl, Task task, int i) {
        this.kind = i;
        this.dao = taskDao_Impl;
        this.param = task;
    }

    @Override
    public final Object invoke(Object obj) {
        Task task = this.param;
        TaskDao_Impl taskDao_Impl = this.dao;
        NullableCallback callback = (NullableCallback) obj;
        switch (this.kind) {
            case 0:
                return TaskDao_Impl.insertTask(taskDao_Impl, task, callback);
            default:
                return TaskDao_Impl.updateTask(taskDao_Impl, task, callback);
        }
    }
}
