package id.co.obribex.transcend.model;

/**
 * One sent alert email: its template, sender, UTC create_date and the location it carried.
 */
public class Notification {
    private String email_template;
    private String sender;
    /**
     * UTC text. Convert it to local time before showing it.
     */
    private String create_date;
    /**
     * Coordinates arrive as strings. Parse them before using them as numbers.
     */
    private String latitude;
    private String longitude;

    public String getEmail_template() {
        return email_template;
    }

    public String getSender() {
        return sender;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
