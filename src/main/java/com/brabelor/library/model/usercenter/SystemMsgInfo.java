/*
 * Holds one system message record and passes it between Android components as a Parcel, writing
 * its five fields after whatever CommonObject writes. getExtMsg turns the Ext string into a
 * SystemMsgExt with Gson on its first call and keeps the result in extMsgInfo, so later calls
 * reuse it. That cached object is not parcelled, so an instance rebuilt by CREATOR parses Ext
 * again on its first getExtMsg call.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brabelor.library.model.common.CommonObject;

public class SystemMsgInfo extends CommonObject {

    /**
     * Msg : {"ArticleUUID":"12","ArticleTitle":"app开发的第2天","TagName":"标签测试22","TagUUID":"昵称"}
     * Type : RecommendParking
     * Ext : system
     * UUID : {语言} ex:cn对应中文平台所有设备，en对应英文平台所有设备
     * Created : 1460342668
     */

    private String Msg;
    private String Type;
    private String Ext;
    private String UUID;
    private long Created;
    /**
     * Parsed form of Ext, filled lazily by getExtMsg; it stays null until a parse succeeds and is
     * not cleared when setExt changes Ext.
     */
    private SystemMsgExt extMsgInfo = null;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getExt() {
        return Ext;
    }

    public void setExt(String Ext) {
        this.Ext = Ext;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public long getCreated() {
        return Created;
    }

    public void setCreated(long Created) {
        this.Created = Created;
    }

    public SystemMsgInfo() {
    }

    protected SystemMsgInfo(Parcel in) {
        // CommonObject's fields come first in the parcel, so super must read before these five, in
        // the same order writeToParcel writes them.
        super(in);
        this.Msg = in.readString();
        this.Type = in.readString();
        this.Ext = in.readString();
        this.UUID = in.readString();
        this.Created = in.readLong();
    }

    /**
     * @Description(描述):获取扩展的消息体
     */
    public SystemMsgExt getExtMsg(){
        if (extMsgInfo!=null){
            return extMsgInfo;
        }

        // A null or empty Ext yields null and leaves the cache empty.
        if (TextUtils.isEmpty(Ext)){
            return null;
        }

        // Unwraps JSON that arrived quoted: the quote before { and after } is dropped and every
        // backslash is removed, so the text "{\"k\":1}" with its outer quotes becomes {"k":1}; a
        // backslash inside a value is removed as well.
        String dealMsg = Ext.replace("\"{", "{").replace("}\"", "}").replace("\\", "");
        try {
            Gson gson = new Gson();
            extMsgInfo = gson.fromJson(dealMsg,SystemMsgExt.class);
        }catch (Exception e){
            e.printStackTrace();
            // A parse failure returns an empty SystemMsgExt without caching it, so each later call
            // parses again.
            return new SystemMsgExt();
        }


        return extMsgInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.Msg);
        dest.writeString(this.Type);
        dest.writeString(this.Ext);
        dest.writeString(this.UUID);
        dest.writeLong(this.Created);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SystemMsgInfo> CREATOR = new Parcelable.Creator<SystemMsgInfo>() {
        @Override
        public SystemMsgInfo createFromParcel(Parcel source) {
            return new SystemMsgInfo(source);
        }

        @Override
        public SystemMsgInfo[] newArray(int size) {
            return new SystemMsgInfo[size];
        }
    };
}
