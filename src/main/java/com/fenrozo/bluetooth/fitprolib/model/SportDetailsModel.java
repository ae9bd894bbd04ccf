/*
 * Carries one sport entry (a SysDate string, the ints min, mode, offset, distance, calory and
 * step, and a long LongDate) as a Parcelable. There is no no-argument constructor, so callers
 * either supply all eight values or Android rebuilds the object through CREATOR and the Parcel
 * constructor. The value constructor, writeToParcel and the Parcel constructor all take the fields
 * in the same order, which makes the three easy to check against each other.
 */
package com.fenrozo.bluetooth.fitprolib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SportDetailsModel implements Parcelable {
    /**
     * The kCal parameter is stored in calory. Nothing is range-checked, so negative minutes,
     * distances or counts are kept exactly as given.
     */
    public SportDetailsModel(String sysDate, int min, int mode, int offset, int distance, int kCal, int step, long longDate) {
        SysDate = sysDate;
        this.min = min;
        this.mode = mode;
        this.offset = offset;
        this.distance = distance;
        calory = kCal;
        this.step = step;
        LongDate = longDate;
    }

    //时间
    public String SysDate;

    //分钟
    public int min;

    //模式
    public int mode;

    //偏移
    public int offset;

    //距离
    public int distance;

    //卡路里
    public int calory;

    //计步
    public int step;

    //时间戳
    public long LongDate;

    public int getCalory() {
        return calory;
    }

    public int getDistance() {
        return distance;
    }

    public long getLongDate() {
        return LongDate;
    }

    public int getMin() {
        return min;
    }

    public int getMode() {
        return mode;
    }

    public int getOffset() {
        return offset;
    }

    public int getStep() {
        return step;
    }

    public String getSysDate() {
        return SysDate;
    }

    /**
     * As in the constructor, the kCal argument lands in calory, which is the field that getCalory
     * returns and the parcel carries.
     */
    public void setCalory(int kCal) {
        calory = kCal;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setLongDate(long longDate) {
        LongDate = longDate;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setSysDate(String sysDate) {
        SysDate = sysDate;
    }

    @Override
    public String toString() {
        return "SportDetailsModel{" +
                "SysDate='" + SysDate + '\'' +
                ", min=" + min +
                ", mode=" + mode +
                ", offset=" + offset +
                ", distance=" + distance +
                ", calory=" + calory +
                ", step=" + step +
                ", LongDate=" + LongDate +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six ints follow the string. Since they share a type, a reordering here that is not
        // mirrored in the Parcel constructor would exchange values such as distance and step
        // without any error.
        dest.writeString(this.SysDate);
        dest.writeInt(this.min);
        dest.writeInt(this.mode);
        dest.writeInt(this.offset);
        dest.writeInt(this.distance);
        dest.writeInt(this.calory);
        dest.writeInt(this.step);
        dest.writeLong(this.LongDate);
    }

    public SportDetailsModel(Parcel in) {
        this.SysDate = in.readString();
        this.min = in.readInt();
        this.mode = in.readInt();
        this.offset = in.readInt();
        this.distance = in.readInt();
        this.calory = in.readInt();
        this.step = in.readInt();
        // LongDate is read last, matching the final writeLong, so a model written with LongDate
        // 5000 comes back with 5000.
        this.LongDate = in.readLong();
    }

    public static final Creator<SportDetailsModel> CREATOR = new Creator<SportDetailsModel>() {
        @Override
        public SportDetailsModel createFromParcel(Parcel source) {
            return new SportDetailsModel(source);
        }

        @Override
        public SportDetailsModel[] newArray(int size) {
            return new SportDetailsModel[size];
        }
    };
}
