// Stand-in for the app's own backend (bsmjm): dictionaries and settings, served from seed.json.
package com.dorvavia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.dorvavia.backend.BackendServer.ok;
import static com.dorvavia.backend.BackendServer.status;

/** Section H of ref/api.md. Every answer is a copy of seed data; nothing changes state. */
final class DictApi {

    private DictApi() {
    }

    static void register(BackendServer s) {
        final State st = s.state();

        // empty body: [{servicename, servicevalue, second:[{productname, productvalue, third:[{third_id, third_name}]}]}]
        s.route("getProductType", r -> ok(st.dict("product_types")));

        // empty body: the same tree flattened to [{servicevalue, servicename, productvalue:[..], productname:[..]}]
        s.route("getServiceAndProductType", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.dict("product_types")) {
                JsonObject svc = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("servicevalue", svc.get("servicevalue"));
                o.add("servicename", svc.get("servicename"));
                JsonArray values = new JsonArray();
                JsonArray names = new JsonArray();
                for (JsonElement p : svc.getAsJsonArray("second")) {
                    values.add(p.getAsJsonObject().get("productvalue"));
                    names.add(p.getAsJsonObject().get("productname"));
                }
                o.add("productvalue", values);
                o.add("productname", names);
                out.add(o);
            }
            return ok(out);
        });

        // empty body: [{code_value, code_name}]
        s.route("getWorkYear", r -> ok(st.dict("work_years")));

        // {user_id, token}: [{code_value, code_name}]; 3 token.
        codes(s, "getOrderStatus", "order_statuses");
        codes(s, "getServiceHangupReason", "hangup_reasons");
        codes(s, "getServiceChangeReason", "change_reasons");
        // {user_id, token}: [{titile, content}]; 3 token.
        codes(s, "getUserGuide", "user_guide");

        // {user_id, token, type}: type "2" = reasons to give up an order assigned to me (not yet
        // accepted), otherwise reasons to give up an accepted order. [{code_value, code_name}]; 3 token.
        s.route("getServiceGiveupReason", r -> {
            if (st.auth(r.body) == null) return status("3");
            return ok(st.dict("2".equals(r.str("type")) ? "giveup_assign_reasons" : "giveup_reasons"));
        });

        // {user_id, type, token}: {version_no, update_time, app_url, update_desc, is_force} of the
        // platform type ("1" Android); 3 token; 1 unknown type.
        s.route("getAPPVersion", r -> {
            if (st.auth(r.body) == null) return status("3");
            JsonObject versions = st.seed.getAsJsonObject("app_versions");
            return versions.has(r.str("type")) ? ok(versions.get(r.str("type")).deepCopy()) : status("1");
        });

        // {type}: {content} (HTML text); 1 unknown type.
        s.route("getSystemSet", r -> {
            JsonObject texts = st.seed.getAsJsonObject("system_texts");
            if (!texts.has(r.str("type"))) return status("1");
            JsonObject o = new JsonObject();
            o.add("content", texts.get(r.str("type")));
            return ok(o);
        });
    }

    /** A token-checked endpoint answering the seed array under key. */
    private static void codes(BackendServer s, String name, final String key) {
        final State st = s.state();
        s.route(name, r -> st.auth(r.body) == null ? status("3") : ok(st.dict(key)));
    }
}
