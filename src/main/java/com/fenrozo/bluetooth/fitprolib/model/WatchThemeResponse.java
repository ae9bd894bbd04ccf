/*
 * Models a watch theme summary with an id, an original flag, a version string and a list of
 * material entries. It is filled either by Gson from JSON or by reading an Android Parcel.
 * writeToParcel and the Parcel constructors must write and read fields in the same order, and the
 * outer class relies on MaterialListBean.CREATOR to rebuild the nested list. Keyed factories use
 * org.json to pull one member out of an outer object and return null or an empty list when that
 * step fails.
 */
package com.fenrozo.bluetooth.fitprolib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no no-argument constructor, so Gson allocates instances without running any
 * constructor. Any field initializer added here would not apply to Gson-decoded objects.
 */
public class WatchThemeResponse implements Parcelable {
    private long id;
    /**
     * Public, unlike the other fields, and written to the parcel as a single byte.
     */
    public boolean original;

    private String version;
    private List<MaterialListBean> materialList;

    /**
     * Reads id, original, version and materialList in exactly the order writeToParcel writes them.
     * Reordering either side shifts every later read onto the wrong bytes.
     */
    public WatchThemeResponse(Parcel in) {
        this.id = in.readLong();
        // Any non-zero byte decodes as true; writeToParcel writes only 1 or 0.
        this.original = in.readByte() != 0;
        this.version = in.readString();
        // Uses MaterialListBean.CREATOR to rebuild each element. A list written as null comes back
        // null rather than empty.
        this.materialList = in.createTypedArrayList(MaterialListBean.CREATOR);
    }

    public static List<WatchThemeResponse> arrayWatchThemeResponseFromData(String json) {

        Type listType = new TypeToken<ArrayList<WatchThemeResponse>>() {
        }.getType();

        // Gson decodes a top-level array, with the TypeToken keeping WatchThemeResponse as the
        // element type.
        return new Gson().fromJson(json, listType);
    }

    public static WatchThemeResponse objectFromData(String json) {

        return new Gson().fromJson(json, WatchThemeResponse.class);
    }

    public long getId() {
        return id;
    }

    public List<MaterialListBean> getMaterialList() {
        return materialList;
    }

    public String getVersion() {
        return version;
    }

    public boolean isOriginal() {
        return original;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMaterialList(List<MaterialListBean> materialList) {
        this.materialList = materialList;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints id in quotes, the original flag, and the material list with each element in the
        // default Object form, since this MaterialListBean has no toString override. Version is
        // left out.
        return "WatchThemeResponse{" +
                "id='" +
                id +
                '\'' +
                ", original=" +
                original +
                ", materialList=" +
                materialList +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout that the Parcel constructor reads back.
        dest.writeLong(this.id);
        dest.writeByte(this.original ? (byte) 1 : (byte) 0);
        dest.writeString(this.version);
        // Each element is written through its own writeToParcel.
        dest.writeTypedList(this.materialList);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * A separate class from WatchThemeDetailsResponse.MaterialListBean despite having the same
     * fields. It is Parcelable rather than Serializable, so neither can stand in for the other.
     */
    public static class MaterialListBean implements Parcelable {
        private String name;
        private String url;
        private String size;

        /**
         * Reads name, url and size in the order writeToParcel below writes them.
         */
        public MaterialListBean(Parcel in) {
            this.name = in.readString();
            this.url = in.readString();
            this.size = in.readString();
        }

        public static List<MaterialListBean> arrayMaterialListBeanFromData(String json) {

            Type listType = new TypeToken<ArrayList<MaterialListBean>>() {
            }.getType();

            return new Gson().fromJson(json, listType);
        }

        public static MaterialListBean objectFromData(String json) {

            return new Gson().fromJson(json, MaterialListBean.class);
        }

        public String getName() {
            return name;
        }

        public String getSize() {
            return size;
        }

        public String getUrl() {
            // Requires a non-null url. Each read turns every occurrence of the fixed plain-HTTP
            // prefix into the HTTPS prefix, and text without the prefix passes through unchanged.
            return url.replace("http://static.watchvendor.example/", "https://res.watchvendor.example/");
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            // Writes the stored url rather than the rewritten one, so a parcel round trip keeps
            // the original text.
            dest.writeString(this.url);
            dest.writeString(this.size);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Returns null when the outer JSON is malformed or has no member named key.
         */
        public static MaterialListBean objectFromData(String json, String key) {
            try {
                JSONObject jsonObject = new JSONObject(json);

                return new Gson().fromJson(jsonObject.getString(key), MaterialListBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<MaterialListBean> arrayMaterialListBeanFromData(
            String json,
            String key
        ) {
            try {
                JSONObject jsonObject = new JSONObject(json);

                Type listType = new TypeToken<ArrayList<MaterialListBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        /**
         * The outer class's createTypedArrayList needs this to rebuild list elements from the
         * parcel.
         */
        public static final Creator<MaterialListBean> CREATOR = new Creator<MaterialListBean>() {
            @Override
            public MaterialListBean createFromParcel(Parcel source) {
                return new MaterialListBean(source);
            }

            @Override
            public MaterialListBean[] newArray(int size) {
                return new MaterialListBean[size];
            }
        };
    }

    /**
     * Returns null on JSONException; Gson parse errors in the member text propagate.
     */
    public static WatchThemeResponse objectFromData(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            return new Gson().fromJson(jsonObject.getString(key), WatchThemeResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<WatchThemeResponse> arrayWatchThemeResponseFromData(
        String json,
        String key
    ) {
        // Returns an empty list instead of null when org.json fails.
        try {
            JSONObject jsonObject = new JSONObject(json);

            Type listType = new TypeToken<ArrayList<WatchThemeResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Android looks up this static CREATOR to rebuild the object from a parcel, and newArray sizes
     * arrays of it when typed arrays are read.
     */
    public static final Creator<WatchThemeResponse> CREATOR = new Creator<WatchThemeResponse>() {
        @Override
        public WatchThemeResponse createFromParcel(Parcel source) {
            return new WatchThemeResponse(source);
        }

        @Override
        public WatchThemeResponse[] newArray(int size) {
            return new WatchThemeResponse[size];
        }
    };
}
