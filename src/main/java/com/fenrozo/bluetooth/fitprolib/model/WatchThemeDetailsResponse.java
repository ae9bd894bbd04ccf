/*
 * Holds the details of one watch theme, decoded from JSON by Gson, with nested descriptors for a
 * binary file, a font file, a material zip and a list of material entries. Each factory either
 * parses a whole JSON string or first uses org.json to pull one keyed member out of an outer
 * object and then hands that member's text to Gson. Keyed factories catch org.json failures, print
 * the stack trace, and return null for a single object or an empty list for an array. The binary,
 * font and material-list descriptors rewrite a fixed plain-HTTP host prefix to an HTTPS prefix
 * each time their URL is read. The zip descriptor returns its URL as stored. Every class
 * implements Serializable, so a decoded theme can travel whole through Java serialization.
 */
package com.fenrozo.bluetooth.fitprolib.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson fills the fields by reflection through the implicit no-argument constructor. Each JSON key
 * must match a field name exactly, including public fields such as isCutomTheme, and field
 * initializers run before JSON values overwrite them.
 */
public class WatchThemeDetailsResponse implements Serializable {
    private long id;
    private String mainModel;

    private int grade;
    private int screenType;

    private boolean original;
    private int order;

    /**
     * Public and also reachable through accessors. Gson reads a JSON key of the same name into it,
     * and it stays 0 when that key is absent.
     */
    public int fontPosition;

    public String previewImgPath;
    public String picBinpath;
    public String fonBinPath;
    public String thumbBinPath;
    /**
     * Starts false and stays false when the JSON lacks this key, because the no-argument
     * constructor runs the initializer before Gson sets the values that are present.
     */
    public boolean isCutomTheme = false;

    /**
     * Starts at 0 and keeps that value unless the JSON or setReplacePicPos supplies another.
     */
    public int replacePicPos = 0;

    /**
     * Nested objects decode into the static member classes below. A missing key leaves the
     * reference null, so callers must check it before calling getUrl.
     */
    private BinFileBean binFile;
    private FontFileBean fontFile;
    private MaterialZipBean materialZip;

    /**
     * Decoded from a JSON array of strings, and null rather than an empty list when the key is
     * absent.
     */
    private List<String> mchModel;
    private List<MaterialListBean> materialList;

    public static List<WatchThemeDetailsResponse> arrayWatchThemeDetailsResponseFromData(String json) {

        // The anonymous TypeToken subclass keeps the generic argument at run time, so Gson builds
        // WatchThemeDetailsResponse elements instead of generic maps.
        Type listType = new TypeToken<ArrayList<WatchThemeDetailsResponse>>() {
        }.getType();

        // Input must be a JSON array. Malformed input throws Gson's unchecked JsonSyntaxException,
        // which nothing here catches.
        return new Gson().fromJson(json, listType);
    }

    public static WatchThemeDetailsResponse objectFromData(String json) {

        // Expects one JSON object at the top level. Parse errors propagate as unchecked Gson
        // exceptions.
        return new Gson().fromJson(json, WatchThemeDetailsResponse.class);
    }

    public BinFileBean getBinFile() {
        return binFile;
    }

    public String getFonBinPath() {
        return fonBinPath;
    }

    public FontFileBean getFontFile() {
        return fontFile;
    }

    public int getFontPosition() {
        return fontPosition;
    }

    public int getGrade() {
        return grade;
    }

    public long getId() {
        return id;
    }

    public String getMainModel() {
        return mainModel;
    }

    public List<MaterialListBean> getMaterialList() {
        return materialList;
    }

    public MaterialZipBean getMaterialZip() {
        return materialZip;
    }

    public List<String> getMchModel() {
        return mchModel;
    }

    public int getOrder() {
        return order;
    }

    public String getPicBinpath() {
        return picBinpath;
    }

    public String getPreviewImgPath() {
        return previewImgPath;
    }

    public int getReplacePicPos() {
        return replacePicPos;
    }

    public int getScreenType() {
        return screenType;
    }

