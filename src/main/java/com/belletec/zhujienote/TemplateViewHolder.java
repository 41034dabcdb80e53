/*
 * Holds one row's view binding and the adapter that created it, so click listeners can reach the
 * fragment and the dispatcher from the holder.
 */
package com.belletec.zhujienote;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.TemplateItemBinding;

public final class TemplateViewHolder extends RecyclerView.ViewHolder {
    public final TemplateItemBinding binding;
    public final TemplateAdapter adapter;

    public TemplateViewHolder(TemplateAdapter adapter, TemplateItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

}
