package unnamed;

import java.util.RandomAccess;

public abstract class AbstractFlagList extends BaseList implements ListContract, RandomAccess, ListTrait {
    public abstract void setFlag(boolean flag);
}
