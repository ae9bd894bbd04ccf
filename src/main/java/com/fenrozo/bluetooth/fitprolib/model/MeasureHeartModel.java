package com.fenrozo.bluetooth.fitprolib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Date;

/**
 * Heart rate reading from one device. As in the blood model, the date goes into the parcel.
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
        // Field order here must match the Parcel constructor: devid, heart, date.
        dest.writeString(this.devid);
        dest.writeInt(this.heart);
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
    }

    /**
     * The date is read back last, so the copy keeps the original reading time.
     */
    public MeasureHeartModel(Parcel in) {
        this.devid = in.readString();
        this.heart = in.readInt();
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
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
