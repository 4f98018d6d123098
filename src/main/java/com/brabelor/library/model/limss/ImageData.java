/*
 * An ordered image entry with a resource type, an image string and a URL, rebuilt inside
 * ContentData's image list through CREATOR. The layout is one int followed by three strings, and
 * the Parcel constructor reads them in exactly that order. Because the three strings share a type,
 * swapping two reads would silently exchange their values rather than fail.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageData implements Parcelable {

    /**
     * Moved with writeInt and readInt, so it stays within int range; an entry whose order number
     * was never set carries 0.
     */
    private int OrderNumber;
    private String ResourcesType;
    private String Image;
    private String Url;

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getResourcesType() {
        return ResourcesType;
    }

    public void setResourcesType(String resourcesType) {
        ResourcesType = resourcesType;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.OrderNumber);
        dest.writeString(this.ResourcesType);
        dest.writeString(this.Image);
        dest.writeString(this.Url);
    }

    public ImageData() {
    }

    protected ImageData(Parcel in) {
        this.OrderNumber = in.readInt();
        this.ResourcesType = in.readString();
        this.Image = in.readString();
        this.Url = in.readString();
    }

    public static final Creator<ImageData> CREATOR = new Creator<ImageData>() {
        @Override
        public ImageData createFromParcel(Parcel source) {
            return new ImageData(source);
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };
}
