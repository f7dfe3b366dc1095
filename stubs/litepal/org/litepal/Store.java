// Part of the LitePal stand-in: reads assets/litepal.xml, maps model classes to tables by reflection and runs the SQL.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Store {

    private static Context context;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> ensured = new HashSet<>();
    private static final Map<Class<?>, List<Field>> columns = new HashMap<>();
    private static Field baseObjIdField;

    private Store() {
    }

    static synchronized void reset(Context appContext) {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        ensured.clear();
        context = appContext;
    }

    private static synchronized SQLiteDatabase db(Class<?> modelClass) {
        if (helper == null) {
            open();
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!ensured.contains(modelClass)) {
            ensureTable(db, modelClass);
            ensured.add(modelClass);
        }
        return db;
    }

    /** Opens the database named in assets/litepal.xml and makes the tables of its mapped classes. */
    private static void open() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        String dbName = null;
        int version = 1;
        List<String> mappings = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("dbname".equals(tag)) {
                    dbName = parser.getAttributeValue(null, "value");
                } else if ("version".equals(tag)) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equals(tag)) {
                    mappings.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        if (dbName == null || dbName.trim().isEmpty()) {
            throw new IllegalStateException("assets/litepal.xml names no dbname");
        }
        dbName = dbName.trim();
        if (!dbName.toLowerCase(Locale.ROOT).endsWith(".db")) {
            dbName += ".db";
        }
        helper = new SQLiteOpenHelper(context, dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are made per class by ensureTable
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // new columns are added by ensureTable
            }
        };
        SQLiteDatabase db = helper.getWritableDatabase();
        for (String name : mappings) {
            try {
                Class<?> c = Class.forName(name.trim());
                ensureTable(db, c);
                ensured.add(c);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("litepal.xml maps a missing class " + name, e);
            }
        }
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /** Creates the class's table, or adds the columns an older version of it lacks. */
    private static void ensureTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = table(modelClass);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table)
                .append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(modelClass)) {
            sql.append(", ").append(columnDef(f));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            int name = c.getColumnIndex("name");
            while (c.moveToNext()) {
                existing.add(c.getString(name).toLowerCase(Locale.ROOT));
            }
        }
        // Schema changes here only ever add missing columns, whatever the version in litepal.xml.
        // LitePal, when that version rises, also drops columns removed from the model.
        for (Field f : columns(modelClass)) {
            if (!existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN " + columnDef(f));
            }
        }
    }

    private static String columnDef(Field f) {
        Class<?> t = f.getType();
        String type = t == String.class ? "TEXT"
                : (t == double.class || t == Double.class || t == float.class || t == Float.class) ? "REAL" : "INTEGER";
        String def = "\"" + f.getName() + "\" " + type;
        Column column = f.getAnnotation(Column.class);
        if (column != null && !column.defaultValue().isEmpty()) {
            def += " DEFAULT '" + column.defaultValue().replace("'", "''") + "'";
        }
        return def;
    }

    /**
     * Only these types become columns here, so Date, char and byte[] fields are silently skipped.
     * LitePal maps Date and char fields, and stores byte[] as a blob.
     */
    private static boolean supported(Class<?> t) {
        return t == String.class || t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == double.class || t == Double.class || t == float.class || t == Float.class
                || t == boolean.class || t == Boolean.class || t == short.class || t == Short.class;
    }

    /** The stored fields: supported types, not static, transient, synthetic, named id or @Column(ignore = true). */
    private static synchronized List<Field> columns(Class<?> modelClass) {
        List<Field> list = columns.get(modelClass);
        if (list != null) {
            return list;
        }
        list = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                Column column = f.getAnnotation(Column.class);
                // Fields named id are never stored or filled in this stub: query and save only set
                // baseObjId. LitePal, by contrast, writes the row id into a model's own id field.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !supported(f.getType())
                        || (column != null && column.ignore()) || "id".equalsIgnoreCase(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        columns.put(modelClass, list);
        return list;
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        SQLiteDatabase db = db(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor c = db.query("\"" + table(modelClass) + "\"", null, where(conditions), args(conditions),
                null, null, orderBy, limit)) {
            Map<String, Integer> index = new HashMap<>();
            for (String name : c.getColumnNames()) {
                index.put(name.toLowerCase(Locale.ROOT), c.getColumnIndex(name));
            }
            while (c.moveToNext()) {
                T item = newInstance(modelClass);
                for (Field f : columns(modelClass)) {
                    Integer i = index.get(f.getName().toLowerCase(Locale.ROOT));
                    if (i != null) {
                        read(c, i, f, item);
                    }
                }
                if (item instanceof LitePalSupport) {
                    setId((LitePalSupport) item, c.getLong(index.get("id")));
                }
                result.add(item);
            }
        }
        return result;
    }

    static int count(Class<?> modelClass, String[] conditions) {
        SQLiteDatabase db = db(modelClass);
        String sql = "SELECT COUNT(*) FROM \"" + table(modelClass) + "\"";
        if (where(conditions) != null) {
            sql += " WHERE " + where(conditions);
        }
        try (Cursor c = db.rawQuery(sql, args(conditions))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public static int delete(Class<?> modelClass, String[] conditions) {
        return db(modelClass).delete("\"" + table(modelClass) + "\"", where(conditions), args(conditions));
    }

    static int update(Class<?> modelClass, ContentValues values, String[] conditions) {
        return db(modelClass).update("\"" + table(modelClass) + "\"", values, where(conditions), args(conditions));
    }

    /** Inserts a new object and gives it its row id; rewrites the row of a saved one. */
    public static void save(LitePalSupport model) {
        SQLiteDatabase db = db(model.getClass());
        ContentValues values = values(model);
        String table = "\"" + table(model.getClass()) + "\"";
        if (model.isSaved() && db.update(table, values, "id = ?", new String[]{String.valueOf(model.getBaseObjId())}) > 0) {
            return;
        }
        long id = db.insertOrThrow(table, null, values);
        setId(model, id);
    }

    public static void saveOrUpdate(LitePalSupport model, String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            save(model);
            return;
        }
        List<? extends LitePalSupport> matches = query(model.getClass(), conditions, null, null);
        if (matches.isEmpty()) {
            save(model);
            return;
        }
        SQLiteDatabase db = db(model.getClass());
        db.beginTransaction();
        try {
            for (LitePalSupport match : matches) {
                setId(model, match.getBaseObjId());
                save(model);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    static void saveAll(Collection<? extends LitePalSupport> models) {
        if (models == null || models.isEmpty()) {
            return;
        }
        SQLiteDatabase db = db(models.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (LitePalSupport model : models) {
                save(model);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(model.getClass())) {
                Object v = f.get(model);
                String name = f.getName();
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof String) {
                    values.put(name, (String) v);
                } else if (v instanceof Boolean) {
                    values.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Double || v instanceof Float) {
                    values.put(name, ((Number) v).doubleValue());
                } else {
                    values.put(name, ((Number) v).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static void read(Cursor c, int i, Field f, Object item) {
        Class<?> t = f.getType();
        try {
            if (c.isNull(i)) {
                if (!t.isPrimitive()) {
                    f.set(item, null);
                }
            } else if (t == String.class) {
                f.set(item, c.getString(i));
            } else if (t == int.class || t == Integer.class) {
                f.set(item, c.getInt(i));
            } else if (t == long.class || t == Long.class) {
                f.set(item, c.getLong(i));
            } else if (t == short.class || t == Short.class) {
                f.set(item, c.getShort(i));
            } else if (t == double.class || t == Double.class) {
                f.set(item, c.getDouble(i));
            } else if (t == float.class || t == Float.class) {
                f.set(item, c.getFloat(i));
            } else if (t == boolean.class || t == Boolean.class) {
                f.set(item, c.getInt(i) != 0);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setId(LitePalSupport model, long id) {
        try {
            if (baseObjIdField == null) {
                Field f = LitePalSupport.class.getDeclaredField("baseObjId");
                f.setAccessible(true);
                baseObjIdField = f;
            }
            baseObjIdField.setLong(model, id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds a model with its no-argument constructor, else with the shortest one fed empty values. */
    private static <T> T newInstance(Class<T> modelClass) {
        Constructor<?> best = null;
        for (Constructor<?> k : modelClass.getDeclaredConstructors()) {
            if (!k.isSynthetic() && (best == null || k.getParameterTypes().length < best.getParameterTypes().length)) {
                best = k;
            }
        }
        if (best == null) {
            throw new IllegalStateException("no constructor for " + modelClass.getName());
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = emptyValue(types[i]);
        }
        try {
            best.setAccessible(true);
            return modelClass.cast(best.newInstance(args));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + modelClass.getName(), e);
        }
    }

    private static Object emptyValue(Class<?> t) {
        if (t == String.class) {
            return "";
        } else if (t == boolean.class || t == Boolean.class) {
            return false;
        } else if (t == int.class || t == Integer.class) {
            return 0;
        } else if (t == long.class || t == Long.class) {
            return 0L;
        } else if (t == double.class || t == Double.class) {
            return 0.0;
        } else if (t == float.class || t == Float.class) {
            return 0f;
        } else if (t == short.class || t == Short.class) {
            return (short) 0;
        } else if (t == byte.class || t == Byte.class) {
            return (byte) 0;
        } else if (t == char.class || t == Character.class) {
            return ' ';
        }
        return null;
    }
}
