package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static backend.Users.num;
import static backend.Users.str;

/**
 * Stand-in for the app's backend: the lab tests (LIMSs). One collection of orders, "LIMSsOrder",
 * holds the patients' bookings (Source 患者, UserNumber = the patient) and the salesmen's orders
 * (Source 业务员, SellMan = the salesman); "LIMSsPreOrder" holds the doctors' appointments.
 * Order states: 待送检 → 检验中 → 已完成, or 已取消; pay states 待支付 / 已支付. Money is summed from
 * the projects: RetailPrice (检验费), Price (结算价, what the doctor owes), SettlementPrice.
 */
class Lims {

    private static final String ORDERS = "LIMSsOrder";
    private static final String PRE_ORDERS = "LIMSsPreOrder";

    /** The salesman's and the report screens' names of the order states. */
    private static final Map<String, String> SELLER_VIEW = Map.of("待送检", "冷链运输中", "检验中", "加速检验中",
            "已完成", "全部报告已出", "已取消", "已取消");

    /** Pre-order states: 已提交 (to confirm), 待取样 (confirmed), 待送检 (entered as an order). */
    private static final Map<String, String> PRE_VIEW = Map.of("已提交", "预约订单", "待取样", "已确认", "待送检", "已录单");

    private final Engine mEngine;

    Lims(Engine engine) {
        mEngine = engine;
    }

    void register(Map<String, Function<Backend.Call, JsonElement>> m) {
        m.put("limss/limssproject:get", this::project);
        m.put("limss/limssconsumables:getlist", this::consumables);
        m.put("limss/limssorder:submit", this::submitOrder);
        m.put("limss/limssorder:get", this::sellerOrders);
        m.put("limss/limssorder:getorder", c -> detail(c, false));
        m.put("limss/limssorder:getreport", c -> detail(c, true));
        m.put("limss/limssorder:setpayremarks", this::setRemarks);
        m.put("limss/limsspatientorder:submit", this::submitPatientOrder);
        m.put("limss/limsspatientorder:get", this::patientOrders);
        m.put("limss/limsspatientorder:cancel", this::cancel);
        m.put("limss/limsspatientorder:editpatient", this::editPatient);
        m.put("limss/limssdoctor:tipdoctorpay", this::tipDoctorPay);
        m.put("limss/limssorderstatic:getcount", this::reportCount);
        m.put("limss/limssorderstatic:getpay", this::payStatic);
        m.put("limss/limssorderstatic:getunpaid", c -> Engine.page(byDoctor(c, "待支付"), c.data));
        m.put("limss/limssorderstatic:getpaid", c -> Engine.toArray(byDoctor(c, "已支付")));
        m.put("limss/limssorderstatic:getorderforpaid", c -> Engine.page(byDoctor(c, "已支付"), c.data));
        m.put("limss/limsssalesman:getpreconfig", this::preConfig);
        m.put("limss/limsspreorder:getlist", this::preOrders);
        m.put("limss/limsspreorder:getdetail", c -> preView(preOrder(c).deepCopy()));
        m.put("limss/limsspreorder:confirm", this::confirmPreOrder);
        m.put("limss/limsspreorder:getdetailforofficialorder", this::officialOrder);
        // Pays/Pay for a lab order (OrderType 检测): the hosted pay page; the payment never completes here
        Function<Backend.Call, JsonElement> ops = m.get("pays/pay:ops"), finish = m.get("pays/pay:payfinishqueryorder");
        m.put("pays/pay:ops", c -> str(c.data, "OrderType").equals("检测") ? payPage(c) : ops.apply(c));
        m.put("pays/pay:payfinishqueryorder", c -> {
            if (!str(c.data, "OrderType").equals("检测")) return finish.apply(c);
            JsonObject res = new JsonObject();
            res.addProperty("PayState", str(order(c), "PayState"));
            return res;
        });
    }

    private JsonElement payPage(Backend.Call c) {
        JsonObject o = order(c);
        if (str(o, "PayState").equals("已支付")) throw new Backend.Fail("订单已支付");
        JsonObject data = new JsonObject();
        data.addProperty("Url", mEngine.backend.mBaseUrl + "Pays/Order.html?type="
                + java.net.URLEncoder.encode("检测", java.nio.charset.StandardCharsets.UTF_8) + "&id=" + str(o, "OrderID"));
        JsonObject res = new JsonObject();
        res.addProperty("PayType", "加载链接");
        res.add("PayData", data);
        return res;
    }

