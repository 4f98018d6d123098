/*
 * Carries one push or IM payload as a flat set of fields, most with one- or two-letter names, plus
 * a nested ExtUserMessage and a list of OnLineUser objects. Getters and setters only store and
 * return values, with no checks or conversions. writeToParcel writes every field in a fixed order
 * that differs from the declaration order. The Parcel constructor reads them back in exactly that
 * order, so any change to one must be mirrored in the other. The sample above lists the keys with
 * example values, and im appears there as an object with the ExtUserMessage keys.
 */
package com.brabelor.library.modules.emchat.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class IMPushInfo implements Parcelable {

    /**
     * u : 1
     * c : 1
     * p :
     * r : 1
     * n : 1
     * t : 1,2
     * s : 1
     * ut : 1
     * v : 1
     * ar : true
     * g : 1
     * sid : 1
     * sd : 1
     * msg : 1
     * tm : 1
     * imun : 1
     * dotp : 1
     * rd : 1
     * title : 1
     * content : 1
     * url : 1
     * img : 1
     * id : 1
     * ot : 1
     * pn : 1
     * m : 1
     * dn : 1
     * rm : 1
     * gid : 1
     * ft :
     * tt :
     * im : {"Name":"","Sex":"","Age":"","Desc":""}
     */

    private long u;
    private long c;
    private long p;
    private long r;
    private String n;
    /**
     * writeStringList and createStringArrayList carry this list, so a null list comes back null
     * and any other list comes back as a new ArrayList; rd travels the same way.
     */
    private List<String> t;
    private String s;
    private String ut;
    private long v;
    /**
     * Parcel gets no boolean here: ar and pa are each written as a single byte, 1 or 0.
     */
    private boolean ar;
    private String g;
    private long sid;
    private String sd;
    private String msg;
    private String tm;
    private String imun;
    private String dotp;
    private List<String> rd;
    private String title;
    private String content;
    private String url;
    private String img;
    private long id;
    private String ot;
    private String pn;
    private String m;
    private String dn;
    private String rm;
    private long gid;
    private String ft;
    private String tt;
    /**
     * Written with writeParcelable, which records the class, so a null im is written and read back
     * as null.
     */
    private ExtUserMessage im;
    private String action;
    private String gn;
    private String gl;
    private double pr;
    private long tu;
    private boolean pa;
    /**
     * Written with writeList, which needs each OnLineUser to be something Parcel can write, such
     * as a Parcelable or Serializable object.
     */
    private List<OnLineUser> olus;
    private String st;
    private String ty;
    private String dt;
    private long o;
    private long d;
    private long tun;
    private String ext;

    public long getTun() {
        return tun;
    }

    public void setTun(long tun) {
        this.tun = tun;
    }

    public ExtUserMessage getIm() {
        return im;
    }

    public void setIm(ExtUserMessage im) {
        this.im = im;
    }


    public String getFt() {
        return ft;
    }


    public void setFt(String ft) {
        this.ft = ft;
    }

    public String getTt() {
        return tt;
    }

    public void setTt(String tt) {
        this.tt = tt;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public String getGn() {
        return gn;
    }

    public void setGn(String gn) {
        this.gn = gn;
    }

    public String getGl() {
        return gl;
    }

    public void setGl(String gl) {
        this.gl = gl;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public String getRm() {
        return rm;
    }

    public void setRm(String rm) {
        this.rm = rm;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getOt() {
        return ot;
    }

    public void setOt(String ot) {
        this.ot = ot;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it change this object; setRd
     * likewise keeps the list it is given.
     */
    public List<String> getRd() {

        return rd;
    }

    public void setRd(List<String> rd) {
        this.rd = rd;
    }

    public String getImun() {
        return imun;
    }

    public void setImun(String imun) {
        this.imun = imun;
    }

    public String getDotp() {
        return dotp;
    }

    public void setDotp(String dotp) {
        this.dotp = dotp;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }


    public boolean isPa() {
        return pa;
    }

    public void setPa(boolean pa) {
        this.pa = pa;
    }


    public String getSt() {
        return st;
    }



    public void setSt(String st) {
        this.st = st;
    }



    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public String getSd() {
        return sd;
    }

    public void setSd(String sd) {
        this.sd = sd;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public long getU() {
        return u;
    }

    public void setU(long u) {
        this.u = u;
    }

    public long getC() {
        return c;
    }

    public void setC(long c) {
        this.c = c;
    }

    public long getP() {
        return p;
    }

    public void setP(long p) {
        this.p = p;
    }

    public long getR() {
        return r;
    }

    public void setR(long r) {
        this.r = r;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public List<String> getT() {
        return t;
    }

    public void setT(List<String> t) {
        this.t = t;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getUt() {
        return ut;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }

    public long getV() {
        return v;
    }

    public void setV(long v) {
        this.v = v;
    }


    public long getO() {
        return o;
    }

    public void setO(long o) {
        this.o = o;
    }


    public long getD() {
        return d;
    }

    public void setD(long d) {
        this.d = d;
    }


    public long getTu() {
        return tu;
    }

    public void setTu(long tu) {
        this.tu = tu;
    }


    public double getPr() {
        return pr;
    }

    public void setPr(double pr) {
        this.pr = pr;
    }



    public String getTy() {
        return ty;
    }

    public void setTy(String ty) {
        this.ty = ty;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public boolean isAr() {
        return ar;
    }

    public void setAr(boolean ar) {
        this.ar = ar;
    }

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }

    public List<OnLineUser> getOlus() {
        return olus;
    }

    public void setOlus(List<OnLineUser> olus) {
        this.olus = olus;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getExt() { return ext; }

    public void setExt(String ext) { this.ext = ext; }

    /**
     * Leaves numbers at zero, booleans false and references null until setters fill them.
     */
    public IMPushInfo() {
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The written order starts with u, c, p and r as longs, then n as a string; the longs o, d
        // and tu come right after v, well ahead of where they are declared near the end.
        dest.writeLong(this.u);
        dest.writeLong(this.c);
        dest.writeLong(this.p);
        dest.writeLong(this.r);
        dest.writeString(this.n);
        dest.writeStringList(this.t);
        dest.writeString(this.s);
        dest.writeString(this.ut);
        dest.writeLong(this.v);
        dest.writeLong(this.o);
        dest.writeLong(this.d);
        dest.writeLong(this.tu);
        // pa is written as 1 for true and 0 for false, and ar is handled the same way below.
        dest.writeByte(this.pa ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.pr);
        dest.writeString(this.ty);
        dest.writeString(this.dt);
        dest.writeByte(this.ar ? (byte) 1 : (byte) 0);
        dest.writeString(this.g);
        dest.writeString(this.st);
        dest.writeLong(this.sid);
        dest.writeString(this.sd);
        dest.writeList(this.olus);
        dest.writeString(this.action);
        dest.writeString(this.ext);
        dest.writeString(this.msg);
        dest.writeString(this.tm);
        dest.writeString(this.dotp);
        dest.writeString(this.imun);
        dest.writeStringList(this.rd);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeString(this.img);
        dest.writeLong(this.id);
        dest.writeString(this.ot);
        dest.writeString(this.pn);
        dest.writeString(this.m);
        dest.writeString(this.dn);
        dest.writeString(this.rm);
        dest.writeLong(this.gid);
        dest.writeString(this.gn);
        dest.writeString(this.gl);
        dest.writeString(this.ft);
        dest.writeString(this.tt);
        // flags is passed on so the nested ExtUserMessage is written with the same flags as this
        // object.
        dest.writeParcelable(this.im, flags);
        // tun goes last, after im, even though its getter comes first; the constructor also reads
        // it last, so new fields belong at the end of both methods.
        dest.writeLong(this.tun);
    }

    /**
     * Reads in writeToParcel's exact order and types, and a mismatch shifts every later read. For
     * example, exchanging the reads of o and d would still parse, since both are longs, but o
     * would get the value written for d and d the value written for o.
     */
    protected IMPushInfo(Parcel in) {
        this.u = in.readLong();
        this.c = in.readLong();
        this.p = in.readLong();
        this.r = in.readLong();
        this.n = in.readString();
        this.t = in.createStringArrayList();
        this.s = in.readString();
        this.ut = in.readString();
        this.v = in.readLong();
        this.o = in.readLong();
        this.d = in.readLong();
        this.tu = in.readLong();
        // Any nonzero byte means true, so the 1 written for a true pa reads back as true and 0
        // reads back as false.
        this.pa = in.readByte() != 0;
        this.pr = in.readDouble();
        this.ty = in.readString();
        this.dt = in.readString();
        this.ar = in.readByte() != 0;
        this.g = in.readString();
        this.st = in.readString();
        this.sid = in.readLong();
        this.sd = in.readString();
        // Starts as an empty list that readList fills, which is why olus cannot be null after this
        // constructor.
        this.olus = new ArrayList<>();
        in.readList(this.olus, OnLineUser.class.getClassLoader());
        this.action = in.readString();
        this.ext = in.readString();
        this.msg = in.readString();
        this.tm = in.readString();
        this.dotp = in.readString();
        this.imun = in.readString();
        this.rd = in.createStringArrayList();
        this.title = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.img = in.readString();
        this.id = in.readLong();
        this.ot = in.readString();
        this.pn = in.readString();
        this.m = in.readString();
        this.dn = in.readString();
        this.rm = in.readString();
        this.gid = in.readLong();
        this.gn = in.readString();
        this.gl = in.readString();
        this.ft = in.readString();
        this.tt = in.readString();
        // The ExtUserMessage class loader lets Parcel find its CREATOR to rebuild im.
        this.im = in.readParcelable(ExtUserMessage.class.getClassLoader());
        this.tun = in.readLong();
    }

    /**
     * Android calls createFromParcel through this public static field to rebuild objects; newArray
     * returns an array of the requested size with null entries.
     */
    public static final Creator<IMPushInfo> CREATOR = new Creator<IMPushInfo>() {
        @Override
        public IMPushInfo createFromParcel(Parcel source) {
            return new IMPushInfo(source);
        }

        @Override
        public IMPushInfo[] newArray(int size) {
            return new IMPushInfo[size];
        }
    };
}
