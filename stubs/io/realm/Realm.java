// Stand-in for Realm (io.realm:realm-android-library), which no registry here serves: an object
// store kept in memory and saved as JSON to the configured file on every commit. Only the calls the
// app makes are here.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {
    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Gson GSON = new Gson();

    private final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
    }

    static synchronized File filesDir() {
        if (filesDir == null) throw new IllegalStateException("Call Realm.init(Context) first");
        return filesDir;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
            configuration = defaultConfiguration;
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store store = STORES.get(configuration.getPath());
            if (store == null) {
                store = new Store(configuration);
                STORES.put(configuration.getPath(), store);
            } else if (store.version != configuration.getSchemaVersion()) {
                throw new IllegalArgumentException("Realm " + configuration.getPath() + " is open with schema version " + store.version);
            }
            return new Realm(store);
        }
    }

    public String getPath() {
        return store.file.getPath();
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    public boolean isInTransaction() {
        return store.writeLock.isHeldByCurrentThread();
    }

    public void beginTransaction() {
        checkOpen();
        // The lock is reentrant, so a second beginTransaction on the same thread goes through and
        // overwrites the snapshot, and one commit then leaves the lock held; Realm throws
        // IllegalStateException instead.
        store.writeLock.lock();
        store.snapshot = store.toJson();
    }

    public void commitTransaction() {
        checkInTransaction();
        try {
            store.save();
        } finally {
            store.snapshot = null;
            store.writeLock.unlock();
        }
    }

    public void cancelTransaction() {
        checkInTransaction();
        store.load(store.snapshot);
        store.snapshot = null;
        store.writeLock.unlock();
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        // For a class with a @PrimaryKey field this stub stores an object with that field unset;
        // Realm's createObject(Class) throws for such a class.
        return createObject(clazz, null);
    }

    /** The value goes into the field marked @PrimaryKey; a second object with it is refused. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            if (primaryKeyValue != null) {
                Field key = primaryKey(clazz);
                if (!where(clazz).equalToValue(key.getName(), primaryKeyValue).findAll().isEmpty()) {
                    throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
                }
                key.set(object, convert(primaryKeyValue, key.getType()));
            }
            return store.add(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        // The object passed in is stored and returned as it is, with no primary key check; Realm
        // returns a managed copy and throws when the key is already present.
        return store.add(object);
    }

    void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed");
    }

    void checkInTransaction() {
        checkOpen();
        if (!isInTransaction()) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction");
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key");
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) return value;
        Number number = (Number) value;
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == int.class || type == Integer.class) return number.intValue();
        return value;
    }

    /** The objects of one file, shared by every instance opened on it. */
    static final class Store {
        final File file;
        long version;
        final ReentrantLock writeLock = new ReentrantLock();
        final Map<String, List<RealmModel>> objects = new LinkedHashMap<>();
        JsonObject snapshot;

        Store(RealmConfiguration configuration) {
            file = new File(configuration.getPath());
            version = configuration.getSchemaVersion();
            if (!file.exists()) return;
            JsonObject saved;
            try {
                saved = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            long savedVersion = saved.get("version").getAsLong();
            if (savedVersion > version) {
                throw new IllegalArgumentException("Provided schema version " + version + " is less than last set version " + savedVersion);
            }
            if (savedVersion < version) {
                if (configuration.getMigration() == null) {
                    throw new IllegalStateException("Migration is required: schema version " + savedVersion + " -> " + version);
                }
                configuration.getMigration().migrate(new DynamicRealm(saved.getAsJsonObject("classes")), savedVersion, version);
            }
            load(saved);
            if (savedVersion < version) save();
        }

        synchronized void load(JsonObject saved) {
            objects.clear();
            for (Map.Entry<String, JsonElement> entry : saved.getAsJsonObject("classes").entrySet()) {
                List<RealmModel> list = list(entry.getKey());
                try {
                    Class<?> clazz = Class.forName(entry.getKey());
                    for (JsonElement element : entry.getValue().getAsJsonArray()) {
                        list.add(manage((RealmModel) GSON.fromJson(element, clazz)));
                    }
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        synchronized JsonObject toJson() {
            JsonObject classes = new JsonObject();
            for (Map.Entry<String, List<RealmModel>> entry : objects.entrySet()) {
                JsonArray array = new JsonArray();
                for (RealmModel object : entry.getValue()) array.add(GSON.toJsonTree(object));
                classes.add(entry.getKey(), array);
            }
            JsonObject saved = new JsonObject();
            saved.addProperty("version", version);
            saved.add("classes", classes);
            return saved;
        }

        synchronized void save() {
            try {
                File parent = file.getParentFile();
                if (parent != null) parent.mkdirs();
                Files.write(file.toPath(), toJson().toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        synchronized List<RealmModel> list(String className) {
            List<RealmModel> list = objects.get(className);
            if (list == null) {
                list = new ArrayList<>();
                objects.put(className, list);
            }
            return list;
        }

        synchronized <E extends RealmModel> E add(E object) {
            List<RealmModel> list = list(object.getClass().getName());
            if (!list.contains(object)) list.add(manage(object));
            return object;
        }

        synchronized void remove(RealmModel object) {
            List<RealmModel> list = objects.get(object.getClass().getName());
            if (list != null) list.remove(object);
            if (object instanceof RealmObject) ((RealmObject) object).store = null;
        }

        private RealmModel manage(RealmModel object) {
            if (object instanceof RealmObject) ((RealmObject) object).store = this;
            return object;
        }
    }
}
