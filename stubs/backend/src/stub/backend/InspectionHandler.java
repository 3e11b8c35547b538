/*
 * Backend stand-in (stubs/backend), inspections part: new-inspection params and creation, the
 * list with search and paging, filter data, the inspection and its dynamic form, group
 * forms, field texts, insured, object, contract, person documents, the inspection agreement by
 * SMS, archive, ended, share, rate-us and quick payouts.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendStub.Fail;
import stub.backend.BackendStub.Part;
import stub.backend.BackendStub.Req;
import stub.backend.Store.Inspection;
import stub.backend.Store.Sms;
import stub.backend.Store.User;

import static stub.backend.BackendStub.ok;
import static stub.backend.BackendStub.route;

final class InspectionHandler {

    private InspectionHandler() {
    }

    static void register() {
        Store s = BackendStub.store;

        route("GET", "/api/v1/inspection/params", r -> {
            s.user(r);
            return ok("data", params());
        });
        for (int v = 2; v <= 6; v++) {
            route("POST", "/api/v" + v + "/inspection/", r -> {
                Inspection i = create(s.user(r), r.jsonObject("insure"), r.q("offlineMoment"));
                JsonObject o = ok();
                o.addProperty("id", i.id);
                return o;
            });
        }
        route("POST", "/api/v1/inspection/by/external/link", r -> {
            JsonObject p = r.jsonObject(null);
            JsonObject insure = new JsonObject();
            for (String k : new String[]{"serviceId", "companyId", "uuid"}) {
                if (p.has(k)) insure.add(k, p.get(k));
            }
            Inspection i = create(s.user(r), insure, null);
            JsonObject id = new JsonObject();
            id.addProperty("id", i.id);
            return ok("data", id);
        });
        route("POST", "/api/v4/inspection/type", r -> {
            s.user(r);
            JsonObject service = s.service(Long.parseLong(r.f("serviceId")));
            if (service.get("insureTypeId").getAsLong() != Long.parseLong(r.f("insureTypeId"))) {
                throw new Fail("VALIDATION", "Услуга не относится к этому виду страхования", "insureTypeId");
            }
            return ok("data", serviceForms(service, null));
        });
        route("GET", "/api/v1/service/form/{id}", r -> {
            s.user(r);
            return ok("data", serviceForms(s.service(r.id("id")), null));
        });

        route("GET", "/api/v6/inspections", r -> ok("data", list(s.user(r), r)));
        route("GET", "/api/v1/filter", r -> {
            s.user(r);
            JsonObject cars = new JsonObject();
            cars.add("auto", s.seed.get("cars"));
            JsonObject statuses = new JsonObject();
            for (JsonElement e : s.seed.getAsJsonArray("statuses")) {
                long id = e.getAsJsonObject().get("id").getAsLong();
                statuses.add(String.valueOf(id), s.statusJson(id, ""));
            }
            JsonObject d = new JsonObject();
            d.add("cars", cars);
            d.add("status", statuses);
            return ok("data", d);
        });
        route("GET", "/api/v3/inspection/{id}", r -> ok("inspection", detail(s.inspection(r, r.id("id")), r)));
        route("GET", "/api/v6/inspection/{id}/form", r -> ok("inspection", detail(s.inspection(r, r.id("id")), r)));
        route("POST", "/api/v1/inspection/{id}/form", r -> {
            Inspection i = editable(s.inspection(r, r.id("id")));
            Store.putValues(r.json("fields"), i.formValues);
            return ok();
        });
        route("GET", "/api/v1/inspection/{id}/group/{groupId}/form", r ->
                ok("data", s.form(r.p("groupId"), s.inspection(r, r.id("id")).formValues)));
        route("POST", "/api/v1/inspection/{id}/group/{groupId}/form", r -> {
            Inspection i = editable(s.inspection(r, r.id("id")));
            s.form(r.p("groupId"), i.formValues);
            JsonElement fields = r.json("fields");
            if (fields.isJsonArray()) {
                for (JsonElement e : fields.getAsJsonArray()) {
                    if (!e.getAsJsonObject().has("groupId")) e.getAsJsonObject().addProperty("groupId", r.p("groupId"));
                }
            }
            Store.putValues(fields, i.formValues);
            return ok();
        });
        route("POST", "/api/v1/field/text/inspection/{id}", r -> {
            s.inspection(r, r.id("id"));
            return ok("data", fieldText(r.jsonObject("field")));
        });
        route("POST", "/api/v1/field/text/service/{id}", r -> {
            s.user(r);
            s.service(r.id("id"));
            return ok("data", fieldText(r.jsonObject("field")));
        });
        route("POST", "/api/v1/inspection/field/text", r -> {
            s.user(r);
            return ok("data", fieldText(r.jsonObject("field")));
        });

        route("GET", "/api/v1/inspection/{id}/insured", r -> ok("insured", insured(s.inspection(r, r.id("id")))));
        route("POST", "/api/v1/inspection/{id}/insured", r -> {
            Inspection i = editable(s.inspection(r, r.id("id")));
            JsonObject insured = r.jsonObject("insured");
            if (!insured.has("insured")) throw new Fail("VALIDATION", "Нет данных страхователя", "insured");
            i.insured = insured;
            return ok();
        });
        route("GET", "/api/v1/inspection/{id}/object", r -> ok("object", s.inspection(r, r.id("id")).object));
        route("PUT", "/api/v1/inspection/{id}/object", r -> {
            Inspection i = editable(s.inspection(r, r.id("id")));
            setObject(i, r.jsonObject("object"));
            return ok();
        });
        route("GET", "/api/v1/inspection/{id}/contract", r -> {
            Inspection i = s.inspection(r, r.id("id"));
            JsonObject o = ok("contract", i.contract == null ? new JsonObject() : i.contract);
            JsonObject d = new JsonObject();
            d.add("contractStatus", s.seed.get("contractStatuses"));
            d.add("paymentStatus", s.seed.get("paymentStatuses"));
            o.add("data", d);
            return o;
        });
        route("PUT", "/api/v1/inspection/{id}/contract", r -> {
            Inspection i = s.inspection(r, r.id("id"));
            JsonObject c = r.jsonObject("contract");
            // The app sends the number under "contactNumber" and the statuses by id; kept as GET answers them.
            if (c.has("contactNumber")) c.add("contractNumber", c.remove("contactNumber"));
            for (String k : new String[]{"contract", "payment"}) {
                if (c.has(k + "StatusId")) c.add(k + "Status", s.seed.getAsJsonObject(k + "Statuses").get(c.get(k + "StatusId").getAsString()));
            }
            if (!c.has("contractNumber")) throw new Fail("VALIDATION", "Нет номера договора", "contractNumber");
            if (!c.has("date")) c.addProperty("date", Store.now());
            i.contract = c;
            return ok();
        });
        route("GET", "/api/v1/inspection/{id}/agreement", r -> {
            Inspection i = s.inspection(r, r.id("id"));
            JsonObject a = new JsonObject();
            a.addProperty("text", "Я подтверждаю достоверность данных осмотра №" + i.id + " (" + objectName(i) + ").");
            a.addProperty("fileUrl", r.base() + "files/inspection/" + i.id + "/agreement.html");
            a.addProperty("checkbox", "Согласен с условиями");
            return ok("agreement", a);
        });
        route("GET", "/files/inspection/{id}/agreement.html", r -> {
            Inspection i = s.inspections.get(r.id("id"));
            if (i == null) throw new Fail("NOT_FOUND", "Осмотр не найден", null);
            return new BackendStub.Raw(("<html><meta charset=\"utf-8\"><body><h1>Соглашение по осмотру №" + i.id + "</h1><p>"
                    + objectName(i) + "</p></body></html>").getBytes("UTF-8"), "text/html; charset=utf-8");
        });
        route("GET", "/api/v1/inspection/{id}/agreement/getsms", r -> {
            Inspection i = s.inspection(r, r.id("id"));
            Sms sms = s.sendSms("agreement", s.user(r).phone);
            sms.payload.addProperty("inspectionId", i.id);
            JsonObject d = new JsonObject();
            d.addProperty("session", sms.session);
            d.addProperty("needAgreement", false);
            d.addProperty("agreementPageUrl", r.base() + "files/inspection/" + i.id + "/agreement.html");
            JsonObject o = ok("data", d);
            o.addProperty("session", sms.session);
            return o;
        });
        route("POST", "/api/v1/inspection/{id}/agreement/verify", r -> {
            Inspection i = s.inspection(r, r.id("id"));
            Sms sms = s.sms.get(r.f("session"));
            if (sms != null && sms.payload.has("inspectionId") && sms.payload.get("inspectionId").getAsLong() != i.id) {
                throw new Fail("SESSION_EXPIRED", "Код запрошен для другого осмотра", "code");
            }
            s.verifySms("agreement", r.f("session"), r.f("code"));
            if (statusAlias(i).equals("draft")) s.setStatus(i, "clientagreement");
            return ok();
        });
        route("PUT", "/api/v1/inspection/{id}/archive", r -> {
            s.inspection(r, r.id("id")).archived = true;
            return ok();
        });
        route("GET", "/api/v1/inspection/{id}/ended", r -> {
            Inspection i = s.inspection(r, r.id("id"));
            if (!i.ended) {
                if (!ProcessHandler.readyForExpertise(i)) {
                    throw new Fail("NOT_READY", "Не все обязательные процессы завершены", null);
                }
                i.ended = true;
                s.setStatus(i, "expertise");
                if (s.service(i.serviceId).has("quickPayout")) i.payoutStatus = "started";
                i.rateUsUuid = s.newHash();
            }
            if (r.q("offlineMoment") != null) i.offlineMoment = r.q("offlineMoment");
            return ok();
        });
        route("POST", "/api/v1/share/inspection/{id}", r -> {
            Inspection i = s.inspection(r, r.id("id"));
            JsonObject p = r.jsonObject(null);
            String phone = Store.digits(p.has("phone") ? p.get("phone").getAsString() : "");
            if (phone.length() < 10) throw new Fail("VALIDATION", "Введите номер телефона", "phone");
            if (!i.sharedWith.contains(phone) && !phone.equals(i.owner)) i.sharedWith.add(phone);
            return ok();
        });
        for (String kind : new String[]{"shown", "already/shown", "hit"}) {
            route("POST", "/api/v1/rateus/" + kind, r -> {
                User u = s.user(r);
                String uuid = r.jsonObject(null).has("uuid") ? r.jsonObject(null).get("uuid").getAsString() : "";
                for (Inspection i : s.inspections.values()) {
                    if (i.owner.equals(u.phone) && uuid.equals(i.rateUsUuid)) {
                        i.rateUsDone = true;
                        return ok();
                    }
                }
                throw new Fail("NOT_FOUND", "Неизвестный опрос", "uuid");
            });
        }

        route("PUT", "/api/v1/quick/payouts/{id}/agreed", r -> payout(r, "started", "agreed"));
        route("PUT", "/api/v1/quick/payouts/{id}/refused", r -> payout(r, null, "refused"));
        route("GET", "/api/v1/quick/payouts/{id}/agreed/sms", r -> {
            Inspection i = s.inspection(r, r.id("id"));
            if (!"agreed".equals(i.payoutStatus)) throw new Fail("NOT_READY", "Сначала согласитесь на выплату", null);
            Sms sms = s.sendSms("payout", s.user(r).phone);
            sms.payload.addProperty("inspectionId", i.id);
            JsonObject d = new JsonObject();
            d.addProperty("session", sms.session);
            d.addProperty("needAgreement", false);
            d.addProperty("agreementPageUrl", "");
            JsonObject o = ok("data", d);
            o.addProperty("session", sms.session);
            return o;
        });
        route("POST", "/api/v1/quick/payouts/{id}/agreed/sms/verify", r -> {
            Inspection i = s.inspection(r, r.id("id"));
            if (!"agreed".equals(i.payoutStatus)) throw new Fail("NOT_READY", "Сначала согласитесь на выплату", null);
            s.verifySms("payout", r.f("session"), r.f("code"));
            i.payoutStatus = "paid";
            i.payoutAcknowledged = false;
            return ok("data", payoutJson(i));
        });
        route("PUT", "/api/v1/quick/payouts/{id}/{status}/acknowledged", r -> {
            Inspection i = s.inspection(r, r.id("id"));
            if (i.payoutStatus == null || !i.payoutStatus.equals(r.p("status"))) {
                throw new Fail("VALIDATION", "Статус выплаты уже другой", "status");
            }
            i.payoutAcknowledged = true;
            return ok();
        });
        // Last: its pattern also fits the other three-segment inspection paths above.
        route("POST", "/api/v1/inspection/{id}/{userType}/{documentType}", r -> {
            Inspection i = s.inspection(r, r.id("id"));
            boolean any = false;
            for (Part part : r.parts.values()) {
                if (part.fileName == null) continue;
                any = true;
                String name = "inspection/" + i.id + "/" + r.p("userType") + "/" + r.p("documentType") + "/" + SupportHandler.safe(part.fileName);
                SupportHandler.save(name, part.bytes);
                i.documents.add(r.base() + "files/" + name);
            }
            if (!any) throw new Fail("VALIDATION", "Нет файла", "file");
            return ok();
        });

    }

    // --- creation and list ---

    private static Inspection create(User u, JsonObject insure, String offlineMoment) {
        Store s = BackendStub.store;
        if (!insure.has("serviceId")) throw new Fail("VALIDATION", "Выберите услугу", "serviceId");
        String uuid = insure.has("uuid") ? insure.get("uuid").getAsString() : "";
        if (!uuid.isEmpty()) {
            for (Inspection old : s.inspections.values()) {
                if (uuid.equals(old.uuid) && old.owner.equals(u.phone)) return old; // the same offline inspection sent again
            }
        }
        JsonObject service = s.service(insure.get("serviceId").getAsLong());
        long companyId = insure.has("companyId") ? insure.get("companyId").getAsLong() : 0;
        boolean known = false;
        for (JsonElement c : service.getAsJsonArray("companyIds")) known |= c.getAsLong() == companyId;
        if (!known) throw new Fail("VALIDATION", "Компания не оказывает эту услугу", "companyId");
        Inspection i = new Inspection();
        i.id = s.ids.incrementAndGet();
        i.hash = s.newHash();
        i.uuid = uuid.isEmpty() ? java.util.UUID.randomUUID().toString() : uuid;
        i.owner = u.phone;
        i.serviceId = service.getAsJsonObject("service").get("id").getAsLong();
        i.companyId = companyId;
        i.date = Store.now();
        i.offlineMoment = offlineMoment == null ? "" : offlineMoment;
        s.setStatus(i, "draft");
        if (insure.has("object") && insure.get("object").isJsonObject()) setObject(i, insure.getAsJsonObject("object"));
        s.inspections.put(i.id, i);
        return i;
    }

    private static void setObject(Inspection i, JsonObject object) {
        JsonObject auto = object.has("auto") && object.get("auto").isJsonObject() ? object.getAsJsonObject("auto") : null;
        JsonObject car = auto != null && auto.has("car") && auto.get("car").isJsonObject() ? auto.getAsJsonObject("car") : null;
        if (car != null && car.has("generationId")) {
            JsonObject known = BackendStub.store.car(car.get("generationId").getAsLong());
            if (known == null) throw new Fail("VALIDATION", "Неизвестная модель автомобиля", "car");
            auto.add("car", known);
        }
        i.object = object;
    }

    private static JsonObject list(User u, Req r) {
        Store s = BackendStub.store;
        String search = r.q("search") == null ? "" : r.q("search").toLowerCase();
        List<Inspection> found = new ArrayList<>();
        JsonArray deleted = new JsonArray();
        for (Inspection i : s.inspections.values()) {
            if (!i.owner.equals(u.phone) && !i.sharedWith.contains(u.phone)) continue;
            if (i.archived) {
                deleted.add(i.id);
            } else if (search.isEmpty() || (objectName(i) + " " + serviceName(i) + " " + fio(i)).toLowerCase().contains(search)) {
                found.add(i);
            }
        }
        found.sort((a, b) -> Long.compare(b.id, a.id));
        int perPage = r.q("perPage") == null ? Integer.MAX_VALUE : Integer.parseInt(r.q("perPage"));
        int from = r.q("page") == null ? 0 : (int) Math.min((long) (Integer.parseInt(r.q("page")) - 1) * perPage, found.size());
        JsonArray items = new JsonArray();
        for (Inspection i : found.subList(from, (int) Math.min((long) from + perPage, found.size()))) {
            items.add(listItem(i, r));
        }
        JsonObject d = new JsonObject();
        d.add("deprecatedIds", deleted);
        d.add("deletedIds", deleted);
        d.add("inspections", items);
        d.addProperty("allowAddInspections", s.seed.getAsJsonArray("userFeatures").contains(new com.google.gson.JsonPrimitive("create")));
        d.add("features", s.seed.get("userFeatures"));
        d.addProperty("total", found.size());
        return d;
    }

    private static long num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    private static String fio(Inspection i) {
        JsonObject p = i.insured.has("insured") && i.insured.get("insured").isJsonObject() ? i.insured.getAsJsonObject("insured") : new JsonObject();
        StringBuilder b = new StringBuilder();
        for (String k : new String[]{"lastName", "firstName", "middleName"}) {
            if (p.has(k) && !p.get(k).isJsonNull()) b.append(p.get(k).getAsString()).append(' ');
        }
        return b.toString().trim();
    }

    static String objectName(Inspection i) {
        JsonObject auto = i.object.has("auto") && i.object.get("auto").isJsonObject() ? i.object.getAsJsonObject("auto") : null;
        if (auto != null && auto.has("car") && auto.getAsJsonObject("car").has("name")) {
            return auto.getAsJsonObject("car").get("name").getAsString() + (num(auto, "year") > 0 ? ", " + num(auto, "year") : "");
        }
        return "Осмотр №" + i.id;
    }

    private static String serviceName(Inspection i) {
        return BackendStub.store.service(i.serviceId).getAsJsonObject("service").get("name").getAsString();
    }

    static String statusAlias(Inspection i) {
        return BackendStub.store.byId("statuses", i.statusId).get("alias").getAsString();
    }

    private static Inspection editable(Inspection i) {
        if (i.ended || i.archived) throw new Fail("NOT_EDITABLE", "Осмотр уже отправлен, изменить его нельзя", null);
        return i;
    }

    private static JsonObject listItem(Inspection i, Req r) {
        Store s = BackendStub.store;
        JsonObject o = new JsonObject();
        o.addProperty("id", i.id);
        o.addProperty("objectName", objectName(i));
        o.addProperty("serviceName", serviceName(i));
        o.addProperty("date", i.date);
        o.addProperty("image", ProcessHandler.mainPhoto(i));
        o.add("status", s.statusJson(i.statusId, i.statusDate));
        o.add("logoIcon", s.byId("companies", i.companyId).get("logoIcon"));
        o.addProperty("hash", i.hash);
        o.add("service", s.service(i.serviceId).get("service"));
        o.addProperty("deadline", i.deadline);
        return o;
    }

    // --- the inspection ---

    /** InspectionDynamicModel. */
    private static JsonObject detail(Inspection i, Req r) {
        Store s = BackendStub.store;
        JsonObject service = s.service(i.serviceId);
        JsonObject status = s.byId("statuses", i.statusId);
        JsonObject d = new JsonObject();
        d.addProperty("id", i.id);
        JsonArray features = status.getAsJsonArray("defaultFeatures");
        d.addProperty("allowEdit", !i.ended);
        d.addProperty("allowShare", features.contains(new com.google.gson.JsonPrimitive("share")));
        d.addProperty("allowArchive", features.contains(new com.google.gson.JsonPrimitive("archive")));
        d.addProperty("date", i.date);
        d.addProperty("image", ProcessHandler.mainPhoto(i));
        JsonArray buttons = new JsonArray();
        for (String url : i.documents) {
            JsonObject b = new JsonObject();
            b.addProperty("icon", "");
            b.addProperty("text", "Документ");
            b.addProperty("url", url);
            buttons.add(b);
        }
        d.add("extraButtons", buttons);
        d.add("status", s.statusJson(i.statusId, i.statusDate));
        JsonObject object = i.object.deepCopy();
        object.addProperty("id", i.id);
        object.addProperty("name", objectName(i));
        d.add("insureObject", object);
        d.add("insureType", s.byId("insureTypes", service.get("insureTypeId").getAsLong()));
        d.add("processes", ProcessHandler.processModels(i));
        d.add("processFiles", ProcessHandler.processFiles(i, r));
        d.add("formData", serviceForms(service, i).get("forms"));
        d.add("service", service.get("service"));
        d.add("support", s.byId("companies", i.companyId).get("support"));
        d.addProperty("deadline", i.deadline);
        d.addProperty("offlineMoment", i.offlineMoment);
        d.addProperty("uuid", i.uuid);
        if (i.rateUsUuid != null && !i.rateUsDone) {
            JsonObject rate = new JsonObject();
            rate.addProperty("uuid", i.rateUsUuid);
            rate.addProperty("alertTitle", "Оцените приложение");
            rate.addProperty("alertTextAndroid", "Вам понравилось проводить осмотр?");
            rate.addProperty("no", "Нет");
            rate.addProperty("yes", "Да");
            rate.addProperty("deeplinkAndroid", "market://details?id=ru.calcul.osmotr.sber");
            rate.addProperty("timeoutAfterNo", 0);
            rate.addProperty("timeoutAfterYes", 0);
            rate.addProperty("showTimeoutMSec", 1000);
            d.add("rateUs", rate);
        } else {
            d.add("rateUs", JsonNull.INSTANCE);
        }
        d.add("features", features);
        d.add("noDeleteWarning", service.has("noDeleteWarning") ? service.get("noDeleteWarning") : JsonNull.INSTANCE);
        d.add("quickPayout", i.payoutStatus == null ? JsonNull.INSTANCE : payoutJson(i));
        return d;
    }

    /** The service's forms (with the inspection's values) and processes. */
    static JsonObject serviceForms(JsonObject service, Inspection i) {
        Store s = BackendStub.store;
        JsonArray forms = new JsonArray();
        for (JsonElement id : service.getAsJsonArray("forms")) {
            forms.add(s.form(id.getAsString(), i == null ? new java.util.HashMap<>() : i.formValues));
        }
        JsonArray processes = new JsonArray();
        for (JsonElement type : service.getAsJsonArray("processes")) {
            processes.add(ProcessHandler.processModel(type.getAsString()));
        }
        JsonObject o = new JsonObject();
        o.add("forms", forms);
        o.add("processes", processes);
        return o;
    }

    /** The companies, insure types and services of the seed, as NewInspectionSchemeModel maps. */
    private static JsonObject params() {
        Store s = BackendStub.store;
        JsonObject companies = new JsonObject(), types = new JsonObject(), services = new JsonObject();
        for (JsonElement e : s.seed.getAsJsonArray("services")) {
            JsonObject sv = e.getAsJsonObject();
            long id = sv.getAsJsonObject("service").get("id").getAsLong();
            long type = sv.get("insureTypeId").getAsLong();
            JsonObject scheme = new JsonObject();
            scheme.add("service", sv.get("service"));
            scheme.addProperty("insureTypeId", type);
            scheme.add("companyIds", sv.get("companyIds"));
            services.add(String.valueOf(id), scheme);
            JsonObject t = types.has(String.valueOf(type)) ? types.getAsJsonObject(String.valueOf(type)) : scheme(s.byId("insureTypes", type), "companyIds");
            types.add(String.valueOf(type), t);
            t.getAsJsonArray("serviceIds").add(id);
            for (JsonElement c : sv.getAsJsonArray("companyIds")) {
                if (!t.getAsJsonArray("companyIds").contains(c)) t.getAsJsonArray("companyIds").add(c);
                JsonObject co = companies.has(c.getAsString()) ? companies.getAsJsonObject(c.getAsString()) : scheme(s.byId("companies", c.getAsLong()), "insureTypeIds");
                companies.add(c.getAsString(), co);
                co.getAsJsonArray("serviceIds").add(id);
                co.getAsJsonArray("insureTypeIds").add(type);
            }
        }
        JsonObject d = new JsonObject();
        d.add("companies", companies);
        d.add("insureTypes", types);
        d.add("services", services);
        d.add("statuses", s.simpleStatuses());
        d.add("forms", s.seed.get("forms"));
        d.add("processes", s.seed.get("processes"));
        return d;
    }

    private static JsonObject scheme(JsonObject item, String ids) {
        JsonObject o = new JsonObject();
        o.add("id", item.get("id"));
        o.add("name", item.get("name"));
        o.add(ids, new JsonArray());
        o.add("serviceIds", new JsonArray());
        return o;
    }

    /** The text of a field value: a variant's text for its key, else the value itself. */
    private static JsonObject fieldText(JsonObject field) {
        Store s = BackendStub.store;
        String group = field.has("groupId") ? field.get("groupId").getAsString() : "";
        String id = field.has("fieldId") ? field.get("fieldId").getAsString() : "";
        JsonObject value = field.has("value") && field.get("value").isJsonObject() ? field.getAsJsonObject("value") : new JsonObject();
        String v = value.has("value") && !value.get("value").isJsonNull() ? value.get("value").getAsString() : "";
        JsonObject form = s.form(group, new java.util.HashMap<>());
        String text = null;
        for (JsonElement f : form.getAsJsonArray("fields")) {
            JsonObject fo = f.getAsJsonObject();
            if (!fo.get("id").getAsString().equals(id)) continue;
            text = v;
            if (fo.has("variants")) {
                for (JsonElement variant : fo.getAsJsonArray("variants")) {
                    if (variant.getAsJsonObject().get("key").getAsString().equals(v)) text = variant.getAsJsonObject().get("text").getAsString();
                }
            }
        }
        if (text == null) throw new Fail("NOT_FOUND", "Поле не найдено: " + group + "/" + id, "field");
        JsonObject o = new JsonObject();
        o.addProperty("groupId", group);
        o.addProperty("fieldId", id);
        o.addProperty("text", text);
        return o;
    }

    private static JsonObject insured(Inspection i) {
        if (i.insured.has("insured")) return i.insured;
        JsonObject o = new JsonObject();
        o.add("contract", new JsonObject());
        o.add("insured", new JsonObject());
        o.add("owner", JsonNull.INSTANCE);
        return o;
    }

    // --- quick payout: started -> agreed | refused -> (SMS) paid -> acknowledged ---

    private static JsonObject payout(Req r, String from, String to) {
        Inspection i = BackendStub.store.inspection(r, r.id("id"));
        boolean allowed = from == null ? "started".equals(i.payoutStatus) || "agreed".equals(i.payoutStatus) : from.equals(i.payoutStatus);
        if (!allowed) throw new Fail("VALIDATION", "Выплата сейчас в статусе «" + i.payoutStatus + "»", "status");
        i.payoutStatus = to;
        i.payoutAcknowledged = false;
        return ok("data", payoutJson(i));
    }

    private static JsonObject payoutJson(Inspection i) {
        Store s = BackendStub.store;
        JsonObject q = s.service(i.serviceId).getAsJsonObject("quickPayout").deepCopy();
        User owner = s.users.get(i.owner);
        q.addProperty("status", i.payoutStatus);
        q.addProperty("autoshow", !i.payoutAcknowledged && !"agreed".equals(i.payoutStatus));
        q.addProperty("fio", owner.lastName + " " + owner.firstName + " " + owner.middleName);
        q.addProperty("agreed", "agreed".equals(i.payoutStatus) || "paid".equals(i.payoutStatus));
        return q;
    }
}
