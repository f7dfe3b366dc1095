// Stand-in for LitePal 2.x's org.litepal.crud.LitePalSupport: a model row saved, updated and deleted by its id.
package org.litepal.crud;

import org.litepal.Store;

public class LitePalSupport {

    /** The row id, 0 while the object is not saved. */
    protected long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the object, or rewrites its row when it is already saved. */
    public boolean save() {
        try {
            Store.save(this);
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Rewrites every row matching the conditions with this object's values, or inserts it when none matches. */
    public boolean saveOrUpdate(String... conditions) {
        try {
            Store.saveOrUpdate(this, conditions);
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = Store.delete(getClass(), new String[]{"id = ?", String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
