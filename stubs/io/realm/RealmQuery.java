// Stand-in for Realm's RealmQuery (see Realm.java): conditions on fields, joined by AND.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private interface Condition {
        boolean matches(Object value);
    }

    private final Realm.Store store;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm.Store store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        fields.add(Realm.field(clazz, fieldName));
        conditions.add(condition);
        return this;
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    RealmQuery<E> equalToValue(String fieldName, final Object value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equalToValue(fieldName, value);
    }

    RealmQuery<E> inValues(String fieldName, final Object[] values) {
        return add(fieldName, v -> {
            for (Object value : values) if (same(v, value)) return true;
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return inValues(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return inValues(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return inValues(fieldName, values);
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        // Nothing here checks whether the Realm was closed after where(); Realm's findAll throws
        // IllegalStateException then.
        RealmResults<E> results = new RealmResults<>();
        synchronized (store) {
            for (RealmModel object : store.list(clazz.getName())) {
                if (matches(object)) results.add((E) object);
            }
        }
        // The list is filled once and does not follow later writes, unlike Realm's live results.
        return results;
    }

    private boolean matches(RealmModel object) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                if (!conditions.get(i).matches(fields.get(i).get(object))) return false;
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return findAll().size();
    }

    /** Null when nothing matches. */
    public Number max(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        Number max = null;
        try {
            for (E object : findAll()) {
                Number value = (Number) field.get(object);
                if (value != null && (max == null || value.doubleValue() > max.doubleValue())) max = value;
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return max;
    }

    @Override
    public String toString() {
        return "RealmQuery" + Arrays.asList(clazz.getSimpleName(), fields);
    }
}