    /** The hosted pay page of a lab order: its projects, the amount to pay and its pay state (no payment is taken here). */
    String payPage(String id) {
        JsonObject o = null;
        synchronized (mEngine) {
            if (id.trim().matches("\\d+")) o = mEngine.find(ORDERS, "OrderID", Long.parseLong(id.trim()));
        }
        StringBuilder html = new StringBuilder(Backend.pageHead("检验订单支付"));
        if (o == null) return html.append("<p>订单不存在</p></body></html>").toString();
        String priceKey = str(o, "Source").equals("患者") ? "RetailPrice" : "Price";
        html.append("<h3>检验订单 ").append(Backend.escape(str(o, "OrderNumber"))).append("</h3><table>");
        for (JsonElement e : o.getAsJsonArray("Projects")) {
            html.append("<tr><td>").append(Backend.escape(str(e.getAsJsonObject(), "Name"))).append("</td><td>¥")
                    .append(Backend.escape(str(e.getAsJsonObject(), priceKey))).append("</td></tr>");
        }
        return html.append(String.format(java.util.Locale.ROOT, "</table><p>应付金额：¥%.2f</p><p>支付状态：%s</p></body></html>",
                settlement(List.of(o)).get("PriceAllMoney").getAsDouble(), str(o, "PayState").equals("已支付") ? "已支付" : "未支付")).toString();
    }

    // ---------------------------------------------------------------- projects

    /** A project with its banner images and content blocks (seeded with the project). */
    private JsonElement project(Backend.Call c) {
        synchronized (mEngine) {
            JsonObject p = mEngine.find("LIMSsProject", "ID", num(c.data, "ProjectID"));
            if (p == null) throw new Backend.Fail("检验项目不存在");
            JsonObject res = new JsonObject();
            JsonObject data = p.deepCopy();
            data.remove("RotationList");
            data.remove("ContentList");
            res.add("Data", data);
            res.add("RotationList", p.has("RotationList") ? p.get("RotationList") : new JsonArray());
            res.add("ContentList", p.has("ContentList") ? p.get("ContentList") : new JsonArray());
            return res;
        }
    }

    /** The tubes the asked projects need: one line a tube kind (ShipID), shared by its projects. */
    private JsonElement consumables(Backend.Call c) {
        JsonObject res = new JsonObject();
        res.add("ConsumableList", Engine.toArray(consumablesOf(ids(c.data.get("ProjectIDs")))));
        return res;
    }

    private List<JsonObject> consumablesOf(Set<Long> projectIds) {
        Map<Long, JsonObject> byShip = new LinkedHashMap<>();
        synchronized (mEngine) {
            for (JsonObject o : mEngine.coll("Consumable")) {
                if (projectIds.contains(num(o, "ProjectID"))) byShip.putIfAbsent(num(o, "ShipID"), o.deepCopy());
            }
        }
        return new ArrayList<>(byShip.values());
    }

    // ---------------------------------------------------------------- orders

    /** A salesman's order for a doctor's patient; an appointment it comes from is marked entered. */
    private JsonElement submitOrder(Backend.Call c) {
        JsonObject me = c.user();
        JsonObject req = c.data;
        if (!req.has("Doctor") || !req.get("Doctor").isJsonObject()) throw new Backend.Fail("请选择医生");
        JsonArray items = req.has("Items") && req.get("Items").isJsonArray() ? req.getAsJsonArray("Items") : new JsonArray();
        if (items.size() == 0) throw new Backend.Fail("请选择检验项目");
        JsonObject seller = new JsonObject();
        seller.addProperty("UserNumber", num(me, "UserNumber"));
        seller.addProperty("TrueName", str(me, "TrueName"));
        seller.addProperty("MobileNumber", str(me, "MobileNumber"));
        JsonObject order = newOrder(req, "业务员", num(me, "UserNumber"));
        order.add("SellMan", seller);
        order.add("Doctor", req.get("Doctor"));
        order.add("Consumables", req.has("Consumables") ? req.get("Consumables") : new JsonArray());
        synchronized (mEngine) {
            mEngine.insert(ORDERS, order);
            order.addProperty("OrderID", String.valueOf(num(order, "ID")));
            order.addProperty("OrderNumber", "JY" + num(order, "ID"));
            long preId = num(req, "PreOrderID");
            JsonObject pre = preId == 0 ? null : mEngine.find(PRE_ORDERS, "OrderID", preId);
            if (pre != null) {
                pre.addProperty("OrderState", "待送检");
                pre.addProperty("FormalOrderID", num(order, "ID"));
                pre.addProperty("FormalOrderCreateDate", Engine.now());
                operation(pre, me, "录单");
            }
        }
        JsonObject res = new JsonObject();
        res.addProperty("OrderID", str(order, "OrderID"));
        c.message = "订单录入成功";
        return res;
    }

