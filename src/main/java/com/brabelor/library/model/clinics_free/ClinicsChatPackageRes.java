/*
 * Groups a doctor's consultation packages: three single ChatPackageRes values for text, voice and
 * video, plus a typed list of day-based packages. The single values go through writeParcelable and
 * readParcelable with ChatPackageRes's class loader, so any of them may be null. The list uses
 * writeTypedList and ChatPackageRes.CREATOR. The order on both sides is text, voice, video, then
 * the list.
 */
package com.brabelor.library.model.clinics_free;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 医生的全部咨询服务
 */
public class ClinicsChatPackageRes implements Parcelable {

    private ChatPackageRes Text;
    private ChatPackageRes Voice;
    private ChatPackageRes Video;
    private List<ChatPackageRes> DayList; //全包咨询（按天/月）

    public ClinicsChatPackageRes() {
    }

    public ChatPackageRes getText() {
        return Text;
    }

    public ChatPackageRes getVoice() {
        return Voice;
    }

    public ChatPackageRes getVideo() {
        return Video;
    }

    public List<ChatPackageRes> getDayList() {
        return DayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Text, flags);
        dest.writeParcelable(this.Voice, flags);
        dest.writeParcelable(this.Video, flags);
        dest.writeTypedList(this.DayList);
    }

    protected ClinicsChatPackageRes(Parcel in) {
        // The three reads share one class loader and must follow the write order exactly. Because
        // the three fields share a type, a swap would not fail but would silently mislabel the
        // packages.
        this.Text = in.readParcelable(ChatPackageRes.class.getClassLoader());
        this.Voice = in.readParcelable(ChatPackageRes.class.getClassLoader());
        this.Video = in.readParcelable(ChatPackageRes.class.getClassLoader());
        this.DayList = in.createTypedArrayList(ChatPackageRes.CREATOR);
    }

    public static final Creator<ClinicsChatPackageRes> CREATOR = new Creator<ClinicsChatPackageRes>() {
        @Override
        public ClinicsChatPackageRes createFromParcel(Parcel source) {
            return new ClinicsChatPackageRes(source);
        }

        @Override
        public ClinicsChatPackageRes[] newArray(int size) {
            return new ClinicsChatPackageRes[size];
        }
    };
}
