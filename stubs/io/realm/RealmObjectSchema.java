// Stand-in for Realm's RealmObjectSchema (see Realm.java): a new field gets its type's default in
// every saved object.
package io.realm;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class RealmObjectSchema {
    private final JsonArray objects;

    RealmObjectSchema(JsonArray objects) {
        this.objects = objects;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        for (JsonElement element : objects) {
            JsonObject object = element.getAsJsonObject();
            // Objects already holding the field keep it; Realm's addField throws
            // IllegalArgumentException for an existing field.
            if (object.has(fieldName)) continue;
            if (fieldType == boolean.class || fieldType == Boolean.class) object.addProperty(fieldName, false);
            else if (fieldType == String.class) object.addProperty(fieldName, "");
            else if (fieldType.isPrimitive() || Number.class.isAssignableFrom(fieldType)) object.addProperty(fieldName, 0);
        }
        return this;
    }
}
