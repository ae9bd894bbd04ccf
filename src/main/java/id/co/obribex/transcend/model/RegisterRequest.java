/*
 * Carries the sign-up fields to the server only as a request body: nothing reads them back, so
 * there are no getters, and every field is final once built.
 */
package id.co.obribex.transcend.model;

/**
 * Body of API_REGISTER_SINGPASS: the sign-up form, the phone codes without "+" and the Singpass
 * uuid.
 */
public class RegisterRequest {
    private final String name;
    private final String phone;
    private final String email;
    private final String password;
    private final String street;
    private final String street2;
    private final String zip;
    private final String country;
    private final String emergency_phone;
    private final String emergency_email;
    private final String emergency_name;
    private final String phone_code;
    private final String emergency_phone_code;
    private final String sp_uuid;

    /**
     * All fourteen parameters are Strings, so the compiler cannot catch two passed in the wrong
     * order; callers must keep this order exactly, with phone_code and emergency_phone_code after
     * the emergency contact and sp_uuid last.
     */
    public RegisterRequest(String name, String phone, String email, String password, String street, String street2,
                           String zip, String country, String emergency_phone, String emergency_email,
                           String emergency_name, String phone_code, String emergency_phone_code, String sp_uuid) {
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.password = password;
        this.street = street;
        this.street2 = street2;
        this.zip = zip;
        this.country = country;
        this.emergency_phone = emergency_phone;
        this.emergency_email = emergency_email;
        this.emergency_name = emergency_name;
        this.phone_code = phone_code;
        this.emergency_phone_code = emergency_phone_code;
        this.sp_uuid = sp_uuid;
    }
}
