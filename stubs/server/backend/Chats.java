package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

import static backend.Users.num;
import static backend.Users.str;

/**
 * Stand-in for the app's ASP.NET backend: consult packages of the chat with a doctor.
 * A doctor's packages are "ChatPackage" records (UserNumber = doctor, PackageType 图文语音 / 实时通话 /
 * 实时视频 / 全包咨询); a package is bought while a "ChatPackageOrder" of the caller for it is paid.
 * A pharmacist (role 药师) sells no packages: her chat is open to every caller.
 */
class Chats {

    private final Engine mEngine;

    Chats(Engine engine) {
        mEngine = engine;
    }

    void register(Map<String, Function<Backend.Call, JsonElement>> m) {
        m.put("clinicsfree/chatpackage:getlist", this::packageList);
        m.put("clinicsfree/chatpackage:getservicestate", this::serviceState);
        m.put("clinicsfree/chatpackageorder:create", this::createOrder);
    }

    /** The doctor's packages by type (ClinicsChatPackageRes), each with IsBuy for the caller. */
    private JsonElement packageList(Backend.Call c) {
        long doctor = num(c.data, "UserNumber");
        JsonObject r = new JsonObject();
        JsonArray days = new JsonArray();
        // the three single packages are always there; one without a row is not offered (State false)
        r.add("Text", closed("图文语音", "图文语音咨询"));
        r.add("Voice", closed("实时通话", "电话咨询"));
        r.add("Video", closed("实时视频", "视频咨询"));
        synchronized (mEngine) {
            for (JsonObject p : mEngine.coll("ChatPackage")) {
                if (num(p, "UserNumber") != doctor) continue;
                JsonObject res = p.deepCopy();
                res.addProperty("CanBuy", Users.bool(p, "State"));
                res.addProperty("IsBuy", isBuy(c.userNumber(), doctor, str(p, "PackageType")));
                switch (str(p, "PackageType")) {
                    case "图文语音": r.add("Text", res); break;
                    case "实时通话": r.add("Voice", res); break;
                    case "实时视频": r.add("Video", res); break;
                    default: days.add(res);
                }
            }
        }
        r.add("DayList", days);
        return r;
    }

    private static JsonObject closed(String type, String name) {
        JsonObject p = new JsonObject();
        p.addProperty("PackageType", type);
        p.addProperty("Name", name);
        p.addProperty("Price", 0);
        p.addProperty("State", false);
        p.addProperty("CanBuy", false);
        p.addProperty("IsBuy", false);
        return p;
    }

    /** Which services the caller may use with the doctor now (ClinicsStateRes), and the banner. */
    private JsonElement serviceState(Backend.Call c) {
        long me = c.userNumber(), doctor = num(c.data, "UserNumber");
        boolean day, text, voice, video;
        int textCount = 9;
        synchronized (mEngine) {
            day = isBuy(me, doctor, "全包咨询");
            JsonObject user = mEngine.users.user(doctor);
            text = day || isBuy(me, doctor, "图文语音") || user != null && Users.roleType(user).equals("药师");
            voice = day || isBuy(me, doctor, "实时通话");
            video = day || isBuy(me, doctor, "实时视频");
            for (JsonObject p : mEngine.coll("ChatPackage")) {
                if (num(p, "UserNumber") == doctor && num(p, "TextCount") > 0) textCount = (int) num(p, "TextCount");
            }
        }
        JsonObject can = new JsonObject();
        can.addProperty("Text", text);
        can.addProperty("Voice", voice);
        can.addProperty("Video", video);
        JsonObject r = new JsonObject();
        r.add("CanUseService", can);
        r.addProperty("TextCount", textCount);
        r.addProperty("Title", "<p>" + (text ? "图文语音咨询服务中" : "未开通图文语音咨询，开通后可发送消息") + "</p>");
        return r;
    }

    /** An unpaid order of the caller for one of the doctor's packages (ClinicsCreateOrderRes). */
    private JsonElement createOrder(Backend.Call c) {
        long me = num(c.user(), "UserNumber"), doctor = num(c.data, "UserNumber");
        String type = str(c.data, "PackageType");
        synchronized (mEngine) {
            JsonObject pkg = null;
            for (JsonObject p : mEngine.coll("ChatPackage")) {
                if (num(p, "UserNumber") == doctor && type.equals(str(p, "PackageType"))
                        && (!type.equals("全包咨询") || num(p, "Expire") == num(c.data, "Expire"))) pkg = p;
            }
            if (pkg == null || !Users.bool(pkg, "State")) throw new Backend.Fail("该服务未开通");
            JsonObject o = new JsonObject();
            o.addProperty("UserNumber", doctor);
            o.addProperty("OwnerUserNumber", me);
            o.addProperty("PackageType", type);
            o.add("Name", pkg.get("Name"));
            o.add("Price", pkg.get("Price"));
            o.add("Expire", pkg.get("Expire"));
            o.add("ExpireType", pkg.get("ExpireType"));
            o.addProperty("OrderState", "待支付");
            o.addProperty("CreateDate", Engine.now());
            mEngine.insert("ChatPackageOrder", o);
            JsonObject r = new JsonObject();
            r.add("OrderID", o.get("ID"));
            r.add("Price", o.get("Price"));
            return r;
        }
    }

    /** A paid order of the caller for the doctor's package of that type, its service not yet done (待完成). */
    private boolean isBuy(long me, long doctor, String type) {
        for (JsonObject o : mEngine.coll("ChatPackageOrder")) {
            if (num(o, "UserNumber") == doctor && num(o, "OwnerUserNumber") == me
                    && type.equals(str(o, "PackageType")) && ("已支付".equals(str(o, "OrderState")) || "待完成".equals(str(o, "OrderState")))) return true;
        }
        return false;
    }
}
