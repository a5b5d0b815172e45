// Stand-in for the app's own backend (bsmjm): settlement and bills, wallet, cash-out and accounts, teams and assist requests, uploads.
package com.dorvavia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dorvavia.backend.BackendServer.ok;
import static com.dorvavia.backend.BackendServer.paged;
import static com.dorvavia.backend.BackendServer.status;
import static com.dorvavia.backend.BackendServer.str;

/**
 * Sections E, F and G of ref/api.md, plus uploadUserAvatar, getActivity and feedbackSuggest.
 * Settlement records come from {@link State#records}; a month's bill is made from the worker's
 * records of that month once the month is over, and confirming it credits the wallet.
 */
final class MoneyApi {

    private MoneyApi() {
    }

    /** A worker's money. */
    static final class Wallet {
        BigDecimal balance = BigDecimal.ZERO;
        /** Total asked for in withdrawals. */
        BigDecimal cash = BigDecimal.ZERO;
        BigDecimal quality = BigDecimal.ZERO;
        /** Total credited from confirmed bills. */
        BigDecimal income = BigDecimal.ZERO;
        /** Transactions {id, money, type, order_id, time, status}, oldest first. */
        final List<JsonObject> trades = new ArrayList<>();
        /** Withdrawals {id, money, type, time, status, card_number, account_name, reason}, oldest first. */
        final List<JsonObject> withdrawals = new ArrayList<>();
        /** Withdraw accounts {account_id, account_num, account_type, account_name, account_tel}. */
        final List<JsonObject> accounts = new ArrayList<>();
        String payPassword = "";
    }

    /** A team; members maps user_id to "0" awaiting the captain, "1" member, "2" turned down. */
    static final class Team {
        String team_id, captain_id, team_name, service_type, product_type, user_name, summary, create_time;
        final Map<String, String> members = new LinkedHashMap<>();
    }

    static void register(BackendServer s) {
        final State st = s.state();
        final Map<String, Wallet> wallets = new HashMap<>();
        /** "user_id:yyyyMM" -> bill {id, user_id, month, order_count, pro_count_price, other_price, income_tax, last_count_price, confirm_status, record_ids}. */
        final Map<String, JsonObject> bills = new LinkedHashMap<>();
        final Map<String, Team> teams = new LinkedHashMap<>();
        /** "order_id:user_id" -> the helper's answer to an assist request {type, reason, time}. */
        final Map<String, JsonObject> assistReplies = new HashMap<>();
        final List<JsonObject> feedback = new ArrayList<>();
        final int[] seq = {1};

        // ---- E. settlement / bills ----

        // {user_id, token}: result = day of the month (text) on which last month's bill is made; 3 token.
        s.route("getStatementDate", r -> {
            if (st.auth(r.body) == null) return status("3");
            JsonObject o = status("0");
            o.addProperty("result", str(st.seed, "statement_day"));
            return o;
        });

        // {user_id, token, month yyyyMM}: unsettled records of the month (not in a bill yet):
        // {all, declaration (anomaly declared), result (anomaly answered)}; 3 token.
        s.route("getWaitSettlementCount", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            makeBills(st, bills, seq, u);
            JsonObject o = new JsonObject();
            o.addProperty("all", String.valueOf(waiting(st, bills, u, r.str("month"), "1").size()));
            o.addProperty("declaration", String.valueOf(waiting(st, bills, u, r.str("month"), "2").size()));
            o.addProperty("result", String.valueOf(waiting(st, bills, u, r.str("month"), "3").size()));
            return ok(o);
        });

