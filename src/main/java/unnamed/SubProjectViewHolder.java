/*
 * Holds one sub-project row's name, duration and detail views. They are looked up once when the
 * holder is made, so binding a row can set them without searching the layout again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belletec.zhujienote.R;

/** Row of RecordListAdapter in sub-project mode (item_subproject). */
public final class SubProjectViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView durationView;
    public final TextView detailView;

    public SubProjectViewHolder(View view) {
        super(view);
        this.nameView = view.findViewById(R.id.text_subproject_name);
        this.durationView = view.findViewById(R.id.text_subproject_duration);
        this.detailView = view.findViewById(R.id.text_subproject_detail);
    }
}