    public String getThumbBinPath() {
        return thumbBinPath;
    }

    public boolean isCutomTheme() {
        return isCutomTheme;
    }

    public boolean isOriginal() {
        return original;
    }

    public void setBinFile(BinFileBean binFile) {
        this.binFile = binFile;
    }

    public void setCutomTheme(boolean cutomTheme) {
        isCutomTheme = cutomTheme;
    }

    public void setFonBinPath(String fonBinPath) {
        this.fonBinPath = fonBinPath;
    }

    public void setFontFile(FontFileBean fontFile) {
        this.fontFile = fontFile;
    }

    public void setFontPosition(int fontPosition) {
        this.fontPosition = fontPosition;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMainModel(String mainModel) {
        this.mainModel = mainModel;
    }

    public void setMaterialList(List<MaterialListBean> materialList) {
        this.materialList = materialList;
    }

    public void setMaterialZip(MaterialZipBean materialZip) {
        this.materialZip = materialZip;
    }

    public void setMchModel(List<String> mchModel) {
        this.mchModel = mchModel;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public void setPicBinpath(String picBinpath) {
        this.picBinpath = picBinpath;
    }

    public void setPreviewImgPath(String previewImgPath) {
        this.previewImgPath = previewImgPath;
    }

    public void setReplacePicPos(int replacePicPos) {
        this.replacePicPos = replacePicPos;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public void setThumbBinPath(String thumbBinPath) {
        this.thumbBinPath = thumbBinPath;
    }

    @Override
    public String toString() {
        // Nested beans print through their own toString. Only MaterialListBean overrides it, so
        // binFile, fontFile and materialZip print in the default class-name-and-hash form.
        return "WatchThemeDetailsResponse{" +
                "id=" +
                id +
                ", mainModel='" +
                mainModel +
                '\'' +
                ", grade=" +
                grade +
                ", screenType=" +
                screenType +
                ", binFile=" +
                binFile +
                ", fontFile=" +
                fontFile +
                ", materialZip=" +
                materialZip +
                ", original=" +
                original +
                ", order=" +
                order +
                ", mchModel=" +
                mchModel +
                ", materialList=" +
                materialList +
                ", previewImgPath='" +
                previewImgPath +
                '\'' +
                ", fontPosition=" +
                fontPosition +
                ", picBinpath='" +
                picBinpath +
                '\'' +
                ", fonBinPath='" +
                fonBinPath +
                '\'' +
                ", thumbBinPath='" +
                thumbBinPath +
                '\'' +
                ", isCutomTheme=" +
                isCutomTheme +
                ", replacePicPos=" +
                replacePicPos +
                '}';
    }

    /**
     * Parses json as an outer object and decodes the member named key. A malformed outer string or
     * a missing key raises JSONException, which is printed and becomes a null return.
     */
    public static WatchThemeDetailsResponse objectFromData(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            // The member is fetched as text and parsed again by Gson, so a malformed member throws
            // Gson's unchecked exception past this catch.
            return new Gson().fromJson(jsonObject.getString(key), WatchThemeDetailsResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same two-step decoding as the keyed objectFromData. A JSONException yields a fresh
     * empty ArrayList, so callers can iterate on that path without a null check.
     */
    public static List<WatchThemeDetailsResponse> arrayWatchThemeDetailsResponseFromData(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            Type listType = new TypeToken<ArrayList<WatchThemeDetailsResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Describes a downloadable binary file. Size is kept as the string the JSON supplies and is
     * not converted to a number.
     */
    public static class BinFileBean implements Serializable {
        private String name;
        private String size;
        private String url;

        /**
         * Decodes a top-level JSON array into a list, with the TypeToken keeping BinFileBean as
         * the element type.
         */
        public static List<BinFileBean> arrayBinFileBeanFromData(String json) {

            Type listType = new TypeToken<ArrayList<BinFileBean>>() {
            }.getType();

            return new Gson().fromJson(json, listType);
        }

        public static BinFileBean objectFromData(String json) {

            return new Gson().fromJson(json, BinFileBean.class);
        }

        public String getName() {
            return name;
        }

        public String getSize() {
            return size;
        }

        public String getUrl() {
            // Requires a non-null url, because replace is called on it directly. Each read turns
            // every occurrence of the fixed plain-HTTP prefix into the HTTPS prefix, and the field
            // keeps the stored text. For example, the HTTP prefix followed by themes/a.bin comes
            // back as the HTTPS prefix followed by themes/a.bin, and a URL without the prefix
            // returns unchanged.
            return url.replace("http://static.watchvendor.example/", "https://res.watchvendor.example/");
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSize(String size) {
            this.size = size;
        }

        /**
         * Stores the URL as given; the HTTPS rewrite happens only in getUrl.
         */
        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns null when the outer JSON is malformed or lacks key. Gson errors in the member
         * text still propagate.
         */
        public static BinFileBean objectFromData(String json, String key) {
            try {
                JSONObject jsonObject = new JSONObject(json);

                return new Gson().fromJson(jsonObject.getString(key), BinFileBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Returns an empty list rather than null when org.json cannot parse the outer object or
         * find key.
         */
        public static List<BinFileBean> arrayBinFileBeanFromData(String json, String key) {
            try {
                JSONObject jsonObject = new JSONObject(json);

                Type listType = new TypeToken<ArrayList<BinFileBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

    }

    /**
     * Has no factory methods of its own. It is filled when Gson decodes a theme's fontFile member,
     * or through its setters.
     */
    public static class FontFileBean implements Serializable {
        private String name;
        private String size;
        private String url;

        public String getName() {
            return name;
        }

        public String getSize() {
            return size;
        }

        public String getUrl() {
            // Applies the same prefix rewrite as BinFileBean.getUrl and likewise needs url to be
            // non-null.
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
    }

    /**
     * Describes the material zip archive, with the same name, size and url shape as the other
     * descriptors.
     */
    public static class MaterialZipBean implements Serializable {
        private String name;
        private String size;
        private String url;

        public static List<MaterialZipBean> arrayMaterialZipBeanFromData(String json) {

            Type listType = new TypeToken<ArrayList<MaterialZipBean>>() {
            }.getType();

            return new Gson().fromJson(json, listType);
        }

        public static MaterialZipBean objectFromData(String json) {

            return new Gson().fromJson(json, MaterialZipBean.class);
        }

        public String getName() {
            return name;
        }

        public String getSize() {
            return size;
        }

        public String getUrl() {
            // Returns the stored URL untouched, with no HTTPS prefix rewrite, so a null url comes
            // back as null here.
            return url;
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

        /**
         * Follows the same null-on-JSONException rule as the theme's keyed objectFromData.
         */
        public static MaterialZipBean objectFromData(String json, String key) {
            try {
                JSONObject jsonObject = new JSONObject(json);

                return new Gson().fromJson(jsonObject.getString(key), MaterialZipBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Returns an empty list on JSONException, like the other keyed array factories.
         */
        public static List<MaterialZipBean> arrayMaterialZipBeanFromData(String json, String key) {
            try {
                JSONObject jsonObject = new JSONObject(json);

                Type listType = new TypeToken<ArrayList<MaterialZipBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }
    }

    /**
     * One entry of the theme's materialList, which Gson decodes element by element from the JSON
     * array.
     */
    public static class MaterialListBean implements Serializable {
        private String name;
        private String url;
        private String size;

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
            // Has the same non-null requirement and prefix rewrite as BinFileBean.getUrl.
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
        public String toString() {
            // Prints the stored url, so the logged text can still carry the plain-HTTP prefix that
            // getUrl would rewrite.
            return "MaterialListBean{" +
                    "name='" +
                    name +
                    '\'' +
                    ", url='" +
                    url +
                    '\'' +
                    ", size='" +
                    size +
                    '\'' +
                    '}';
        }

        /**
         * Returns null when org.json rejects the outer object or the key is missing.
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
            // Returns an empty list when org.json fails. Unchecked Gson errors from the member
            // text are not caught.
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
    }

}
