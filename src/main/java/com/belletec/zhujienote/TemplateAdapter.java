/*
 * Shows the fragment's template list in a RecyclerView. The item count and each bound item are
 * read directly from fragment.templates, so that list and the adapter must stay in step.
 * onCreateViewHolder inflates the item layout, looks up five child views and wraps them in a
 * binding held by a TemplateViewHolder. onBindViewHolder fills in the name, id, type label and
 * description, then attaches click listeners to the menu button and the card. Each listener
 * captures that row's template.
 */
package com.belletec.zhujienote;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.belletec.zhujienote.data.ReportTemplate;

import unnamed.ErrorReporter;
import unnamed.DispatchClickListener;
import unnamed.TemplateItemBinding;

public final class TemplateAdapter extends RecyclerView.Adapter {
    public final TemplateManagementFragment fragment;
    public final ActionDispatcher listener;

    /**
     * The listener is read later by TemplateMenuClickListener through the adapter, which passes it
     * menu choices for a template.
     */
    public TemplateAdapter(TemplateManagementFragment fragment, ActionDispatcher listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // The count is read live from the fragment's list, so any change to that list must be
        // followed by a RecyclerView notify call.
        return this.fragment.templates.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because the only holder onCreateViewHolder returns is a
        // TemplateViewHolder.
        TemplateViewHolder templateViewHolder = (TemplateViewHolder) holder;
        // The position indexes the same list that getItemCount measures, so it lies below that
        // size.
        ReportTemplate template = this.fragment.templates.get(position);

        TemplateItemBinding binding = templateViewHolder.binding;

        binding.nameView.setText(template.getName());

        TextView tvTemplateId = binding.idView;
        // A template with id 7 is shown as "ID: 7".
        tvTemplateId.setText("ID: " + template.getId());

        TextView tvTemplateType = binding.typeView;
        // When isCustom is true the custom label resource is shown; otherwise the system label is
        // shown.
        String typeText = template.isCustom() ? templateViewHolder.adapter.fragment.getString(R.string.label_template_type_custom) : templateViewHolder.adapter.fragment.getString(R.string.label_template_type_system);
        tvTemplateType.setText(typeText);

        TextView tvTemplateDescription = binding.descriptionView;
        // Both branches set the visibility because holders are recycled. Without the VISIBLE call,
        // a row reused after showing an empty description would stay hidden.
        if (template.getDescription().length() > 0) {
            tvTemplateDescription.setText(template.getDescription());
            tvTemplateDescription.setVisibility(View.VISIBLE);
        } else {
            tvTemplateDescription.setVisibility(View.GONE);
        }

        ImageView btnTemplateMenu = binding.menuButton;
        // A new listener is made on each bind, so a recycled holder acts on the template it now
        // shows rather than an earlier one.
        btnTemplateMenu.setOnClickListener(new DispatchClickListener(templateViewHolder, template, 15));

        MaterialCardView cardView = binding.root;
        cardView.setOnClickListener(new MultiActionClickListener(templateViewHolder.adapter, template, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_template, viewGroup, false);
        // missingViewId always holds the id about to be looked up. If a lookup fails, the failure
        // message names that view.
        int missingViewId = R.id.btn_template_menu;
        
        // The lookups are nested, so the binding is built only when all five views are found. The
        // order of the checks decides which id is reported first.
        ImageView btnTemplateMenu = (ImageView) ViewBindings.findChildViewById(itemView, R.id.btn_template_menu);
        if (btnTemplateMenu != null) {
            missingViewId = R.id.text_template_description;
            
            TextView tvTemplateDesc = (TextView) ViewBindings.findChildViewById(itemView, R.id.text_template_description);
            if (tvTemplateDesc != null) {
                missingViewId = R.id.text_template_id;
                
                TextView tvTemplateId = (TextView) ViewBindings.findChildViewById(itemView, R.id.text_template_id);
                if (tvTemplateId != null) {
                    missingViewId = R.id.text_template_name;
                    
                    TextView tvTemplateName = (TextView) ViewBindings.findChildViewById(itemView, R.id.text_template_name);
                    if (tvTemplateName != null) {
                        missingViewId = R.id.text_template_type;
                        
                        TextView tvTemplateType = (TextView) ViewBindings.findChildViewById(itemView, R.id.text_template_type);
                        if (tvTemplateType != null) {
                            // The root of the inflated layout is cast to MaterialCardView and
                            // becomes the holder's item view.
                            TemplateItemBinding itemBinding = new TemplateItemBinding((MaterialCardView) itemView, btnTemplateMenu, tvTemplateDesc, tvTemplateId, tvTemplateName, tvTemplateType);
                            return new TemplateViewHolder(this, itemBinding);
                        }
                    }
                }
            }
        }
        
        // getResourceName gives the full "package:id/name" form of the first view that could not
        // be found. The method then returns null.
        ErrorReporter.fail("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingViewId)));
        return null;
    }
}
