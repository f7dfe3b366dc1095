// Stand-in for BaseRecyclerViewAdapterHelper 2.9's adapter.base.BaseViewHolder: the library's name for the vendored com.chad.library.base.holder.BaseViewHolder.
package com.chad.library.adapter.base;

import android.view.View;

public class BaseViewHolder extends com.chad.library.base.holder.BaseViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
