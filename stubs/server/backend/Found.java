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
 * Stand-in for the app's ASP.NET backend: cases, experts, audio lessons, articles and the
 * learning-share space — the endpoints whose answers carry the caller's own like/collect state.
 */
class Found {

    private final Engine mEngine;

    Found(Engine engine) {
        mEngine = engine;
    }

    void register(Map<String, Function<Backend.Call, JsonElement>> m) {
        m.put("case/case:get", c -> {
            List<JsonObject> found = Engine.filter(mEngine.coll("Case"), c.data);
            JsonObject page = Engine.page(found, c.data);
            JsonArray cases = new JsonArray();
            for (JsonElement o : page.getAsJsonArray("Data")) cases.add(caseView(c, o.getAsJsonObject()));
            page.add("Data", cases);
            return page;
        });
        m.put("case/case:getsingle", c -> caseView(c, one("Case", "ID", num(c.data, "ID"))));
        // a like toggles: the answer says whether the case is liked now
        m.put("case/case:addlike", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("IsDo", toggle(c, "CaseLike", num(c.data, "ID"), null));
            return r;
        });
        m.put("case/mavin:getsingle", c -> {
            JsonObject mavin = one("Mavin", "UserNumber", num(c.data, "UserNumber"));
            mavin.add("StatisticData", statistic(c, "Mavin", num(mavin, "UserNumber")));
            return mavin;
        });
        m.put("cms/audio:getsingle", c -> {
            JsonObject audio = one("Audio", "ID", num(c.data, "ID"));
            audio.add("StatisticData", statistic(c, "Audio", num(audio, "ID")));
            return audio;
        });
        m.put("cms/article:getsingle", c -> {
            JsonObject article = one("Article", "ID", num(c.data, "ID")).deepCopy();
            article.addProperty("IsCollection", has(c, "ArticleCollection", num(article, "ID")));
            return article;
        });
        m.put("cms/article:getcollection", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : mEngine.coll("ArticleCollection")) {
                if (num(o, "UserNumber") != c.userNumber()) continue;
                JsonObject article = mEngine.find("Article", "ID", num(o, "SourceID"));
                if (article == null) continue;
                JsonObject fav = new JsonObject();
                fav.add("ID", o.get("ID"));
                fav.add("ArticleID", article.get("ID"));
                fav.add("Title", article.get("Title"));
                fav.add("FaceImage", article.get("FaceImage"));
                found.add(fav);
            }
            return Engine.page(found, c.data);
        });
        // the launch ad addressed to the caller, none otherwise; its ID is what it opens
        // (a case, an audio, an expert's user number)
        m.put("commons/advertisement:gettip", c -> {
            for (JsonObject o : mEngine.coll("Advertisement")) {
                if (num(o, "UserNumber") != c.userNumber()) continue;
                JsonObject ad = o.deepCopy();
                if (ad.has("SourceID")) ad.add("ID", ad.remove("SourceID"));
                return ad;
            }
            return null;
        });
        m.put("share/sharespace:addlike", c -> likeShare(c, true));
        m.put("share/sharespace:cancellike", c -> likeShare(c, false));
        m.put("share/sharespacecomment:add", c -> {
            if (str(c.data, "Content").trim().isEmpty()) throw new Backend.Fail("评论内容不能为空");
            JsonObject share = one("ShareSpace", "ID", num(c.data, "ShareSpaceID"));
            JsonObject comment = new JsonObject();
            comment.addProperty("ID", mEngine.newId());
            comment.addProperty("FromUserNumber", c.user().get("UserNumber").getAsLong());
            comment.addProperty("ToUserNumber", num(c.data, "ToUserNumber"));
            comment.addProperty("Content", str(c.data, "Content"));
            comment.addProperty("CreateDate", Engine.now());
            synchronized (mEngine) {
                if (!share.has("CommentList") || !share.get("CommentList").isJsonArray()) share.add("CommentList", new JsonArray());
                share.getAsJsonArray("CommentList").add(comment);
            }
            return comment;
        });
        m.put("share/sharespacecomment:delete", c -> {
            long id = num(c.data, "ID");
            synchronized (mEngine) {
                for (JsonObject share : mEngine.coll("ShareSpace")) {
                    if (!share.has("CommentList") || !share.get("CommentList").isJsonArray()) continue;
                    JsonArray list = share.getAsJsonArray("CommentList");
                    for (int i = 0; i < list.size(); i++) {
                        JsonObject comment = list.get(i).getAsJsonObject();
                        if (num(comment, "ID") != id) continue;
                        if (num(comment, "FromUserNumber") != c.userNumber()) throw new Backend.Fail("只能删除自己的评论");
                        list.remove(i);
                        c.message = "删除成功";
                        return null;
                    }
                }
            }
            throw new Backend.Fail("评论不存在");
        });
    }

    /** The study record page of a user: the lessons (audio) the user collected. */
    String studyPage(String u) {
        StringBuilder html = new StringBuilder(Backend.pageHead("学习记录"));
        JsonObject user = u.trim().matches("\\d+") ? mEngine.users.user(Long.parseLong(u.trim())) : null;
        if (user == null) return html.append("<p>用户不存在</p></body></html>").toString();
        html.append("<h3>").append(Backend.escape(str(user, "TrueName").isEmpty() ? str(user, "NickName") : str(user, "TrueName"))).append("</h3>");
        int n = 0;
        synchronized (mEngine) {
            for (JsonObject o : mEngine.coll("AudioCollection")) {
                JsonObject audio = num(o, "UserNumber") == num(user, "UserNumber") ? mEngine.find("Audio", "ID", num(o, "SourceID")) : null;
                if (audio == null) continue;
                html.append("<p>").append(Backend.escape(str(audio, "Title"))).append(" · ").append(Backend.escape(str(audio, "Author"))).append("</p>");
                n++;
            }
        }
        return html.append(n == 0 ? "<p>暂无学习记录</p>" : "").append("</body></html>").toString();
    }

    private JsonObject one(String coll, String key, long value) {
        JsonObject o = mEngine.find(coll, key, value);
        if (o == null) throw new Backend.Fail("数据不存在");
        return o;
    }

    private boolean has(Backend.Call c, String coll, long sourceID) {
        for (JsonObject o : mEngine.coll(coll)) {
            if (num(o, "UserNumber") == c.userNumber() && num(o, "SourceID") == sourceID) return true;
        }
        return false;
    }

    private int count(String coll, long sourceID) {
        int n = 0;
        for (JsonObject o : mEngine.coll(coll)) if (num(o, "SourceID") == sourceID) n++;
        return n;
    }

    /** Adds the caller's record of the source, or removes it when it is there: true = now added. */
    private synchronized boolean toggle(Backend.Call c, String coll, long sourceID, Boolean want) {
        boolean had = has(c, coll, sourceID);
        boolean now = want == null ? !had : want;
        mEngine.coll(coll).removeIf(o -> num(o, "UserNumber") == c.userNumber() && num(o, "SourceID") == sourceID);
        if (now) {
            JsonObject rec = new JsonObject();
            rec.addProperty("SourceID", sourceID);
            rec.addProperty("UserNumber", c.user().get("UserNumber").getAsLong());
            mEngine.insert(coll, rec);
        }
        return now;
    }

    /** Counts of the source and the caller's handles: likes, collections, subscriptions. */
    private JsonObject statistic(Backend.Call c, String source, long id) {
        JsonObject counts = new JsonObject();
        counts.addProperty("LikeCount", count(source + "Like", id));
        counts.addProperty("ReadCount", 0);
        counts.addProperty("ReleaseCount", source.equals("Mavin")
                ? Engine.filter(mEngine.coll("Case"), userAndState(id)).size() : 0);
        counts.addProperty("SubscribeCount", count(source + "Subscribe", id));
        JsonObject handles = new JsonObject();
        handles.addProperty("Like", has(c, source + "Like", id));
        handles.addProperty("Collection", has(c, source + "Collection", id));
        handles.addProperty("Subscribe", has(c, source + "Subscribe", id));
        JsonObject data = new JsonObject();
        data.add("Counts", counts);
        data.add("Handles", handles);
        return data;
    }

    private static JsonObject userAndState(long userNumber) {
        JsonObject req = new JsonObject();
        req.addProperty("UserNumber", userNumber);
        req.addProperty("State", "已发布");
        return req;
    }

    /** A case as the app shows it: the caller's like/collect state and its doctor. */
    private JsonObject caseView(Backend.Call c, JsonObject stored) {
        JsonObject caseInfo = stored.deepCopy();
        long id = num(caseInfo, "ID");
        caseInfo.add("StatisticData", statistic(c, "Case", id));
        JsonObject mavin = mEngine.find("Mavin", "UserNumber", num(caseInfo, "UserNumber"));
        if (mavin != null) caseInfo.add("Doctor", mavin);
        return caseInfo;
    }

    private JsonElement likeShare(Backend.Call c, boolean like) {
        JsonObject share = one("ShareSpace", "ID", num(c.data, "ID"));
        long me = c.user().get("UserNumber").getAsLong();
        synchronized (mEngine) {
            if (!share.has("LikeUserNumbers") || !share.get("LikeUserNumbers").isJsonArray()) share.add("LikeUserNumbers", new JsonArray());
            JsonArray likes = share.getAsJsonArray("LikeUserNumbers");
            for (int i = likes.size() - 1; i >= 0; i--) if (likes.get(i).getAsLong() == me) likes.remove(i);
            if (like) likes.add(me);
        }
        return null;
    }
}
