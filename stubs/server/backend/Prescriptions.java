package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static backend.Backend.escape;
import static backend.Users.num;
import static backend.Users.str;

/**
 * Stand-in for the app's ASP.NET backend: the patient's health records (prescriptions, the
 * "UserHealthy" records; mall orders kept there by {@link Shop} are no health records), buying a
 * prescription's medicine at the nearest drugstore ("DrugStoreBuy" records), and medicine allergies.
 */
class Prescriptions {

    private final Engine mEngine;

    Prescriptions(Engine engine) {
        mEngine = engine;
        // the e-prescription image of each seeded prescription, as the server renders it
        for (JsonObject o : mEngine.coll("UserHealthy")) {
            if (o.has("PrescriptionMedicine") && !o.has("MedicinePrescriptionImages")) {
                JsonArray images = new JsonArray();
                images.add(mEngine.keepUpload("rx.png", prescriptionImage(medicines(o).size())));
                o.add("MedicinePrescriptionImages", images);
            }
            // the photographed handwritten sheets
            if (o.has("HandWrittenPrescriptionImages")) {
                for (JsonElement e : o.getAsJsonArray("HandWrittenPrescriptionImages")) {
                    if (!e.getAsJsonObject().has("Url")) e.getAsJsonObject().addProperty("Url", mEngine.keepUpload("hand.png", prescriptionImage(1)));
                }
            }
        }
    }

    void register(Map<String, Function<Backend.Call, JsonElement>> m) {
        m.put("users/userhealthy:getlist", c -> Engine.page(records(c), c.data));
        m.put("users/userhealthy:deleteall", c -> {
            long user = c.user().get("UserNumber").getAsLong();
            synchronized (mEngine) {
                mEngine.coll("UserHealthy").removeIf(o -> num(o, "UserNumber") == user && !isMallOrder(o));
            }
            c.message = "删除成功";
            return null;
        });
        m.put("clinics/clinicsordermedicine:getdrugstore", this::drugStores);
        m.put("clinics/clinicsordermedicine:buymedicine", this::buyMedicine);
        m.put("clinics/clinicsordermedicine:drugstorebuy", c -> {
            JsonObject buy = mEngine.find("DrugStoreBuy", "ID", num(c.data, "ID"));
            if (buy == null || num(buy, "UserNumber") != c.user().get("UserNumber").getAsLong()) throw new Backend.Fail("购药订单不存在");
            JsonObject r = new JsonObject();
            r.addProperty("URL", mEngine.backend.mBaseUrl + "DrugStore/Buy.html?id=" + num(buy, "ID"));
            return r;
        });
        m.put("users/userhealthy:supplyinquiry", c -> {
            synchronized (mEngine) {
                JsonObject healthy = mEngine.find("UserHealthy", "ID", num(c.data, "UserHealthyID"));
                if (healthy == null || num(healthy, "UserNumber") != c.userNumber()) throw new Backend.Fail("数据不存在");
                mEngine.coll("Inquiry").removeIf(o -> num(o, "UserHealthyID") == num(healthy, "ID"));
                JsonObject form = c.data.deepCopy();
                form.addProperty("UserNumber", c.userNumber());
                mEngine.insert("Inquiry", form);
                // the patient's details are complete: the prescription no longer asks for them
                if (healthy.has("BindData")) healthy.getAsJsonObject("BindData").addProperty("NeedSupplyInquiryInfo", false);
            }
            return null;
        });
        m.put("clinics/medicineallergic:add", c -> {
            long user = num(c.data, "UserNumber") != 0 ? num(c.data, "UserNumber") : c.user().get("UserNumber").getAsLong();
            synchronized (mEngine) {
                for (String name : names(c.data)) {
                    mEngine.coll("MedicineAllergic").removeIf(o -> num(o, "UserNumber") == user && str(o, "Name").equals(name));
                    JsonObject rec = new JsonObject();
                    rec.addProperty("UserNumber", user);
                    rec.addProperty("Name", name);
                    mEngine.insert("MedicineAllergic", rec);
                }
            }
            return null;
        });
        m.put("clinics/medicineallergic:delete", c -> {
            long user = c.user().get("UserNumber").getAsLong();
            Set<String> names = new HashSet<>(names(c.data));
            synchronized (mEngine) {
                mEngine.coll("MedicineAllergic").removeIf(o -> num(o, "UserNumber") == user && names.contains(str(o, "Name")));
            }
            c.message = "删除成功";
            return null;
        });
    }

    private static boolean isMallOrder(JsonObject o) {
        return "mall".equals(str(o, "OrderType"));
    }

