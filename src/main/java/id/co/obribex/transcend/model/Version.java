package id.co.obribex.transcend.model;

/**
 * The latest app release: version name, apk name and link, and whether updating logs the member
 * out (is_logout == 1).
 */
public class Version {
    private String version_name;
    private String app_name;
    private String app_link;
    /**
     * Only 1 means log the member out. Any other value, including 0 when the field is absent, does
     * not.
     */
    private int is_logout;

    public String getVersion_name() {
        return version_name;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_link() {
        return app_link;
    }

    public int getIs_logout() {
        return is_logout;
    }
}
