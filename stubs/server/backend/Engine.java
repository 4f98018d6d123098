package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Stand-in for the app's ASP.NET backend: the generic engine. Each endpoint maps through the
 * route table to a collection of records (JSON objects in the app models' PascalCase names) and
 * an operation; hand-written handlers ({@link Users}, {@link Shop}) take the endpoints with rules.
 */
class Engine {

    /**
     * Route table: {@code Folder/Entity verb shape [collection [op]]}.
     * Shape of the answer's data: - none/record, o object, l list, p CommonPager.
     * Collection defaults to the entity; "." keeps the default. Op defaults by the verb
     * (get → one record, get + l/p → list, add/submit → insert, set/edit → upsert, delete → remove);
     * others: state (records a new state), one/setone (a single object, e.g. a config),
     * wrap (one record as {Data: record}), count ({Count: n}), ok (nothing to store).
     */
    private static final String ROUTES = """
            CMS/DrugStore addcollection - DrugStoreCollection collect
            CMS/DrugStore deletecollection - DrugStoreCollection uncollect
            CMS/DrugStore get o . wraplist
            CMS/DrugStore getall o . wraplist
            CMS/DrugStore getallcollection l DrugStoreCollection collected
            CMS/DrugStore getchildren p
            CMS/DrugStore getcollection o DrugStoreCollection collected
            CMS/DrugStore getcollectionids o DrugStoreCollection collectedids
            CMS/DrugStore getconfig o DrugStoreConfig one
            CMS/DrugStore setconfig - DrugStoreConfig setone
            CMS/DrugStore getconfigforpushdrugs o DrugStorePushConfig one
            CMS/DrugStore setconfigforpushdrugs - DrugStorePushConfig setone
            CMS/DrugStore matching o . get
            CMS/DrugStore search o . get
            CMS/DrugStore open o DrugStoreOpen add
            CMS/DrugStore selectmainautosetgrid - . ok
            Case/Case addcollection - CaseCollection collect
            Case/Case cancelcollection - CaseCollection uncollect
            Case/Case addlike o CaseLike collect
            Case/Case cancellike - CaseLike uncollect
            Case/Case addhate - CaseHate collect
            Case/Case cancelhate - CaseHate uncollect
            Case/Case delete -
            Case/Case get p
            Case/Case getcollection p CaseCollection collected
            Case/Case getsingle o
            Case/Case getstatecount o . count
            Case/Case release - . state
            Case/Case set -
            Case/CasesOrder createorder o . add
            Case/Column get l
            Case/Column getcache o . wraplist
            Case/Search get o Case wraplist
            Clinics/ClinicsDiagnosisNote adddiagnosisnote - DiagnosisNote add
            Clinics/ClinicsDiagnosisNote deldiagnosisnote - DiagnosisNote del
            Clinics/ClinicsDiagnosisNote editdiagnosisnote - DiagnosisNote set
            Clinics/ClinicsDiagnosisNote getdiagnosisnotelist l DiagnosisNote
            Clinics/ClinicsOrderMedicine buymedicine o UserHealthy get
            Clinics/ClinicsOrderMedicine delete -
            Clinics/ClinicsOrderMedicine get l
            Clinics/ClinicsOrderMedicine getdrugstore o
            Clinics/ClinicsOrderMedicine set -
            Clinics/ClinicsOrderResult get l
            Clinics/ClinicsOrderResult set -
            Clinics/FamilyInquiring checkupperlimit o . count
            Clinics/FamilyInquiring delete -
            Clinics/FamilyInquiring edit o . set
            Clinics/FamilyInquiring getlist p
            Clinics/FamilyInquiring getrelationship l Relationship one
            Clinics/FamilyInquiring getsingle o
            Clinics/MedicineAllergic add -
            Clinics/MedicineAllergic delete -
            Clinics/MedicineAllergic get l . names
            Clinics/MedicineClassifies getall o MedicineClassify one
            Clinics/MedicineProducer getlist p
            Clinics/MedicineProducer getsingle o
            Clinics/MedicineProducer switchtype o . ok
            Clinics/MedicineTemplate delete -
            Clinics/MedicineTemplate get p
            Clinics/MedicineTemplate getmedicine p Medicine
            Clinics/MedicineTemplate set o
            Clinics/Medicines addcollection - MedicineCollection collect
            Clinics/Medicines deletecollection - MedicineCollection uncollect
            Clinics/Medicines getcollection p MedicineCollection collected
            Clinics/Medicines getcollectionids o MedicineCollection collectedids
            Clinics/Medicines checkmedicines l Medicine
            Clinics/Medicines getalllist p Medicine
            Clinics/Medicines getcommon p Medicine
            Clinics/Medicines getrecommend p Medicine
            Clinics/Medicines getmedicinefordrugstore p Medicine
            Clinics/Medicines getlistforquick p Medicine
            Clinics/Medicines getmedicinestate l Medicine
            Clinics/Medicines getsingle o Medicine
            Clinics/Medicines medicinereplace l Medicine
            Clinics/Medicines stockup o Medicine ok
            Clinics/Medicines stockupcancel o Medicine ok
            Clinics/VisitAgain checkvisittime o . ok
            Clinics/VisitAgain delete -
            Clinics/VisitAgain get p
            Clinics/VisitAgain getlast o
            Clinics/VisitAgain set -
            Commons/Comment addnewmedicine - NewMedicine add
            Commons/Comment addrecord - Record add
            Commons/Comment addresetpharmacistimg - PharmacistImg add
            Commons/Hospital getlist p
            Commons/School getlist p
            LIMSs/LIMSHISReport getreportdetail o HISReport get
            LIMSs/LIMSHISReport getreportlist o HISReport reportlist
            LIMSs/LIMSsConsumables getlist o Consumable wraplist
            LIMSs/LIMSsDoctor getlist p
            LIMSs/LIMSsDoctor tipdoctorpay - . ok
            LIMSs/LIMSsOrder get p
            LIMSs/LIMSsOrder getfile l LIMSsFile
            LIMSs/LIMSsOrder getorder o
            LIMSs/LIMSsOrder getreport o
            LIMSs/LIMSsOrder setpayremarks - . set
            LIMSs/LIMSsOrder submit o . add
            LIMSs/LIMSsOrderStatic doctorgetpaylist p LIMSsOrder
            LIMSs/LIMSsOrderStatic getcount o LIMSsReport count
            LIMSs/LIMSsOrderStatic getorderforpaid p LIMSsOrder
            LIMSs/LIMSsOrderStatic getpaid l LIMSsOrder
            LIMSs/LIMSsOrderStatic getpay o LIMSsOrder count
            LIMSs/LIMSsOrderStatic getunpaid p LIMSsOrder
            LIMSs/LIMSsPatientOrder cancel - LIMSsPreOrder state
            LIMSs/LIMSsPatientOrder editpatient - LIMSsPreOrder set
            LIMSs/LIMSsPatientOrder submit o LIMSsPreOrder add
            LIMSs/LIMSsPreOrder cancel - . state
            LIMSs/LIMSsPreOrder confirm - . state
            LIMSs/LIMSsPreOrder delete -
            LIMSs/LIMSsPreOrder getdetail o
            LIMSs/LIMSsPreOrder getdetailforofficialorder o
            LIMSs/LIMSsPreOrder getlist p
            LIMSs/LIMSsPreOrder submit o . add
            LIMSs/LIMSsProject check - . ok
            LIMSs/LIMSsProject checkonline l . ids
            LIMSs/LIMSsProject get o . wrap
            LIMSs/LIMSsProject getlist p
            LIMSs/LIMSsProject getlistforids p
            LIMSs/LIMSsProject getlistforspecial p
            LIMSs/LIMSsProjectClassify get o ProjectClassify one
            LIMSs/LIMSsSalesMan getconfig o SalesMan one
            LIMSs/LIMSsSalesMan getpreconfig o LIMSsPreOrder count
            LIMSs/Share sms o ShareSMS add
            Malls/Mall getlist p
            Malls/MallDoctor getlicensedscope l LicensedScope
            Malls/MallDoctor getlist l
            Malls/MallManage getconfig o MallManageConfig one
            Malls/MallManage setconfig - MallManageConfig setone
            Malls/MallManage getjumpwxxcx o JumpWXXCX one
            Malls/MallManage getlist p Mall
            Malls/MallManage getpermissionsmodule o MallPermission one
            Malls/MallMedicine get o
            Malls/MallMedicine getlist p
            Malls/MallMedicineClassify get o . one
            Malls/MallMedicineManage editprice o MallMedicine set
            Malls/MallMedicineManage getlist p MallMedicine
            Malls/MallSpecial getlist l
            Malls/Order geturl o OrderUrl one
            MultiPointPractice/Record addorganunit o OrganUnit add
            MultiPointPractice/Record checkissuingpermissions o RecordConfig one
            MultiPointPractice/Record getfiledorganunit l OrganUnit
            MultiPointPractice/Record getorganunit l OrganUnit
            MultiPointPractice/Record getrecordandcertificationinfo o RecordConfig one
            MultiPointPractice/Record getrecordstate o RecordConfig one
            MultiPointPractice/Record setrecordinfo - RecordConfig setone
            MultiPointPractice/Record setrecordinfotoorgan - OrganUnit set
            Pays/Access bingbankcard - BankCard add
            Pays/Access checkbankcard o BankCard ok
            Pays/Access deletebankcard - BankCard del
            Pays/Access getbalance o Balance one
            Pays/Access getbankcard p BankCard
            Pays/TransactionDetail delete -
            Pays/TransactionDetail deleteall - . delall
            Pays/TransactionDetail get p
            Pays/Withdrawals add p BankCard ok
            Users/Doctor getinfo o
            Users/Doctor setauthinfo - . set
            Users/Doctor setunauthinfo - . set
            Users/Doctor setunauthinfoforsingle - . set
            Users/DoctorAide delete -
            Users/DoctorAide getaide l
            Users/DoctorAide gettutor l
            Users/DoctorAide offer - . add
            Users/DoctorAide offerauth - . state
            Users/DoctorAide update - . set
            Users/DoctorAide updateauth - . state
            Users/FriendGroup getgroup l
            Users/FriendGroup setgroup - . set
            Users/IMUser getagoraiotoken o AgoraToken add
            Users/IMUser getclinicchatmessage p ChatMessage
            Users/IMUser orderaudio - AudioOrder add
            Users/IMUser requestservice - ServiceRequest add
            Users/Recommend deletecard - Card del
            Users/Recommend getcard p Card
            Users/Recommend sendcard o Card add
            Users/School delete - UserSchool del
            Users/School getlist p UserSchool
            Users/School set - UserSchool set
            Users/WorkHistory delete -
            Users/WorkHistory getlist p
            Users/WorkHistory set -
            Users/UserHealthy apply - UserHealthyApply add
            Users/UserHealthy applyresult - UserHealthyApply state
            Users/UserHealthy checkcanview o UserHealthyApply one
            Users/UserHealthy checkisfillininquiry - Inquiry ok
            Users/UserHealthy delete -
            Users/UserHealthy deleteall - . delall
            Users/UserHealthy getinquiry o Inquiry
            Users/UserHealthy getlist p
            Users/UserHealthy getmedicinetotallist l MedicineTotal
            Users/UserHealthy getprescriptiontitle o PrescriptionTitle one
            Users/UserHealthy getsingle o
            Users/UserHealthy getsingleforagainpushdrugs o
            Users/UserHealthy getsupplyinquiry o Inquiry
            Users/UserHealthy previewprescribing o PreviewImages one
            Users/UserHealthy pushdrugs o . add
            Users/UserHealthy registerinquiry o Inquiry add
            Users/UserHealthy sendfillininquiry - Inquiry ok
            Users/UserHealthy supplyinquiry - Inquiry set
            Users/user checkissuingpermissions o RecordConfig one
            Users/user identityverification - Identity add
            Users/Doctor gethonors p Honor names
            Users/Doctor search p
            Users/UserDeed add -
            Users/UserLabel getlist l
            Users/UserLabel add -
            Users/UserLabel delete -
            Users/user setissuingpermissions - RecordConfig setone
            LIMSs/LIMSsPatientOrder get p LIMSsOrder
            Commons/Comment add - Comment
            Commons/Comment addcomplaint - Comment add
            Commons/Comment addinvole - Comment add
            Commons/Comment schoolrecovery - Comment add
            Commons/Comment workrecovery - Comment add
            Commons/MapPoint add -
            Commons/Share getappshare o AppShare one
            Commons/Common heartbeat - . ok
            Commons/Common uploaderrormsg - ErrorLog add
            Commons/SystemSetting get o SystemSetting one
            Commons/SystemNotice getlist p
            Commons/SystemNotice getsingle o
            CMS/Audio addcollection - AudioCollection collect
            CMS/Audio cancelcollection - AudioCollection uncollect
            CMS/Audio addlike - AudioLike collect
            CMS/Audio cancellike - AudioLike uncollect
            CMS/Article addcollection - ArticleCollection collect
            CMS/Article deletecollection - ArticleCollection uncollect
            CMS/Article checkurl o . ok
            Share/ShareNotice getlist p
            Share/ShareNotice deleteall - . delall
            Share/ShareSpace getuserlist l ShareDay
            Share/ShareSpace getsingle o
            Share/ShareSpace delete -
            CMS/Audio get p
            CMS/Article get p
            CMS/Article search p Article
            CMS/Column getsubscribe l ColumnSubscribe
            ClinicsFree/ChatPackage getlist o . wraplist
            ClinicsFree/ChatPackage getservicestate o ChatService get
            ClinicsFree/ChatPackage chatsend - ChatService ok
            ClinicsFree/ChatPackage requestserve - ServeRequest add
            ClinicsFree/ChatPackageOrder create o . add
            ClinicsFree/ChatPackageOrder getlist l
            ClinicsFree/ChatPackageOrder delete -
            ClinicsFree/ChatPackageOrder deleteall - . delall
            Clinics/ClinicsReservation add o
            Clinics/ClinicsReservation cancel - . del
            Clinics/ClinicsReservation firstcancel - . state
            Clinics/ClinicsOrder agree o . add
            Clinics/ClinicsOrder cancel - . state
            Clinics/ClinicsOrder end - . state
            Clinics/ClinicsOrder getsingle o
            Clinics/ClinicsOrder authremind - . ok
            Clinics/ClinicsOrder submitremind - . ok
            Clinics/ClinicsOrder addordertime - OrderTime add
            Clinics/ClinicsOrderChat getlist p
            Clinics/ClinicsOrderChat addremark - . set
            Clinics/ClinicsOrderChat delete -
            Clinics/ClinicsOrderChat msgarchiving - . add
            Clinics/ClinicsOrderMedicine drugstorebuy o DrugStore get
            Prescription/GrassrootsClinicOrder cancel - . state
            Prescription/GrassrootsClinicOrder checkydorder o UserHealthy get
            Prescription/GrassrootsClinicOrder commit o . add
            Prescription/GrassrootsClinicOrder endvisit - . state
            Prescription/GrassrootsClinicOrder getdoctorlist l OrderDoctor
            Prescription/GrassrootsClinicOrder getlicensedscopelist l LicensedScope
            Prescription/GrassrootsClinicOrder getlist p
            Prescription/GrassrootsClinicOrder getsingle o
            Prescription/GrassrootsClinicOrder getworkinginfo o
            Prescription/GrassrootsClinicOrder send o . state
            Prescription/GrassrootsClinicOrder tovisit - . state
            Prescription/GrassrootsClinicOrder tovoid - . state
            Prescription/GrassrootsClinicPatient edit o . set
            Prescription/GrassrootsClinicPatient getlist p
            Prescription/RemotePrescribing auditfailed - . state
            Prescription/RemotePrescribing auditpassed - . state
            Prescription/RemotePrescribing commit - . add
            Prescription/RemotePrescribing getdetail o
            Prescription/RemotePrescribing getlist p
            Prescription/RemotePrescribing getprescriptionservices o PrescriptionService one
            Prescription/RemotePrescribing getseal o Seal one
            Prescription/RemotePrescribing previewprescribing o PreviewImages one
            Prescription/RemotePrescribing revoke - . state
            Prescription/RemotePrescribing setpharmacistimage - PharmacistImg add
            Trial/UnitPharmacistTrial getelectrontriallist p Trial
            Trial/UnitPharmacistTrial gettrialdetail l Trial
            Trial/UnitPharmacistTrial tovoidtrialprescription - Trial state
            Trial/UnitPharmacistTrial trialprescription - Trial state
            """;

    /** Shown states for the "state" op, by verb. */
    private static final Map<String, String> STATES = Map.ofEntries(
            Map.entry("cancel", "已取消"), Map.entry("confirm", "已确认"), Map.entry("tovoid", "已作废"),
            Map.entry("revoke", "已撤销"), Map.entry("auditpassed", "审核通过"), Map.entry("auditfailed", "审核不通过"),
            Map.entry("endvisit", "已结束"), Map.entry("tovisit", "就诊中"), Map.entry("send", "已发送"),
            Map.entry("release", "已发布"), Map.entry("applyresult", "已处理"), Map.entry("offerauth", "已同意"),
            Map.entry("updateauth", "已同意"), Map.entry("trialprescription", "审方通过"),
            Map.entry("tovoidtrialprescription", "已作废"), Map.entry("end", "已结束"), Map.entry("firstcancel", "已拒绝"));

    /** Collections of the caller's own records: a list without a UserNumber (or with 0) shows only the caller's. */
    private static final Set<String> OWNED = Set.of("FamilyInquiring", "UserHealthy", "VisitAgain", "MedicineAllergic",
            "UserLabel", "BankCard", "TransactionDetail", "MedicineCollection", "DrugStoreCollection", "CaseCollection",
            "Inquiry", "SystemNotice", "ClinicsOrderMedicine", "ClinicsReservation", "ChatPackageOrder");

    static class Route {
        char shape;
        String coll;
        String op;
    }

    final Backend backend;
    final Users users;
    final Shop shop;
    final Common common;
    final Found found;
    final Lims lims;
    private final Map<String, Route> mRoutes = new HashMap<>();
    private final Map<String, Function<Backend.Call, JsonElement>> mSpecial = new HashMap<>();
    private final Map<String, List<JsonObject>> mColls = new HashMap<>();
    private final Map<String, JsonElement> mObjects = new HashMap<>();
    private final Map<String, byte[]> mUploads = new HashMap<>();
    private long mNextId = 10000;

    Engine(Backend backend) {
        this.backend = backend;
        for (String line : ROUTES.split("\n")) {
            String[] f = line.trim().split("\\s+");
            if (f.length < 3) continue;
            Route r = new Route();
            r.shape = f[2].charAt(0);
            r.coll = f.length > 3 && !f[3].equals(".") ? f[3] : f[0].substring(f[0].lastIndexOf('/') + 1);
            r.op = f.length > 4 ? f[4] : defaultOp(f[1], r.shape);
            mRoutes.put((f[0] + ":" + f[1]).toLowerCase(), r);
        }
        seed();
        users = new Users(this);
        shop = new Shop(this);
        common = new Common(this);
        found = new Found(this);
        lims = new Lims(this);
        users.register(mSpecial);
        shop.register(mSpecial);
        common.register(mSpecial);
        found.register(mSpecial);
        new Chats(this).register(mSpecial);
        new Family(this).register(mSpecial);
        lims.register(mSpecial);
        new Prescriptions(this).register(mSpecial);
        new Remote(this).register(mSpecial);
    }

    private static String defaultOp(String verb, char shape) {
        if (verb.startsWith("get") || verb.startsWith("search") || verb.startsWith("check")) {
            return shape == 'l' || shape == 'p' ? "list" : "get";
        }
        if (verb.startsWith("add") || verb.startsWith("submit") || verb.startsWith("commit")
                || verb.startsWith("register") || verb.startsWith("create")) return "add";
        if (verb.startsWith("set") || verb.startsWith("edit") || verb.startsWith("update")) return "set";
        if (verb.startsWith("del") || verb.startsWith("remove")) return "del";
        return shape == 'l' || shape == 'p' ? "list" : "ok";
    }

    private void seed() {
        InputStream in = Backend.class.getResourceAsStream("seed.json");
        if (in == null) throw new IllegalStateException("backend: seed.json is not on the class path");
        // a seeded address names no server: {base} stands for the address this server listens on
        String text;
        try (InputStream is = in) {
            text = new String(is.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", backend.mBaseUrl);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("backend: seed.json", e);
        }
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("collections").entrySet()) {
            List<JsonObject> list = coll(e.getKey());
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject();
                list.add(o);
                if (o.has("ID")) mNextId = Math.max(mNextId, o.get("ID").getAsLong() + 1);
            }
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("objects").entrySet()) {
            mObjects.put(e.getKey(), e.getValue());
        }
    }

    // ---------------------------------------------------------------- store

    synchronized List<JsonObject> coll(String name) {
        return mColls.computeIfAbsent(name, k -> new ArrayList<>());
    }

    synchronized JsonElement object(String name) {
        return mObjects.computeIfAbsent(name, k -> new JsonObject());
    }

    synchronized long newId() {
        return mNextId++;
    }

    /** The time of a new record, in Beijing time as the app reads every server time. */
    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(java.util.TimeZone.getTimeZone("GMT+08:00"));
        return f.format(new Date());
    }

    synchronized JsonObject insert(String collName, JsonObject record) {
        record.addProperty("ID", newId());
        if (!record.has("CreateDate")) record.addProperty("CreateDate", now());
        coll(collName).add(record);
        return record;
    }

    synchronized JsonObject find(String collName, String key, long value) {
        for (JsonObject o : coll(collName)) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).isJsonPrimitive()
                    && o.get(key).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    byte[] upload(String name) {
        synchronized (mUploads) {
            return mUploads.get(name);
        }
    }

    /** Keeps an uploaded file and answers the URL it is served at. */
    String keepUpload(String fileName, byte[] bytes) {
        String ext = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String name = newId() + ext;
        synchronized (mUploads) {
            mUploads.put(name, bytes);
        }
        return backend.mBaseUrl + "Uploads/" + name;
    }

    // ---------------------------------------------------------------- dispatch

    JsonElement dispatch(Backend.Call call) {
        Function<Backend.Call, JsonElement> special = mSpecial.get(call.route);
        if (special != null) return special.apply(call);
        Route r = mRoutes.get(call.route);
        if (r == null) throw new Backend.Fail("接口不存在：" + call.route);
        synchronized (this) {
            JsonElement result = generic(call, r);
            // an answer of the endpoint's shape even when there is nothing to give
            if (result == null && r.shape == 'o') return new JsonObject();
            if (result == null && r.shape == 'l') return new JsonArray();
            if (result == null && r.shape == 'p') return page(new ArrayList<>(), call.data);
            return result;
        }
    }

    private JsonElement generic(Backend.Call call, Route r) {
        List<JsonObject> coll = coll(r.coll);
        JsonObject req = call.data;
        switch (r.op) {
            case "list": {
                List<JsonObject> found = scoped(call, r, req);
                return r.shape == 'p' ? page(found, req) : toArray(found);
            }
            case "get": {
                JsonObject o = findOne(coll, req);
                if (o == null && hasKey(req)) throw new Backend.Fail("数据不存在");
                return o == null ? (r.shape == 'o' ? new JsonObject() : null) : o;
            }
            case "wrap": {
                JsonObject o = findOne(coll, req);
                if (o == null) throw new Backend.Fail("数据不存在");
                JsonObject w = new JsonObject();
                w.add("Data", o);
                return w;
            }
            case "wraplist": {
                JsonObject w = new JsonObject();
                w.add("Data", toArray(scoped(call, r, req)));
                return w;
            }
            case "ids": {
                JsonArray ids = new JsonArray();
                for (JsonObject o : scoped(call, r, req)) ids.add(o.get(idKey(o)));
                if (r.shape == 'l') return ids;
                JsonObject w = new JsonObject();
                w.add("IDs", ids);
                return w;
            }
            case "names": {
                JsonArray names = new JsonArray();
                List<JsonObject> found = scoped(call, r, req);
                if (r.shape == 'p') {
                    JsonObject p = page(found, req);
                    for (JsonElement o : p.getAsJsonArray("Data")) names.add(o.getAsJsonObject().get("Name"));
                    p.add("Data", names);
                    return p;
                }
                for (JsonObject o : found) names.add(o.get("Name"));
                if (r.shape == 'l') return names;
                JsonObject w = new JsonObject();
                w.add("Data", names);
                return w;
            }
            case "count": {
                JsonObject w = new JsonObject();
                w.addProperty("Count", scoped(call, r, req).size());
                return w;
            }
            case "collect": {
                for (String id : ids(req)) {
                    JsonObject rec = new JsonObject();
                    rec.addProperty("SourceID", Long.parseLong(id));
                    rec.addProperty("UserNumber", call.user().get("UserNumber").getAsLong());
                    coll.removeIf(o -> Users.num(o, "UserNumber") == call.userNumber() && Users.str(o, "SourceID").equals(id));
                    insert(r.coll, rec);
                }
                JsonObject w = new JsonObject();
                w.addProperty("Count", ids(req).size());
                return r.shape == 'o' ? w : null;
            }
            case "uncollect": {
                Set<String> ids = new HashSet<>(ids(req));
                coll.removeIf(o -> Users.num(o, "UserNumber") == call.user().get("UserNumber").getAsLong() && ids.contains(Users.str(o, "SourceID")));
                return null;
            }
            case "collected":
            case "collectedids": {
                // the collected records of the source collection (MedicineCollection → Medicine)
                String source = r.coll.replaceAll("(Collection|Like|Hate)$", "");
                List<JsonObject> found = new ArrayList<>();
                JsonArray ids = new JsonArray();
                for (JsonObject o : coll) {
                    if (Users.num(o, "UserNumber") != call.user().get("UserNumber").getAsLong()) continue;
                    ids.add(o.get("SourceID"));
                    JsonObject src = find(source, "ID", Users.num(o, "SourceID"));
                    if (src != null) found.add(src);
                }
                JsonObject w = new JsonObject();
                if (r.op.equals("collectedids")) {
                    w.add("IDs", ids);
                    return w;
                }
                if (r.shape == 'p') return page(filter(found, req), req);
                if (r.shape == 'l') return toArray(filter(found, req));
                w.add("Data", toArray(filter(found, req)));
                return w;
            }
            case "add": {
                JsonObject rec = req.deepCopy();
                rec.remove("Pager");
                if (call.user != null && !rec.has("UserNumber")) rec.addProperty("UserNumber", call.userNumber());
                return insert(r.coll, rec);
            }
            case "set": {
                JsonObject o = req.has("ID") && req.get("ID").getAsLong() > 0 ? find(r.coll, "ID", req.get("ID").getAsLong()) : null;
                if (o == null) {
                    JsonObject rec = req.deepCopy();
                    rec.remove("ID");
                    if (call.user != null && !rec.has("UserNumber")) rec.addProperty("UserNumber", call.userNumber());
                    return insert(r.coll, rec);
                }
                for (Map.Entry<String, JsonElement> e : req.entrySet()) o.add(e.getKey(), e.getValue());
                return o;
            }
            case "state": {
                String state = STATES.getOrDefault(call.verb, call.verb);
                List<JsonObject> found = hasKey(req) ? filter(coll, req) : List.of();
                for (JsonObject o : found) o.addProperty(o.has("OrderState") ? "OrderState" : "State", state);
                call.message = found.isEmpty() ? "" : "操作成功";
                return found.isEmpty() ? null : found.get(0);
            }
            case "del": {
                if (!hasKey(req)) throw new Backend.Fail("参数错误");
                List<JsonObject> found = filter(coll, req);
                coll.removeAll(found);
                call.message = "删除成功";
                return null;
            }
            case "delall": {
                coll.removeIf(o -> !o.has("UserNumber") || o.get("UserNumber").getAsLong() == call.userNumber());
                return null;
            }
            case "one":
                return object(r.coll);
            case "setone": {
                JsonElement o = object(r.coll);
                for (Map.Entry<String, JsonElement> e : req.entrySet()) o.getAsJsonObject().add(e.getKey(), e.getValue());
                return null;
            }
            case "reportlist": {
                JsonObject w = new JsonObject();
                w.add("ReportList", toArray(filter(coll, req)));
                return w;
            }
            default: // ok
                return r.shape == 'o' ? new JsonObject() : r.shape == 'l' ? new JsonArray() : null;
        }
    }

    // ---------------------------------------------------------------- filters and pages

    private List<JsonObject> scoped(Backend.Call call, Route r, JsonObject req) {
        List<JsonObject> found = filter(coll(r.coll), req);
        if (OWNED.contains(r.coll) && call.user != null && !keys(req).containsKey("UserNumber")) {
            found.removeIf(o -> o.has("UserNumber") && Users.num(o, "UserNumber") != call.userNumber());
        }
        return found;
    }

    private static final Set<String> SEARCH_KEYS = Set.of("Name", "Key", "KeyWord", "Keyword", "KeyWords",
            "SearchKey", "SearchValue", "SearchText", "Word");

    /** A request field the records can be filtered on: a set scalar, an ID list, or an object's ID. */
    private static Map<String, Object> keys(JsonObject req) {
        Map<String, Object> keys = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            String k = e.getKey();
            JsonElement v = e.getValue();
            if (k.equals("Pager") || v.isJsonNull()) continue;
            if (v.isJsonObject()) {
                JsonElement id = v.getAsJsonObject().get("ID");
                if (id != null && id.isJsonPrimitive() && id.getAsLong() != 0) keys.put(k + "ID", id.getAsString());
            } else if (k.endsWith("IDs") || k.endsWith("Ids")) {
                Set<String> set = new HashSet<>();
                if (v.isJsonArray()) v.getAsJsonArray().forEach(x -> set.add(x.getAsString()));
                else for (String s : v.getAsString().split(",")) if (!s.isBlank()) set.add(s.trim());
                if (!set.isEmpty()) keys.put(k.substring(0, k.length() - 1), set);
            } else if (v.isJsonPrimitive()) {
                JsonPrimitive p = v.getAsJsonPrimitive();
                if (p.isBoolean() || p.getAsString().isEmpty()) continue;
                if (p.isNumber() && p.getAsDouble() == 0) continue;
                // a number sent as text: "0" is no filter either
                if (p.getAsString().equals("0")) continue;
                keys.put(k, p.getAsString());
            }
        }
        return keys;
    }

    /** The IDs of a request: "IDs" (a list or "1,2") or "ID". */
    private static List<String> ids(JsonObject req) {
        List<String> out = new ArrayList<>();
        JsonElement v = req.has("IDs") ? req.get("IDs") : req.get("ID");
        if (v == null || v.isJsonNull()) return out;
        if (v.isJsonArray()) v.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        else for (String x : v.getAsString().split(",")) if (!x.isBlank()) out.add(x.trim());
        return out;
    }

    private static boolean hasKey(JsonObject req) {
        return !keys(req).isEmpty();
    }

    static List<JsonObject> filter(List<JsonObject> coll, JsonObject req) {
        Map<String, Object> keys = keys(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : coll) {
            if (matches(o, keys)) out.add(o);
        }
        return out;
    }

    private static boolean matches(JsonObject o, Map<String, Object> keys) {
        for (Map.Entry<String, Object> k : keys.entrySet()) {
            String field = k.getKey();
            if (k.getValue() instanceof Set && !o.has(field) && field.endsWith("ID")) field = "ID";
            if (field.equals("OrderID") && !o.has(field)) field = "ID";
            if (SEARCH_KEYS.contains(field) && !(k.getValue() instanceof Set)) {
                if (!o.toString().contains(k.getValue().toString())) return false;
                continue;
            }
            JsonElement v = o.get(field);
            if (v == null || v.isJsonNull() || !v.isJsonPrimitive()) continue;
            String s = v.getAsString();
            if (k.getValue() instanceof Set) {
                if (!((Set<?>) k.getValue()).contains(s)) return false;
            } else if (!s.startsWith(k.getValue().toString())) {
                return false;
            }
        }
        return true;
    }

    static JsonObject findOne(List<JsonObject> coll, JsonObject req) {
        List<JsonObject> found = filter(coll, req);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String idKey(JsonObject o) {
        for (String k : o.keySet()) if (k.endsWith("ID") && !k.equals("ID")) return k;
        return "ID";
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /**
     * CommonPager of the records, newest first unless the Pager orders them: a page of PageSize
     * after the record whose ID is Pager.LastID (0 = first page).
     */
    static JsonObject page(List<JsonObject> found, JsonObject req) {
        JsonObject pager = req.has("Pager") && req.get("Pager").isJsonObject() ? req.getAsJsonObject("Pager") : new JsonObject();
        boolean paging = !pager.has("IsPaging") || pager.get("IsPaging").getAsBoolean();
        int size = pager.has("PageSize") ? pager.get("PageSize").getAsInt() : 20;
        long lastId = pager.has("LastID") ? pager.get("LastID").getAsLong() : 0;
        String orderBy = pager.has("OrderBy") && !pager.get("OrderBy").isJsonNull() ? pager.get("OrderBy").getAsString() : "";
        boolean desc = !pager.has("Desc") || pager.get("Desc").isJsonNull() || !"false".equals(pager.get("Desc").getAsString());
        String by = orderBy.isEmpty() ? "ID" : orderBy;
        List<JsonObject> sorted = new ArrayList<>(found);
        Comparator<JsonObject> cmp = Comparator.comparingDouble(o -> number(o.get(by)));
        sorted.sort(desc ? cmp.reversed() : cmp);
        int from = 0;
        if (lastId != 0) {
            from = sorted.size();
            for (int i = 0; i < sorted.size(); i++) {
                if (number(sorted.get(i).get("ID")) == lastId) {
                    from = i + 1;
                    break;
                }
            }
        }
        int to = paging && size > 0 ? Math.min(sorted.size(), from + size) : sorted.size();
        List<JsonObject> pageItems = from < to ? sorted.subList(from, to) : List.of();
        JsonObject p = new JsonObject();
        p.add("Data", toArray(pageItems));
        p.addProperty("IsPaging", paging);
        p.addProperty("PageSize", size);
        p.addProperty("TotalRecordCount", sorted.size());
        p.addProperty("PageCount", size > 0 ? (sorted.size() + size - 1) / size : 1);
        p.addProperty("PageNo", size > 0 ? from / size + 1 : 1);
        p.addProperty("LastID", pageItems.isEmpty() ? lastId : (long) number(pageItems.get(pageItems.size() - 1).get("ID")));
        return p;
    }

    static double number(JsonElement e) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        try {
            return Double.parseDouble(e.getAsString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }
}
