package id.co.obribex.transcend.model;

import android.net.Uri;

import java.io.File;

/**
 * A file in "my folder". The server lists id, description and link; a file picked for upload also
 * carries the local file, its name, type, preview Uri and the description typed for it.
 */
public class Attachment {
    private int id;
    private String description;
    private String link;
    /**
     * Local only: transient keeps the picked file and its preview Uri out of the serialized form.
     */
    private transient File file;
    private transient Uri imgUri;
    private String file_name;
    private String file_desc;
    private String mimeType;

    /**
     * Used for a file picked on the device. id stays 0, and description and link stay null.
     * file_desc comes later through setFile_desc.
     */
    public Attachment(File file, Uri imgUri, String file_name, String mimeType) {
        this.file = file;
        this.imgUri = imgUri;
        this.file_name = file_name;
        this.mimeType = mimeType;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public File getFile() {
        return file;
    }

    public Uri getImgUri() {
        return imgUri;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getFile_desc() {
        return file_desc;
    }

    public void setFile_desc(String file_desc) {
        this.file_desc = file_desc;
    }
}
