/*
 * Backend stand-in (stubs/backend), support part: feedback, its log parts and storage files,
 * screenshots (all kept), the offline services catalogue with lastUpdated, and the files that the
 * app downloads by URL (uploads and pages served from the files folder).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import stub.backend.BackendStub.Fail;
import stub.backend.BackendStub.Part;
import stub.backend.BackendStub.Raw;
import stub.backend.BackendStub.Req;
import stub.backend.Store.Feedback;
import stub.backend.Store.User;

import static stub.backend.BackendStub.ok;
import static stub.backend.BackendStub.route;

final class SupportHandler {

    private SupportHandler() {
    }

    static void register() {
        Store s = BackendStub.store;

        route("POST", "/api/v2/feedback", r -> {
            JsonObject body = r.jsonObject(null);
            if (!body.has("text") && !body.has("log")) throw new Fail("VALIDATION", "Пустое обращение", "text");
            User u = r.q("token") == null ? null : s.tokens.get(r.q("token"));
            Feedback f = new Feedback();
            f.id = s.ids.incrementAndGet();
            f.owner = u == null ? null : u.phone;
            f.text = body.has("text") && !body.get("text").isJsonNull() ? body.get("text").getAsString() : "";
            if (body.has("log") && !body.get("log").isJsonNull()) f.logParts.add(body.get("log").getAsString());
            s.feedbacks.put(f.id, f);
            BackendStub.log("feedback " + f.id + " from " + (f.owner == null ? "a guest" : "+" + f.owner) + ": " + f.text);
            JsonObject o = ok();
            o.addProperty("id", f.id);
            return o;
        });
        route("POST", "/api/v1/feedback/{id}/logpart", r -> {
            JsonObject body = r.jsonObject(null);
            if (!body.has("log")) throw new Fail("VALIDATION", "Нет журнала", "log");
            feedback(r).logParts.add(body.get("log").getAsString());
            return ok();
        });
        route("POST", "/api/v1/storage/{id}/{type}", r -> {
            Feedback f = feedback(r);
            f.files.addAll(keep(r, "feedback/" + f.id + "/" + safe(r.p("type"))));
            return ok();
        });
        route("POST", "/api/v1/screenshot/{id}", r -> {
            User u = s.user(r);
            keep(r, "screenshot/" + u.phone + "/" + r.id("id"));
            return ok();
        });

        route("GET", "/api/v5/offline/services", r -> {
            s.user(r);
            long since = r.q("lastUpdated") == null ? 0 : Long.parseLong(r.q("lastUpdated"));
            boolean changed = since < s.catalogueUpdated;
            JsonArray list = new JsonArray();
            if (changed) {
                for (JsonElement e : s.seed.getAsJsonArray("services")) list.add(offlineService(e.getAsJsonObject()));
            }
            JsonObject d = new JsonObject();
            d.addProperty("lastUpdated", s.catalogueUpdated);
            d.add("insureServicesOffline", list);
            d.addProperty("changed", changed);
            d.add("statuses", s.simpleStatuses());
            return ok("data", d);
        });

        route("GET", "/files/**", r -> {
            Path file = s.files.resolve(r.p("rest")).normalize();
            if (!file.startsWith(s.files) || !Files.isRegularFile(file)) throw new Fail("NOT_FOUND", "Файл не найден", null);
            String type = Files.probeContentType(file);
            return new Raw(Files.readAllBytes(file), type == null ? "application/octet-stream" : type);
        });
    }

    private static Feedback feedback(Req r) {
        Feedback f = BackendStub.store.feedbacks.get(r.id("id"));
        if (f == null) throw new Fail("NOT_FOUND", "Обращение не найдено", null);
        return f;
    }

    /** Saves the request's file parts under folder; returns their names. */
    private static java.util.List<String> keep(Req r, String folder) throws IOException {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Part part : r.parts.values()) {
            if (part.fileName == null) continue;
            names.add(folder + "/" + safe(part.fileName));
            save(names.get(names.size() - 1), part.bytes);
        }
        if (names.isEmpty()) throw new Fail("VALIDATION", "Нет файла", "file");
        return names;
    }

    /** InsureServicesOfflineModel: a service with all it needs to be run offline. */
    private static JsonObject offlineService(JsonObject service) {
        Store s = BackendStub.store;
        JsonObject o = new JsonObject();
        o.add("service", service.get("service"));
        o.add("noDeleteWarning", service.get("noDeleteWarning"));
        JsonArray companies = new JsonArray();
        for (JsonElement c : service.getAsJsonArray("companyIds")) companies.add(s.byId("companies", c.getAsLong()));
        o.add("companies", companies);
        JsonObject forms = InspectionHandler.serviceForms(service, null);
        o.add("processes", forms.get("processes"));
        o.add("insureType", s.byId("insureTypes", service.get("insureTypeId").getAsLong()));
        JsonObject steps = new JsonObject();
        for (JsonElement t : service.getAsJsonArray("processes")) steps.add(t.getAsString(), ProcessHandler.instructions(t.getAsString()));
        o.add("steps", steps);
        o.add("forms", forms.get("forms"));
        o.add("statuses", s.simpleStatuses());
        JsonArray features = new JsonArray();
        features.addAll(s.statusByAlias("draft").getAsJsonArray("defaultFeatures"));
        o.add("features", features);
        return o;
    }

    /** A file name with no folder parts. */
    static String safe(String name) {
        String n = name == null ? "" : name.replaceAll(".*[/\\\\]", "").replaceAll("[^\\w.\\-]", "_");
        return n.isEmpty() || n.startsWith(".") ? "file" + n : n;
    }

    static void save(String name, byte[] bytes) throws IOException {
        Path file = BackendStub.store.files.resolve(name);
        Files.createDirectories(file.getParent());
        Files.write(file, bytes);
    }
}
