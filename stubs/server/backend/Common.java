package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.Map;
import java.util.function.Function;

import static backend.Users.num;
import static backend.Users.str;

/**
 * Stand-in for the app's ASP.NET backend: common services — uploads, ages and ID cards,
 * scanned codes, share content and the phone book upload (its numbers of registered users
 * become "people you may know").
 */
class Common {

    private final Engine mEngine;

    Common(Engine engine) {
        mEngine = engine;
    }

    void register(Map<String, Function<Backend.Call, JsonElement>> m) {
        m.put("commons/upload:image", c -> {
            byte[] file = c.files.get("file");
            if (file == null || file.length == 0) throw new Backend.Fail("请选择图片");
            return new com.google.gson.JsonPrimitive(mEngine.keepUpload(c.fileNames.get("file"), file));
        });
        // no recognition service here: the photo is kept, the card is not read
        m.put("commons/upload:idcard", c -> {
            if (c.files.get("file") != null) mEngine.keepUpload(c.fileNames.get("file"), c.files.get("file"));
            throw new Backend.Fail("未能识别身份证信息，请手动填写");
        });
        m.put("commons/common:getage", c -> age(str(c.data, "BirthDay")));
        m.put("commons/common:getbaseinfofromidcard", c -> {
            String id = str(c.data, "IDCard").trim();
            if (!id.matches("\\d{17}[\\dXx]")) throw new Backend.Fail("身份证号码格式不正确");
            String birthday = id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14);
            JsonObject r = new JsonObject();
            r.addProperty("BirthDay", birthday);
            r.add("Age", age(birthday).get("Age"));
            r.addProperty("Sex", (id.charAt(16) - '0') % 2 == 1 ? "男" : "女");
            return r;
        });
        m.put("commons/common:scancode", this::scanCode);
        m.put("commons/share:create", c -> {
            JsonObject r = mEngine.object("AppShare").getAsJsonObject().deepCopy();
            r.addProperty("Url", mEngine.backend.mBaseUrl + "Share/" + str(c.data, "ShareObject") + ".html?id=" + num(c.data, "ShareObjectID"));
            r.addProperty("Platform", str(c.data, "type"));
            return r;
        });
        m.put("commons/share:studyrecord", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("Url", mEngine.backend.mBaseUrl + "Study/Record.html?u=" + (num(c.data, "UserNumber") != 0 ? num(c.data, "UserNumber") : c.userNumber()));
            return r;
        });
        m.put("commons/contact:addmobiles", this::addMobiles);
    }

    /** "30岁" from a birthday; under a year in months, under a month in days. */
    static JsonObject age(String birthday) {
        LocalDate born;
        try {
            born = LocalDate.parse(birthday.length() > 10 ? birthday.substring(0, 10) : birthday);
        } catch (DateTimeParseException e) {
            throw new Backend.Fail("出生日期格式不正确");
        }
        Period p = Period.between(born, LocalDate.now());
        if (p.isNegative()) throw new Backend.Fail("出生日期不能晚于今天");
        int n = p.getYears() > 0 ? p.getYears() : p.getMonths() > 0 ? p.getMonths() : p.getDays();
        String type = p.getYears() > 0 ? "岁" : p.getMonths() > 0 ? "月" : "天";
        JsonObject r = new JsonObject();
        r.addProperty("Age", n + type);
        r.addProperty("AgeNumber", n);
        r.addProperty("AgeType", type);
        return r;
    }

    /** A code of this app carries Action, SourceType and SourceData as URL parameters. */
    private JsonElement scanCode(Backend.Call c) {
        String value = str(c.data, "Value");
        int q = value.indexOf('?');
        Map<String, String> params = Backend.parseForm(q < 0 ? "" : value.substring(q + 1));
        if (!params.containsKey("SourceType")) throw new Backend.Fail("无法识别的二维码");
        JsonObject r = new JsonObject();
        r.addProperty("Action", params.getOrDefault("Action", ""));
        r.addProperty("SourceType", params.get("SourceType"));
        r.addProperty("SourceData", params.getOrDefault("SourceData", ""));
        return r;
    }

    /** Keeps the numbers; registered users among them are suggested as people the caller may know. */
    private JsonElement addMobiles(Backend.Call c) {
        JsonObject me = c.user();
        JsonObject mobiles = c.data.has("Mobiles") && c.data.get("Mobiles").isJsonObject() ? c.data.getAsJsonObject("Mobiles") : new JsonObject();
        synchronized (mEngine) {
            for (String mobile : mobiles.keySet()) {
                for (JsonObject u : mEngine.coll("User")) {
                    if (!mobile.equals(str(u, "MobileNumber")) || num(u, "UserNumber") == num(me, "UserNumber")) continue;
                    long other = num(u, "UserNumber");
                    boolean known = mEngine.coll("KnowUser").stream().anyMatch(k -> num(k, "OwnerUserNumber") == num(me, "UserNumber") && num(k, "UserNumber") == other);
                    if (known) continue;
                    JsonObject k = new JsonObject();
                    k.add("OwnerUserNumber", me.get("UserNumber"));
                    k.add("UserType", u.get("UserType"));
                    k.addProperty("UserNumber", other);
                    k.add("NickName", u.get("NickName"));
                    k.add("TrueName", u.get("TrueName"));
                    k.add("HeadPortrait", u.get("HeadPortrait"));
                    k.add("IMAccess", u.get("IMAccess"));
                    k.addProperty("UserShip", "手机通讯录：" + str(mobiles, mobile));
                    k.addProperty("FriendState", 0);
                    mEngine.insert("KnowUser", k);
                }
            }
        }
        return null;
    }
}
