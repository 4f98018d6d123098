/*
 * Groups two nested Parcelables: CountsBean with four int counters and HandlesBean with three
 * boolean flags. The outer writeToParcel writes Counts and then Handles with their class names,
 * and the Parcel constructor reads them back in that order using each bean's class loader. Each
 * bean's own writeToParcel and constructor must therefore stay in step as well. Either bean may be
 * null, because writeParcelable and readParcelable carry a null through.
 */
package com.brabelor.library.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 统计数据与当前用户的操作状态
 */
public class StatisticData implements Parcelable {

    private CountsBean Counts;
    private HandlesBean Handles;

    public StatisticData() {
    }

    public CountsBean getCounts() {
        return Counts;
    }

    public void setCounts(CountsBean counts) {
        this.Counts = counts;
    }

    public HandlesBean getHandles() {
        return Handles;
    }

    public void setHandles(HandlesBean handles) {
        this.Handles = handles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order Counts then Handles must match the constructor. Each nested object writes its
        // own fields after its class name.
        dest.writeParcelable(this.Counts, flags);
        dest.writeParcelable(this.Handles, flags);
    }

    protected StatisticData(Parcel in) {
        this.Counts = in.readParcelable(CountsBean.class.getClassLoader());
        this.Handles = in.readParcelable(HandlesBean.class.getClassLoader());
    }

    public static final Creator<StatisticData> CREATOR = new Creator<StatisticData>() {
        @Override
        public StatisticData createFromParcel(Parcel source) {
            return new StatisticData(source);
        }

        @Override
        public StatisticData[] newArray(int size) {
            return new StatisticData[size];
        }
    };

    /**
     * Four counters are parcelled as ints in declaration order. Only LikeCount has a setter, so
     * within this class the other three are set only by the Parcel constructor.
     */
    public static class CountsBean implements Parcelable {

        private int LikeCount;
        private int ReadCount;
        private int ReleaseCount;
        private int SubscribeCount;

        public CountsBean() {
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int likeCount) {
            this.LikeCount = likeCount;
        }

        public int getReadCount() {
            return ReadCount;
        }

        public int getReleaseCount() {
            return ReleaseCount;
        }

        public int getSubscribeCount() {
            return SubscribeCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Example: counts written as 3, 10, 1, 0 come back as LikeCount 3, ReadCount 10,
            // ReleaseCount 1 and SubscribeCount 0, provided the constructor keeps the same order.
            dest.writeInt(this.LikeCount);
            dest.writeInt(this.ReadCount);
            dest.writeInt(this.ReleaseCount);
            dest.writeInt(this.SubscribeCount);
        }

        protected CountsBean(Parcel in) {
            this.LikeCount = in.readInt();
            this.ReadCount = in.readInt();
            this.ReleaseCount = in.readInt();
            this.SubscribeCount = in.readInt();
        }

        /**
         * Android looks up this static field by name to rebuild a CountsBean, including when the
         * outer constructor's readParcelable reaches the nested object.
         */
        public static final Creator<CountsBean> CREATOR = new Creator<CountsBean>() {
            @Override
            public CountsBean createFromParcel(Parcel source) {
                return new CountsBean(source);
            }

            @Override
            public CountsBean[] newArray(int size) {
                return new CountsBean[size];
            }
        };
    }

    /**
     * Holds three boolean flags. Like and Collection have setters, while Subscribe is set only by
     * the Parcel constructor within this class.
     */
    public static class HandlesBean implements Parcelable {

        private boolean Like;
        private boolean Collection;
        private boolean Subscribe;

        public HandlesBean() {
        }

        public boolean isLike() {
            return Like;
        }

        public void setLike(boolean like) {
            this.Like = like;
        }

        public boolean isCollection() {
            return Collection;
        }

        public void setCollection(boolean collection) {
            this.Collection = collection;
        }

        public boolean isSubscribe() {
            return Subscribe;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each flag is stored as a byte, 1 for true and 0 for false, and the constructor
            // treats any non-zero value as true. Keep the order Like, Collection, Subscribe on
            // both sides.
            dest.writeByte(this.Like ? (byte) 1 : (byte) 0);
            dest.writeByte(this.Collection ? (byte) 1 : (byte) 0);
            dest.writeByte(this.Subscribe ? (byte) 1 : (byte) 0);
        }

        protected HandlesBean(Parcel in) {
            this.Like = in.readByte() != 0;
            this.Collection = in.readByte() != 0;
            this.Subscribe = in.readByte() != 0;
        }

        public static final Creator<HandlesBean> CREATOR = new Creator<HandlesBean>() {
            @Override
            public HandlesBean createFromParcel(Parcel source) {
                return new HandlesBean(source);
            }

            @Override
            public HandlesBean[] newArray(int size) {
                return new HandlesBean[size];
            }
        };
    }
}
