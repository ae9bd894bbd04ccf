/*
 * Holds the member as one object so the whole record can be serialized into the session as a
 * single string and read back later. Java serialization needs every field to be Serializable,
 * which String, Partner and Calendar all are; a new field of another type would make writing the
 * User fail.
 */
package id.co.obribex.transcend.model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The signed-in member as the login, Singpass and register calls return it. Kept in the session
 * through Helper.objectToString, together with the credentials, partner and login date the app
 * adds to it.
 */
public class User implements Serializable {
    /**
     * username and password have setters because the app fills them in itself rather than reading
     * them from the reply.
     */
    private String username;
    private String password;
    private String message;
    private String sp_uuid;
    private String name;
    private String email;
    private String phone;
    private String emergency_name;
    private String emergency_email;
    private String emergency_phone;
    private String emergency_phone_code;
    private boolean disable_non_movement_alert;
    private String turn_off_from;
    private String turn_off_to;
    private String non_movement_duration;
    /**
     * The setter lets the balance in the stored User change locally without fetching the member
     * again.
     */
    private int coin_balance;
    private Partner partner;
    /**
     * Set by the app at login, not parsed from the reply; a Calendar keeps its time zone along
     * with the instant.
     */
    private Calendar loginDate;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMessage() {
        return message;
    }

    public String getSp_uuid() {
        return sp_uuid;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmergency_name() {
        return emergency_name;
    }

    public String getEmergency_email() {
        return emergency_email;
    }

    public String getEmergency_phone() {
        return emergency_phone;
    }

    public String getEmergency_phone_code() {
        return emergency_phone_code;
    }

    public boolean getDisable_non_movement_alert() {
        return disable_non_movement_alert;
    }

    public String getTurn_off_from() {
        return turn_off_from;
    }

    public String getTurn_off_to() {
        return turn_off_to;
    }

    public String getNon_movement_duration() {
        return non_movement_duration;
    }

    public int getCoin_balance() {
        return coin_balance;
    }

    public void setCoin_balance(int coin_balance) {
        this.coin_balance = coin_balance;
    }

    public Partner getPartner() {
        return partner;
    }

    public void setPartner(Partner partner) {
        this.partner = partner;
    }

    public Calendar getLoginDate() {
        return loginDate;
    }

    public void setLoginDate(Calendar loginDate) {
        this.loginDate = loginDate;
    }
}
