package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static backend.Users.num;
import static backend.Users.str;

/**
 * Stand-in for the app's ASP.NET backend: remote prescription for the pharmacy clerk. The remote
 * doctors on duty ("RemoteDoctor" roster joined with "Doctor"), video-inquiry orders
 * ("GrassrootsClinicOrder") and prescribing / pharmacist-review requests ("RemotePrescribing",
 * OrderType 4 / 5) of the clerk's walk-in patients ("GrassrootsClinicPatient").
 */
class Remote {

    private final Engine mEngine;

    Remote(Engine engine) {
        mEngine = engine;
    }

    void register(Map<String, Function<Backend.Call, JsonElement>> m) {
        m.put("prescription/grassrootsclinicorder:getdoctorlist", this::doctors);
        m.put("prescription/grassrootsclinicorder:commit", this::commitVisit);
        m.put("prescription/grassrootsclinicorder:getworkinginfo", this::workingInfo);
        // an online pharmacy order by its number: its prescription, else none
        m.put("prescription/grassrootsclinicorder:checkydorder", c -> {
            synchronized (mEngine) {
                for (JsonObject o : mEngine.coll("DrugStoreOrder")) {
                    if (str(o, "DrugStoreOrderID").equals(str(c.data, "DrugStoreOrderID"))) return o;
                }
            }
            return null;
        });
        m.put("prescription/grassrootsclinicorder:getlist", c -> Engine.page(visits(c), c.data));
        m.put("prescription/grassrootsclinicorder:cancel", c -> {
            synchronized (mEngine) {
                JsonObject o = mEngine.find("GrassrootsClinicOrder", "ID", num(c.data, "ID"));
                if (o == null) throw new Backend.Fail("订单不存在");
                if (num(o, "OrderStatus") != 1) throw new Backend.Fail("医生已接诊，无法取消");
                o.addProperty("OrderStatus", -1);
                o.addProperty("OrderState", "已取消");
                o.addProperty("OrderStatusString", "已取消");
            }
            c.message = "取消成功";
            return null;
        });
        m.put("prescription/grassrootsclinicpatient:getlist", c -> Engine.page(patients(c), c.data));
        m.put("prescription/remoteprescribing:commit", this::commitPrescribing);
        m.put("prescription/remoteprescribing:getlist", c -> Engine.page(requests(c), c.data));
        m.put("prescription/remoteprescribing:revoke", c -> {
            synchronized (mEngine) {
                JsonObject o = mEngine.find("RemotePrescribing", "ID", num(c.data, "ID"));
                if (o == null) throw new Backend.Fail("处方不存在");
                if (num(o, "OrderStatus") != 0) throw new Backend.Fail("医生已处理，无法撤回");
                o.addProperty("OrderStatus", -1);
                o.addProperty("OrderStatusString", "已撤回");
                o.addProperty("CancelTime", Engine.now());
            }
            c.message = "撤回成功";
            return null;
        });
    }

    /** The doctors on duty, by department and key word, with the queue before each one. */
    private JsonElement doctors(Backend.Call c) {
        long scope = num(c.data, "LicensedScopeID");
        String key = str(c.data, "KeyWord");
        JsonArray out = new JsonArray();
        synchronized (mEngine) {
            for (JsonObject r : mEngine.coll("RemoteDoctor")) {
                JsonObject doctor = mEngine.find("Doctor", "UserNumber", num(r, "DoctorUserNumber"));
                if (doctor == null) continue;
                if (scope != 0 && num(doctor, "LicensedScopeID") != scope) continue;
                if (!key.isEmpty() && !(str(doctor, "TrueName") + str(doctor, "LicensedScope")).contains(key)) continue;
                int line = 0;
                for (JsonObject o : mEngine.coll("GrassrootsClinicOrder")) {
                    if (num(o, "DoctorUserNumber") == num(doctor, "UserNumber") && num(o, "OrderStatus") == 1) line++;
                }
                JsonObject d = card(doctor);
                d.addProperty("BeforeCount", line);
                JsonObject item = new JsonObject();
                item.add("GrassrootsClinicID", r.get("GrassrootsClinicID"));
                item.add("GrassrootsClinicName", r.get("GrassrootsClinicName"));
                item.add("Doctor", d);
                item.add("Online", r.get("Online"));
                item.addProperty("LineCount", line);
                out.add(item);
            }
        }
        return out;
    }

