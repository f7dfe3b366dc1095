/*
 * Base class for the footer shown while more items load. A subclass supplies the layout and the
 * ids of its loading, failed and end views. convert shows at most one of them for the status held
 * here, so setLoadMoreStatus must be called before the holder is bound for the footer to match it.
 * An end view id of 0 means the subclass has none: it is skipped when shown and reported as gone.
 */
package com.chad.library.base.holder.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.chad.library.base.holder.BaseViewHolder;

public abstract class LoadMoreView {

    /**
     * Codes 1 complete, 2 loading, 3 failed, 4 end; starting at 1 means a fresh footer shows none
     * of the three views.
     */
    private int loadMoreStatus = 1;
    private boolean loadEndMoreGone = false;

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();

    @LayoutRes
    public abstract int getLayoutId();

    private void setLoadFailVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadFailViewId(), visible);
    }

    private void setLoadingVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadingViewId(), visible);
    }

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public final boolean isLoadEndMoreGone() {
        // With no end view the answer is true no matter what the flag holds.
        if (getLoadEndViewId() == 0) {
            return true;
        }
        return loadEndMoreGone;
    }

    public void convert(BaseViewHolder holder) {
        // Any other status value changes nothing and leaves the views as the previous bind set
        // them.
        switch (loadMoreStatus) {
            //加载完成
            case 1:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, false);
                break;
            //加载中
            case 2:
                setLoadingVisible(holder, true);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, false);
                break;
            //失败
            case 3:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, true);
                setLoadEndVisible(holder, false);
                break;
            //没有数据
            case 4:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, true);
                break;
        }
    }

    private void setLoadEndVisible(BaseViewHolder holder, boolean isVisible) {
        int id = getLoadEndViewId();
        // Id 0 stands for a footer without an end view, so no lookup is made for it.
        if (id != 0) {
            holder.setVisible(id, isVisible);
        }
    }
}
