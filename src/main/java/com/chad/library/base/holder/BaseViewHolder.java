/*
 * Wraps one RecyclerView row and caches child views by id, so repeated binds skip searching the
 * view tree; every setter looks its view up through that cache and returns this for chaining.
 * Click registration records the id and attaches a HolderClickListener bound to this holder.
 * getRealPosition reads the adapter set through setAdapter, so setAdapter must run before any
 * position lookup.
 */
package com.chad.library.base.holder;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    BaseAdapter adapter;

    private final SparseArray<View> views = new SparseArray<>();
    private final LinkedHashSet<Integer> clickIds = new LinkedHashSet<>();
    private final LinkedHashSet<Integer> longClickIds = new LinkedHashSet<>();

    private final HashSet<Integer> childIds = new HashSet<>();

    @Deprecated
    public View convertView;

    public BaseViewHolder(View view) {
        super(view);
        this.convertView = view;
    }

    /**
     * Turns the layout position into a data index by removing header rows: with 2 headers, layout
     * position 5 gives 3, and any position inside the header area gives 0.
     */
    final int getRealPosition() {
        return getLayoutPosition() >= adapter.getHeaderLayoutCount() ? getLayoutPosition() - adapter.getHeaderLayoutCount() : 0;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        // Found views are stored so later calls skip findViewById; the unchecked cast means a
        // wrong T fails at the caller with ClassCastException.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        // Hiding uses INVISIBLE, so the view keeps its space in the layout instead of collapsing.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder addOnClickListener(@IdRes int viewId) {
        // The id is recorded even when this row has no such view; a listener is attached only when
        // the lookup finds one.
        clickIds.add(viewId);
        final View view = getView(viewId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(new HolderClickListener(this));
        }
        return this;
    }

    protected BaseViewHolder setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        return this;
    }
}
