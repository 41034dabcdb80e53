/*
 * Turns a popup menu choice into a template action. The edit, delete and copy item ids each pass
 * the template captured at construction to the adapter's dispatcher, with the matching action, and
 * then report the click as handled.
 */
package com.belletec.zhujienote;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.belletec.zhujienote.data.ReportTemplate;

public final class TemplateMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ReportTemplate template;
    public final TemplateAdapter adapter;

    public TemplateMenuClickListener(TemplateAdapter adapter, ReportTemplate template) {
        this.adapter = adapter;
        this.template = template;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ActionDispatcher dispatcher = this.adapter.listener;
        int itemId = menuItem.getItemId();
        ReportTemplate template = this.template;
        if (itemId == R.id.action_edit_template) {
            dispatcher.invoke(template, TemplateManagementFragment.TemplateAction.EDIT);
            return true;
        } else if (itemId == R.id.action_delete_template) {
            dispatcher.invoke(template, TemplateManagementFragment.TemplateAction.DELETE);
            return true;
        } else if (itemId == R.id.action_copy_template) {
            dispatcher.invoke(template, TemplateManagementFragment.TemplateAction.COPY);
            return true;
        } else {
            // Returning false for any other item id marks the click as not handled here.
            return false;
        }
    }
}
