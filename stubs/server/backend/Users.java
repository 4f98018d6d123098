package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;

/**
 * Stand-in for the app's ASP.NET backend: accounts, sessions, SMS codes and friends.
 * Accounts are the "User" records (MobileNumber, Password, UserNumber, IM account ...);
 * friendships are "Friend" records (OwnerUserNumber → FriendUserNumber), requests "FriendAuth".
 */
class Users {

    private final Engine mEngine;
    private final Map<String, Long> mSessions = new HashMap<>();
    private final Map<String, String> mCodes = new HashMap<>();
    private final Map<String, String> mWeiXin = new HashMap<>();
    private final Random mRandom = new Random();

    Users(Engine engine) {
        mEngine = engine;
    }

    void register(Map<String, Function<Backend.Call, JsonElement>> m) {
        m.put("users/user:login", c -> loginByPassword(c, false));
        m.put("users/user:loginbypatient", c -> loginByPassword(c, true));
        m.put("users/user:autologinbypatient", c -> loginResult(c.user(), c.token));
        m.put("users/user:codelogin", this::codeLogin);
        m.put("users/user:register", this::registerAccount);
        m.put("users/user:logout", c -> {
            synchronized (mSessions) {
                mSessions.remove(c.token);
            }
            return null;
        });
        m.put("users/mobile:sendcode", this::sendCode);
        // the app sends the verified code again with the next step (reset, register, bind)
        m.put("users/mobile:verifycode", c -> {
            checkCode(str(c.data, "MobileNumber"), str(c.data, "MobileCode"), false);
            return null;
        });
        m.put("users/user:forgetpassword", c -> {
            checkCode(str(c.data, "MobileNumber"), str(c.data, "MobileCode"));
            account(str(c.data, "MobileNumber"), true).addProperty("Password", decode(str(c.data, "Password")));
            c.message = "密码已重置";
            return null;
        });
        m.put("users/user:setpassword", c -> {
            JsonObject u = c.user();
            checkCode(str(u, "MobileNumber"), str(c.data, "MobileCode"));
            u.addProperty("Password", decode(str(c.data, "Password")));
            c.message = "密码已修改";
            return null;
        });
        m.put("users/user:setmobilenumber", c -> {
            JsonObject u = c.user();
            checkCode(str(u, "MobileNumber"), str(c.data, "OldMobileCode"));
            checkCode(str(c.data, "MobileNumber"), str(c.data, "MobileCode"));
            if (account(str(c.data, "MobileNumber"), false) != null) throw new Backend.Fail("该手机号已被使用");
            u.addProperty("MobileNumber", str(c.data, "MobileNumber"));
            return null;
        });
        m.put("users/user:getbaseinfo", this::baseInfo);
        m.put("users/user:getinfoforim", this::baseInfo);
        m.put("users/user:setbaseinfo", c -> {
            JsonObject u = c.user();
            for (String k : c.data.keySet()) {
                if (!k.equals("UserNumber") && !k.equals("Password") && !k.equals("MobileNumber")) u.add(k, c.data.get(k));
            }
            c.message = "保存成功";
            return null;
        });
        // profile fields sent as {UpdateList: [{NameType, Value}]}; a birth date also sets the age
        m.put("users/user:setinfoforlist", c -> {
            JsonObject u = c.user();
            JsonArray list = c.data.has("UpdateList") ? c.data.getAsJsonArray("UpdateList") : new JsonArray();
            for (JsonElement e : list) {
                String name = str(e.getAsJsonObject(), "NameType");
                String value = str(e.getAsJsonObject(), "Value");
                if (!List.of("NickName", "Sex", "Birthdate", "Areas", "Address").contains(name)) throw new Backend.Fail("不支持修改：" + name);
                if (name.equals("Birthdate")) u.add("Age", Common.age(value).get("AgeNumber"));
                u.addProperty(name, value);
            }
            c.message = "保存成功";
            return null;
        });
        m.put("users/userconfig:get", c -> c.user == null ? mEngine.object("UserConfig").getAsJsonObject().get("Data") : configs(c.user));
        m.put("users/userconfig:set", this::setConfigs);
        // WeChat sign-in by the id the SDK gives; an id bound to no account asks to bind a mobile
        m.put("users/weixin:getuser", c -> {
            JsonObject w = new JsonObject();
            w.addProperty("IsBind", !str(c.user(), "WeiXinID").isEmpty());
            w.addProperty("NeedReBind", false);
            w.add("NickName", c.user().get("WeiXinNickName"));
            return w;
        });
        m.put("users/weixin:login", c -> {
            String wx = weiXinId(c);
            JsonObject u = null;
            for (JsonObject x : mEngine.coll("User")) if (wx.equals(str(x, "WeiXinID"))) u = x;
            if (u != null) return loginResult(u, newSession(u));
            String token = UUID.randomUUID().toString().replace("-", "");
            synchronized (mWeiXin) {
                mWeiXin.put(token, wx);
            }
            JsonObject r = new JsonObject();
            r.addProperty("Token", token);
            r.addProperty("NeedRegister", true);
            return r;
        });
        m.put("users/weixin:loginbind", c -> {
            String wx;
            synchronized (mWeiXin) {
                wx = mWeiXin.remove(c.token);
            }
            if (wx == null) throw new Backend.Fail("微信授权已失效");
            String mobile = str(c.data, "MobileNumber");
            checkCode(mobile, str(c.data, "MobileCode"));
            JsonObject u = account(mobile, false);
            if (u == null) u = newPatient(mobile, "");
            u.addProperty("WeiXinID", wx);
            return loginResult(u, newSession(u));
        });
        m.put("users/weixin:bind", c -> {
            c.user().addProperty("WeiXinID", weiXinId(c));
            return null;
        });
        m.put("users/weixin:unbind", c -> {
            c.user().addProperty("WeiXinID", "");
            return null;
        });
        m.put("users/user:setheadportrait", c -> {
            c.user().addProperty("HeadPortrait", str(c.data, "HeadPortrait"));
            return null;
        });
        m.put("users/imuser:getstatus", c -> {
            JsonObject r = new JsonObject();
            String im = str(c.data, "UserName");
            JsonObject u = null;
            for (JsonObject x : mEngine.coll("User")) if (im.equals(str(x, "IMAccess"))) u = x;
            if (u == null) throw new Backend.Fail("用户不存在");
            boolean online;
            synchronized (mSessions) {
                online = mSessions.containsValue(num(u, "UserNumber"));
            }
            r.addProperty("UserName", im);
            r.addProperty("Status", online ? "online" : "offline");
            return r;
        });

        // friends
        m.put("users/friend:getlist", c -> Engine.toArray(friends(c, false)));
        m.put("users/friend:getlistfromim", c -> Engine.toArray(friends(c, false)));
        m.put("users/friend:getblack", c -> Engine.toArray(friends(c, true)));
        m.put("users/friend:getspecialcare", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject f : friends(c, false)) if (bool(f, "SpecialCare")) a.add(f);
            return a;
        });
        m.put("users/friend:get", this::friendGroups);
        m.put("users/friend:getsingle", c -> single(c));
        m.put("users/friend:getsinglefromim", c -> single(c));
        m.put("users/friend:add", this::addFriend);
        m.put("users/friend:autoadd", c -> {
            // the app's AutoAddFriendReq names the other user UserNumber
            JsonObject other = user(num(c.data, c.data.has("UserNumber") ? "UserNumber" : "FriendUserNumber"));
            if (other == null) throw new Backend.Fail("用户不存在");
            befriend(c.userNumber(), other, str(c.data, "GroupID"));
            befriend(other.get("UserNumber").getAsLong(), c.user(), "");
            JsonObject r = new JsonObject();
            r.add("IMAccess", other.get("IMAccess"));
            return r;
        });
        m.put("users/friend:getauthlist", this::authList);
        m.put("users/friend:auth", this::authFriend);
        m.put("users/friend:deleteauth", c -> {
            long me = c.user().get("UserNumber").getAsLong();
            long from = num(c.data, "FriendUserNumber");
            mEngine.coll("FriendAuth").removeIf(a -> num(a, "UserNumber") == from && num(a, "FriendUserNumber") == me);
            return null;
        });
        m.put("users/friend:delete", c -> {
            long me = c.user().get("UserNumber").getAsLong();
            long other = num(c.data, "FriendUserNumber");
            mEngine.coll("Friend").removeIf(f -> (num(f, "OwnerUserNumber") == me && num(f, "FriendUserNumber") == other)
                    || (num(f, "OwnerUserNumber") == other && num(f, "FriendUserNumber") == me));
            c.message = "删除成功";
            return null;
        });
        m.put("users/friend:set", c -> {
            JsonObject f = friendOf(c);
            for (String k : List.of("Remarks", "GroupID", "SpecialCare")) if (c.data.has(k)) f.add(k, c.data.get(k));
            return null;
        });
        m.put("users/friend:setblack", c -> {
            friendOf(c).addProperty("IsBlack", bool(c.data, "IsBlack"));
            return null;
        });
        m.put("users/friend:setspecialcare", c -> {
            for (JsonObject f : listed(c)) f.addProperty("SpecialCare", bool(c.data, "SpecialCare"));
            return null;
        });
        m.put("users/friend:setgroup", c -> {
            for (JsonObject f : listed(c)) f.add("GroupID", c.data.get("GroupID"));
            return null;
        });
        m.put("users/friend:blackinfriend", c -> {
            // whether the other side has put the caller on its black list
            long me = c.user().get("UserNumber").getAsLong();
            JsonObject r = new JsonObject();
            JsonObject theirs = friend(num(c.data, "FriendUserNumber"), me);
            r.addProperty("IsBlack", theirs != null && bool(theirs, "IsBlack"));
            return r;
        });
        m.put("users/friend:getknowlist", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject k : mEngine.coll("KnowUser")) {
                if (num(k, "OwnerUserNumber") == c.userNumber()) a.add(k);
            }
            return a;
        });
        m.put("users/friend:deleteknow", c -> {
            mEngine.coll("KnowUser").removeIf(k -> num(k, "OwnerUserNumber") == c.userNumber()
                    && num(k, "UserNumber") == num(c.data, "UserNumber"));
            return null;
        });
        m.put("users/friend:getknownewcount", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("Count", mEngine.coll("KnowUser").stream().filter(k -> num(k, "OwnerUserNumber") == c.userNumber()).count());
            return r;
        });
        m.put("users/search:search", this::search);
    }

    // ---------------------------------------------------------------- accounts and sessions

    JsonObject byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Long number;
        synchronized (mSessions) {
            number = mSessions.get(token);
        }
        return number == null ? null : user(number);
    }

    JsonObject user(long userNumber) {
        return mEngine.find("User", "UserNumber", userNumber);
    }

    private JsonObject account(String mobile, boolean required) {
        synchronized (mEngine) {
            for (JsonObject u : mEngine.coll("User")) {
                if (mobile != null && mobile.equals(str(u, "MobileNumber"))) return u;
            }
        }
        if (required) throw new Backend.Fail("该手机号未注册");
        return null;
    }

    private JsonElement loginByPassword(Backend.Call c, boolean patient) {
        JsonObject u = account(str(c.data, "MobileNumber"), false);
        if (u == null || !decode(str(c.data, "Password")).equals(str(u, "Password"))) {
            throw new Backend.Fail("手机号或密码错误");
        }
        if (patient != "patient".equals(str(u, "UserType"))) throw new Backend.Fail("该账号不能在此登录");
        return loginResult(u, newSession(u));
    }

    private JsonElement codeLogin(Backend.Call c) {
        String mobile = str(c.data, "mobilenumber");
        checkCode(mobile, str(c.data, "mobilecode"));
        JsonObject u = account(mobile, false);
        if (u == null) u = newPatient(mobile, "");
        return loginResult(u, newSession(u));
    }

    private JsonElement registerAccount(Backend.Call c) {
        String mobile = str(c.data, "MobileNumber");
        checkCode(mobile, str(c.data, "MobileCode"));
        JsonObject u = account(mobile, false);
        if (u == null) u = newPatient(mobile, decode(str(c.data, "Password")));
        else u.addProperty("Password", decode(str(c.data, "Password")));
        c.message = "注册成功";
        return loginResult(u, newSession(u));
    }

    private JsonObject newPatient(String mobile, String password) {
        JsonObject u = new JsonObject();
        long number;
        synchronized (mEngine) {
            number = 100000 + mEngine.coll("User").size() + mEngine.newId();
        }
        u.addProperty("UserNumber", number);
        u.addProperty("MobileNumber", mobile);
        u.addProperty("Password", password);
        u.addProperty("UserType", "patient");
        u.addProperty("NickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.addProperty("TrueName", "");
        u.addProperty("HeadPortrait", "");
        u.addProperty("Sex", "");
        u.addProperty("IMAccess", "p" + number);
        u.addProperty("IMPassword", "im" + number);
        mEngine.insert("User", u);
        Backend.log("registered " + mobile + " as user " + number);
        return u;
    }

    private String newSession(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (mSessions) {
            mSessions.put(token, u.get("UserNumber").getAsLong());
        }
        return token;
    }

    private static JsonObject loginResult(JsonObject u, String token) {
        JsonObject r = new JsonObject();
        r.addProperty("Token", token);
        r.add("UserNumber", u.get("UserNumber"));
        r.add("UserType", u.get("UserType"));
        r.add("IMAccess", u.get("IMAccess"));
        r.add("IMPassword", u.get("IMPassword"));
        r.addProperty("NeedRegister", false);
        return r;
    }

    /** Account fields without the password; a user number asks for another user. */
    private JsonElement baseInfo(Backend.Call c) {
        long number = num(c.data, "UserNumber");
        JsonObject u = number == 0 ? c.user() : user(number);
        if (u == null) throw new Backend.Fail("用户不存在");
        JsonObject info = u.deepCopy();
        info.remove("Password");
        info.remove("IMPassword");
        JsonObject wx = new JsonObject();
        wx.addProperty("IsBind", !str(u, "WeiXinID").isEmpty());
        wx.add("NickName", u.get("WeiXinNickName"));
        info.add("WeiXinUser", wx);
        return info;
    }

    private JsonElement sendCode(Backend.Call c) {
        String mobile = str(c.data, "MobileNumber");
        if (!mobile.matches("1\\d{10}")) throw new Backend.Fail("手机号格式不正确");
        String type = str(c.data, "UseType");
        JsonObject u = account(mobile, false);
        if (("register".equals(type) || "setmobilenumbernew".equals(type)) && u != null && u.has("Password")
                && !str(u, "Password").isEmpty()) {
            throw new Backend.Fail("该手机号已注册");
        }
        if ("forgetpassword".equals(type) && u == null) throw new Backend.Fail("该手机号未注册");
        String code = String.format("%06d", mRandom.nextInt(1000000));
        synchronized (mCodes) {
            mCodes.put(mobile, code);
        }
        Backend.log("SMS to " + mobile + " (" + type + "): 验证码 " + code);
        boolean weiXin;
        synchronized (mWeiXin) {
            weiXin = mWeiXin.containsKey(c.token);
        }
        JsonObject r = new JsonObject();
        // a session, or a WeChat sign-in waiting to bind, goes on with its token
        r.addProperty("Token", c.user != null || weiXin ? c.token : UUID.randomUUID().toString().replace("-", ""));
        r.addProperty("NeedSetPasswork", u == null || str(u, "Password").isEmpty());
        c.message = "验证码已发送";
        return r;
    }

    /** The last code sent to the number; it can be used once. */
    private void checkCode(String mobile, String code) {
        checkCode(mobile, code, true);
    }

    private void checkCode(String mobile, String code, boolean use) {
        synchronized (mCodes) {
            if (code == null || code.isEmpty() || !code.equals(mCodes.get(mobile))) throw new Backend.Fail("验证码错误");
            if (use) mCodes.remove(mobile);
        }
    }

    /** The app sends passwords as BASE64. */
    private static String decode(String b64) {
        try {
            return new String(Base64.getMimeDecoder().decode(b64.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Backend.Fail("密码格式错误");
        }
    }

    private JsonArray configs(JsonObject u) {
        if (!u.has("Configs")) u.add("Configs", mEngine.object("UserConfig").getAsJsonObject().get("Data").deepCopy());
        return u.getAsJsonArray("Configs");
    }

    /** Stores the switches sent ({ModularName, Name, Value}) over the account's list. */
    private JsonElement setConfigs(Backend.Call c) {
        JsonArray mine = configs(c.user());
        JsonArray sent = c.raw.isJsonArray() ? c.raw.getAsJsonArray()
                : c.data.has("Configs") ? c.data.getAsJsonArray("Configs") : new JsonArray();
        for (JsonElement e : sent) {
            JsonObject s = e.getAsJsonObject();
            boolean found = false;
            for (JsonElement x : mine) {
                JsonObject o = x.getAsJsonObject();
                if (str(o, "ModularName").equals(str(s, "ModularName")) && str(o, "Name").equals(str(s, "Name"))) {
                    o.add("Value", s.get("Value"));
                    found = true;
                }
            }
            if (!found) mine.add(s.deepCopy());
        }
        return null;
    }

    /** The WeChat id of a WXLoginRequest. */
    private static String weiXinId(Backend.Call c) {
        for (String k : List.of("UnionID", "UnionId", "OpenID", "OpenId", "Code", "code")) {
            if (!str(c.data, k).isEmpty()) return str(c.data, k);
        }
        throw new Backend.Fail("微信授权无效");
    }

    // ---------------------------------------------------------------- friends

    private List<JsonObject> friends(Backend.Call c, boolean black) {
        long me = c.user().get("UserNumber").getAsLong();
        List<JsonObject> out = new java.util.ArrayList<>();
        synchronized (mEngine) {
            for (JsonObject f : mEngine.coll("Friend")) {
                if (num(f, "OwnerUserNumber") == me && bool(f, "IsBlack") == black) out.add(f);
            }
        }
        String type = str(c.data, "FriendType");
        if (!type.isEmpty()) out.removeIf(f -> !type.equals(str(f, "FriendType")));
        return out;
    }

    private JsonObject friend(long owner, long other) {
        synchronized (mEngine) {
            for (JsonObject f : mEngine.coll("Friend")) {
                if (num(f, "OwnerUserNumber") == owner && num(f, "FriendUserNumber") == other) return f;
            }
        }
        return null;
    }

    private JsonObject friendOf(Backend.Call c) {
        JsonObject f = friend(c.user().get("UserNumber").getAsLong(), num(c.data, "FriendUserNumber"));
        if (f == null) throw new Backend.Fail("好友不存在");
        return f;
    }

    /** The friends named by FriendUserNumbers (a list or "1,2") or FriendUserNumber. */
    private List<JsonObject> listed(Backend.Call c) {
        long me = c.user().get("UserNumber").getAsLong();
        List<JsonObject> out = new java.util.ArrayList<>();
        JsonElement ids = c.data.has("FriendUserNumbers") ? c.data.get("FriendUserNumbers") : c.data.get("FriendUserNumber");
        List<String> list = new java.util.ArrayList<>();
        if (ids != null && ids.isJsonArray()) ids.getAsJsonArray().forEach(x -> list.add(x.getAsString()));
        else if (ids != null && !ids.isJsonNull()) list.addAll(List.of(ids.getAsString().split(",")));
        for (String id : list) {
            JsonObject f = id.isBlank() ? null : friend(me, Long.parseLong(id.trim()));
            if (f != null) out.add(f);
        }
        return out;
    }

    private JsonElement single(Backend.Call c) {
        long me = c.user().get("UserNumber").getAsLong();
        String im = str(c.data, "IMAccess");
        long number = c.data.has("UserNumber") ? num(c.data, "UserNumber") : num(c.data, "FriendUserNumber");
        synchronized (mEngine) {
            for (JsonObject f : mEngine.coll("Friend")) {
                if (num(f, "OwnerUserNumber") == me && (num(f, "FriendUserNumber") == number
                        || (!im.isEmpty() && im.equals(str(f, "IMAccess"))))) return f;
            }
            // not a friend: the user as a stranger (no group)
            for (JsonObject u : mEngine.coll("User")) {
                if (num(u, "UserNumber") != number && (im.isEmpty() || !im.equals(str(u, "IMAccess")))) continue;
                JsonObject f = new JsonObject();
                f.add("FriendUserNumber", u.get("UserNumber"));
                f.addProperty("GroupID", 0);
                for (String k : List.of("NickName", "TrueName", "HeadPortrait", "IMAccess")) f.add(k, u.get(k));
                f.addProperty("FriendType", friendType(u));
                f.addProperty("RoleType", roleType(u));
                return f;
            }
        }
        throw new Backend.Fail("用户不存在");
    }

    /** The caller's groups (GroupInfo records), each with its friends. */
    private JsonElement friendGroups(Backend.Call c) {
        List<JsonObject> mine = friends(c, false);
        JsonArray out = new JsonArray();
        synchronized (mEngine) {
            for (JsonObject g : mEngine.coll("FriendGroup")) {
                if (num(g, "UserNumber") != c.userNumber()) continue;
                JsonObject fg = g.deepCopy();
                JsonArray members = new JsonArray();
                for (JsonObject f : mine) if (num(f, "GroupID") == num(g, "ID")) members.add(f);
                fg.add("Friends", members);
                fg.addProperty("FriendCount", members.size());
                out.add(fg);
            }
        }
        return out;
    }

    /** A friend request to the other user; it waits in their list until they accept it. */
    private JsonElement addFriend(Backend.Call c) {
        JsonObject me = c.user();
        long other = num(c.data, "FriendUserNumber");
        if (user(other) == null) throw new Backend.Fail("用户不存在");
        if (friend(me.get("UserNumber").getAsLong(), other) != null) throw new Backend.Fail("已经是好友");
        mEngine.coll("FriendAuth").removeIf(a -> num(a, "UserNumber") == num(me, "UserNumber") && num(a, "FriendUserNumber") == other);
        JsonObject a = new JsonObject();
        a.add("UserNumber", me.get("UserNumber"));
        a.addProperty("FriendUserNumber", other);
        a.addProperty("AuthContent", str(c.data, "AuthContent"));
        a.addProperty("SourceTitle", str(c.data, "SourceTitle"));
        a.addProperty("GroupID", str(c.data, "GroupID"));
        a.addProperty("Remarks", str(c.data, "Remarks"));
        a.addProperty("AuthState", "待认证");
        mEngine.insert("FriendAuth", a);
        c.message = "好友请求已发送";
        return null;
    }

    /**
     * Requests sent to the caller (待认证 / 同意 / 忽略) and those the caller sent, shown as 等待验证
     * while pending (AuthFriendRes, as the other side).
     */
    private JsonElement authList(Backend.Call c) {
        long me = c.user().get("UserNumber").getAsLong();
        JsonArray out = new JsonArray();
        synchronized (mEngine) {
            for (JsonObject a : mEngine.coll("FriendAuth")) {
                boolean sent = num(a, "UserNumber") == me;
                if (!sent && num(a, "FriendUserNumber") != me) continue;
                JsonObject from = user(num(a, sent ? "FriendUserNumber" : "UserNumber"));
                if (from == null) continue;
                String state = str(a, "AuthState");
                JsonObject r = new JsonObject();
                r.add("FriendUserNumber", from.get("UserNumber"));
                r.addProperty("FriendType", friendType(from));
                r.add("AuthContent", a.get("AuthContent"));
                r.add("SourceTitle", a.get("SourceTitle"));
                r.addProperty("AuthState", sent && state.equals("待认证") ? "等待验证" : state);
                r.add("NickName", from.get("NickName"));
                r.add("TrueName", from.get("TrueName"));
                r.add("HeadPortrait", from.get("HeadPortrait"));
                r.addProperty("RoleType", Map.of("doctor", "医生", "patient", "患者", "pharmacist", "药师")
                        .getOrDefault(str(from, "UserType"), str(from, "UserType")));
                out.add(r);
            }
        }
        return out;
    }

    /** Accepting a request makes both sides friends; refusing only marks it. */
    private JsonElement authFriend(Backend.Call c) {
        JsonObject me = c.user();
        long from = num(c.data, "FriendUserNumber");
        JsonObject req = null;
        for (JsonObject a : mEngine.coll("FriendAuth")) {
            if (num(a, "UserNumber") == from && num(a, "FriendUserNumber") == num(me, "UserNumber")) req = a;
        }
        if (req == null) throw new Backend.Fail("好友请求不存在");
        String state = str(c.data, "AuthState");
        if (state.isEmpty() || state.contains("同意") || state.equalsIgnoreCase("agree") || state.equalsIgnoreCase("pass")) {
            req.addProperty("AuthState", "同意");
            JsonObject other = user(from);
            befriend(num(me, "UserNumber"), other, str(c.data, "GroupID"));
            befriend(from, me, str(req, "GroupID"));
            JsonObject mine = friend(num(me, "UserNumber"), from);
            if (!str(c.data, "Remarks").isEmpty()) mine.addProperty("Remarks", str(c.data, "Remarks"));
            c.message = "已添加好友";
        } else {
            req.addProperty("AuthState", "忽略");
        }
        return null;
    }

    private void befriend(long owner, JsonObject other, String groupId) {
        if (friend(owner, num(other, "UserNumber")) != null) return;
        // no group chosen: the owner's default group
        for (JsonObject g : mEngine.coll("FriendGroup")) {
            if (groupId.isEmpty() && num(g, "UserNumber") == owner && bool(g, "IsDefault")) groupId = str(g, "ID");
        }
        JsonObject f = new JsonObject();
        f.addProperty("OwnerUserNumber", owner);
        f.add("FriendUserNumber", other.get("UserNumber"));
        f.addProperty("GroupID", groupId.isEmpty() ? 0 : Long.parseLong(groupId));
        f.addProperty("Remarks", "");
        f.addProperty("FriendType", friendType(other));
        f.addProperty("RoleType", roleType(other));
        f.add("NickName", other.get("NickName"));
        f.add("TrueName", other.get("TrueName"));
        f.add("HeadPortrait", other.get("HeadPortrait"));
        f.add("IMAccess", other.get("IMAccess"));
        f.addProperty("SpecialCare", false);
        f.addProperty("IsBlack", false);
        f.addProperty("OnLine", 0);
        f.addProperty("LastUpdate", Engine.now());
        mEngine.insert("Friend", f);
    }

    /** Users whose number, mobile or names contain the search value (SearchUserList: doctors and patients). */
    private JsonElement search(Backend.Call c) {
        String key = str(c.data, "SearchValue").isEmpty() ? str(c.data, "Key") : str(c.data, "SearchValue");
        JsonArray doctors = new JsonArray(), patients = new JsonArray();
        synchronized (mEngine) {
            for (JsonObject u : mEngine.coll("User")) {
                if (key.isEmpty() || num(u, "UserNumber") == c.userNumber()) continue;
                if (str(u, "MobileNumber").equals(key) || str(u, "UserNumber").equals(key)
                        || str(u, "TrueName").contains(key) || str(u, "NickName").contains(key)) {
                    JsonObject r = u.deepCopy();
                    r.remove("Password");
                    r.remove("IMPassword");
                    r.addProperty("IsFriend", friend(c.userNumber(), num(u, "UserNumber")) != null);
                    (str(u, "UserType").equals("patient") ? patients : doctors).add(r);
                }
            }
        }
        // a list with no one in it is left out (null), as SearchActivity reads "no match"
        JsonObject r = new JsonObject();
        r.add("Doctor", doctors.size() == 0 ? null : doctors);
        r.add("Patient", patients.size() == 0 ? null : patients);
        return r;
    }

    // ---------------------------------------------------------------- fields

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) {
        String s = str(o, k);
        try {
            return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String k) {
        String s = str(o, k);
        return s.equals("true") || s.equals("1");
    }

    /** A user's type as friend records give it: the app knows doctors and patients; a pharmacist is a doctor. */
    static String friendType(JsonObject u) {
        return str(u, "UserType").equals("pharmacist") ? "doctor" : str(u, "UserType");
    }

    /** A friend record's role: a pharmacist's is 药师, the app's value for one. */
    static String roleType(JsonObject u) {
        return str(u, "UserType").equals("pharmacist") ? "药师" : str(u, "UserType");
    }
}
