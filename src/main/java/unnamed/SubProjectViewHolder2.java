/*
 * Row holder that looks up the sub-project name TextView once, when the holder is built.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.belletec.zhujienote.R;

public final class SubProjectViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView nameView;

    public SubProjectViewHolder2(View view) {
        super(view);
        View found = view.findViewById(R.id.text_subproject_name);
        // A layout without that view id throws NullPointerException here, before the cast.
        found.getClass();
        this.nameView = (TextView) found;
    }
}
