package id.co.obribex.transcend.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the backend hands out before a Singpass sign-in: the provider's endpoints and the full
 * authorize URL (client_id, redirect_uri, scope, state, nonce, code_challenge in its query).
 */
public class SingpassAuthConfigResponse {
    private Config config;
    /**
     * The complete authorize URL, including its query.
     */
    private String url;

    public Config getConfig() {
        return config;
    }

    public String getUrl() {
        return url;
    }

    public static class Config {
        private String authorization_endpoint;
        private String token_endpoint;

        /**
         * The endpoints in the JSON form AuthorizationServiceConfiguration.fromJson reads.
         */
        public String toKotlinJsonString() throws JSONException {
            // fromJson expects these camelCase keys. A null endpoint drops its key, because
            // JSONObject.put with null removes the mapping, and fromJson then fails.
            return new JSONObject()
                    .put("authorizationEndpoint", authorization_endpoint)
                    .put("tokenEndpoint", token_endpoint)
                    .toString();
        }
    }
}