    /** A patient's booking of lab projects at a mall; it waits to be sent for testing, unpaid. */
    private JsonElement submitPatientOrder(Backend.Call c) {
        JsonObject me = c.user();
        JsonObject req = c.data;
        JsonArray items = req.has("Items") && req.get("Items").isJsonArray() ? req.getAsJsonArray("Items") : new JsonArray();
        if (items.size() == 0) throw new Backend.Fail("请选择检验项目");
        if (!req.has("Patient") || !req.get("Patient").isJsonObject()) throw new Backend.Fail("请填写受检人信息");
        JsonObject order = newOrder(req, "患者", num(me, "UserNumber"));
        order.add("Mall", req.has("Mall") ? req.get("Mall") : JsonNull.INSTANCE);
        synchronized (mEngine) {
            order.add("Doctor", mallDoctor(req.has("Mall") && req.get("Mall").isJsonObject() ? num(req.getAsJsonObject("Mall"), "ID") : 0));
            mEngine.insert(ORDERS, order);
            order.addProperty("OrderID", String.valueOf(num(order, "ID")));
            order.addProperty("OrderNumber", "JY" + num(order, "ID"));
        }
        JsonObject res = new JsonObject();
        res.addProperty("PreOrderID", str(order, "OrderID"));
        return res;
    }

    /** The clinic that takes a patient's booking: the mall's first doctor, at the mall (or the first mall). */
    private JsonObject mallDoctor(long mallId) {
        JsonObject mall = mEngine.find("Mall", "ID", mallId);
        if (mall == null && !mEngine.coll("Mall").isEmpty()) mall = mEngine.coll("Mall").get(0);
        JsonObject d = new JsonObject();
        if (mall == null) return d;
        JsonObject doc = mEngine.find("MallDoctor", "MallID", num(mall, "ID"));
        d.addProperty("UserNumber", num(doc, "UserNumber"));
        d.addProperty("TrueName", doc == null ? str(mall, "Name") : str(doc, "TrueName"));
        d.addProperty("MobileNumber", str(doc, "MobileNumber"));
        d.addProperty("HeadPortrait", str(doc, "HeadPortrait"));
        d.addProperty("Address", str(mall, "Address"));
        d.addProperty("ClinicID", num(mall, "ClinicID"));
        d.addProperty("ClinicName", str(mall, "Name"));
        return d;
    }

    private JsonObject newOrder(JsonObject req, String source, long userNumber) {
        JsonObject order = new JsonObject();
        order.addProperty("Source", source);
        order.addProperty("UserNumber", userNumber);
        order.add("Patient", patient(req));
        order.add("Projects", projects(req.getAsJsonArray("Items")));
        order.addProperty("SamplingTime", str(req, "SamplingTime"));
        order.addProperty("Remarks", str(req, "Remarks"));
        order.addProperty("OrderState", "待送检");
        order.addProperty("PayState", "待支付");
        order.add("PayUser", JsonNull.INSTANCE);
        order.addProperty("MaxTestTime", "");
        order.add("Report", new JsonArray());
        JsonArray ops = new JsonArray();
        order.add("Operations", ops);
        return order;
    }

