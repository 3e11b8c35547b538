/*
 * Backend stand-in (stubs/backend), account part: sign-up, password login, SMS sign-in, password
 * reset, personal-data agreement, me, user settings and profile form; and a plain stand-in for the
 * Sber ID sign-in service, which issues a session and a profile for the auth code the app hands in
 * (no real Sber ID check is made).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import stub.backend.BackendStub.Fail;
import stub.backend.BackendStub.Raw;
import stub.backend.BackendStub.Req;
import stub.backend.Store.Sms;
import stub.backend.Store.User;

import static stub.backend.BackendStub.ok;
import static stub.backend.BackendStub.route;

final class AccountHandler {

    private AccountHandler() {
    }

    static void register() {
        Store s = BackendStub.store;

        route("POST", "/api/v3/signup", r -> {
            String phone = Store.digits(r.f("phone"));
            if (phone.length() < 10) throw new Fail("VALIDATION", "Введите номер телефона", "phone");
            if (s.users.containsKey(phone)) throw new Fail("VALIDATION", "Этот номер уже зарегистрирован", "phone");
            if (r.f("password").isEmpty()) throw new Fail("VALIDATION", "Введите пароль", "password");
            if (r.f("firstName").trim().isEmpty()) throw new Fail("VALIDATION", "Введите имя", "firstName");
            if (r.f("lastName").trim().isEmpty()) throw new Fail("VALIDATION", "Введите фамилию", "lastName");
            Sms sms = s.sendSms("signup", phone);
            for (String k : new String[]{"password", "firstName", "lastName", "middleName", "language"}) {
                sms.payload.addProperty(k, r.f(k));
            }
            return session(sms, true, r);
        });
        route("POST", "/api/v2/signup/verify", r -> {
            Sms sms = s.verifySms("signup", r.f("session"), r.f("code"));
            JsonObject p = sms.payload;
            if (s.users.containsKey(sms.phone)) throw new Fail("VALIDATION", "Этот номер уже зарегистрирован", "phone");
            User u = s.newUser(sms.phone, p.get("password").getAsString(), p.get("firstName").getAsString(),
                    p.get("lastName").getAsString(), p.get("middleName").getAsString(), p.get("language").getAsString());
            u.agreed = sms.payload.has("agreed") || !r.f("agreementPageUrl").isEmpty();
            return login(u, r);
        });
        route("POST", "/api/v1/login", r -> {
            User u = s.users.get(Store.digits(r.f("login")));
            if (u == null || !u.password.equals(r.f("password"))) {
                throw new Fail("WRONG_LOGIN", "Неверный телефон или пароль", "password");
            }
            if (!r.f("language").isEmpty()) u.language = r.f("language");
            return login(u, r);
        });
        route("POST", "/api/v1/signin", r -> {
            User u = s.users.get(Store.digits(r.f("phone")));
            if (u == null) throw new Fail("NOT_FOUND", "Пользователь с таким номером не найден", "login");
            return session(s.sendSms("signin", u.phone), !u.agreed, r);
        });
        route("POST", "/api/v1/signin/verify", r -> {
            Sms sms = s.verifySms("signin", r.f("session"), r.f("code"));
            User u = s.users.get(sms.phone);
            u.agreed |= sms.payload.has("agreed");
            return login(u, r);
        });
        route("POST", "/api/v1/password/reset", r -> {
            User u = s.users.get(Store.digits(r.f("phone")));
            if (u == null) throw new Fail("NOT_FOUND", "Пользователь с таким номером не найден", "phone");
            return session(s.sendSms("reset", u.phone), false, r);
        });
        route("POST", "/api/v1/password/reset/verify", r -> {
            if (r.f("password").isEmpty()) throw new Fail("VALIDATION", "Введите новый пароль", "password");
            User u = s.users.get(s.verifySms("reset", r.f("session"), r.f("code")).phone);
            u.password = r.f("password");
            return login(u, r);
        });
        route("POST", "/api/v1/personalagreement/getsms", r -> {
            Sms sms = s.sms.get(r.f("session"));
            if (sms == null || sms.used) throw new Fail("SESSION_EXPIRED", "Сессия истекла, начните снова", "code");
            sms.payload.addProperty("agreed", r.f("agreementPageUrl"));
            s.resendSms(sms);
            return ok();
        });
        route("GET", "/api/v1/agreement", r -> ok("pageUrl", r.base() + "pages/agreement"));
        route("GET", "/pages/agreement", r -> new Raw(("<html><meta charset=\"utf-8\"><body><h1>Согласие на обработку персональных данных</h1>"
                + "<p>Стенд сервера приложения: текст соглашения.</p></body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"));

        route("GET", "/api/v2/me", r -> ok("data", me(s.user(r), r)));
        route("GET", "/api/v1/me", r -> ok("data", me(s.user(r), r)));
        route("PUT", "/api/v1/user/settings", r -> {
            User u = s.user(r);
            JsonElement language = r.jsonObject(null).get("language");
            if (language == null || language.getAsString().isEmpty()) throw new Fail("VALIDATION", "Не указан язык", "language");
            u.language = language.getAsString();
            return ok();
        });
        route("PUT", "/api/v1/user/profile/form", r -> {
            User u = s.user(r);
            Map<String, JsonObject> values = profileValues(u);
            Store.putValues(r.json("fields"), values);
            u.profile = new JsonArray();
            for (Map.Entry<String, JsonObject> e : values.entrySet()) {
                JsonObject fv = new JsonObject();
                fv.addProperty("groupId", e.getKey().split("/")[0]);
                fv.addProperty("fieldId", e.getKey().split("/")[1]);
                fv.add("value", e.getValue());
                u.profile.add(fv);
            }
            return ok();
        });

        // Sber ID stand-in: the auth code stands for the Sber ID account.
        route("GET", "/api/v2/sberid/session", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("session", UUID.randomUUID().toString());
            d.addProperty("nonce", UUID.randomUUID().toString());
            d.addProperty("state", UUID.randomUUID().toString());
            d.addProperty("client_id", "backend-stand-in");
            d.addProperty("scope", "openid name mobile");
            s.sberSessions.put(d.get("session").getAsString(), d);
            return ok("data", d);
        });
        route("GET", "/api/v1/sberid/profile", r -> {
            JsonObject session = s.sberSessions.get(String.valueOf(r.q("session")));
            if (session == null) throw new Fail("SESSION_EXPIRED", "Сессия Сбер ID истекла", null);
            if (r.q("auth_code") == null || r.q("auth_code").isEmpty() || r.q("code_verifier") == null || r.q("code_verifier").isEmpty()) {
                throw new Fail("SBER_ID", "Нет кода авторизации Сбер ID", null);
            }
            session.addProperty("sberId", r.q("auth_code"));
            for (User u : s.users.values()) {
                if (r.q("auth_code").equals(u.sberId)) return ok("data", sberProfile(session, u, r));
            }
            return ok("data", sberProfile(session, null, r));
        });
        route("PUT", "/api/v1/sberid/user/phone", r -> {
            JsonObject session = s.sberSessions.get(r.f("session"));
            if (session == null || !session.has("sberId")) throw new Fail("SESSION_EXPIRED", "Сессия Сбер ID истекла", null);
            if (Store.digits(r.f("phone")).length() < 10) throw new Fail("VALIDATION", "Введите номер телефона", "phone");
            Sms sms = s.sendSms("sberid", r.f("phone"));
            sms.payload.addProperty("sberSession", r.f("session"));
            return session(sms, false, r);
        });
        route("POST", "/api/v1/sberid/user/phone/verify", r -> {
            Sms sms = s.verifySms("sberid", r.f("session"), r.f("code"));
            JsonObject session = s.sberSessions.get(sms.payload.get("sberSession").getAsString());
            User u = s.users.get(sms.phone);
            if (u == null) u = s.newUser(sms.phone, UUID.randomUUID().toString(), "Клиент", "Сбер ID", "", "ru");
            u.sberId = session.get("sberId").getAsString();
            u.agreed = true;
            return ok("data", sberProfile(session, u, r));
        });
    }

    /** SessionDataResponse: the session at the top and in data. */
    private static JsonObject session(Sms sms, boolean needAgreement, Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("session", sms.session);
        d.addProperty("needAgreement", needAgreement);
        d.addProperty("agreementPageUrl", r.base() + "pages/agreement");
        JsonObject o = ok("data", d);
        o.addProperty("session", sms.session);
        return o;
    }

    /** LoginResponse: a new token and the user. */
    private static JsonObject login(User u, Req r) {
        Store s = BackendStub.store;
        JsonObject o = ok("user", s.userJson(u, r.base()));
        o.addProperty("token", s.newToken(u));
        return o;
    }

    private static JsonObject sberProfile(JsonObject session, User u, Req r) {
        JsonObject d = new JsonObject();
        d.add("session", session.get("session"));
        d.addProperty("needPhone", u == null);
        if (u != null) {
            d.add("user", BackendStub.store.userJson(u, r.base()));
            d.addProperty("token", BackendStub.store.newToken(u));
        } else { // the person's data that the Sber ID account holds, to fill the phone binding form
            User person = new User();
            person.firstName = "Клиент";
            person.lastName = "Сбер ID";
            person.middleName = "";
            person.phone = "";
            d.add("user", BackendStub.store.userJson(person, r.base()));
        }
        return d;
    }

    private static Map<String, JsonObject> profileValues(User u) {
        Map<String, JsonObject> values = new LinkedHashMap<>();
        Store.putValues(u.profile, values);
        return values;
    }

    /** MeDataModel: profile, support contacts, menu links, features and the profile form. */
    private static JsonObject me(User u, Req r) {
        Store s = BackendStub.store;
        JsonObject d = new JsonObject();
        d.add("user", s.userJson(u, r.base()));
        d.add("support", s.seed.get("support"));
        JsonObject terms = new JsonObject();
        terms.addProperty("menuCaption", "Пользовательское соглашение");
        terms.addProperty("url", r.base() + "pages/agreement");
        d.add("termsButton", terms);
        d.add("companyInfoButton", null);
        d.add("features", s.seed.get("userFeatures"));
        Map<String, JsonObject> values = profileValues(u);
        JsonArray groups = new JsonArray();
        boolean missing = false;
        for (JsonElement e : s.seed.getAsJsonArray("profileForm")) {
            JsonObject g = s.form(e.getAsJsonObject().get("id").getAsString(), values);
            for (JsonElement f : g.getAsJsonArray("fields")) {
                missing |= f.getAsJsonObject().get("isRequired").getAsBoolean() && !f.getAsJsonObject().has("value");
            }
            groups.add(g);
        }
        d.addProperty("askProfile", missing);
        d.add("profileData", groups);
        return d;
    }
}
