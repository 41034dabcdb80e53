package com.belletec.zhujienote;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import unnamed.TemplateItemBinding;

public final class TemplateViewHolder extends RecyclerView.ViewHolder {
    public final TemplateItemBinding binding;
    public final TemplateAdapter adapter;

    public TemplateViewHolder(TemplateAdapter adapter, TemplateItemBinding binding) {
        // The item layout's root must be a MaterialCardView, or this cast throws.
        super((MaterialCardView) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

}