    /** The clerk's video inquiry still waiting or in progress (1 / 2), with its doctor and queue; else none. */
    private JsonElement workingInfo(Backend.Call c) {
        long staff = c.user().get("UserNumber").getAsLong();
        synchronized (mEngine) {
            for (JsonObject o : mEngine.coll("GrassrootsClinicOrder")) {
                long s = num(o, "OrderStatus");
                if (num(o, "StaffUserNumber") != staff || (s != 1 && s != 2)) continue;
                JsonObject doctor = mEngine.find("Doctor", "UserNumber", num(o, "DoctorUserNumber"));
                if (doctor == null) continue;
                JsonObject r = o.deepCopy();
                JsonObject patient = mEngine.find("GrassrootsClinicPatient", "ID", num(o, "DrugStorePatientID"));
                if (patient != null && !r.has("Name")) {
                    r.add("Name", patient.get("Name"));
                    r.add("MobileNumber", patient.get("MobileNumber"));
                }
                int line = 0;
                for (JsonObject other : mEngine.coll("GrassrootsClinicOrder")) {
                    if (other != o && num(other, "DoctorUserNumber") == num(doctor, "UserNumber") && num(other, "OrderStatus") == 1
                            && num(other, "ID") < num(o, "ID")) line++;
                }
                JsonObject d = card(doctor);
                d.addProperty("BeforeCount", line);
                r.add("DoctorInfo", d);
                JsonObject prescription = r.has("Prescription") ? r.getAsJsonObject("Prescription") : new JsonObject();
                prescription.addProperty("DoctorName", str(doctor, "TrueName"));
                r.add("Prescription", prescription);
                return r;
            }
        }
        return null;
    }

    /** A new order of the clerk: the patient's data, the chosen doctor and the request's own fields. */
    private JsonObject order(Backend.Call c) {
        JsonObject patient = mEngine.find("GrassrootsClinicPatient", "ID", num(c.data, "DrugStorePatientID"));
        if (patient == null) throw new Backend.Fail("患者不存在");
        JsonObject doctor = mEngine.find("Doctor", "UserNumber", num(c.data, "DoctorUserNumber"));
        if (doctor == null) throw new Backend.Fail("请选择医生");
        JsonObject rec = c.data.deepCopy();
        for (String k : new String[]{"Name", "MobileNumber", "Age", "Sex", "Married", "IdentityCard", "MedicineAllergic"}) {
            if (patient.has(k)) rec.add(k, patient.get(k));
        }
        rec.addProperty("StaffUserNumber", c.user().get("UserNumber").getAsLong());
        rec.addProperty("LicensedScope", str(doctor, "LicensedScope"));
        rec.add("DoctorInfo", card(doctor));
        rec.addProperty("IsAvailable", true);
        return rec;
    }

    private JsonElement commitVisit(Backend.Call c) {
        synchronized (mEngine) {
            JsonObject rec = order(c);
            rec.addProperty("OrderStatus", 1);
            rec.addProperty("OrderState", "待接诊");
            rec.addProperty("OrderStatusString", "待接诊");
            rec.addProperty("VisitTime", Engine.now());
            JsonObject saved = mEngine.insert("GrassrootsClinicOrder", rec);
            JsonObject id = new JsonObject();
            id.add("ID", saved.get("ID"));
            return id;
        }
    }

