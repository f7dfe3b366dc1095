package com.chad.library.base.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adapter side of the holder: header count for positions, and the child clicks that holders report.
 */
public abstract class BaseAdapter<K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public abstract int getHeaderLayoutCount();

    /** A click on a child view registered with {@link BaseViewHolder#addOnClickListener}. */
    protected abstract void onChildClick(View view, int position);

    /** Joins a newly created holder to this adapter. */
    protected K attach(K holder) {
        holder.setAdapter(this);
        return holder;
    }
}
