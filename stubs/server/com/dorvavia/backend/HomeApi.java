// Stand-in for the app's own backend (bsmjm): home screen, marketing and share lists.
package com.dorvavia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.dorvavia.backend.BackendServer.ok;
import static com.dorvavia.backend.BackendServer.paged;
import static com.dorvavia.backend.BackendServer.status;
import static com.dorvavia.backend.BackendServer.str;

/** Section I of ref/api.md (getSlideList, getScrollList, getGrabOrderList, getBrandList, getOrderNum, getShareList). */
final class HomeApi {

    private HomeApi() {
    }

    static void register(BackendServer s) {
        final State st = s.state();

        // {user_id, token}: [{url, title, content, click}]; 3 token.
        s.route("getSlideList", r -> st.auth(r.body) == null ? status("3") : ok(st.dict("slides")));

        // {user_id, token}: [{content}]; 3 token.
        s.route("getScrollList", r -> st.auth(r.body) == null ? status("3") : ok(st.dict("scroll_ads")));

        // {user_id, token}: the 20 latest receive/grab events, newest first: [{name, address, type, state}]; 3 token.
        s.route("getGrabOrderList", r -> {
            if (st.auth(r.body) == null) return status("3");
            JsonArray out = new JsonArray();
            for (int i = st.grabEvents.size() - 1; i >= 0 && out.size() < 20; i--) {
                out.add(st.grabEvents.get(i).deepCopy());
            }
            return ok(out);
        });

        // {user_id, token, province}: brands active in that province: [{name, pic}]; 3 token.
        s.route("getBrandList", r -> {
            if (st.auth(r.body) == null) return status("3");
            JsonArray out = new JsonArray();
            for (JsonElement e : st.dict("brands")) {
                JsonObject b = e.getAsJsonObject();
                if (inProvince(b.getAsJsonArray("provinces"), r.str("province"))) {
                    JsonObject o = new JsonObject();
                    o.add("name", b.get("name"));
                    o.add("pic", b.get("pic"));
                    out.add(o);
                }
            }
            return ok(out);
        });

        // {user_id, token, province}: pool orders in that province ("" = all) by category:
        // {total, lamp, floor, bathroom} (strings); the category words come from seed "order_num".
        s.route("getOrderNum", r -> {
            if (st.auth(r.body) == null) return status("3");
            JsonObject cats = st.seed.getAsJsonObject("order_num");
            JsonObject counts = new JsonObject();
            int total = 0;
            int[] n = new int[cats.size()];
            for (JsonObject o : st.orders) {
                if (o.has("worker_id") || !"2".equals(str(o, "order_status"))) continue;
                if (!r.str("province").isEmpty() && !r.str("province").equals(str(o, "province"))) continue;
                total++;
                int i = 0;
                for (Map.Entry<String, JsonElement> c : cats.entrySet()) {
                    if (str(o, "one_class").contains(c.getValue().getAsString())) n[i]++;
                    i++;
                }
            }
            counts.addProperty("total", String.valueOf(total));
            int i = 0;
            for (Map.Entry<String, JsonElement> c : cats.entrySet()) {
                counts.addProperty(c.getKey(), String.valueOf(n[i++]));
            }
            return ok(counts);
        });

        // {user_id, token, page, limit}: paged users who registered with my invite code, newest
        // first: [{user_name, mobile, create_time}]; 3 token.
        s.route("getShareList", r -> {
            State.User me = st.auth(r.body);
            if (me == null) return status("3");
            List<JsonObject> all = new ArrayList<>();
            for (State.User u : st.users.values()) {
                if (!me.user_id.equals(u.inviter_id)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("user_name", u.real_name.isEmpty() ? u.user_name : u.real_name);
                o.addProperty("mobile", u.mobile);
                o.addProperty("create_time", u.create_time);
                all.add(0, o);
            }
            return paged(all, r.num("page", 1), r.num("limit", 10));
        });
    }

    private static boolean inProvince(JsonArray provinces, String province) {
        if (provinces == null || provinces.size() == 0 || province.isEmpty()) return true;
        for (JsonElement p : provinces) {
            if (p.getAsString().equals(province)) return true;
        }
        return false;
    }
}
