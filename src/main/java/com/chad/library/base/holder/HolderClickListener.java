package com.chad.library.base.holder;

import android.view.View;

/**
 * Passes a click on a holder's child view to its adapter with the data position.
 */
final class HolderClickListener implements View.OnClickListener {

    private final BaseViewHolder holder;

    HolderClickListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter != null) {
            holder.adapter.onChildClick(v, holder.getRealPosition());
        }
    }
}