    /** The tested person as sent; the app sends the age without its unit, kept in years. */
    private static JsonElement patient(JsonObject req) {
        JsonElement p = req.get("Patient");
        if (p != null && p.isJsonObject() && str(p.getAsJsonObject(), "AgeType").isEmpty()) {
            p.getAsJsonObject().addProperty("AgeType", "岁");
        }
        return p;
    }

    /** The ordered projects with the stand-in's own prices (a client's prices are not trusted). */
    private JsonArray projects(JsonArray items) {
        JsonArray out = new JsonArray();
        synchronized (mEngine) {
            for (JsonElement e : items) {
                JsonObject p = mEngine.find("LIMSsProject", "ID", num(e.getAsJsonObject(), "ID"));
                if (p == null) throw new Backend.Fail("检验项目不存在：" + str(e.getAsJsonObject(), "Name"));
                JsonObject line = p.deepCopy();
                line.remove("RotationList");
                line.remove("ContentList");
                out.add(line);
            }
        }
        return out;
    }

    private void operation(JsonObject order, JsonObject me, String content) {
        JsonObject op = new JsonObject();
        op.addProperty("ID", mEngine.newId());
        op.addProperty("CreateDate", Engine.now());
        op.addProperty("UserNumber", num(me, "UserNumber"));
        op.addProperty("Name", str(me, "TrueName"));
        op.addProperty("Content", content);
        if (!order.has("Operations") || !order.get("Operations").isJsonArray()) order.add("Operations", new JsonArray());
        order.getAsJsonArray("Operations").add(op);
    }

    /** The salesman's orders, by pay state, state, doctor, date (a prefix) and patient or doctor name. */
    private JsonElement sellerOrders(Backend.Call c) {
        long me = c.user().get("UserNumber").getAsLong();
        JsonObject req = c.data;
        List<JsonObject> found = new ArrayList<>();
        synchronized (mEngine) {
            for (JsonObject o : mEngine.coll(ORDERS)) {
                if (!str(o, "Source").equals("业务员") || num(o.getAsJsonObject("SellMan"), "UserNumber") != me) continue;
                if (!matches(o, req)) continue;
                JsonObject v = o.deepCopy();
                v.addProperty("OrderStateView", SELLER_VIEW.getOrDefault(str(o, "OrderState"), str(o, "OrderState")));
                found.add(v);
            }
        }
        return Engine.page(found, req);
    }

    /** The patient's own bookings of one state ("全部" or none: every state). */
    private JsonElement patientOrders(Backend.Call c) {
        long me = c.user().get("UserNumber").getAsLong();
        String state = str(c.data, "OrderState");
        List<JsonObject> found = new ArrayList<>();
        synchronized (mEngine) {
            for (JsonObject o : mEngine.coll(ORDERS)) {
                if (!str(o, "Source").equals("患者") || num(o, "UserNumber") != me) continue;
                if (!state.isEmpty() && !state.equals("全部") && !str(o, "OrderState").equals(state)) continue;
                JsonObject v = o.deepCopy();
                v.addProperty("OrderStateView", str(o, "OrderState"));
                found.add(v);
            }
        }
        return Engine.page(found, c.data);
    }

    private static boolean matches(JsonObject o, JsonObject req) {
        String pay = str(req, "PayState");
        if (!pay.isEmpty() && !str(o, "PayState").equals(pay)) return false;
        String state = str(req, "OrderState");
        if (!state.isEmpty() && !str(o, "OrderState").equals(state)) return false;
        String doctor = str(req, "DoctorUserNumber");
        if (!doctor.isEmpty() && !String.valueOf(num(o.getAsJsonObject("Doctor"), "UserNumber")).equals(doctor)) return false;
        String date = str(req, "CreateDate");
        if (!date.isEmpty() && !str(o, "CreateDate").startsWith(date)) return false;
        String name = str(req, "Name");
        return name.isEmpty() || str(o.getAsJsonObject("Patient"), "TrueName").contains(name)
                || str(o.getAsJsonObject("Doctor"), "TrueName").contains(name);
    }

