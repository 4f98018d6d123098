package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Backend.escape;
import static backend.Users.num;
import static backend.Users.str;

/**
 * Stand-in for the app's ASP.NET backend: the clinic mall (the chosen mall, the demand list/cart,
 * orders), payments (always unpaid here) and the medicine quantity reckoning.
 * Cart lines are "Car" records per user and mall; an order is a "UserHealthy" record.
 */
class Shop {

    private final Engine mEngine;

    Shop(Engine engine) {
        mEngine = engine;
    }

    void register(Map<String, Function<Backend.Call, JsonElement>> m) {
        m.put("malls/mall:getconfig", this::mallConfig);
        m.put("malls/mall:setconfig", c -> {
            JsonObject mall = mall(num(c.data, "MallID"));
            if (mall == null) throw new Backend.Fail("药房不存在");
            c.user().add("MallID", mall.get("ID"));
            return null;
        });
        m.put("malls/mallspecial:getlist", c -> {
            long mall = mallId(c);
            String useType = str(c.data, "UseType");
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            synchronized (mEngine) {
                for (JsonObject sp : mEngine.coll("MallSpecial")) {
                    if (num(sp, "MallID") != mall) continue;
                    // the specials of one place of the app: Banner, 首页, 首页检测, 购物车
                    if (!useType.isEmpty() && !useType.equals(str(sp, "UseType"))) continue;
                    JsonObject o = sp.deepCopy();
                    o.add("Medicines", specialMedicines(sp));
                    if (sp.has("Children") && sp.get("Children").isJsonArray()) {
                        JsonArray children = new JsonArray();
                        for (JsonElement ch : sp.getAsJsonArray("Children")) {
                            JsonObject child = ch.getAsJsonObject().deepCopy();
                            child.add("Medicines", specialMedicines(ch.getAsJsonObject()));
                            children.add(child);
                        }
                        o.add("Children", children);
                    }
                    out.add(o);
                }
            }
            return out;
        });
        m.put("malls/car:setlist", this::setCart);
        m.put("malls/car:getlist", c -> cart(c, mallId(c), null));
        m.put("malls/car:getmedicines", this::cartMedicines);
        m.put("malls/order:submit", this::submitOrder);
        m.put("malls/order:geturl", c -> {
            JsonObject mall = mall(mallId(c));
            JsonObject r = new JsonObject();
            r.add("APPName", mall == null ? null : mall.get("Name"));
            r.addProperty("URL", mEngine.backend.mBaseUrl + "Malls/Orders.html?u=" + c.user().get("UserNumber").getAsLong()
                    + "&mall=" + mallId(c) + "&state=" + java.net.URLEncoder.encode(str(c.data, "OrderState"), java.nio.charset.StandardCharsets.UTF_8));
            return r;
        });
        m.put("malls/mallmedicine:get", c -> {
            JsonObject med = medicine(num(c.data, "MedicineID"));
            if (med == null) throw new Backend.Fail("药品不存在");
            JsonObject r = new JsonObject();
            r.add("Manual", med.get("Manual"));
            return r;
        });
        m.put("pays/pay:weixin", this::weixinPay);
        m.put("pays/pay:ops", c -> {
            JsonObject order = order(c, str(c.data, "OrderID"));
            JsonObject data = new JsonObject();
            data.addProperty("userName", "");
            data.addProperty("path", "pages/pay/index?orderId=" + order.get("ID"));
            data.addProperty("miniProgramType", "0");
            data.addProperty("Url", mEngine.backend.mBaseUrl + "Pays/Order.html?id=" + order.get("ID"));
            JsonObject r = new JsonObject();
            r.addProperty("PayType", "weixin");
            r.add("PayData", data);
            return r;
        });
        m.put("pays/pay:payfinishqueryorder", c -> {
            JsonObject order = order(c, str(c.data, "OrderID"));
            JsonObject r = new JsonObject();
            r.add("PayState", order.getAsJsonObject("PayData").get("PayState"));
            return r;
        });
        m.put("pays/pay:balance", this::balancePay);
        m.put("payment/balancepay/pay:pay", this::balancePay);
        m.put("pays/access:haspassword", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("HasPassword", !str(c.user(), "PayPassword").isEmpty());
            return r;
        });
        m.put("pays/access:firstsetpassword", c -> {
            if (!str(c.user(), "PayPassword").isEmpty()) throw new Backend.Fail("已设置过支付密码");
            c.user().addProperty("PayPassword", str(c.data, "Password"));
            return null;
        });
        m.put("pays/access:setpassword", c -> {
            if (!str(c.user(), "PayPassword").equals(str(c.data, "OldPassword"))) throw new Backend.Fail("原密码错误");
            c.user().addProperty("PayPassword", str(c.data, "Password"));
            return null;
        });
        m.put("pays/access:forgetpassword", c -> {
            c.user().addProperty("PayPassword", str(c.data, "Password"));
            return null;
        });
        m.put("pays/access:checkpassword", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("IsValid", str(c.user(), "PayPassword").equals(str(c.data, "Password")));
            return r;
        });
        m.put("clinics/medicines:sumreckoncount", this::reckonCount);
        m.put("clinics/medicines:herbsumreckoncount", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("Count", Math.max(1, num(c.data, "UsageDay") * Math.max(1, num(c.data, "UsageDayAgent"))));
            return r;
        });
        // the names for search suggestions (MedicineNameRes): an update while the app's copy is older
        m.put("clinics/medicines:getgeneralnamelist", c -> {
            long time = num(mEngine.object("MedicineName").getAsJsonObject(), "UpdateTime");
            JsonObject r = new JsonObject();
            r.addProperty("NeedUpdate", num(c.data, "UpdateTime") < time);
            r.addProperty("UpdateTime", time);
            JsonArray names = new JsonArray();
            synchronized (mEngine) {
                for (JsonObject o : mEngine.coll("Medicine")) names.add(o.get("Name"));
            }
            r.add("Name", names);
            return r;
        });
    }

    // ---------------------------------------------------------------- mall

    private JsonObject mall(long id) {
        return mEngine.find("Mall", "ID", id);
    }

    private JsonObject medicine(long id) {
        return mEngine.find("MallMedicine", "ID", id);
    }

    /**
     * A special's items: those given in the record (e.g. lab projects), else the mall medicines
     * it names in MedicineIDs, else the medicines whose MallSpecialID is the special.
     */
    private JsonArray specialMedicines(JsonObject sp) {
        if (sp.has("Medicines") && sp.get("Medicines").isJsonArray() && sp.getAsJsonArray("Medicines").size() > 0) {
            return sp.getAsJsonArray("Medicines").deepCopy();
        }
        JsonArray meds = new JsonArray();
        if (sp.has("MedicineIDs") && sp.get("MedicineIDs").isJsonArray()) {
            for (JsonElement id : sp.getAsJsonArray("MedicineIDs")) {
                JsonObject med = medicine(id.getAsLong());
                if (med != null) meds.add(med);
            }
            return meds;
        }
        for (JsonObject med : mEngine.coll("MallMedicine")) if (num(med, "MallSpecialID") == num(sp, "ID")) meds.add(med);
        return meds;
    }

    /** The mall of the request, else the caller's chosen one, else the first. */
    private long mallId(Backend.Call c) {
        long id = c.data.has("Mall") && c.data.get("Mall").isJsonObject() ? num(c.data.getAsJsonObject("Mall"), "ID") : 0;
        if (id == 0 && c.user != null) id = num(c.user, "MallID");
        if (id == 0) id = num(mEngine.coll("Mall").get(0), "ID");
        return id;
    }

    private JsonElement mallConfig(Backend.Call c) {
        JsonObject r = new JsonObject();
        r.add("Data", mall(mallId(c)));
        r.add("Config", mEngine.object("MallConfig"));
        return r;
    }

    private boolean cartLine(JsonObject line, long user, long mall) {
        return num(line, "UserNumber") == user && num(line, "MallID") == mall;
    }

    /** The app sends its whole cart of the mall: the lines sent (count > 0) replace the stored ones. */
    private JsonElement setCart(Backend.Call c) {
        long user = c.userNumber();
        c.user();
        long mall = mallId(c);
        JsonArray lines = c.data.has("BuyCarList") && c.data.get("BuyCarList").isJsonArray() ? c.data.getAsJsonArray("BuyCarList") : new JsonArray();
        synchronized (mEngine) {
            for (JsonElement e : lines) {
                if (medicine(num(e.getAsJsonObject(), "MeidicneID")) == null) throw new Backend.Fail("药品不存在");
            }
            mEngine.coll("Car").removeIf(l -> cartLine(l, user, mall));
            for (JsonElement e : lines) {
                JsonObject b = e.getAsJsonObject();
                long med = num(b, "MeidicneID");
                if (num(b, "Count") > 0) {
                    JsonObject line = new JsonObject();
                    line.addProperty("UserNumber", user);
                    line.addProperty("MallID", mall);
                    line.addProperty("MeidicneID", med);
                    line.addProperty("Count", num(b, "Count"));
                    line.addProperty("LastUpdate", num(b, "LastUpdate") != 0 ? num(b, "LastUpdate") : System.currentTimeMillis());
                    mEngine.insert("Car", line);
                }
            }
        }
        return null;
    }

    /** The caller's cart in the mall as MallCarMedicineData ({Medicine, BuyCar}). */
    private JsonArray cart(Backend.Call c, long mall, java.util.Set<Long> only) {
        long user = c.user().get("UserNumber").getAsLong();
        JsonArray out = new JsonArray();
        synchronized (mEngine) {
            for (JsonObject l : mEngine.coll("Car")) {
                if (!cartLine(l, user, mall) || (only != null && !only.contains(num(l, "MeidicneID")))) continue;
                JsonObject buy = new JsonObject();
                buy.add("MeidicneID", l.get("MeidicneID"));
                buy.add("Count", l.get("Count"));
                buy.add("LastUpdate", l.get("LastUpdate"));
                JsonObject line = new JsonObject();
                line.add("Medicine", medicine(num(l, "MeidicneID")));
                line.add("BuyCar", buy);
                out.add(line);
            }
        }
        return out;
    }

    /** Lines for medicines given by MedicineNumber with their counts (a cart kept on the phone). */
    private JsonElement cartMedicines(Backend.Call c) {
        JsonArray out = new JsonArray();
        JsonArray inc = c.data.has("BuyCarIncrementList") ? c.data.getAsJsonArray("BuyCarIncrementList") : new JsonArray();
        synchronized (mEngine) {
            for (JsonElement e : inc) {
                JsonObject b = e.getAsJsonObject();
                JsonObject med = mEngine.find("MallMedicine", "MedicineNumber", num(b, "MedicineNumber"));
                if (med == null) continue;
                JsonObject buy = new JsonObject();
                buy.add("MeidicneID", med.get("ID"));
                buy.add("Count", b.get("Count"));
                buy.add("LastUpdate", b.get("LastUpdate"));
                JsonObject line = new JsonObject();
                line.add("Medicine", med);
                line.add("BuyCar", buy);
                out.add(line);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- orders and payment

    /**
     * An order of the lines sent: each line's price is the mall's price, the total is the sum of
     * count × price. It is kept as a UserHealthy record (待支付) and its lines leave the cart.
     */
    private JsonElement submitOrder(Backend.Call c) {
        JsonObject user = c.user();
        long mall = mallId(c);
        JsonArray lines = c.data.has("BuyCarList") && c.data.get("BuyCarList").isJsonArray() ? c.data.getAsJsonArray("BuyCarList") : new JsonArray();
        if (lines.size() == 0) throw new Backend.Fail("暂无添加药品");
        BigDecimal total = BigDecimal.ZERO;
        JsonArray medicines = new JsonArray();
        synchronized (mEngine) {
            for (JsonElement e : lines) {
                JsonObject b = e.getAsJsonObject();
                JsonObject med = medicine(num(b, "MeidicneID"));
                if (med == null) throw new Backend.Fail("药品不存在");
                long count = num(b, "Count");
                if (count <= 0) throw new Backend.Fail("药品数量不正确");
                BigDecimal price = new BigDecimal(str(med, "Price"));
                total = total.add(price.multiply(BigDecimal.valueOf(count)));
                JsonObject line = new JsonObject();
                line.add("MedicineID", med.get("ID"));
                for (String k : new String[]{"Name", "FaceImage", "Unit", "Norms", "Producer", "Prescription", "InventoryState"}) {
                    line.add(k, med.get(k));
                }
                line.addProperty("Quantity", count);
                line.add("Price", med.get("Price"));
                medicines.add(line);
                mEngine.coll("Car").removeIf(l -> cartLine(l, num(user, "UserNumber"), mall) && num(l, "MeidicneID") == num(med, "ID"));
            }
            String amount = total.setScale(2, RoundingMode.HALF_UP).toPlainString();
            JsonObject order = new JsonObject();
            order.add("UserNumber", user.get("UserNumber"));
            order.addProperty("MallID", mall);
            order.addProperty("OrderType", "mall");
            order.addProperty("HealthyType", "购药");
            order.addProperty("OrderState", "待支付");
            order.add("PatientTrueName", user.get("TrueName"));
            order.add("PatientMobileNumber", user.get("MobileNumber"));
            order.add("Medicine", medicines);
            order.addProperty("MedicineTotalAmount", amount);
            JsonObject pay = new JsonObject();
            pay.addProperty("PayType", "");
            pay.addProperty("PayFee", total.doubleValue());
            pay.addProperty("PayState", "未支付");
            order.add("PayData", pay);
            mEngine.insert("UserHealthy", order);

            JsonObject mallData = mall(mall);
            JsonObject res = new JsonObject();
            res.add("ID", order.get("ID"));
            res.add("APPName", mallData == null ? null : mallData.get("Name"));
            res.addProperty("URL", mEngine.backend.mBaseUrl + "Malls/Order.html?id=" + order.get("ID"));
            JsonObject post = new JsonObject();
            post.addProperty("action", "submit");
            post.addProperty("data", "{\"OrderID\":" + order.get("ID") + ",\"MedicineTotalAmount\":\"" + amount + "\"}");
            res.add("PostData", post);
            c.message = "";
            return res;
        }
    }

    /**
     * The H5 checkout page of a mall order: its lines and the total the order was given. Its
     * button tells the app (YSS_Native_OrderSubmitAfter) that the ordered lines left the cart.
     */
    String orderPage(String id) {
        JsonObject order = null;
        synchronized (mEngine) {
            if (id.trim().matches("\\d+")) order = mEngine.find("UserHealthy", "ID", Long.parseLong(id.trim()));
        }
        StringBuilder html = new StringBuilder(Backend.pageHead("确认订单"));
        if (order == null || !"mall".equals(str(order, "OrderType"))) {
            return html.append("<p>订单不存在</p></body></html>").toString();
        }
        JsonArray left = new JsonArray();
        html.append("<h3>确认订单</h3><table>");
        for (JsonElement e : order.getAsJsonArray("Medicine")) {
            JsonObject line = e.getAsJsonObject();
            html.append("<tr><td>").append(escape(str(line, "Name"))).append(' ').append(escape(str(line, "Norms")))
                    .append("</td><td>¥").append(escape(str(line, "Price"))).append("</td><td>x")
                    .append(num(line, "Quantity")).append("</td></tr>");
            JsonObject med = medicine(num(line, "MedicineID"));
            JsonObject buy = new JsonObject();
            buy.addProperty("mid", med == null ? "" : str(med, "MedicineNumber"));
            buy.addProperty("count", 0);
            buy.addProperty("timestamp", System.currentTimeMillis());
            left.add(buy);
        }
        JsonObject after = new JsonObject();
        after.add("medicinelist", left);
        html.append("</table><p id=\"total\">合计：¥").append(escape(str(order, "MedicineTotalAmount")))
                .append("</p><p>").append(escape(str(order.getAsJsonObject("PayData"), "PayState"))).append("</p>")
                .append("<script>var after = ").append(after.toString().replace("<", "\\u003c"))
                .append(";function submitOrder(){if(window.WebViewJavascriptBridge){WebViewJavascriptBridge.callHandler(")
                .append("'YSS_Native_OrderSubmitAfter', JSON.stringify(after), function(){});}}</script>")
                .append("<button onclick=\"submitOrder()\">提交订单</button></body></html>");
        return html.toString();
    }

    /**
     * The H5 page of my mall orders in one state (全部 = all; 待付款 = the unpaid 待支付 ones).
     */
    String ordersPage(String user, String mall, String state) {
        StringBuilder html = new StringBuilder(Backend.pageHead("我的订单")).append("<h3>")
                .append(escape(state.isEmpty() ? "全部" : state)).append("</h3>");
        int n = 0;
        synchronized (mEngine) {
            for (JsonObject o : mEngine.coll("UserHealthy")) {
                if (!"mall".equals(str(o, "OrderType")) || !str(o, "UserNumber").equals(user) || !str(o, "MallID").equals(mall)) continue;
                String s = str(o, "OrderState");
                if (!state.isEmpty() && !state.equals("全部") && !state.equals(s) && !(state.equals("待付款") && s.equals("待支付"))) continue;
                html.append("<p>订单 ").append(escape(str(o, "ID"))).append(" · ").append(escape(s))
                        .append(" · ¥").append(escape(str(o, "MedicineTotalAmount"))).append("</p>");
                n++;
            }
        }
        return html.append(n == 0 ? "<p>暂无订单</p>" : "").append("</body></html>").toString();
    }

    private JsonObject order(Backend.Call c, String id) {
        // the order's kind (OrderPayType): a consultation fee, a doctor's package, else a prescription
        String type = str(c.data, "OrderType");
        String coll = type.equals("诊金") ? "ClinicsOrder" : type.equals("咨询服务") ? "ChatPackageOrder" : "UserHealthy";
        JsonObject o = id.isEmpty() ? null : mEngine.find(coll, "ID", Long.parseLong(id.trim()));
        String buyer = coll.equals("ChatPackageOrder") ? "OwnerUserNumber" : "UserNumber";
        if (o == null || num(o, buyer) != c.user().get("UserNumber").getAsLong()) throw new Backend.Fail("订单不存在");
        if (!o.has("PayData")) {
            JsonObject pay = new JsonObject();
            pay.addProperty("PayState", "未支付");
            o.add("PayData", pay);
        }
        return o;
    }

    /** A WeChat prepay order; the payment itself never completes here, so the order stays unpaid. */
    private JsonElement weixinPay(Backend.Call c) {
        JsonObject order = order(c, str(c.data, "OrderID").isEmpty() ? str(c.data, "ID") : str(c.data, "OrderID"));
        order.getAsJsonObject("PayData").addProperty("PayType", "weixin");
        JsonObject r = new JsonObject();
        r.addProperty("AppId", str(mEngine.object("WeiXin").getAsJsonObject(), "AppId"));
        r.addProperty("PartnerId", str(mEngine.object("WeiXin").getAsJsonObject(), "PartnerId"));
        // The prepay id is built here from the order id and the clock, and the signature below is
        // left empty. A genuine WeChat Pay prepay id comes from WeChat's unified-order API, and
        // the app-side payment request must carry a signature over these fields, so this reply can
        // never open a real WeChat payment.
        r.addProperty("PrepayId", "wx" + order.get("ID") + System.currentTimeMillis());
        r.addProperty("PackageValue", "Sign=WXPay");
        r.addProperty("NonceStr", Long.toHexString(System.nanoTime()));
        r.addProperty("TimeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        r.addProperty("Sign", "");
        return r;
    }

    /** Pays from the account balance: refused while the balance is short, as it is here. */
    private JsonElement balancePay(Backend.Call c) {
        JsonObject user = c.user();
        JsonObject order = order(c, str(c.data, "OrderID").isEmpty() ? str(c.data, "ID") : str(c.data, "OrderID"));
        double fee = order.getAsJsonObject("PayData").has("PayFee") ? order.getAsJsonObject("PayData").get("PayFee").getAsDouble() : 0;
        double balance = user.has("Balance") ? user.get("Balance").getAsDouble() : 0;
        if (balance < fee || fee <= 0) throw new Backend.Fail("余额不足");
        user.addProperty("Balance", balance - fee);
        order.getAsJsonObject("PayData").addProperty("PayType", "balance");
        order.getAsJsonObject("PayData").addProperty("PayState", "已支付");
        order.addProperty("OrderState", "已支付");
        JsonObject r = new JsonObject();
        r.addProperty("PayState", "已支付");
        return r;
    }

    // ---------------------------------------------------------------- medicine quantity

    private static final Pattern DIGITS = Pattern.compile("(\\d+(?:\\.\\d+)?)");

    /**
     * Packs needed: dose × times a day × days ÷ doses in a pack (UnitNumber), rounded up.
     * Times a day come from the frequency (每日3次, tid ...), days from the period (7天, 2周, 1月).
     */
    private JsonElement reckonCount(Backend.Call c) {
        JsonObject med = mEngine.find("Medicine", "ID", num(c.data, "MedicineID"));
        double perPack = med != null && med.has("UnitNumber") && med.get("UnitNumber").getAsDouble() > 0 ? med.get("UnitNumber").getAsDouble() : 1;
        double dose = c.data.has("DosageNumber") && c.data.get("DosageNumber").getAsDouble() > 0 ? c.data.get("DosageNumber").getAsDouble() : 1;
        String freq = str(c.data, "Frequency").toLowerCase();
        double times = freq.contains("qid") ? 4 : freq.contains("tid") ? 3 : freq.contains("bid") ? 2 : first(freq, 1);
        if (freq.contains("周")) times = times / 7;
        String period = str(c.data, "UseTime") + str(c.data, "UseTimeValue") + str(c.data, "UseTimeUnit");
        double days = first(period, 1) * (period.contains("周") ? 7 : period.contains("月") ? 30 : 1);
        JsonObject r = new JsonObject();
        r.addProperty("Count", (int) Math.max(1, Math.ceil(dose * times * days / perPack - 1e-9)));
        return r;
    }

    private static double first(String s, double dflt) {
        Matcher m = DIGITS.matcher(s);
        return m.find() ? Double.parseDouble(m.group(1)) : dflt;
    }
}
