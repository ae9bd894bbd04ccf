package id.co.obribex.transcend.model;

/**
 * A country calling code from the bundled region list: name, dial code ("+65") and ISO code.
 */
public class CCP {
    private final String name;
    private final String dial_code;
    private final String code;

    public CCP(String name, String dial_code, String code) {
        this.name = name;
        this.dial_code = dial_code;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    /**
     * This includes the leading "+". Strip it before using it as a RegisterRequest phone code.
     */
    public String getDial_code() {
        return dial_code;
    }
}
