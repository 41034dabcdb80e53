package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/** View binding of item_template (written by hand: no view-binding generation runs). */
public final class TemplateItemBinding {
    public final MaterialCardView root;
    public final ImageView menuButton;
    public final TextView descriptionView;
    public final TextView idView;
    public final TextView nameView;
    public final TextView typeView;

    public TemplateItemBinding(MaterialCardView root, ImageView menuButton, TextView descriptionView,
            TextView idView, TextView nameView, TextView typeView) {
        this.root = root;
        this.menuButton = menuButton;
        this.descriptionView = descriptionView;
        this.idView = idView;
        this.nameView = nameView;
        this.typeView = typeView;
    }
}
