// Stand-in for the app's own backend (bsmjm): sign-up, sign-in, SMS codes and the worker's profile.
package com.dorvavia.backend;

import com.google.gson.JsonObject;

import static com.dorvavia.backend.BackendServer.ok;
import static com.dorvavia.backend.BackendServer.status;

/** Section A of ref/api.md (all but the two uploads). */
final class AuthApi {

    private AuthApi() {
    }

    static void register(BackendServer s) {
        final State st = s.state();

        // {mobile, user_pwd}: 0 + User with a new token; 2 mobile not registered; 1 wrong password.
        s.route("login", r -> {
            State.User u = st.userByMobile(r.str("mobile"));
            if (u == null) return status("2");
            if (r.str("user_pwd").isEmpty() || !r.str("user_pwd").equals(u.user_pwd)) return status("1");
            st.rotateToken(u);
            return ok(st.userJson(u));
        });

        // {mobile, verify_no, code}: 3 wrong code; 0 + {} for an unknown mobile; 0 + User (new token).
        s.route("quickLogin", r -> {
            State.Sms sms = st.checkSms(r.str("verify_no"), r.str("code"), r.str("mobile"));
            if (sms == null) return status("3");
            sms.used = true;
            State.User u = st.userByMobile(r.str("mobile"));
            if (u == null) return ok(new JsonObject());
            st.rotateToken(u);
            return ok(st.userJson(u));
        });

        // {type, openid}: 0 + User (new token) when bound; 1 not bound.
        s.route("thirdLogin", r -> {
            State.User u = st.users.get(st.thirdBindings.get(r.str("type") + ":" + r.str("openid")));
            if (r.str("openid").isEmpty() || u == null) return status("1");
            st.rotateToken(u);
            return ok(st.userJson(u));
        });

        // {type, openid, mobile, verify_no, code}: 1 wrong code; 0 + {} mobile not registered;
        // 0 + User (binding stored, new token).
        s.route("thirdBind", r -> {
            State.Sms sms = st.checkSms(r.str("verify_no"), r.str("code"), r.str("mobile"));
            if (sms == null || r.str("openid").isEmpty()) return status("1");
            State.User u = st.userByMobile(r.str("mobile"));
            if (u == null) return ok(new JsonObject());
            sms.used = true;
            st.thirdBindings.put(r.str("type") + ":" + r.str("openid"), u.user_id);
            st.rotateToken(u);
            return ok(st.userJson(u));
        });

        // {mobile}: 0 not registered; 1 registered.
        s.route("isRegister", r -> status(st.userByMobile(r.str("mobile")) == null ? "0" : "1"));

        // {mobile, type}: 0 + top-level verify_no; 1 no mobile.
        s.route("sendSMS", r -> {
            if (r.str("mobile").isEmpty()) return status("1");
            State.Sms sms = st.sendSms(r.str("mobile"), r.str("type"));
            JsonObject o = status("0");
            o.addProperty("verify_no", sms.verify_no);
            return o;
        });

        // {verify_no, code}: 0 right (the code stays usable for the call it guards); 1 wrong.
        s.route("smsVerify", r -> status(st.checkSms(r.str("verify_no"), r.str("code"), null) == null ? "1" : "0"));

        // {mobile, user_pwd, service_area, user_name, verify_no, code, user_sex, native_place,
        //  present_place, address, service_type, main_product_type, main_year, second_product_type,
        //  second_year, invite_code}: 0 + User; 2 mobile already registered; 3 wrong code; 1 no password.
        s.route("register", r -> {
            String mobile = r.str("mobile");
            if (mobile.isEmpty() || r.str("user_pwd").isEmpty()) return status("1");
            if (st.userByMobile(mobile) != null) return status("2");
            State.Sms sms = st.checkSms(r.str("verify_no"), r.str("code"), mobile);
            if (sms == null) return status("3");
            sms.used = true;
            State.User u = st.newUser(mobile);
            u.user_pwd = r.str("user_pwd");
            u.user_name = r.str("user_name");
            u.user_sex = r.str("user_sex");
            u.card_type = "1";
            u.native_place = r.str("native_place");
            u.present_place = r.str("present_place");
            u.address = r.str("address");
            u.area = r.str("service_area");
            u.service_type = r.str("service_type");
            setProducts(u, r.str("main_product_type"), r.str("second_product_type"), r.str("main_year"), r.str("second_year"));
            // A new worker is activated at once (is_active "1"), so he can take, grab and share
            // orders right after signing up; the real platform's manual activation is not modelled.
            u.is_active = "1";
            // The app reads is_valid "1" as "registered but not yet approved"; new workers count as approved.
            u.is_valid = "0";
            State.User inviter = r.str("invite_code").isEmpty() ? null : st.userByInviteCode(r.str("invite_code"));
            if (inviter != null) u.inviter_id = inviter.user_id;
            st.rotateToken(u);
            return ok(st.userJson(u));
        });

        // {user_id, mobile, token, verify_no, code} (code sent to the new mobile): 0 changed;
        // 3 token; 1 wrong code; 2 mobile belongs to another account.
        s.route("bindingMobile", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            State.Sms sms = st.checkSms(r.str("verify_no"), r.str("code"), r.str("mobile"));
            if (sms == null) return status("1");
            State.User other = st.userByMobile(r.str("mobile"));
            if (other != null && other != u) return status("2");
            sms.used = true;
            u.mobile = r.str("mobile");
            return ok(st.userJson(u));
        });

