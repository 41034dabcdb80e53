/*
 * Holds the avatar, name and date views of one recent-project row, found once so that binding a
 * row does no lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belletec.zhujienote.R;

/** A recent-project row (item_recent_project) for RecentItemsAdapter viewType 1. */
public final class RecentProjectViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView nameView;
    public final TextView dateView;

    public RecentProjectViewHolder(View view) {
        super(view);
        // findViewById returns null for an id missing from the layout, and the field then stays
        // null.
        this.imageView = view.findViewById(R.id.image_project_avatar);
        this.nameView = view.findViewById(R.id.text_project_name);
        this.dateView = view.findViewById(R.id.text_project_date);
    }
}
