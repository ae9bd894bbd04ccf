package id.co.obribex.transcend.model;

/**
 * Body of API_LOGIN: the credentials, the database name and the device's messaging token.
 */
public class LoginRequest {
    private final String username;
    private final String password;
    private final String db;
    /**
     * Null when no messaging token has been stored yet; see getStoredToken.
     */
    private final String token;

    public LoginRequest(String username, String password, String db, String token) {
        this.username = username;
        this.password = password;
        this.db = db;
        this.token = token;
    }
}
