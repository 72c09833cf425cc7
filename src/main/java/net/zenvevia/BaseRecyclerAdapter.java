/*
 * Generic base that declares onBindViewHolder abstract again with VH bound to BaseViewHolder, and
 * leaves creating, binding and counting rows to subclasses.
 */
package net.zenvevia;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the app's list adapters. Binding is declared again on the holder type, so subclasses
 * that extend this class raw bind a BaseViewHolder.
 */
public abstract class BaseRecyclerAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    @Override
    public abstract void onBindViewHolder(VH holder, int position);
}