    /** An order as the pay and detail screens read it; with the report part for the report screens. */
    private JsonElement detail(Backend.Call c, boolean report) {
        JsonObject o = order(c);
        JsonObject v;
        synchronized (mEngine) {
            if (report && str(o, "OrderState").equals("已完成")) o.addProperty("ReportRead", true);
            v = o.deepCopy();
        }
        v.add("Settlement", settlement(List.of(o)));
        v.addProperty("OrderStateView", report || !str(o, "Source").equals("患者")
                ? SELLER_VIEW.getOrDefault(str(o, "OrderState"), str(o, "OrderState")) : str(o, "OrderState"));
        if (report && !v.has("ReportTime")) v.addProperty("ReportTime", "");
        return v;
    }

    private JsonObject order(Backend.Call c) {
        c.user();
        synchronized (mEngine) {
            JsonObject o = mEngine.find(ORDERS, "OrderID", num(c.data, "OrderID"));
            if (o == null) throw new Backend.Fail("订单不存在");
            return o;
        }
    }

    private JsonElement setRemarks(Backend.Call c) {
        JsonObject o = order(c);
        synchronized (mEngine) {
            o.addProperty("Remarks", str(c.data, "Remarks"));
        }
        return null;
    }

    /** A patient cancels a booking that has not been sent for testing. */
    private JsonElement cancel(Backend.Call c) {
        JsonObject o = order(c);
        synchronized (mEngine) {
            if (num(o, "UserNumber") != c.userNumber()) throw new Backend.Fail("订单不存在");
            if (!str(o, "OrderState").equals("待送检")) throw new Backend.Fail("样本已送检，不能取消");
            o.addProperty("OrderState", "已取消");
            operation(o, c.user(), "取消检验");
        }
        c.message = "取消成功";
        return null;
    }

    private JsonElement editPatient(Backend.Call c) {
        JsonObject o = order(c);
        if (!c.data.has("Patient") || !c.data.get("Patient").isJsonObject()) throw new Backend.Fail("请填写受检人信息");
        synchronized (mEngine) {
            if (num(o, "UserNumber") != c.userNumber()) throw new Backend.Fail("订单不存在");
            if (!str(o, "OrderState").equals("待送检")) throw new Backend.Fail("样本已送检，不能修改");
            o.add("Patient", patient(c.data));
        }
        c.message = "修改成功";
        return null;
    }

    // ---------------------------------------------------------------- statistics

    /** The caller's finished reports not opened yet. */
    private JsonElement reportCount(Backend.Call c) {
        long me = c.user().get("UserNumber").getAsLong();
        int n = 0;
        synchronized (mEngine) {
            for (JsonObject o : mEngine.coll(ORDERS)) {
                if (num(o, "UserNumber") == me && str(o, "Source").equals("患者") && str(o, "OrderState").equals("已完成")
                        && !Users.bool(o, "ReportRead")) n++;
            }
        }
        JsonObject res = new JsonObject();
        res.addProperty("ReportUnReadCount", n);
        return res;
    }