        // {user_id, user_pwd, code, verify_no, token} (code sent to the user's mobile): 0 set; 3 token; 1 wrong code.
        s.route("updatePassword", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            State.Sms sms = st.checkSms(r.str("verify_no"), r.str("code"), u.mobile);
            if (sms == null || r.str("user_pwd").isEmpty()) return status("1");
            sms.used = true;
            u.user_pwd = r.str("user_pwd");
            return status("0");
        });

        // {mobile, user_pwd, verify_no, code}: 0 set; 2 mobile not registered; 3 wrong code.
        s.route("forgetPassword", r -> {
            State.User u = st.userByMobile(r.str("mobile"));
            if (u == null) return status("2");
            State.Sms sms = st.checkSms(r.str("verify_no"), r.str("code"), u.mobile);
            if (sms == null) return status("3");
            if (r.str("user_pwd").isEmpty()) return status("1");
            sms.used = true;
            u.user_pwd = r.str("user_pwd");
            return status("0");
        });

        // {token}: 0 + User; 3 unknown token.
        s.route("getUserInfoByToken", r -> {
            State.User u = st.userByToken(r.str("token"));
            return u == null ? status("3") : ok(st.userJson(u));
        });

        // {user_id, token}: 0 + {is_active}; 3 token.
        s.route("getActivateStatus", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            JsonObject o = new JsonObject();
            o.addProperty("is_active", u.is_active);
            return ok(o);
        });

        // {user_id, address, user_sex, native_place, present_place, service_type, main_product_type,
        //  main_year, second_product_type, second_year, service_area, token}; "" = unchanged.
        // 0 + User; 3 token.
        s.route("updatePersonalInfo", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            if (!r.str("address").isEmpty()) u.address = r.str("address");
            if (!r.str("user_sex").isEmpty()) u.user_sex = r.str("user_sex");
            if (!r.str("native_place").isEmpty()) u.native_place = r.str("native_place");
            if (!r.str("present_place").isEmpty()) u.present_place = r.str("present_place");
            if (!r.str("service_type").isEmpty()) u.service_type = r.str("service_type");
            if (!r.str("service_area").isEmpty()) u.area = r.str("service_area");
            if (!r.str("main_product_type").isEmpty()) {
                setProducts(u, r.str("main_product_type"), r.str("second_product_type"), r.str("main_year"), r.str("second_year"));
            }
            return ok(st.userJson(u));
        });

        // {user_id, token, real_name, card_id, card_type}: with name and id -> real-name and
        // hand-held checks both done; with both empty -> hand-held check only. 0 + User; 3 token.
        s.route("certification", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            if (!r.str("card_type").isEmpty()) u.card_type = r.str("card_type");
            if (!r.str("real_name").isEmpty() && !r.str("card_id").isEmpty()) {
                u.real_name = r.str("real_name");
                u.card_id = r.str("card_id");
                u.auth_status = "1";
            }
            u.hand_status = "1";
            return ok(st.userJson(u));
        });

        // {user_id, token, registration_id}: 0; 3 token.
        s.route("updateRegistrationID", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            u.registration_id = r.str("registration_id");
            return status("0");
        });
    }

    /**
     * As the app derives them: main "pv#ids" and second "pv#ids@pv#ids" give product_type
     * "pv,pv,pv" and third_product_type "ids@ids@ids"; year is main_year plus ",second_year".
     */
    static void setProducts(State.User u, String main, String second, String mainYear, String secondYear) {
        StringBuilder types = new StringBuilder();
        StringBuilder thirds = new StringBuilder();
        if (!main.isEmpty()) {
            String[] p = main.split("#", 2);
            types.append(p[0]);
            thirds.append(p.length > 1 ? p[1] : "");
        }
        if (!second.isEmpty()) {
            for (String part : second.split("@")) {
                String[] p = part.split("#", 2);
                types.append(',').append(p[0]);
                thirds.append('@').append(p.length > 1 ? p[1] : "");
            }
        }
        u.product_type = types.toString();
        u.third_product_type = thirds.toString();
        u.year = mainYear + (secondYear.isEmpty() ? "" : "," + secondYear);
    }
}
