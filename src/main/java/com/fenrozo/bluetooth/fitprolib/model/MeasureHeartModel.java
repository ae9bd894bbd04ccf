package com.fenrozo.bluetooth.fitprolib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Date;

/**
 * Heart rate reading from one device. As in the blood model, the date is left out of the parcel.
 */
public class MeasureHeartModel implements Parcelable {

    //设备id
    public String devid;

    //心率
    public int heart;

    //sysTime
    public Date date = TimeUtils.getNowDate();

    public MeasureHeartModel() { }

    public Date getDate() {
        return date;
    }

    public String getDevid() {
        return devid;
    }

    public int getHeart() {
        return heart;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    @Override
    public String toString() {
        return "MeasureHeartModel{" +
                "devid='" + devid + '\'' +
                ", date=" + date +
                ", heart=" + heart +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only devid and heart are written. The date is dropped on purpose, relative to what the
        // reader expects.
        dest.writeString(this.devid);
        dest.writeInt(this.heart);
    }

    /**
     * The date keeps its initializer value, which is the time of unparcelling, not the original
     * reading time.
     */
    public MeasureHeartModel(Parcel in) {
        this.devid = in.readString();
        this.heart = in.readInt();
    }

    public static final Creator<MeasureHeartModel> CREATOR = new Creator<MeasureHeartModel>() {
        @Override
        public MeasureHeartModel createFromParcel(Parcel source) {
            return new MeasureHeartModel(source);
        }

        @Override
        public MeasureHeartModel[] newArray(int size) {
            return new MeasureHeartModel[size];
        }
    };
}
