/*
 * Carries one sleep entry (a revDate string, an int offset, a long time and an int sleepType)
 * across Android components as a Parcelable. toString renders time through
 * TimeUtils.millis2String, so time is treated as milliseconds since the epoch, while revDate is
 * kept as the string given. writeToParcel and the Parcel constructor must both use the order
 * revDate, offset, time, sleepType.
 */
package com.fenrozo.bluetooth.fitprolib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.TimeUtils;

public class SleepDetailsModel implements Parcelable {

    public SleepDetailsModel() { }

    //时间
    public String revDate;

    //时间偏移
    public int offset;

    //时间戳
    public long time;

    //睡眠状态
    public int sleepType;

    public int getOffset() {
        return offset;
    }

    public String getRevDate() {
        return revDate;
    }

    public int getSleepType() {
        return sleepType;
    }

    public long getTime() {
        return time;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRevDate(String revDate) {
        this.revDate = revDate;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Only time is formatted. A time of 0 prints as the epoch instant in the library's default
        // pattern and the device's time zone, not as 0. The other fields print raw.
        return "SleepDetailsModel{" +
                "revDate='" + revDate + '\'' +
                ", offset=" + offset +
                ", time=" + TimeUtils.millis2String(time) +
                ", sleepType=" + sleepType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.revDate);
        dest.writeInt(this.offset);
        dest.writeLong(this.time);
        dest.writeInt(this.sleepType);
    }

    /**
     * The long time sits between two ints, so reading it in the wrong position would misalign the
     * stream and corrupt time and every field read after it.
     */
    public SleepDetailsModel(Parcel in) {
        this.revDate = in.readString();
        this.offset = in.readInt();
        this.time = in.readLong();
        this.sleepType = in.readInt();
    }

    public static final Creator<SleepDetailsModel> CREATOR = new Creator<SleepDetailsModel>() {
        @Override
        public SleepDetailsModel createFromParcel(Parcel source) {
            return new SleepDetailsModel(source);
        }

        @Override
        public SleepDetailsModel[] newArray(int size) {
            return new SleepDetailsModel[size];
        }
    };
}
