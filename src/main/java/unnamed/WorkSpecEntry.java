/*
 * Concrete WorkRequest that passes its id, WorkSpec and tag set unchanged to the WorkRequest
 * constructor and adds nothing.
 */
package unnamed;

import androidx.work.WorkRequest;
import androidx.work.impl.model.WorkSpec;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class WorkSpecEntry extends WorkRequest
{
    public WorkSpecEntry(final UUID uuid, final WorkSpec workSpec, final LinkedHashSet tags)
    {
        super(uuid, workSpec, tags);
    }
}
