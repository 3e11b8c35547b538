/*
 * State of the backend stand-in (stubs/backend): what the real backend keeps in its database and
 * file storage. Users, tokens, SMS sessions, inspections, processes and feedback live in memory;
 * uploaded files under the files folder. Seed data comes from seed.json.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import stub.backend.BackendStub.Fail;
import stub.backend.BackendStub.Req;

final class Store {

    final JsonObject seed;
    final Path files;
    /** When the seed (the offline services catalogue) last changed, in ms. */
    final long catalogueUpdated = System.currentTimeMillis();
    final AtomicLong ids = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();

    final Map<String, User> users = new ConcurrentHashMap<>();      // by phone digits
    final Map<String, User> tokens = new ConcurrentHashMap<>();
    final Map<String, Sms> sms = new ConcurrentHashMap<>();         // by session
    final Map<String, String> lastCodes = new ConcurrentHashMap<>(); // phone -> code
    final Map<Long, Inspection> inspections = new ConcurrentHashMap<>();
    final Map<String, Process> processes = new ConcurrentHashMap<>(); // by hash
    final Map<Long, Feedback> feedbacks = new ConcurrentHashMap<>();
    final Map<String, JsonObject> sberSessions = new ConcurrentHashMap<>();

    Store(JsonObject seed, Path files) {
        this.seed = seed;
        this.files = files;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = newUser(u.get("phone").getAsString(), u.get("password").getAsString(),
                    u.get("firstName").getAsString(), u.get("lastName").getAsString(), u.get("middleName").getAsString(), "ru");
            user.role = u.get("role").getAsString();
            user.sberId = u.has("sberId") ? u.get("sberId").getAsString() : null;
            user.agreed = true;
        }
    }

    static final class User {
        long id;
        String phone, password, firstName, lastName, middleName, language, role = "client", sberId;
        boolean agreed;
        JsonArray profile = new JsonArray(); // FieldValueModel list of the profile form
    }

    /** An SMS confirmation: what it confirms (kind), for whom, the code and what it carries. */
    static final class Sms {
        String session, kind, phone, code;
        JsonObject payload = new JsonObject();
        boolean used;
    }

    static final class Inspection {
        long id, serviceId, companyId, statusId = 1;
        String hash, uuid, owner, date, statusDate, deadline = "";
        String offlineMoment = "";
        boolean archived, ended, hideStepsHint;
        JsonObject object = new JsonObject();   // {auto:{car, year, vin, ...}}
        JsonObject insured = new JsonObject();
        JsonObject contract;                    // ContractModel, once posted
        final Map<String, JsonObject> formValues = new LinkedHashMap<>(); // groupId/fieldId -> ValueModel
        final Map<String, Boolean> completedByUser = new LinkedHashMap<>();
        final List<String> sharedWith = new ArrayList<>();
        final List<String> documents = new ArrayList<>(); // urls of person document files
        String payoutStatus;                    // null, started, agreed, refused, paid
        boolean payoutAcknowledged;
        String rateUsUuid;
        boolean rateUsDone;
    }

    static final class Process {
        long id, inspectionId;
        String hash, processType;
        boolean reset, needRetake; // needRetake: the expert asked for the process again
        String retakeMessage = "";  // the expert's words when asking
        JsonObject data = new JsonObject();     // ProcessDataModel sent at start
        final List<String> stepHashes = new ArrayList<>(); // selected instructions, in order
        final Map<String, List<JsonObject>> files = new LinkedHashMap<>(); // instruction -> MediaFileModel
        final Map<String, List<JsonElement>> posts = new LinkedHashMap<>(); // instruction -> posted instruction/meta
        final List<String> multiDone = new ArrayList<>();
    }

    static final class Feedback {
        long id;
        String owner, text;
        final List<String> logParts = new ArrayList<>();
        final List<String> files = new ArrayList<>();
    }

    // --- users, tokens, SMS ---

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    User newUser(String phone, String password, String firstName, String lastName, String middleName, String language) {
        User u = new User();
        u.id = ids.incrementAndGet();
        u.phone = digits(phone);
        u.password = password;
        u.firstName = firstName;
        u.lastName = lastName;
        u.middleName = middleName;
        u.language = language == null || language.isEmpty() ? "ru" : language;
        users.put(u.phone, u);
        return u;
    }

    String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    /** The user of the request's token; NOT_AUTHORIZED when it is unknown. */
    User user(Req r) {
        User u = r.q("token") == null ? null : tokens.get(r.q("token"));
        if (u == null) throw new Fail("NOT_AUTHORIZED", "Требуется авторизация", null);
        return u;
    }

    /** Opens an SMS session and "sends" its code: the stand-in writes it to its log. */
    Sms sendSms(String kind, String phone) {
        Sms s = new Sms();
        s.session = UUID.randomUUID().toString();
        s.kind = kind;
        s.phone = digits(phone);
        resendSms(s);
        sms.put(s.session, s);
        return s;
    }

    void resendSms(Sms s) {
        s.code = String.format("%04d", random.nextInt(10000));
        lastCodes.put(s.phone, s.code);
        BackendStub.log("SMS to +" + s.phone + " (" + s.kind + "): code " + s.code);
    }

    /** The session's SMS if the code is right; refuses a wrong session or code. */
    Sms verifySms(String kind, String session, String code) {
        Sms s = sms.get(session);
        if (s == null || !s.kind.equals(kind) || s.used) throw new Fail("SESSION_EXPIRED", "Сессия истекла, запросите код снова", "code");
        if (!s.code.equals(code.trim())) throw new Fail("WRONG_CODE", "Неверный код из SMS", "code");
        s.used = true;
        return s;
    }

    JsonObject userJson(User u, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("photo", "");
        o.addProperty("lastName", u.lastName);
        o.addProperty("firstName", u.firstName);
        o.addProperty("middleName", u.middleName);
        o.addProperty("role", u.role);
        o.addProperty("needAgreement", !u.agreed);
        o.addProperty("agreementPageUrl", base + "pages/agreement");
        o.addProperty("session", "");
        o.addProperty("phone", u.phone);
        o.addProperty("language", u.language);
        return o;
    }

    // --- inspections and seed ---

    Inspection inspection(Req r, long id) {
        User u = user(r);
        Inspection i = inspections.get(id);
        if (i == null || !(i.owner.equals(u.phone) || i.sharedWith.contains(u.phone))) {
            throw new Fail("NOT_FOUND", "Осмотр не найден", null);
        }
        return i;
    }

    Process process(Req r, String hash) {
        Process p = processes.get(hash);
        if (p == null) throw new Fail("NOT_FOUND", "Процесс не найден", null);
        inspection(r, p.inspectionId);
        return p;
    }

    String newHash() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    JsonObject service(long id) {
        for (JsonElement e : seed.getAsJsonArray("services")) {
            if (e.getAsJsonObject().getAsJsonObject("service").get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        throw new Fail("NOT_FOUND", "Услуга не найдена: " + id, "serviceId");
    }

    JsonObject byId(String list, long id) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        throw new Fail("NOT_FOUND", "Не найдено: " + list + " " + id, null);
    }

    JsonObject statusByAlias(String alias) {
        for (JsonElement e : seed.getAsJsonArray("statuses")) {
            if (e.getAsJsonObject().get("alias").getAsString().equals(alias)) return e.getAsJsonObject();
        }
        throw new IllegalStateException("seed has no status " + alias);
    }

    void setStatus(Inspection i, String alias) {
        i.statusId = statusByAlias(alias).get("id").getAsLong();
        i.statusDate = now();
    }

    /** A StatusModel for a seed status (dated for an inspection). */
    JsonObject statusJson(long id, String date) {
        JsonObject s = byId("statuses", id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", s.get("name").getAsString());
        o.addProperty("date", date == null ? "" : date);
        o.addProperty("alias", s.get("alias").getAsString());
        o.addProperty("message", s.get("description").getAsString());
        for (String k : new String[]{"shortColor", "descriptionColor", "listShortColor", "listDescriptionColor"}) {
            o.add(k, s.get(k));
        }
        return o;
    }

    /** A SimpleStatusModel map by alias (offline catalogue). */
    JsonObject simpleStatuses() {
        JsonObject map = new JsonObject();
        for (JsonElement e : seed.getAsJsonArray("statuses")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("short", s.get("name"));
            o.add("description", s.get("description"));
            for (String k : new String[]{"shortColor", "descriptionColor", "listShortColor", "listDescriptionColor", "defaultFeatures"}) {
                o.add(k, s.get(k));
            }
            map.add(s.get("alias").getAsString(), o);
        }
        return map;
    }

    /** A form group of the seed, its fields carrying the values stored in values (groupId/fieldId). */
    JsonObject form(String groupId, Map<String, JsonObject> values) {
        JsonObject g = seed.getAsJsonObject("forms").getAsJsonObject(groupId);
        if (g == null) {
            for (JsonElement e : seed.getAsJsonArray("profileForm")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(groupId)) g = e.getAsJsonObject();
            }
        }
        if (g == null) throw new Fail("NOT_FOUND", "Форма не найдена: " + groupId, null);
        g = g.deepCopy();
        for (JsonElement f : g.getAsJsonArray("fields")) {
            JsonObject field = f.getAsJsonObject();
            JsonObject v = values.get(groupId + "/" + field.get("id").getAsString());
            if (v != null) field.add("value", v);
        }
        return g;
    }

    /** Stores a FieldValueModel list ({groupId, fieldId, value}) into values. */
    static void putValues(JsonElement list, Map<String, JsonObject> values) {
        if (!list.isJsonArray()) throw new Fail("BAD_REQUEST", "Нет значений полей", "fields");
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject fv = e.getAsJsonObject();
            values.put(fv.get("groupId").getAsString() + "/" + fv.get("fieldId").getAsString(),
                    fv.has("value") && fv.get("value").isJsonObject() ? fv.getAsJsonObject("value") : new JsonObject());
        }
    }

    /** The seed car and model names of a generation id: [brand, model, generation], or null. */
    JsonObject car(long generationId) {
        for (Map.Entry<String, JsonElement> b : seed.getAsJsonObject("cars").entrySet()) {
            JsonObject brand = b.getValue().getAsJsonObject();
            for (Map.Entry<String, JsonElement> m : brand.getAsJsonObject("models").entrySet()) {
                JsonObject model = m.getValue().getAsJsonObject();
                JsonElement gen = model.getAsJsonObject("generations").get(String.valueOf(generationId));
                if (gen != null) {
                    JsonObject car = new JsonObject();
                    car.addProperty("id", model.get("id").getAsLong());
                    car.addProperty("generationId", generationId);
                    car.add("brand", brand.get("name"));
                    car.add("model", model.get("name"));
                    car.addProperty("name", brand.get("name").getAsString() + " " + model.get("name").getAsString() + " " + gen.getAsString());
                    car.add("models", new JsonObject());
                    car.add("ord", model.get("ord"));
                    return car;
                }
            }
        }
        return null;
    }
}
