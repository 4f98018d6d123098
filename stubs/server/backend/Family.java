package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static backend.Users.bool;
import static backend.Users.num;
import static backend.Users.str;

/**
 * Family visitors, inquiry forms and the patient's consultation service records (ChatPackageOrder,
 * kept with the doctor as UserNumber and the buyer as OwnerUserNumber).
 */
class Family {

    /** Orders in this state are still being served and cannot be deleted. */
    private static final String WAIT_DO = "待完成";

    private final Engine mEngine;

    Family(Engine engine) {
        mEngine = engine;
    }

    void register(Map<String, Function<Backend.Call, JsonElement>> m) {
        m.put("clinics/familyinquiring:getlist", this::visitors);
        m.put("clinics/familyinquiring:edit", this::editVisitor);
        m.put("users/userhealthy:registerinquiry", this::registerInquiry);
        m.put("users/userhealthy:getinquiry", this::inquiry);
        m.put("clinicsfree/chatpackageorder:getlist", this::orders);
        m.put("clinicsfree/chatpackageorder:delete", c -> deleteOrders(c, false));
        m.put("clinicsfree/chatpackageorder:deleteall", c -> deleteOrders(c, true));
    }

    /** The caller's visitors; the one with the asked IDCard, or else the default one, is DefaultSelected. */
    private JsonElement visitors(Backend.Call c) {
        long me = c.user().get("UserNumber").getAsLong();
        String card = str(c.data, "IDCard");
        List<JsonObject> found = new ArrayList<>();
        synchronized (mEngine) {
            for (JsonObject o : mEngine.coll("FamilyInquiring")) {
                if (num(o, "UserNumber") != me) continue;
                JsonObject v = o.deepCopy();
                v.addProperty("DefaultSelected", card.isEmpty() ? bool(o, "IsDefault") : card.equals(str(o, "IDCard")));
                found.add(v);
            }
        }
        return Engine.page(found, c.data);
    }

    /** Adds or updates a visitor of the caller; a new default visitor clears the others' default. */
    private JsonElement editVisitor(Backend.Call c) {
        long me = c.user().get("UserNumber").getAsLong();
        JsonObject req = c.data.deepCopy();
        synchronized (mEngine) {
            JsonObject o = num(req, "ID") > 0 ? mEngine.find("FamilyInquiring", "ID", num(req, "ID")) : null;
            if (o != null && num(o, "UserNumber") != me) throw new Backend.Fail("数据不存在");
            if (bool(req, "IsDefault")) {
                for (JsonObject v : mEngine.coll("FamilyInquiring")) {
                    if (num(v, "UserNumber") == me) v.addProperty("IsDefault", false);
                }
            }
            req.addProperty("UserNumber", me);
            if (o == null) {
                req.remove("ID");
                return mEngine.insert("FamilyInquiring", req);
            }
            for (Map.Entry<String, JsonElement> e : req.entrySet()) o.add(e.getKey(), e.getValue());
            return o;
        }
    }

    /** Keeps the form and a 问诊 health record of the caller with the doctor; answers the form's ID. */
    private JsonElement registerInquiry(Backend.Call c) {
        long me = c.user().get("UserNumber").getAsLong();
        JsonObject form = c.data.deepCopy();
        form.addProperty("UserNumber", me);
        synchronized (mEngine) {
            JsonObject old = num(form, "ID") > 0 ? mEngine.find("Inquiry", "ID", num(form, "ID")) : null;
            if (old != null) {
                for (Map.Entry<String, JsonElement> e : form.entrySet()) old.add(e.getKey(), e.getValue());
                form = old;
            } else {
                form.remove("ID");
                mEngine.insert("Inquiry", form);
                JsonObject healthy = new JsonObject();
                healthy.addProperty("UserNumber", me);
                healthy.addProperty("DoctorUserNumber", num(form, "DoctorUserNumber"));
                // the records are looked up by Doctor.UserNumber and listed with their date
                JsonObject doctor = new JsonObject();
                doctor.addProperty("UserNumber", num(form, "DoctorUserNumber"));
                healthy.add("Doctor", doctor);
                healthy.addProperty("CreateDate", Engine.now());
                healthy.addProperty("Type", "个人");
                healthy.addProperty("HealthyType", "问诊");
                healthy.addProperty("OrderState", "已提交");
                healthy.add("Inquiry", form);
                mEngine.insert("UserHealthy", healthy);
            }
        }
        JsonObject r = new JsonObject();
        r.add("ID", form.get("ID"));
        return r;
    }

