/*
 * Pairs a share object name with a long ID and parcels both, name first. The two-argument
 * constructor takes a ShareObjectType and stores its display string, while the setters let callers
 * set either field directly to any value.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享请求：分享对象名称 + 对象ID，服务器据此生成分享内容
 */
public class ShareRequestParams implements Parcelable {

    private String ShareObject;
    /**
     * Stays 0 when only the no-argument constructor is used and setShareObjectID is never called.
     */
    private long ShareObjectID;

    public ShareRequestParams() {
    }

    public String getShareObject() {
        return ShareObject;
    }

    public void setShareObject(String shareObject) {
        this.ShareObject = shareObject;
    }

    public long getShareObjectID() {
        return ShareObjectID;
    }

    public void setShareObjectID(long shareObjectID) {
        this.ShareObjectID = shareObjectID;
    }

    /**
     * Stores type.getType(), not the enum name, so passing ShareObjectType.Study sets ShareObject
     * to the string given in Study's declaration rather than "Study". A null type throws
     * NullPointerException here.
     */
    public ShareRequestParams(ShareObjectType type, long shareObjectID) {
        this.ShareObject = type.getType();
        this.ShareObjectID = shareObjectID;
    }
    
    /**
     * 分享对象
     */
    public enum ShareObjectType {
        /**
         * The only constant, and its string is the value that gets written to ShareObject.
         */
        Study("学习记录分享");
    
        private String type;
    
        ShareObjectType(String type) {
            this.type = type;
        }
    
        public String getType() {
            return type;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ShareObject);
        dest.writeLong(this.ShareObjectID);
    }

    protected ShareRequestParams(Parcel in) {
        this.ShareObject = in.readString();
        this.ShareObjectID = in.readLong();
    }

    public static final Creator<ShareRequestParams> CREATOR = new Creator<ShareRequestParams>() {
        @Override
        public ShareRequestParams createFromParcel(Parcel source) {
            return new ShareRequestParams(source);
        }

        @Override
        public ShareRequestParams[] newArray(int size) {
            return new ShareRequestParams[size];
        }
    };
}