    private JsonElement commitPrescribing(Backend.Call c) {
        int type = (int) num(c.data, "OrderType");
        JsonArray medicines = array(c.data, "Medicines");
        JsonArray images = array(c.data, "PrescriptionImgs");
        JsonObject herbal = c.data.has("HerbalMedicines") && c.data.get("HerbalMedicines").isJsonObject()
                ? c.data.getAsJsonObject("HerbalMedicines") : null;
        boolean hasHerbal = herbal != null && array(herbal, "HerbalMedicineInfo").size() > 0;
        if (type == 5 && images.size() == 0) throw new Backend.Fail("请上传处方图片");
        if (type != 5 && medicines.size() == 0 && !hasHerbal && images.size() == 0) throw new Backend.Fail("请添加药品或上传附件");
        synchronized (mEngine) {
            JsonObject rec = order(c);
            // the medicines as the prescription shows them, priced from the medicine records
            JsonArray shown = new JsonArray();
            double amount = 0;
            for (JsonElement e : medicines) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                JsonObject src = mEngine.find("Medicine", "ID", num(m, "MedicineID"));
                if (src != null) {
                    for (String k : new String[]{"Norms", "Price", "Producer", "ProductName", "MedicineForm"}) {
                        if (src.has(k) && !m.has(k)) m.add(k, src.get(k));
                    }
                    amount += Engine.number(src.get("Price")) * num(m, "Quantity");
                }
                shown.add(m);
            }
            JsonObject prescription = new JsonObject();
            for (String k : new String[]{"Name", "MobileNumber", "Age", "Sex", "Married", "IdentityCard", "MedicineAllergic"}) {
                if (rec.has(k)) prescription.add(k, rec.get(k));
            }
            prescription.addProperty("DoctorName", str(rec.getAsJsonObject("DoctorInfo"), "TrueName"));
            prescription.addProperty("LicensedScope", str(rec, "LicensedScope"));
            prescription.add("Medicine", shown);
            if (hasHerbal) {
                // the package as the app's model reads it back: its herbs under herbalMedicineInfoList
                JsonObject pack = herbal.deepCopy();
                pack.add("herbalMedicineInfoList", pack.remove("HerbalMedicineInfo"));
                prescription.add("NewHerbalMedicine", pack);
            }
            // the sheet the doctor is asked to sign: the medicines asked for, or the photographed prescription
            JsonArray sheet = new JsonArray();
            if (type != 5 && (medicines.size() > 0 || hasHerbal)) {
                sheet.add(mEngine.keepUpload("rx.png", Prescriptions.prescriptionImage(medicines.size() + (hasHerbal ? 1 : 0))));
            } else {
                sheet.addAll(images);
            }
            prescription.add("PrescriptionImg", sheet);
            rec.add("Prescription", prescription);
            rec.add("ImageAppendixs", images);
            rec.addProperty("Amount", Math.round(amount * 100) / 100.0);
            rec.addProperty("OrderStatus", 0);
            rec.addProperty("OrderStatusString", type == 5 ? "待审方" : "待开方");
            rec.addProperty("ProcessingResult", type == 5 ? "等待药师审核处方" : "等待医生开具处方");
            mEngine.insert("RemotePrescribing", rec);
        }
        c.message = "提交成功";
        return null;
    }

    /** The clerk's requests of one type: 待完成 (0–3), 已完成 (4–6), 已取消 (below 0), in a date range. */
    private List<JsonObject> requests(Backend.Call c) {
        long staff = c.user().get("UserNumber").getAsLong();
        String type = str(c.data, "OrderType"), state = str(c.data, "OrderStatus");
        String begin = day(str(c.data, "BeginDate")), end = day(str(c.data, "EndDate"));
        List<JsonObject> out = new ArrayList<>();
        synchronized (mEngine) {
            for (JsonObject o : mEngine.coll("RemotePrescribing")) {
                if (num(o, "StaffUserNumber") != staff) continue;
                if (!type.isEmpty() && !type.equals(str(o, "OrderType"))) continue;
                long s = num(o, "OrderStatus");
                if (state.equals("待完成") && (s < 0 || s > 3)) continue;
                if (state.equals("已完成") && (s < 4 || s > 6)) continue;
                if (state.equals("已取消") && s >= 0) continue;
                String created = day(str(o, "CreateDate"));
                if (!begin.isEmpty() && created.compareTo(begin) < 0) continue;
                if (!end.isEmpty() && created.compareTo(end) > 0) continue;
                out.add(o);
            }
        }
        return out;
    }

    /** The clerk's video inquiries: 待完成 (waiting or in progress), 已完成, 已取消, in a date range. */
    private List<JsonObject> visits(Backend.Call c) {
        long staff = c.user().get("UserNumber").getAsLong();
        String state = str(c.data, "OrderStatus");
        String begin = day(str(c.data, "BeginDate")), end = day(str(c.data, "EndDate"));
        List<JsonObject> out = new ArrayList<>();
        synchronized (mEngine) {
            for (JsonObject o : mEngine.coll("GrassrootsClinicOrder")) {
                if (num(o, "StaffUserNumber") != staff) continue;
                long s = num(o, "OrderStatus");
                if (state.equals("待完成") && (s < 0 || s > 2)) continue;
                if (state.equals("已完成") && s < 3) continue;
                if (state.equals("已取消") && s >= 0) continue;
                String created = day(str(o, "CreateDate"));
                if (!begin.isEmpty() && created.compareTo(begin) < 0) continue;
                if (!end.isEmpty() && created.compareTo(end) > 0) continue;
                JsonObject r = o.deepCopy();
                JsonObject patient = mEngine.find("GrassrootsClinicPatient", "ID", num(o, "DrugStorePatientID"));
                for (String k : new String[]{"Name", "Sex", "Age", "IdentityCard", "MobileNumber"}) {
                    if (patient != null && !r.has(k) && patient.has(k)) r.add(k, patient.get(k));
                }
                out.add(r);
            }
        }
        return out;
    }

    /** The registered patients, each with its last registration: its latest order here, else its own record's date. */
    private List<JsonObject> patients(Backend.Call c) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (mEngine) {
            for (JsonObject p : Engine.filter(mEngine.coll("GrassrootsClinicPatient"), c.data)) {
                String last = str(p, "CreateDate");
                for (String coll : new String[]{"GrassrootsClinicOrder", "RemotePrescribing"}) {
                    for (JsonObject o : mEngine.coll(coll)) {
                        if (num(o, "DrugStorePatientID") == num(p, "ID") && str(o, "CreateDate").compareTo(last) > 0) last = str(o, "CreateDate");
                    }
                }
                JsonObject r = p.deepCopy();
                r.addProperty("LastVisitTime", last);
                out.add(r);
            }
        }
        return out;
    }

    /** "2024-5-7" or "2024-05-07 11:00:00" → "2024-05-07", to compare days as text. */
    private static String day(String date) {
        String[] f = date.split("[ T]")[0].split("-");
        if (f.length != 3) return "";
        return String.format("%s-%02d-%02d", f[0], Integer.parseInt(f[1]), Integer.parseInt(f[2]));
    }

    /** The doctor as the order models carry it: the school there is a list of records, not the profile's text. */
    private static JsonObject card(JsonObject doctor) {
        JsonObject d = doctor.deepCopy();
        if (d.has("School") && !d.get("School").isJsonArray()) d.remove("School");
        return d;
    }

    private static JsonArray array(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }
}