    /** The salesman's not cancelled orders of a pay state (and date prefix). */
    private List<JsonObject> sellerOrders(long me, String payState, String date) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : mEngine.coll(ORDERS)) {
            if (!str(o, "Source").equals("业务员") || num(o.getAsJsonObject("SellMan"), "UserNumber") != me) continue;
            if (str(o, "OrderState").equals("已取消") || !str(o, "PayState").equals(payState)) continue;
            if (!date.isEmpty() && !str(o, "CreateDate").startsWith(date)) continue;
            out.add(o);
        }
        return out;
    }

    /** Sums of the orders: 检验费, 结算价 (owed by the doctor), settlement, still owed and paid. */
    private static JsonObject settlement(List<JsonObject> orders) {
        double retail = 0, price = 0, settle = 0, need = 0, paid = 0;
        String payState = "";
        for (JsonObject o : orders) {
            double orderPrice = 0;
            // a patient pays the retail price; a doctor owes the settlement price (Price)
            String priceKey = str(o, "Source").equals("患者") ? "RetailPrice" : "Price";
            for (JsonElement e : o.getAsJsonArray("Projects")) {
                JsonObject p = e.getAsJsonObject();
                retail += Engine.number(p.get("RetailPrice"));
                orderPrice += Engine.number(p.get(priceKey));
                settle += Engine.number(p.get("SettlementPrice"));
            }
            price += orderPrice;
            need += orderPrice;
            if (str(o, "PayState").equals("已支付")) paid += orderPrice;
            payState = str(o, "PayState");
        }
        JsonObject s = new JsonObject();
        s.addProperty("PayState", payState);
        s.addProperty("RetailPriceAllMoney", round(retail));
        s.addProperty("PriceAllMoney", round(price));
        s.addProperty("SettlementAllMoney", round(settle));
        s.addProperty("NeedPayMoney", round(need));
        s.addProperty("PaidMoney", String.format(java.util.Locale.ROOT, "%.2f", paid));
        return s;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private JsonElement payStatic(Backend.Call c) {
        long me = c.user().get("UserNumber").getAsLong();
        String pay = str(c.data, "PayState").isEmpty() ? "待支付" : str(c.data, "PayState");
        synchronized (mEngine) {
            List<JsonObject> orders = sellerOrders(me, pay, str(c.data, "CreateDate"));
            Set<Long> doctors = new HashSet<>();
            for (JsonObject o : orders) doctors.add(num(o.getAsJsonObject("Doctor"), "UserNumber"));
            JsonObject res = new JsonObject();
            res.addProperty("DoctorCount", doctors.size());
            res.addProperty("OrderCount", orders.size());
            res.add("Settlement", settlement(orders));
            return res;
        }
    }

    /** The salesman's orders of a pay state, one line a doctor (ID: the doctor's number). */
    private List<JsonObject> byDoctor(Backend.Call c, String payState) {
        long me = c.user().get("UserNumber").getAsLong();
        Map<Long, List<JsonObject>> groups = new LinkedHashMap<>();
        synchronized (mEngine) {
            for (JsonObject o : sellerOrders(me, payState, str(c.data, "CreateDate"))) {
                groups.computeIfAbsent(num(o.getAsJsonObject("Doctor"), "UserNumber"), k -> new ArrayList<>()).add(o);
            }
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<Long, List<JsonObject>> g : groups.entrySet()) {
                List<JsonObject> orders = g.getValue();
                JsonObject last = orders.get(orders.size() - 1);
                List<String> ids = new ArrayList<>();
                JsonArray items = new JsonArray();
                for (JsonObject o : orders) {
                    ids.add(str(o, "OrderID"));
                    JsonObject item = new JsonObject();
                    item.addProperty("OrderID", str(o, "OrderID"));
                    item.addProperty("PayMoney", settlement(List.of(o)).get("PriceAllMoney").getAsDouble());
                    items.add(item);
                }
                JsonObject line = new JsonObject();
                line.addProperty("ID", g.getKey());
                line.addProperty("OrderID", String.join(",", ids));
                line.addProperty("CreateDate", str(last, "CreateDate"));
                line.add("Doctor", last.get("Doctor"));
                line.add("SellMan", last.get("SellMan"));
                line.addProperty("OrderCount", orders.size());
                line.add("Settlement", settlement(orders));
                line.add("OrderItems", items);
                line.add("PayUser", last.has("PayUser") ? last.get("PayUser") : JsonNull.INSTANCE);
                out.add(line);
            }
            return out;
        }
    }

    /** Reminds the doctor to pay the salesman's unpaid orders of one line: a notice to the doctor. */
    private JsonElement tipDoctorPay(Backend.Call c) {
        JsonObject me = c.user();
        long doctor = 0;
        int count = 0;
        double owed = 0;
        synchronized (mEngine) {
            for (long id : ids(c.data.get("OrderID"))) {
                JsonObject o = mEngine.find(ORDERS, "OrderID", id);
                if (o == null || !str(o, "Source").equals("业务员")
                        || num(o.getAsJsonObject("SellMan"), "UserNumber") != num(me, "UserNumber")) throw new Backend.Fail("订单不存在");
                if (!str(o, "PayState").equals("待支付")) continue;
                doctor = num(o.getAsJsonObject("Doctor"), "UserNumber");
                owed += settlement(List.of(o)).get("PriceAllMoney").getAsDouble();
                count++;
            }
            if (count == 0) throw new Backend.Fail("订单已支付");
            JsonObject notice = new JsonObject();
            notice.addProperty("UserNumber", doctor);
            notice.addProperty("SourceType", "检测");
            notice.addProperty("Title", "检测提醒付款");
            notice.addProperty("Content", String.format(java.util.Locale.ROOT, "业务员%s提醒您支付%d个检验订单，共%.2f元",
                    str(me, "TrueName"), count, owed));
            mEngine.insert("SystemNotice", notice);
        }
        c.message = "已提醒医生付款";
        return null;
    }

    // ---------------------------------------------------------------- appointments

    /** Appointments still to confirm: all of them, and those made today. */
    private JsonElement preConfig(Backend.Call c) {
        c.user();
        String today = Engine.now().substring(0, 10);
        int all = 0, forToday = 0;
        synchronized (mEngine) {
            for (JsonObject o : mEngine.coll(PRE_ORDERS)) {
                if (!str(o, "OrderState").equals("已提交")) continue;
                all++;
                if (str(o, "CreateDate").startsWith(today)) forToday++;
            }
        }
        JsonObject res = new JsonObject();
        res.addProperty("UnConfirmPreOrderCount", all);
        res.addProperty("UnConfirmPreOrderCountForToday", forToday);
        return res;
    }

    /** Appointments by tab: 待确认 (submitted), 已确认 (confirmed or entered), or all; by date prefix. */
    private JsonElement preOrders(Backend.Call c) {
        c.user();
        String tab = str(c.data, "OrderState");
        String date = str(c.data, "CreateDate");
        List<JsonObject> found = new ArrayList<>();
        synchronized (mEngine) {
            for (JsonObject o : mEngine.coll(PRE_ORDERS)) {
                String state = str(o, "OrderState");
                if (tab.equals("待确认") && !state.equals("已提交")) continue;
                if (tab.equals("已确认") && state.equals("已提交")) continue;
                if (!date.isEmpty() && !str(o, "CreateDate").startsWith(date)) continue;
                found.add(preView(o.deepCopy()));
            }
        }
        return Engine.page(found, c.data);
    }

    private static JsonObject preView(JsonObject o) {
        o.addProperty("OrderStateView", PRE_VIEW.getOrDefault(str(o, "OrderState"), str(o, "OrderState")));
        if (!o.has("Operations")) o.add("Operations", new JsonArray());
        return o;
    }

    private JsonObject preOrder(Backend.Call c) {
        c.user();
        synchronized (mEngine) {
            JsonObject o = mEngine.find(PRE_ORDERS, "OrderID", num(c.data, "OrderID"));
            if (o == null) throw new Backend.Fail("预约单不存在");
            return o;
        }
    }

    private JsonElement confirmPreOrder(Backend.Call c) {
        JsonObject o = preOrder(c);
        synchronized (mEngine) {
            if (!str(o, "OrderState").equals("已提交")) throw new Backend.Fail("预约单已确认");
            o.addProperty("OrderState", "待取样");
            operation(o, c.user(), "确认预约");
        }
        c.message = "确认成功";
        return null;
    }

    /** What an appointment fills into a new order: doctor, patient, projects and their tubes. */
    private JsonElement officialOrder(Backend.Call c) {
        JsonObject o = preOrder(c);
        JsonObject res = new JsonObject();
        Set<Long> ids = new HashSet<>();
        synchronized (mEngine) {
            JsonArray projects = o.has("Projects") && o.get("Projects").isJsonArray() ? o.getAsJsonArray("Projects") : new JsonArray();
            for (JsonElement e : projects) ids.add(num(e.getAsJsonObject(), "ID"));
            res.add("Doctor", o.get("Doctor"));
            res.add("Patient", o.get("Patient"));
            res.add("Items", projects.deepCopy());
            res.addProperty("Remarks", str(o, "Remarks"));
        }
        res.add("Consumables", Engine.toArray(consumablesOf(ids)));
        return res;
    }

    private static Set<Long> ids(JsonElement v) {
        Set<Long> out = new HashSet<>();
        if (v == null || v.isJsonNull()) return out;
        if (v.isJsonArray()) {
            for (JsonElement e : v.getAsJsonArray()) out.add(e.getAsLong());
        } else {
            for (String s : v.getAsString().split(",")) if (!s.isBlank()) out.add(Long.parseLong(s.trim()));
        }
        return out;
    }
}
