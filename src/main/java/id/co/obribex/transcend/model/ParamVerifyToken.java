package id.co.obribex.transcend.model;

/**
 * Body of the Singpass token-verify calls: the authorization code and state from the redirect, and
 * for login the device's messaging token.
 */
public class ParamVerifyToken {
    private final String code;
    private final String state;
    private String token;

    /**
     * Leaves token null. The MyInfo verify call sends it this way.
     */
    public ParamVerifyToken(String code, String state) {
        this.code = code;
        this.state = state;
    }

    public ParamVerifyToken(String code, String state, String token) {
        this(code, state);
        this.token = token;
    }
}