    /** The health records of the user asked for (else the caller), by type, doctor, state and date. */
    private List<JsonObject> records(Backend.Call c) {
        JsonObject q = c.data;
        long user = num(q, "UserNumber") != 0 ? num(q, "UserNumber") : c.user().get("UserNumber").getAsLong();
        Set<String> types = new HashSet<>(names(q, "HealthyTypes"));
        String begin = str(q, "BeginDate"), end = str(q, "EndDate"), state = str(q, "OrderState");
        long doctor = num(q, "DoctorUserNumber");
        List<JsonObject> out = new ArrayList<>();
        synchronized (mEngine) {
            for (JsonObject o : mEngine.coll("UserHealthy")) {
                if (num(o, "UserNumber") != user || isMallOrder(o)) continue;
                if (!types.isEmpty() && !types.contains(str(o, "HealthyType"))) continue;
                if (doctor != 0 && (!o.has("Doctor") || num(o.getAsJsonObject("Doctor"), "UserNumber") != doctor)) continue;
                if (!state.isEmpty() && !state.equals(str(o, "OrderState"))) continue;
                String day = str(o, "CreateDate").length() >= 10 ? str(o, "CreateDate").substring(0, 10) : str(o, "CreateDate");
                if (!begin.isEmpty() && day.compareTo(begin) < 0) continue;
                if (!end.isEmpty() && day.compareTo(end) > 0) continue;
                out.add(o);
            }
        }
        return out;
    }

    private JsonObject prescription(Backend.Call c, long orderId) {
        long user = c.user().get("UserNumber").getAsLong();
        for (JsonObject o : mEngine.coll("UserHealthy")) {
            if (num(o, "OrderID") == orderId && num(o, "UserNumber") == user) return o;
        }
        throw new Backend.Fail("处方不存在");
    }

    /** The prescribed medicines by ID: finished, herbal and granule medicines, else the plain list. */
    private static Map<Long, JsonObject> medicines(JsonObject healthy) {
        Map<Long, JsonObject> out = new LinkedHashMap<>();
        if (healthy.has("PrescriptionMedicine")) {
            for (JsonElement e : healthy.getAsJsonArray("PrescriptionMedicine")) {
                JsonObject p = e.getAsJsonObject();
                List<JsonElement> list = new ArrayList<>();
                if (p.has("FinishMedicines")) p.getAsJsonArray("FinishMedicines").forEach(list::add);
                for (String k : new String[]{"HerbalMedicines", "GrainMedicines"}) {
                    if (p.has(k) && p.get(k).isJsonObject() && p.getAsJsonObject(k).has("HerbalMedicineInfo")) {
                        p.getAsJsonObject(k).getAsJsonArray("HerbalMedicineInfo").forEach(list::add);
                    }
                }
                for (JsonElement m : list) out.putIfAbsent(num(m.getAsJsonObject(), "MedicineID"), m.getAsJsonObject());
            }
        } else if (healthy.has("Medicine")) {
            for (JsonElement m : healthy.getAsJsonArray("Medicine")) out.putIfAbsent(num(m.getAsJsonObject(), "MedicineID"), m.getAsJsonObject());
        }
        return out;
    }

