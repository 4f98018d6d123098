/*
 * Holds one result entry of an order: a ContentType string and a nested ContentBean whose only
 * field is Word. Both classes are Parcelable. The outer class writes the bean with writeParcelable
 * and reads it back using ContentBean's class loader.
 */
package com.brabelor.library.rxjava.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 诊单结果（病情备注/诊断信息/诊断结果）
 */
public class ClinicsOrderResult implements Parcelable {

    private String ContentType;
    private ContentBean Content;

    public ClinicsOrderResult() {
    }

    public String getContentType() {
        return ContentType;
    }

    public ContentBean getContent() {
        return Content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ContentType);
        // writeParcelable records the bean's class name along with its data and also handles a
        // null Content, so readParcelable can rebuild the bean or return null.
        dest.writeParcelable(this.Content, flags);
    }

    protected ClinicsOrderResult(Parcel in) {
        this.ContentType = in.readString();
        // Passing ContentBean's class loader lets the Parcel resolve the nested class from the
        // name stored at write time.
        this.Content = in.readParcelable(ContentBean.class.getClassLoader());
    }

    public static final Creator<ClinicsOrderResult> CREATOR = new Creator<ClinicsOrderResult>() {
        @Override
        public ClinicsOrderResult createFromParcel(Parcel source) {
            return new ClinicsOrderResult(source);
        }

        @Override
        public ClinicsOrderResult[] newArray(int size) {
            return new ClinicsOrderResult[size];
        }
    };

    /**
     * The class is static, so its CREATOR and constructors need no ClinicsOrderResult instance.
     */
    public static class ContentBean implements Parcelable {

        private String Word;

        public ContentBean() {
        }

        public String getWord() {
            return Word;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Word);
        }

        protected ContentBean(Parcel in) {
            this.Word = in.readString();
        }

        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel source) {
                return new ContentBean(source);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };
    }
}
