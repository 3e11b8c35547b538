// Stand-in for Realm's RealmSchema (see Realm.java): classes are found by their simple name.
package io.realm;

import com.google.gson.JsonObject;

import java.util.Map;

public class RealmSchema {
    private final JsonObject classes;

    RealmSchema(JsonObject classes) {
        this.classes = classes;
    }

    /** Null when the saved file holds no class of that name. */
    public RealmObjectSchema get(String className) {
        for (Map.Entry<String, com.google.gson.JsonElement> entry : classes.entrySet()) {
            String name = entry.getKey();
            if (name.substring(name.lastIndexOf('.') + 1).equals(className)) {
                return new RealmObjectSchema(entry.getValue().getAsJsonArray());
            }
        }
        return null;
    }
}
