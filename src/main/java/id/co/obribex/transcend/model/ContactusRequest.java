package id.co.obribex.transcend.model;

/**
 * Body of the contact-us email: the visitor's name, phone, email, the reply-to address, subject
 * and question.
 */
public class ContactusRequest {
    private final String name;
    private final String phone;
    private final String email;
    private final String email_from;
    private final String subject;
    private final String question;

    public ContactusRequest(String name, String phone, String email, String email_from, String subject, String question) {
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.email_from = email_from;
        this.subject = subject;
        this.question = question;
    }
}
