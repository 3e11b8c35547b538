/*
 * Backend stand-in (stubs/backend), processes part: start (v4/v6/v7), steps, result, reset,
 * statuses, isCompletedByUser, hideStepsHint, instructions (v3/v4/v5) and their metas, chunked
 * photo/gallery/frontal and video uploads and video metas. Uploaded files are kept on disk; a
 * process is complete when its required steps have their files.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendStub.Fail;
import stub.backend.BackendStub.Part;
import stub.backend.BackendStub.Req;
import stub.backend.Store.Inspection;
import stub.backend.Store.Process;

import static stub.backend.BackendStub.ok;
import static stub.backend.BackendStub.route;

final class ProcessHandler {

    private ProcessHandler() {
    }

    static void register() {
        Store s = BackendStub.store;
        String step = "/process/{ph}/instruction/{ih}";

        for (int v : new int[]{4, 6, 7}) {
            route("POST", "/api/v" + v + "/inspection/{id}/process/{processType}", ProcessHandler::start);
        }
        route("GET", "/api/v4/inspection/{id}/process/{pid}/steps", r -> {
            s.inspection(r, r.id("id"));
            for (Process p : s.processes.values()) {
                if (p.id == r.id("pid") && p.inspectionId == r.id("id")) return ok("steps", steps(p));
            }
            throw new Fail("NOT_FOUND", "Процесс не найден", null);
        });
        route("GET", "/api/v1/inspection/process/{ph}/result", r -> {
            Process p = s.process(r, r.p("ph"));
            JsonArray out = new JsonArray();
            for (String hash : p.stepHashes) {
                JsonObject o = new JsonObject();
                o.addProperty("hash", hash);
                o.add("text", instruction(p.processType, hash).get("text"));
                JsonArray hashes = new JsonArray();
                for (JsonObject f : p.files.getOrDefault(hash, new ArrayList<>())) hashes.add(f.get("fileHash"));
                o.add("fileHashes", hashes);
                out.add(o);
            }
            return ok("steps", out);
        });
        route("POST", "/api/v1/inspection/process/{ph}/reset", r -> {
            Process p = s.process(r, r.p("ph"));
            p.files.clear();
            p.posts.clear();
            p.multiDone.clear();
            p.reset = true;
            return ok();
        });
        route("GET", "/api/v3/inspection/{id}/processes", r -> {
            Inspection i = s.inspection(r, r.id("id"));
            JsonObject o = new JsonObject();
            o.addProperty("inspectionId", i.id);
            JsonArray list = new JsonArray();
            for (java.util.Map.Entry<String, JsonElement> e : processModels(i).entrySet()) list.add(e.getValue());
            o.add("processes", list);
            o.addProperty("isReadyForExpertise", readyForExpertise(i));
            return ok("inspection", o);
        });
        route("PUT", "/api/v1/inspection/{id}/processType/{processType}/isCompletedByUser", r -> {
            Inspection i = s.inspection(r, r.id("id"));
            processModel(r.p("processType"));
            JsonElement done = r.jsonObject(null).get("isCompletedByUser");
            if (done == null) throw new Fail("VALIDATION", "Нет признака isCompletedByUser", "isCompletedByUser");
            i.completedByUser.put(r.p("processType"), done.getAsBoolean());
            return ok();
        });
        route("GET", "/api/v1/inspection/{id}/hideStepsHint", r -> {
            s.inspection(r, r.id("id")).hideStepsHint = true;
            return ok();
        });

        // instructions: the first open one, the next after a post, the next after a multi step
        route("GET", "/api/v3/inspection/{id}/process/{ph}/instruction", r -> ok("instruction", next(processOf(r))));
        route("GET", "/api/v3/inspection/{id}" + step, r -> {
            Process p = processOf(r);
            instruction(p.processType, r.p("ih"));
            if (!p.multiDone.contains(r.p("ih"))) p.multiDone.add(r.p("ih"));
            return ok("instruction", next(p));
        });
        for (int v : new int[]{3, 4}) {
            route("POST", "/api/v" + v + "/inspection/{id}" + step + "/meta/{mi}", r -> {
                post(processOf(r), r, "instruction");
                return ok();
            });
        }
        for (int v : new int[]{4, 5}) {
            route("POST", "/api/v" + v + "/inspection/{id}" + step + "/{mi}", r -> ok("instruction", next(post(processOf(r), r, "instruction"))));
            route("POST", "/api/v" + v + "/inspection/{id}" + step + "/{mi}/{vi}", r -> ok("instruction", next(post(processOf(r), r, "instruction"))));
        }
        for (String kind : new String[]{"", "/gallery", "/frontal"}) {
            route("POST", "/api/v2/inspection" + step + "/photo" + kind + "/{mi}", r ->
                    upload(s.process(r, r.p("ph")), r, r.p("mi") + kind.replace('/', '-'), "photo", ".jpg"));
        }
        route("POST", "/api/v1/inspection" + step + "/{mi}/video/{vi}", r ->
                upload(s.process(r, r.p("ph")), r, r.p("mi") + "-video-" + r.p("vi"), "video", ".mp4"));
        route("POST", "/api/v1/inspection/{id}" + step + "/{mi}/video/{vi}", r ->
                upload(processOf(r), r, r.p("mi") + "-video-" + r.p("vi"), "video", ".mp4"));
        for (int v : new int[]{2, 3}) {
            route("POST", "/api/v" + v + "/inspection" + step + "/{mi}/video/{vi}/meta", r -> {
                post(s.process(r, r.p("ph")), r, "video");
                return ok();
            });
            route("POST", "/api/v" + v + "/inspection/{id}" + step + "/{mi}/video/{vi}/meta", r -> {
                post(processOf(r), r, "video");
                return ok();
            });
        }
    }

    private static Object start(Req r) {
        Store s = BackendStub.store;
        Inspection i = s.inspection(r, r.id("id"));
        if (i.ended || i.archived) throw new Fail("NOT_EDITABLE", "Осмотр уже отправлен", null);
        String type = r.p("processType");
        boolean offered = false;
        for (JsonElement t : s.service(i.serviceId).getAsJsonArray("processes")) offered |= t.getAsString().equals(type);
        if (!offered) throw new Fail("NOT_FOUND", "Услуга не включает процесс " + type, "processType");
        Process p = new Process();
        p.id = s.ids.incrementAndGet();
        p.hash = s.newHash();
        p.inspectionId = i.id;
        p.processType = type;
        p.data = r.jsonObject("data");
        JsonElement steps = r.json("steps");
        JsonArray chosen = steps.isJsonObject() && steps.getAsJsonObject().has("hashes") ? steps.getAsJsonObject().getAsJsonArray("hashes") : null;
        for (JsonElement e : seedProcess(type).getAsJsonArray("steps")) {
            String hash = e.getAsJsonObject().get("hash").getAsString();
            if (chosen == null || chosen.contains(e.getAsJsonObject().get("hash"))) p.stepHashes.add(hash);
        }
        if (p.stepHashes.isEmpty()) throw new Fail("VALIDATION", "Не выбран ни один шаг", "steps");
        long old = p.data.has("oldProcessId") ? p.data.get("oldProcessId").getAsLong() : 0;
        for (Process o : s.processes.values()) {
            if (old != 0 && o.id == old && o.inspectionId == i.id) {
                // a repeat of some steps: the old process's other files carry over and it is replaced
                for (String hash : o.stepHashes) {
                    if (!p.stepHashes.contains(hash)) {
                        p.stepHashes.add(hash);
                        p.files.put(hash, o.files.getOrDefault(hash, new ArrayList<>()));
                    }
                }
                s.processes.remove(o.hash);
            }
        }
        s.processes.put(p.hash, p);
        if (r.q("offlineMoment") != null && !r.q("offlineMoment").isEmpty()) i.offlineMoment = r.q("offlineMoment");
        JsonObject out = ok();
        out.addProperty("id", p.id);
        out.addProperty("hash", p.hash);
        out.addProperty("countSteps", p.stepHashes.size());
        return out;
    }

    private static Process processOf(Req r) {
        Process p = BackendStub.store.process(r, r.p("ph"));
        if (p.inspectionId != r.id("id")) throw new Fail("NOT_FOUND", "Процесс другого осмотра", null);
        return p;
    }

    /** Records what was posted for an instruction (its JSON field) and returns the process. */
    private static Process post(Process p, Req r, String field) {
        instruction(p.processType, r.p("ih"));
        JsonElement posted = r.json(field);
        if (posted.isJsonNull()) throw new Fail("VALIDATION", "Нет данных шага", field);
        p.posts.computeIfAbsent(r.p("ih"), k -> new ArrayList<>()).add(posted);
        return p;
    }

    /** The first instruction still open: none posted, or a multi step under its max not closed. */
    private static JsonElement next(Process p) {
        for (String hash : p.stepHashes) {
            JsonObject in = instruction(p.processType, hash);
            int posted = p.posts.getOrDefault(hash, new ArrayList<>()).size() + p.files.getOrDefault(hash, new ArrayList<>()).size();
            boolean multi = in.has("isMulti") && in.get("isMulti").getAsBoolean();
            int max = in.has("max") ? in.get("max").getAsInt() : 0;
            if (posted == 0 || (multi && !p.multiDone.contains(hash) && (max == 0 || posted < max))) return in;
        }
        // all steps taken: an instruction with no hash
        JsonObject end = new JsonObject();
        end.add("hash", JsonNull.INSTANCE);
        end.addProperty("text", "");
        return end;
    }

    /** Keeps one chunk on disk; when all chunks are there, joins them into the step's file. */
    private static Object upload(Process p, Req r, String key, String stepType, String ext) throws Exception {
        String ih = r.p("ih");
        instruction(p.processType, ih);
        Part part = null;
        for (Part candidate : r.parts.values()) {
            if (part == null || candidate.fileName != null && part.fileName == null || candidate.bytes.length > part.bytes.length && (candidate.fileName != null) == (part.fileName != null)) {
                part = candidate;
            }
        }
        if (part == null) throw new Fail("VALIDATION", "Нет файла", "file");
        int chunk = r.header("chunk") == null ? 0 : Integer.parseInt(r.header("chunk"));
        int total = r.header("totalChunks") == null ? 1 : Integer.parseInt(r.header("totalChunks"));
        if (chunk < 0 || chunk >= total) throw new Fail("VALIDATION", "Неверный номер части " + chunk + " из " + total, "chunk");
        String dir = p.hash + "/" + SupportHandler.safe(ih);
        SupportHandler.save(dir + "/" + key + ".part" + chunk, part.bytes);
        Path folder = BackendStub.store.files.resolve(dir);
        for (int c = 0; c < total; c++) {
            if (!Files.exists(folder.resolve(key + ".part" + c))) return ok(); // more chunks to come
        }
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        for (int c = 0; c < total; c++) {
            whole.write(Files.readAllBytes(folder.resolve(key + ".part" + c)));
            Files.delete(folder.resolve(key + ".part" + c));
        }
        String name = dir + "/" + key + ext;
        SupportHandler.save(name, whole.toByteArray());
        JsonObject file = new JsonObject();
        file.addProperty("stepType", stepType);
        file.addProperty("url", r.base() + "files/" + name);
        file.addProperty("hiResURL", r.base() + "files/" + name);
        file.addProperty("stepHash", ih);
        file.addProperty("fileHash", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(whole.toByteArray()))));
        List<JsonObject> list = p.files.computeIfAbsent(ih, k -> new ArrayList<>());
        list.removeIf(f -> f.get("url").equals(file.get("url")));
        list.add(file);
        return ok();
    }

    // --- seed processes and their state ---

    static JsonObject seedProcess(String type) {
        JsonObject p = BackendStub.store.seed.getAsJsonObject("processes").getAsJsonObject(type);
        if (p == null) throw new Fail("NOT_FOUND", "Неизвестный процесс " + type, "processType");
        return p;
    }

    private static JsonObject instruction(String type, String hash) {
        for (JsonElement e : seedProcess(type).getAsJsonArray("steps")) {
            if (e.getAsJsonObject().get("hash").getAsString().equals(hash)) return e.getAsJsonObject();
        }
        throw new Fail("NOT_FOUND", "Неизвестный шаг " + hash, "instructionHash");
    }

    /** A ProcessModel of the seed (without its steps). */
    static JsonObject processModel(String type) {
        JsonObject m = seedProcess(type).deepCopy();
        m.remove("steps");
        m.addProperty("isReady", false);
        m.addProperty("hideHelp", false);
        m.addProperty("isCompletedByUser", false);
        m.add("extraHint", JsonNull.INSTANCE);
        m.addProperty("isHidden", false);
        return m;
    }

    /** The first instructions of the seed process, keyed by type (offline catalogue). */
    static JsonArray instructions(String type) {
        return seedProcess(type).getAsJsonArray("steps");
    }

    /** A required step of the process still without its files (the app reads a step's and a result's isRequired so). */
    private static boolean missing(Process p, String hash) {
        JsonObject in = instruction(p.processType, hash);
        int min = in.has("min") ? in.get("min").getAsInt() : 0;
        return in.get("isRequired").getAsBoolean() && p.files.getOrDefault(hash, new ArrayList<>()).size() < Math.max(1, min);
    }

    private static boolean complete(Process p) {
        for (String hash : p.stepHashes) {
            if (missing(p, hash)) return false;
        }
        return true;
    }

    private static List<Process> processesOf(Inspection i) {
        List<Process> list = new ArrayList<>();
        for (Process p : BackendStub.store.processes.values()) {
            if (p.inspectionId == i.id) list.add(p);
        }
        list.sort((a, b) -> Long.compare(a.id, b.id));
        return list;
    }

    private static boolean ready(Inspection i, String type) {
        for (Process p : processesOf(i)) {
            if (p.processType.equals(type) && complete(p)) return true;
        }
        return false;
    }

    static boolean readyForExpertise(Inspection i) {
        for (JsonElement t : BackendStub.store.service(i.serviceId).getAsJsonArray("processes")) {
            if (seedProcess(t.getAsString()).get("isRequired").getAsBoolean() && !ready(i, t.getAsString())) return false;
        }
        return true;
    }

    /** The service's processes by type, with their state for the inspection. */
    static JsonObject processModels(Inspection i) {
        JsonObject map = new JsonObject();
        for (JsonElement t : BackendStub.store.service(i.serviceId).getAsJsonArray("processes")) {
            JsonObject m = processModel(t.getAsString());
            m.addProperty("isReady", ready(i, t.getAsString()));
            m.addProperty("hideHelp", i.hideStepsHint);
            m.addProperty("isCompletedByUser", i.completedByUser.getOrDefault(t.getAsString(), false));
            map.add(t.getAsString(), m);
        }
        return map;
    }

    private static JsonArray steps(Process p) {
        JsonArray out = new JsonArray();
        for (String hash : p.stepHashes) {
            JsonObject in = instruction(p.processType, hash);
            JsonObject o = new JsonObject();
            o.addProperty("hash", hash);
            o.addProperty("isRequired", missing(p, hash));
            o.add("text", in.get("title"));
            o.addProperty("retakeMessage", p.retakeMessage);
            o.addProperty("needRetake", p.needRetake);
            o.addProperty("isHidden", in.has("isHidden") && in.get("isHidden").getAsBoolean());
            out.add(o);
        }
        return out;
    }

    /** The process type's forms with the values posted at the process's start (its data's fields). */
    private static JsonArray formData(Process p) {
        java.util.Map<String, JsonObject> values = new java.util.HashMap<>();
        if (p.data.has("fields")) Store.putValues(p.data.get("fields"), values);
        JsonArray forms = seedProcess(p.processType).getAsJsonArray("forms").deepCopy();
        for (JsonElement g : forms) {
            for (JsonElement f : g.getAsJsonObject().getAsJsonArray("fields")) {
                JsonObject v = values.get(g.getAsJsonObject().get("id").getAsString() + "/" + f.getAsJsonObject().get("id").getAsString());
                if (v != null) f.getAsJsonObject().add("value", v);
            }
        }
        return forms;
    }

    /** ProcessResultModel of each process of the inspection, with its files. */
    static JsonArray processFiles(Inspection i, Req r) {
        JsonArray out = new JsonArray();
        for (Process p : processesOf(i)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("processHash", p.hash);
            o.addProperty("processType", p.processType);
            o.add("name", seedProcess(p.processType).get("name"));
            o.addProperty("needRetake", p.needRetake);
            JsonArray files = new JsonArray();
            for (String hash : p.stepHashes) {
                for (JsonObject f : p.files.getOrDefault(hash, new ArrayList<>())) files.add(f);
            }
            o.add("files", files);
            o.add("formData", formData(p));
            o.add("steps", steps(p));
            o.addProperty("isRequired", !complete(p));
            out.add(o);
        }
        return out;
    }

    /** The URL of the inspection's main photo (or its first photo), or null when it has none (the app reads null as no photo). */
    static String mainPhoto(Inspection i) {
        String first = "";
        for (Process p : processesOf(i)) {
            for (String hash : p.stepHashes) {
                for (JsonObject f : p.files.getOrDefault(hash, new ArrayList<>())) {
                    if (!f.get("stepType").getAsString().equals("photo")) continue;
                    JsonObject in = instruction(p.processType, hash);
                    if (in.has("isMainPhoto") && in.get("isMainPhoto").getAsBoolean()) return f.get("url").getAsString();
                    if (first.isEmpty()) first = f.get("url").getAsString();
                }
            }
        }
        return first.isEmpty() ? null : first;
    }
}
