package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

public final class FragmentConfigListener implements ValueConsumer {
    public final int index;
    public final CompatActivity obj;

    public FragmentConfigListener(CompatActivity activity, int i) {
        this.index = i;
        this.obj = activity;
    }

    /**
     * Both indices make the same call. The Configuration or Intent is only cast, and a wrong type
     * throws.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.index) {
            case 0:
                Configuration configuration = (Configuration) obj;
                ((androidx.fragment.app.m) this.obj).x.q();
                return;
            default:
                Intent intent = (Intent) obj;
                ((androidx.fragment.app.m) this.obj).x.q();
                return;
        }
    }
}
