/*
 * Groups a list of WatchThemeResponse items under two names, name and nameZh, and moves the group
 * through a Parcel. Its only constructor reads from a Parcel, so instances come from CREATOR or
 * from code that already holds a Parcel. The setters can then change any field.
 */
package com.fenrozo.bluetooth.fitprolib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WatchTheme2Model implements Parcelable {

    private String name;

    private String nameZh;

    private List<WatchThemeResponse> list;

    public WatchTheme2Model(Parcel parcel) {
        name = parcel.readString();
        nameZh = parcel.readString();
        // createTypedArrayList rebuilds each element with WatchThemeResponse.CREATOR; a null list
        // written by writeTypedList comes back as null, not as an empty list.
        list = parcel.createTypedArrayList(WatchThemeResponse.CREATOR);
    }

    public List<WatchThemeResponse> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getNameZh() {
        return nameZh;
    }

    public void setList(List<WatchThemeResponse> watchThemeResponseList) {
        this.list = watchThemeResponseList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(nameZh);
        // The list is written last, after both strings, matching the read order in the
        // constructor.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WatchTheme2Model> CREATOR = new Creator<WatchTheme2Model>() {
        @Override
        public WatchTheme2Model createFromParcel(Parcel source) {
            return new WatchTheme2Model(source);
        }

        @Override
        public WatchTheme2Model[] newArray(int size) {
            return new WatchTheme2Model[size];
        }
    };
}