    /**
     * A form by its ID (or a health record's ID); without one, the caller's latest form for the
     * doctor, for self or another person when OneSelf is given. Nothing found answers no data.
     */
    private JsonElement inquiry(Backend.Call c) {
        long id = num(c.data, "ID");
        String oneSelf = str(c.data, "OneSelf");
        synchronized (mEngine) {
            if (id > 0) {
                JsonObject form = mEngine.find("Inquiry", "ID", id);
                if (form == null) {
                    JsonObject healthy = mEngine.find("UserHealthy", "ID", id);
                    if (healthy != null && healthy.has("Inquiry") && healthy.get("Inquiry").isJsonObject()) {
                        form = healthy.getAsJsonObject("Inquiry");
                    }
                }
                if (form == null) throw new Backend.Fail("数据不存在");
                return form;
            }
            long me = c.userNumber(), doctor = num(c.data, "DoctorUserNumber");
            JsonObject latest = null;
            for (JsonObject o : mEngine.coll("Inquiry")) {
                if (num(o, "UserNumber") != me || (doctor > 0 && num(o, "DoctorUserNumber") != doctor)) continue;
                if (!oneSelf.isEmpty() && bool(o, "OneSelf") != Boolean.parseBoolean(oneSelf)) continue;
                latest = o;
            }
            return latest;
        }
    }

    /** The caller's service records, newest first, by state and a keyword in the package or doctor. */
    private JsonElement orders(Backend.Call c) {
        long me = c.user().get("UserNumber").getAsLong();
        String state = str(c.data, "OrderState"), key = str(c.data, "Keyword");
        List<JsonObject> found = new ArrayList<>();
        synchronized (mEngine) {
            for (JsonObject o : mEngine.coll("ChatPackageOrder")) {
                if (num(o, "OwnerUserNumber") != me) continue;
                if (!state.isEmpty() && !state.equals(str(o, "OrderState"))) continue;
                if (!key.isEmpty() && !o.toString().contains(key)) continue;
                found.add(o);
            }
        }
        JsonObject p = Engine.page(found, c.data);
        return p.getAsJsonArray("Data");
    }

    /** Deletes the caller's chosen (or all, of a state) records, except those still to be done. */
    private JsonElement deleteOrders(Backend.Call c, boolean all) {
        long me = c.user().get("UserNumber").getAsLong();
        String state = str(c.data, "OrderState");
        List<String> ids = new ArrayList<>();
        if (c.data.has("IDs") && c.data.get("IDs").isJsonArray()) {
            for (JsonElement e : c.data.getAsJsonArray("IDs")) ids.add(e.getAsString());
        }
        boolean kept = false;
        synchronized (mEngine) {
            List<JsonObject> gone = new ArrayList<>();
            for (JsonObject o : mEngine.coll("ChatPackageOrder")) {
                if (num(o, "OwnerUserNumber") != me) continue;
                if (all ? !state.isEmpty() && !state.equals(str(o, "OrderState")) : !ids.contains(str(o, "ID"))) continue;
                if (WAIT_DO.equals(str(o, "OrderState"))) kept = true;
                else gone.add(o);
            }
            mEngine.coll("ChatPackageOrder").removeAll(gone);
        }
        c.message = "删除成功";
        JsonObject r = new JsonObject();
        r.addProperty("CanNotDelete", kept);
        return r;
    }
}
