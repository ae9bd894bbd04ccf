package id.co.obribex.transcend.model;

/**
 * Envelope of every backend reply: {code, message, description, data}. The payload stays untyped;
 * callers turn it back into JSON and read it as the model they expect.
 */
public class WSMessage {
    private int code;
    private String message;
    private String description;
    /**
     * The shape depends on the call: an object, a list, or null. Read it again as JSON rather than
     * casting it.
     */
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }

    public Object getData() {
        return data;
    }
}
