package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestCaseImpl;

public final class FilesArrayAccessor implements Function {
    public final int kind;
    public final TestCaseImpl.FilesImpl target;

    public FilesArrayAccessor(TestCaseImpl.FilesImpl target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        TestCaseImpl.FilesImpl target = this.target;
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                return target.getFileArray(intValue);
            default:
                return target.insertNewFile(intValue);
        }
    }
}
