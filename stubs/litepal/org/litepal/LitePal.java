// Stand-in for LitePal 2.x's org.litepal.LitePal: static entry points over android.database.sqlite.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;

import org.litepal.crud.LitePalSupport;

import java.util.Collection;
import java.util.List;

public final class LitePal {

    private LitePal() {
    }

    /** Keeps the application context; the database is opened from assets/litepal.xml on first use. */
    public static void initialize(Context context) {
        Store.reset(context.getApplicationContext());
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Store.delete(modelClass, conditions);
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return Store.update(modelClass, values, conditions);
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        return conditions != null && conditions.length > 0 && where(conditions).count(modelClass) > 0;
    }

    public static <T extends LitePalSupport> void saveAll(Collection<T> collection) {
        Store.saveAll(collection);
    }
}
