// Stand-in for LitePal 2.x's org.litepal.FluentQuery: where/order then find, findFirst or count.
package org.litepal;

import java.util.List;

public class FluentQuery {

    private String[] conditions;
    private String orderBy;

    /**
     * Package-private here, unlike LitePal's public where, so chains start at LitePal.where.
     */
    FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Store.query(modelClass, conditions, orderBy, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = Store.query(modelClass, conditions, orderBy, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> modelClass) {
        return Store.count(modelClass, conditions);
    }
}
