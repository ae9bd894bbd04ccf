package id.co.obribex.transcend.model;

/**
 * The person data Singpass MyInfo returns for the sign-up form.
 */
public class MyInfo {
    private String name;
    private String mobileno;
    private String sp_uuid;

    public String getName() {
        return name;
    }

    public String getMobileno() {
        return mobileno;
    }

    /**
     * Passed on as the sp_uuid of RegisterRequest.
     */
    public String getSp_uuid() {
        return sp_uuid;
    }
}