    /** The drugstores for a prescription, nearest to the sent position first, each with the medicines it sells. */
    private JsonElement drugStores(Backend.Call c) {
        synchronized (mEngine) {
            JsonObject healthy = prescription(c, num(c.data, "OrderID"));
            Map<Long, JsonObject> medicines = medicines(healthy);
            double lat = c.data.has("Lat") ? c.data.get("Lat").getAsDouble() : 0;
            double lng = c.data.has("Lng") ? c.data.get("Lng").getAsDouble() : 0;
            List<JsonObject> stores = new ArrayList<>();
            for (JsonObject store : mEngine.coll("DrugStore")) {
                JsonObject line = new JsonObject();
                JsonObject s = store.deepCopy();
                double distance = store.has("Lat") ? distance(lat, lng, store.get("Lat").getAsDouble(), store.get("Lng").getAsDouble()) : Engine.number(store.get("Distance")) * 1000;
                s.addProperty("Distance", distance);
                line.add("DrugStore", s);
                line.addProperty("Distance", distance);
                JsonArray ids = new JsonArray();
                for (Long id : medicines.keySet()) {
                    JsonObject med = mEngine.find("Medicine", "ID", id);
                    // a store sells what is in stock
                    if (med == null || !"缺货".equals(str(med, "InventoryState"))) ids.add(id);
                }
                line.addProperty("MedicineCount", ids.size());
                line.add("MedicineIDs", ids);
                stores.add(line);
            }
            stores.sort(Comparator.comparingDouble(o -> o.get("Distance").getAsDouble()));
            JsonArray list = new JsonArray();
            for (JsonElement m : medicines.values()) {
                JsonObject med = m.getAsJsonObject().deepCopy();
                JsonObject base = mEngine.find("Medicine", "ID", num(med, "MedicineID"));
                if (base != null && !med.has("FaceImage")) med.add("FaceImage", base.get("FaceImage"));
                list.add(med);
            }
            JsonObject r = new JsonObject();
            r.add("MedicineList", list);
            r.add("OrderDrugStoreMedicineList", Engine.toArray(stores));
            r.addProperty("MedicineHide", healthy.has("MedicineHide") && healthy.get("MedicineHide").getAsBoolean());
            r.add("OrderState", healthy.get("OrderState"));
            r.addProperty("MedicineCount", medicines.size());
            r.addProperty("OrderDetailsShow", healthy.has("OrderDetailsShow") && healthy.get("OrderDetailsShow").getAsBoolean());
            return r;
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /**
     * A purchase of the prescription's medicines at a drugstore: kept as a "DrugStoreBuy" record,
     * answered with the drugstore's checkout page; the order is submitted there.
     */
    private JsonElement buyMedicine(Backend.Call c) {
        synchronized (mEngine) {
            JsonObject healthy = prescription(c, num(c.data, "OrderID"));
            JsonObject store = mEngine.find("DrugStore", "ID", num(c.data, "DrugStoreID"));
            if (store == null) throw new Backend.Fail("药店不存在");
            List<String> ids = names(c.data, "MedicineIDs");
            if (ids.isEmpty()) throw new Backend.Fail("该药店暂无处方中的药品");
            JsonObject buy = new JsonObject();
            buy.add("UserNumber", healthy.get("UserNumber"));
            buy.add("OrderID", healthy.get("OrderID"));
            buy.add("DrugStoreID", store.get("ID"));
            buy.add("MedicineIDs", c.data.get("MedicineIDs"));
            mEngine.insert("DrugStoreBuy", buy);
            buy.addProperty("URL", mEngine.backend.mBaseUrl + "DrugStore/Buy.html?id=" + buy.get("ID").getAsLong());
            JsonObject info = new JsonObject();
            info.add("ID", buy.get("ID"));
            healthy.add("DrugStoreBuyInfo", info);
            healthy.add("DrugStore", store.deepCopy());
            JsonObject r = new JsonObject();
            r.add("URL", buy.get("URL"));
            c.message = "";
            return r;
        }
    }

    /** The drugstore's page of a buy ({base}DrugStore/Buy.html?id=): the drugstore, the bought medicines and the prescription's state. */
    static String buyPage(Engine engine, String id) {
        StringBuilder html = new StringBuilder(Backend.pageHead("药店购药"));
        synchronized (engine) {
            JsonObject buy = id.trim().matches("\\d+") ? engine.find("DrugStoreBuy", "ID", Long.parseLong(id.trim())) : null;
            JsonObject store = buy == null ? null : engine.find("DrugStore", "ID", num(buy, "DrugStoreID"));
            JsonObject healthy = null;
            if (store != null) for (JsonObject o : engine.coll("UserHealthy")) {
                if (num(o, "OrderID") == num(buy, "OrderID") && num(o, "UserNumber") == num(buy, "UserNumber")) healthy = o;
            }
            if (store == null || healthy == null) return html.append("<p>购药订单不存在</p></body></html>").toString();
            html.append("<h3>").append(escape(str(store, "Name"))).append("</h3><p>").append(escape(str(store, "Address"))).append("</p><table>");
            Map<Long, JsonObject> medicines = medicines(healthy);
            for (JsonElement e : buy.getAsJsonArray("MedicineIDs")) {
                JsonObject line = medicines.get(e.getAsLong());
                if (line != null) html.append("<tr><td>").append(escape(str(line, "Name"))).append(' ').append(escape(str(line, "Norms")))
                        .append("</td><td>x").append(num(line, "Quantity")).append("</td></tr>");
            }
            html.append("</table><p id=\"state\">订单状态：").append(escape(str(healthy, "OrderState"))).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    private static List<String> names(JsonObject q) {
        return names(q, "Names");
    }

    private static List<String> names(JsonObject q, String key) {
        List<String> out = new ArrayList<>();
        JsonElement v = q.get(key);
        if (v != null && v.isJsonArray()) v.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        return out;
    }

    // ---------------------------------------------------------------- e-prescription image

    /** A white prescription sheet, PNG: a header band and one ruled line per medicine. */
    static byte[] prescriptionImage(int lines) {
        int w = 240, h = 80 + 24 * Math.max(1, lines);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            boolean header = y >= 12 && y < 40;
            boolean rule = y >= 52 && (y - 52) % 24 == 20 && (y - 52) / 24 < lines;
            for (int x = 0; x < w; x++) {
                boolean inside = x >= 16 && x < w - 16;
                int rgb = header && inside ? 0x3D8BF2 : rule && inside ? 0x999999 : 0xFFFFFF;
                raw.write(rgb >> 16);
                raw.write((rgb >> 8) & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