        // {user_id, token, month, type "1" all | "2" declared | "3" answered, page, limit}: paged
        // records {id, order_id, title, money, name, address, complete_time, other_cost, bug_status}; 3 token.
        s.route("getWaitSettlementOrderList", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            makeBills(st, bills, seq, u);
            return paged(waiting(st, bills, u, r.str("month"), r.str("type")), r.num("page", 1), r.num("limit", 20));
        });

        // {user_id, token, month, page, limit}: paged records of the month in a bill that is not
        // confirmed yet; 3 token.
        s.route("getAuditOrderList", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            makeBills(st, bills, seq, u);
            JsonObject bill = bills.get(u.user_id + ":" + month(r.str("month")));
            List<JsonObject> out = bill == null || !"0".equals(str(bill, "confirm_status"))
                    ? new ArrayList<JsonObject>() : billRecords(st, bill);
            return paged(out, r.num("page", 1), r.num("limit", 20));
        });

        // {user_id, token}: [{code_value, code_name}]; 3 token.
        s.route("getOrderBugReason", r -> st.auth(r.body) == null ? status("3") : ok(st.dict("bug_reasons")));

        // {user_id, token, id (record), type, reason "c1,c2", desc}: anomaly declared (bug_status
        // "1") and an anomaly message left; 3 token; 1 no such record of mine.
        s.route("settlement", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            JsonObject rec = null;
            for (JsonObject o : st.records) {
                if (str(o, "id").equals(r.str("id")) && u.user_id.equals(str(o, "worker_id"))) rec = o;
            }
            if (rec == null) return status("1");
            rec.addProperty("bug_status", "1");
            rec.addProperty("bug_type", r.str("type"));
            rec.addProperty("bug_reason", r.str("reason"));
            rec.addProperty("bug_desc", r.str("desc"));
            st.message(u, "异常消息", "异常申报", "订单" + str(rec, "order_id") + "的结算异常申报已提交，平台正在处理。");
            return status("0");
        });

        // {user_id, token, month}: {id, order_count, pro_count_price, other_price, income_tax,
        // last_count_price, confirm_status}; 3 token; 1 no bill for that month.
        s.route("getBillInformation", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            makeBills(st, bills, seq, u);
            JsonObject bill = bills.get(u.user_id + ":" + month(r.str("month")));
            if (bill == null) return status("1");
            JsonObject o = bill.deepCopy();
            o.remove("record_ids");
            o.remove("user_id");
            o.remove("month");
            return ok(o);
        });

        // {user_id, token, month, page, limit}: paged records of that month's bill; 3 token.
        s.route("getOrderListWithBill", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            makeBills(st, bills, seq, u);
            JsonObject bill = bills.get(u.user_id + ":" + month(r.str("month")));
            List<JsonObject> out = bill == null ? new ArrayList<JsonObject>() : billRecords(st, bill);
            return paged(out, r.num("page", 1), r.num("limit", 20));
        });

        // {user_id, token}: {month "yyyy-MM" of the earliest unconfirmed bill ("" when none), count}; 3 token.
        s.route("getUnconfirmedBillCount", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            makeBills(st, bills, seq, u);
            String first = "";
            int count = 0;
            for (JsonObject b : bills.values()) {
                if (!u.user_id.equals(str(b, "user_id")) || !"0".equals(str(b, "confirm_status"))) continue;
                count++;
                String m = str(b, "month");
                if (first.isEmpty() || m.compareTo(first) < 0) first = m;
            }
            JsonObject o = new JsonObject();
            o.addProperty("month", first.isEmpty() ? "" : first.substring(0, 4) + "-" + first.substring(4));
            o.addProperty("count", count);
            return ok(o);
        });

        // {user_id, token, id (bill)}: confirms it, credits last_count_price to the wallet, adds
        // a transaction and a system message; 3 token; 1 no such unconfirmed bill of mine.
        s.route("confirmBillInformation", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            JsonObject bill = null;
            for (JsonObject b : bills.values()) {
                if (str(b, "id").equals(r.str("id")) && u.user_id.equals(str(b, "user_id"))) bill = b;
            }
            if (bill == null || !"0".equals(str(bill, "confirm_status"))) return status("1");
            bill.addProperty("confirm_status", "1");
            BigDecimal amount = money(str(bill, "last_count_price"));
            Wallet w = wallet(wallets, u);
            w.balance = w.balance.add(amount);
            w.income = w.income.add(amount);
            w.trades.add(trade(seq, amount, "账单结算", ""));
            String m = str(bill, "month");
            st.message(u, "系统消息", "账单确认", "您" + m.substring(0, 4) + "年" + m.substring(4) + "月的账单已确认，"
                    + fmt(amount) + "元已转入钱包。");
            return status("0");
        });

        // ---- F. wallet / cash / accounts / pay password ----

        // {user_id, token}: {balance, cash, quality, order_sum, price_sum}; 3 token.
        s.route("getWalletMoney", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            Wallet w = wallet(wallets, u);
            int taken = 0;
            for (JsonObject o : st.orders) {
                // orders taken: accepted or grabbed, not the ones still waiting or given up
                String status = str(o, "order_status");
                if (u.user_id.equals(str(o, "worker_id")) && !"0".equals(status) && !"10".equals(status)) taken++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("balance", fmt(w.balance));
            o.addProperty("cash", fmt(w.cash));
            o.addProperty("quality", fmt(w.quality));
            o.addProperty("order_sum", String.valueOf(taken));
            o.addProperty("price_sum", fmt(w.income));
            return ok(o);
        });

        // {user_id, token, page, limit}: paged transactions, newest first: [{id, money, type, order_id, time, status}]; 3 token.
        s.route("getAccountInfoList", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            return paged(newestFirst(wallet(wallets, u).trades), r.num("page", 1), r.num("limit", 20));
        });

        // {user_id, token, page, limit}: paged withdrawals, newest first: [{id, money, type, time, status}]; 3 token.
        s.route("getToCashList", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : newestFirst(wallet(wallets, u).withdrawals)) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "money", "type", "time", "status"}) o.add(k, w.get(k));
                out.add(o);
            }
            return paged(out, r.num("page", 1), r.num("limit", 20));
        });

        // {user_id, token, id}: {money, card_number, account_name, time, type, status, reason}; 3 token; 1 unknown id.
        s.route("getCashDetail", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            for (JsonObject w : wallet(wallets, u).withdrawals) {
                if (str(w, "id").equals(r.str("id"))) {
                    JsonObject o = w.deepCopy();
                    o.remove("id");
                    return ok(o);
                }
            }
            return status("1");
        });

        // {user_id, pay_password, token}: 0 right; 1 wrong or none set; 3 token.
        s.route("judgePayPassword", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            String p = wallet(wallets, u).payPassword;
            return status(!p.isEmpty() && p.equals(r.str("pay_password")) ? "0" : "1");
        });

        // {user_id, pay_password, verify_no, code, token} (code sent to the user's mobile): 0 set;
        // 1 wrong code; 2 no password; 3 token.
        s.route("setPassword", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            State.Sms sms = st.checkSms(r.str("verify_no"), r.str("code"), u.mobile);
            if (sms == null) return status("1");
            if (r.str("pay_password").isEmpty()) return status("2");
            sms.used = true;
            wallet(wallets, u).payPassword = r.str("pay_password");
            return status("0");
        });

        // {user_id, token}: 0 a pay password is set; 1 none; 3 token.
        s.route("isSetPassword", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            return status(wallet(wallets, u).payPassword.isEmpty() ? "1" : "0");
        });

        // {user_id, cash, pay_type "1" 支付宝 | "2" 微信 | other, card_number, token}: deducts the
        // amount and files a withdrawal "提现审核中" with a system message; 3 token; 1 bad amount
        // or more than the balance.
        s.route("toCash", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            Wallet w = wallet(wallets, u);
            BigDecimal amount = money(r.str("cash"));
            if (amount.signum() <= 0 || amount.compareTo(w.balance) > 0) return status("1");
            String accountName = "";
            for (JsonObject a : w.accounts) {
                if (str(a, "account_num").equals(r.str("card_number"))) accountName = str(a, "account_name");
            }
            w.balance = w.balance.subtract(amount);
            w.cash = w.cash.add(amount);
            String type = "1".equals(r.str("pay_type")) ? "支付宝提现" : "2".equals(r.str("pay_type")) ? "微信提现" : "提现";
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(seq[0]++));
            o.addProperty("money", fmt(amount));
            o.addProperty("type", type);
            o.addProperty("time", State.now());
            o.addProperty("status", "提现审核中");
            o.addProperty("card_number", r.str("card_number"));
            o.addProperty("account_name", accountName);
            o.addProperty("reason", "");
            w.withdrawals.add(o);
            st.message(u, "系统消息", "提现申请", "您申请" + type + fmt(amount) + "元，正在审核中。");
            return status("0");
        });

        // {user_id, money, type, remark, token}: no payment is made here, so the recharge waits for
        // one (its transaction "充值" in the user's recharges, status "待支付") and the balance stays:
        // 2 awaiting payment; 3 token; 1 bad amount. A paid one is credited as the wallet is next read.
        s.route("recharge", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            BigDecimal amount = money(r.str("money"));
            if (amount.signum() <= 0) return status("1");
            JsonObject t = trade(seq, amount, "充值", "");
            t.addProperty("status", "待支付");
            u.recharges.add(t);
            return status("2");
        });

        // {user_id, token}: [{account_id, account_num, account_type 支付宝|微信, account_name, account_tel}]; 3 token.
        s.route("getAccountList", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            List<JsonObject> all = wallet(wallets, u).accounts;
            return paged(all, 1, all.size());
        });

        // {user_id, account_num, account_type "1" 支付宝 | "2" 微信, account_name, account_tel, token}:
        // 0 added; 4 that account is already there; 1 no account number; 3 token.
        s.route("addAccount", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            if (r.str("account_num").isEmpty()) return status("1");
            String type = "1".equals(r.str("account_type")) ? "支付宝" : "2".equals(r.str("account_type")) ? "微信" : r.str("account_type");
            Wallet w = wallet(wallets, u);
            for (JsonObject a : w.accounts) {
                if (str(a, "account_num").equals(r.str("account_num")) && str(a, "account_type").equals(type)) return status("4");
            }
            JsonObject a = new JsonObject();
            a.addProperty("account_id", String.valueOf(seq[0]++));
            a.addProperty("account_num", r.str("account_num"));
            a.addProperty("account_type", type);
            a.addProperty("account_name", r.str("account_name"));
            a.addProperty("account_tel", r.str("account_tel"));
            w.accounts.add(a);
            return status("0");
        });

        // {user_id, account_id, token}: 0 removed; 1 not mine; 3 token.
        s.route("delAccount", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            List<JsonObject> accounts = wallet(wallets, u).accounts;
            for (int i = 0; i < accounts.size(); i++) {
                if (str(accounts.get(i), "account_id").equals(r.str("account_id"))) {
                    accounts.remove(i);
                    return status("0");
                }
            }
            return status("1");
        });

        // ---- G. teams / assist ----

        // {user_id, token}: members ("1") of every team I am in, myself excluded:
        // [{workman_id, user_name, passport_img, status}]; 3 token.
        s.route("getAllMember", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            Map<String, JsonObject> out = new LinkedHashMap<>();
            for (Team t : teams.values()) {
                if (!"1".equals(t.members.get(u.user_id))) continue;
                for (Map.Entry<String, String> m : t.members.entrySet()) {
                    if ("1".equals(m.getValue()) && !m.getKey().equals(u.user_id) && st.users.containsKey(m.getKey())) {
                        out.put(m.getKey(), member(st.users.get(m.getKey()), m.getValue()));
                    }
                }
            }
            return paged(new ArrayList<>(out.values()), 1, out.size());
        });

        // {user_id, token, service_type, product_type, user_name (captain), summary} (names):
        // a new team led by me; 3 token.
        s.route("createTeam", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            Team t = new Team();
            t.team_id = String.valueOf(seq[0]++);
            t.captain_id = u.user_id;
            t.user_name = r.str("user_name");
            t.team_name = t.user_name + "的队伍";
            t.service_type = r.str("service_type");
            t.product_type = r.str("product_type");
            t.summary = r.str("summary");
            t.create_time = State.now();
            t.members.put(u.user_id, "1");
            teams.put(t.team_id, t);
            return status("0");
        });

        // {user_id, token, team_id}: {team_id, team_name, user_name, summary, noaudit}; 3 token; 1 unknown team.
        s.route("getTeamDetail", r -> {
            if (st.auth(r.body) == null) return status("3");
            Team t = teams.get(r.str("team_id"));
            if (t == null) return status("1");
            JsonObject o = new JsonObject();
            o.addProperty("team_id", t.team_id);
            o.addProperty("team_name", t.team_name);
            o.addProperty("user_name", t.user_name);
            o.addProperty("summary", t.summary);
            o.addProperty("noaudit", String.valueOf(count(t, "0")));
            return ok(o);
        });

        // {user_id, token, team_id, status ("" or "1" members, "0" awaiting, "2" turned down)}:
        // [{workman_id, user_name, passport_img, status}]; 3 token; 1 unknown team.
        s.route("getTeamMember", r -> {
            if (st.auth(r.body) == null) return status("3");
            Team t = teams.get(r.str("team_id"));
            if (t == null) return status("1");
            String wanted = r.str("status").isEmpty() ? "1" : r.str("status");
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, String> m : t.members.entrySet()) {
                if (wanted.equals(m.getValue()) && st.users.containsKey(m.getKey())) {
                    out.add(member(st.users.get(m.getKey()), m.getValue()));
                }
            }
            return paged(out, 1, out.size());
        });

        // {user_id, token, team_id}: 0 deleted; 1 unknown team or not its captain; 3 token.
        s.route("delTeam", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            Team t = teams.get(r.str("team_id"));
            if (t == null || !t.captain_id.equals(u.user_id)) return status("1");
            teams.remove(t.team_id);
            return status("0");
        });

        // {user_id, token, page, limit}: orders whose assist_ids name me and that I have not
        // answered: [{ORDER_ID, worktask, client_addr, receive_time, reservation_time, client_name,
        // status "0", order_pirce}]; 3 token.
        s.route("getAssistOrder", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : st.orders) {
                if (!askedToAssist(o, u) || assistReplies.containsKey(str(o, "order_id") + ":" + u.user_id)) continue;
                JsonObject a = new JsonObject();
                a.addProperty("ORDER_ID", str(o, "order_id"));
                a.addProperty("worktask", str(o, "worktask"));
                a.addProperty("client_addr", str(o, "client_addr"));
                a.addProperty("receive_time", str(o, "receive_time"));
                a.addProperty("reservation_time", str(o, "reservation_time"));
                a.addProperty("client_name", str(o, "client_name"));
                a.addProperty("status", "0");
                a.addProperty("order_pirce", str(o, "order_pirce"));
                out.add(a);
            }
            return paged(out, r.num("page", 1), r.num("limit", 10));
        });

        // {user_id, token, order_id, type "1" accept | "0" decline, reason}: 0 answered (accepting
        // marks the order assist "1"); 1 no open request for me; 3 token.
        s.route("ifReceiveAssist", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            String key = r.str("order_id") + ":" + u.user_id;
            JsonObject order = null;
            for (JsonObject o : st.orders) {
                if (str(o, "order_id").equals(r.str("order_id")) && askedToAssist(o, u)) order = o;
            }
            if (order == null || assistReplies.containsKey(key)) return status("1");
            JsonObject reply = new JsonObject();
            reply.addProperty("type", r.str("type"));
            reply.addProperty("reason", r.str("reason"));
            reply.addProperty("time", State.now());
            assistReplies.put(key, reply);
            if ("1".equals(r.str("type"))) order.addProperty("assist", "1");
            return status("0");
        });

        // {user_id, token, page, limit}: paged teams I am a member of:
        // [{team_id, team_name, summary, number, service_type, product_type, create_time}]; 3 token.
        s.route("getMyTeam", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            List<JsonObject> out = new ArrayList<>();
            for (Team t : teams.values()) {
                if (!"1".equals(t.members.get(u.user_id))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("team_id", t.team_id);
                o.addProperty("team_name", t.team_name);
                o.addProperty("summary", t.summary);
                o.addProperty("number", String.valueOf(count(t, "1")));
                o.addProperty("service_type", t.service_type);
                o.addProperty("product_type", t.product_type);
                o.addProperty("create_time", t.create_time);
                out.add(o);
            }
            return paged(out, r.num("page", 1), r.num("limit", 10));
        });

        // {user_id, token, team_id, mobile}: the worker with that mobile is added to the team,
        // awaiting the captain's approval (status "0"); 1 unknown team or mobile; 2 already
        // awaiting or a member; 3 token.
        s.route("joinTeam", r -> {
            if (st.auth(r.body) == null) return status("3");
            Team t = teams.get(r.str("team_id"));
            State.User u = st.userByMobile(r.str("mobile"));
            if (t == null || u == null) return status("1");
            String now = t.members.get(u.user_id);
            if ("0".equals(now) || "1".equals(now)) return status("2");
            t.members.put(u.user_id, "0");
            return status("0");
        });

        // {user_id, token, team_id, member_id, status "1" accept | "2" turn down}: by the captain
        // for a member awaiting; 1 otherwise; 3 token.
        s.route("auditingTeamMember", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            Team t = teams.get(r.str("team_id"));
            if (t == null || !t.captain_id.equals(u.user_id) || !"0".equals(t.members.get(r.str("member_id")))
                    || !("1".equals(r.str("status")) || "2".equals(r.str("status")))) {
                return status("1");
            }
            t.members.put(r.str("member_id"), r.str("status"));
            return status("0");
        });

        // {user_id, token, mobile}: the worker registered with that mobile, to be added to a team:
        // [{workman_id, user_name, passport_img, status "", mobile}], empty when none is; 3 token.
        s.route("getTeamByMobile", r -> {
            if (st.auth(r.body) == null) return status("3");
            State.User worker = st.userByMobile(r.str("mobile"));
            List<JsonObject> out = new ArrayList<>();
            if (worker != null) {
                JsonObject o = member(worker, "");
                o.addProperty("mobile", worker.mobile);
                out.add(o);
            }
            return paged(out, 1, out.size());
        });

        // ---- avatar, activities, feedback ----

        // {image (base64 PNG or JPEG), user_id, token}: stored as the user's passport_img; top-level
        // url; 3 token; 1 not a PNG/JPEG picture.
        s.route("uploadUserAvatar", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            byte[] data;
            try {
                data = Base64.getMimeDecoder().decode(r.str("image"));
            } catch (IllegalArgumentException e) {
                return status("1");
            }
            String ext;
            String type;
            if (data.length > 4 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
                ext = "png";
                type = "image/png";
            } else if (data.length > 3 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8 && (data[2] & 0xff) == 0xff) {
                ext = "jpg";
                type = "image/jpeg";
            } else {
                return status("1");
            }
            u.passport_img = st.putFile("avatar/" + u.user_id + "_" + (seq[0]++) + "." + ext, type, data);
            JsonObject o = status("0");
            o.addProperty("url", u.passport_img);
            return o;
        });

        // {user_id, token, page, limit}: paged welfare activities [{activity_pic, activity_name,
        // activity_click_rate, activity_begin_time, activity_end_time, activity_url, activity_desc}]; 3 token.
        s.route("getActivity", r -> {
            if (st.auth(r.body) == null) return status("3");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : st.dict("welfare_activities")) all.add(e.getAsJsonObject());
            return paged(all, r.num("page", 1), r.num("limit", 10));
        });

        // {user_id, content, token}: stored; 1 empty content; 3 token.
        s.route("feedbackSuggest", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            if (r.str("content").trim().isEmpty()) return status("1");
            JsonObject o = new JsonObject();
            o.addProperty("user_id", u.user_id);
            o.addProperty("content", r.str("content"));
            o.addProperty("time", State.now());
            feedback.add(o);
            return status("0");
        });
    }

    // ---- helpers ----

    private static Wallet wallet(Map<String, Wallet> wallets, State.User u) {
        Wallet w = wallets.get(u.user_id);
        if (w == null) {
            w = new Wallet();
            wallets.put(u.user_id, w);
        }
        // recharges whose payment was made are credited (nothing here makes one: see recharge)
        for (Iterator<JsonObject> i = u.recharges.iterator(); i.hasNext(); ) {
            JsonObject t = i.next();
            if ("已支付".equals(str(t, "status"))) {
                i.remove();
                t.addProperty("status", "");
                w.balance = w.balance.add(money(str(t, "money")));
                w.trades.add(t);
            }
        }
        return w;
    }

    private static JsonObject trade(int[] seq, BigDecimal amount, String type, String orderId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(seq[0]++));
        o.addProperty("money", fmt(amount));
        o.addProperty("type", type);
        o.addProperty("order_id", orderId);
        o.addProperty("time", State.now());
        o.addProperty("status", "");
        return o;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) out.add(list.get(i));
        return out;
    }

    /** Amount text as a number; zero when empty or not a number. */
    private static BigDecimal money(String s) {
        try {
            return s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String fmt(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** As fmt, but "0" for nothing (the bill screen shows "0" as 0元 and signs any other text). */
    private static String amount(BigDecimal d) {
        return d.signum() == 0 ? "0" : fmt(d);
    }

    /** The first six digits of a month ("yyyyMM", "yyyy-MM", or a time starting with one). */
    private static String month(String s) {
        String d = s.replaceAll("[^0-9]", "");
        return d.length() >= 6 ? d.substring(0, 6) : d;
    }

    private static String recordMonth(JsonObject rec) {
        String m = month(str(rec, "month"));
        return m.length() == 6 ? m : month(str(rec, "complete_time"));
    }

    /** The record as SettlementOrderBean reads it. */
    private static JsonObject recordJson(JsonObject rec) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "order_id", "title", "money", "name", "address", "complete_time", "other_cost", "bug_status"}) {
            o.addProperty(k, str(rec, k));
        }
        return o;
    }

    private static boolean inSomeBill(Map<String, JsonObject> bills, State.User u, JsonObject rec) {
        JsonObject bill = bills.get(u.user_id + ":" + recordMonth(rec));
        if (bill == null) return false;
        for (JsonElement id : bill.getAsJsonArray("record_ids")) {
            if (id.getAsString().equals(str(rec, "id"))) return true;
        }
        return false;
    }

    /** My records of the month not in a bill yet; type "2" declared anomalies only, "3" answered ones only. */
    private static List<JsonObject> waiting(State st, Map<String, JsonObject> bills, State.User u, String month, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : st.records) {
            if (!u.user_id.equals(str(rec, "worker_id")) || !recordMonth(rec).equals(month(month)) || inSomeBill(bills, u, rec)) continue;
            String bug = str(rec, "bug_status");
            if ("2".equals(type) && !"1".equals(bug)) continue;
            if ("3".equals(type) && !("2".equals(bug) || "3".equals(bug))) continue;
            out.add(recordJson(rec));
        }
        return out;
    }

    private static List<JsonObject> billRecords(State st, JsonObject bill) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : bill.getAsJsonArray("record_ids")) {
            for (JsonObject rec : st.records) {
                if (str(rec, "id").equals(id.getAsString())) out.add(recordJson(rec));
            }
        }
        return out;
    }

    /** Makes the bill of every finished month in which the worker has records and no bill yet. */
    private static void makeBills(State st, Map<String, JsonObject> bills, int[] seq, State.User u) {
        String current = new SimpleDateFormat("yyyyMM").format(new Date());
        Map<String, List<JsonObject>> byMonth = new LinkedHashMap<>();
        for (JsonObject rec : st.records) {
            String m = recordMonth(rec);
            if (!u.user_id.equals(str(rec, "worker_id")) || m.length() != 6 || m.compareTo(current) >= 0
                    || bills.containsKey(u.user_id + ":" + m)) {
                continue;
            }
            if (!byMonth.containsKey(m)) byMonth.put(m, new ArrayList<JsonObject>());
            byMonth.get(m).add(rec);
        }
        for (Map.Entry<String, List<JsonObject>> e : byMonth.entrySet()) {
            BigDecimal pro = BigDecimal.ZERO;
            BigDecimal other = BigDecimal.ZERO;
            JsonArray ids = new JsonArray();
            for (JsonObject rec : e.getValue()) {
                pro = pro.add(money(str(rec, "money")));
                other = other.add(money(str(rec, "other_cost")));
                ids.add(str(rec, "id"));
            }
            BigDecimal tax = BigDecimal.ZERO;
            JsonObject b = new JsonObject();
            b.addProperty("id", "B" + e.getKey() + u.user_id + "-" + (seq[0]++));
            b.addProperty("user_id", u.user_id);
            b.addProperty("month", e.getKey());
            b.addProperty("order_count", String.valueOf(e.getValue().size()));
            b.addProperty("pro_count_price", amount(pro));
            b.addProperty("other_price", amount(other));
            b.addProperty("income_tax", amount(tax));
            b.addProperty("last_count_price", fmt(pro.add(other).subtract(tax)));
            b.addProperty("confirm_status", "0");
            b.add("record_ids", ids);
            bills.put(u.user_id + ":" + e.getKey(), b);
        }
    }

    private static int count(Team t, String status) {
        int n = 0;
        for (String v : t.members.values()) {
            if (status.equals(v)) n++;
        }
        return n;
    }

    private static JsonObject member(State.User m, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("workman_id", m.user_id);
        o.addProperty("user_name", m.real_name.isEmpty() ? m.user_name : m.real_name);
        o.addProperty("passport_img", m.passport_img);
        o.addProperty("status", status);
        return o;
    }

    /** Whether the order's assist_ids (set when it was taken with helpers) name this user. */
    private static boolean askedToAssist(JsonObject order, State.User u) {
        for (String id : str(order, "assist_ids").split(",")) {
            if (id.trim().equals(u.user_id)) return true;
        }
        return false;
    }
}
