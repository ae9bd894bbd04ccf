package id.co.obribex.transcend.model;

/**
 * Body of the contact-us email: the visitor's name, phone, email, company, subject and question.
 */
public class ContactusRequest {
    /**
     * There are no getters: the field names are read as the JSON keys, so renaming one changes the
     * request body.
     */
    private final String name;
    private final String phone;
    private final String email;
    private final String company;
    private final String subject;
    private final String question;

    public ContactusRequest(String name, String phone, String email, String company, String subject, String question) {
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.company = company;
        this.subject = subject;
        this.question = question;
    }
}
