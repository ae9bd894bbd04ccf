package id.co.obribex.transcend.model;

/**
 * One entry of the country list (API_GET_COUNTRY).
 */
public class Country {
    /**
     * The field names are the reply's keys. There are no accessors.
     */
    private int id;
    private String name;
    private String code;
}
