package id.co.obribex.transcend.model;

import java.io.Serializable;

/**
 * The member's partner record (contact and address) from API_GET_ADDRESS; stored inside User.
 */
public class Partner implements Serializable {
    /**
     * Serializable because User stores it. The field names are the reply's keys.
     */
    private int id;
    private String name;
    private String email;
    private String phone;
    private String street;
    private String street2;
    private String zip;
    private String country;
}
