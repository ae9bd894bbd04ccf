/*
 * Declares the backend calls for Retrofit, which builds the implementation; each method returns an
 * unstarted Call that the caller runs with execute or enqueue and then reads as a WSMessage. Most
 * paths come from Constants and resolve against the configured base URL. The Singpass paths are
 * literals starting with "/", so Retrofit resolves them from the host root and drops any path the
 * base URL has. Two methods take a full URL through @Url instead of a fixed path. Request bodies
 * are model objects or maps, serialized by the converter Retrofit is built with.
 */
package id.co.obribex.transcend.interfaces;

import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.model.ContactusRequest;
import id.co.obribex.transcend.model.LoginRequest;
import id.co.obribex.transcend.model.ParamVerifyToken;
import id.co.obribex.transcend.model.RegisterRequest;
import id.co.obribex.transcend.model.WSMessage;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The backend's REST calls. Every reply is a WSMessage except the file download.
 */
public interface APIInterface {

    // app update
    @GET(Constants.API_CHECK_VERSION)
    Call<WSMessage> checkVersion();

    // auth
    @POST(Constants.API_LOGIN)
    Call<WSMessage> login(@Body LoginRequest request);

    @POST(Constants.API_LOGOUT)
    Call<WSMessage> logout();

    @POST(Constants.API_CHANGE_PASSWORD)
    Call<WSMessage> changePassword(@Body Map<String, String> params);

    /**
     * Values are Object so one map can mix strings, booleans and numbers in a single body.
     */
    @POST(Constants.API_UPDATE_USER)
    Call<WSMessage> updateUser(@Body Map<String, Object> params);

    // Singpass
    @GET("/web/api/sp-transcend/auth-url/v1")
    Call<WSMessage> getSingpassLoginUrl(@Query("redirect_uri") String redirectUri);

    @GET("/web/api/sp-transcend/myinfo-url/v1")
    Call<WSMessage> getSingpassMyInfoUrl();

    /**
     * Login passes the three-argument ParamVerifyToken so the device's messaging token goes along;
     * the MyInfo check below needs only code and state.
     */
    @POST("/web/api/sp-transcend/verify-token/v1")
    Call<WSMessage> verifyTokenLogin(@Body ParamVerifyToken param);

    @POST("/web/api/sp-transcend/verify-myinfo/v1")
    Call<WSMessage> verifyTokenMyInfo(@Body ParamVerifyToken param);

    @POST("/web/api/sp-transcend/login-uuid/v1")
    Call<WSMessage> loginWithUUID(@Body Map<String, Object> params);

    @POST(Constants.API_REGISTER_SINGPASS)
    Call<WSMessage> registerWithSingPass(@Body RegisterRequest request);

    // partner
    @GET(Constants.API_GET_ADDRESS)
    Call<WSMessage> getAddress();

    @GET(Constants.API_GET_COUNTRY)
    Call<WSMessage> getCountry();

    // shop
    @GET(Constants.API_GET_PRODUCT)
    Call<WSMessage> getProduct();

    /** url is the full product URL, base URL + API_GET_PRODUCT + "/" + id. */
    @GET
    Call<WSMessage> getProductByID(@Url String url);

    @GET(Constants.API_CART_LIST)
    Call<WSMessage> getCartList();

    /** Raw Map: it is called with Map<String, Integer> and with Map<String, Object>. */
    @SuppressWarnings("rawtypes")
    @POST(Constants.API_ADD_CART)
    Call<WSMessage> addToCart(@Body Map params);

    @GET(Constants.API_ORDER)
    Call<WSMessage> getOrders();

    @GET(Constants.API_INVOICE)
    Call<WSMessage> getInvoices();

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    // coins
    @GET(Constants.API_COIN)
    Call<WSMessage> getCoinTransactions();

    @POST(Constants.API_CLAIM_COIN)
    Call<WSMessage> claimCoins();

    // notifications and emails
    @GET(Constants.API_GET_NOTIF)
    Call<WSMessage> getNotification();

    @POST(Constants.API_SEND_EMAIL)
    Call<WSMessage> sendEmergencyEmail(@Body Map<String, String> params);

    // my folder
    @GET(Constants.API_GET_ATTACHMENT)
    Call<WSMessage> getAttachment();

    /**
     * The id travels in the query string as ?id=<id>, since this DELETE sends no body.
     */
    @DELETE(Constants.API_DELETE_ATTACHMENT)
    Call<WSMessage> deleteAttachment(@Query("id") int id);

    /**
     * The description goes as its own part named "description"; the file part takes its name and
     * filename from how the MultipartBody.Part was built.
     */
    @Multipart
    @POST(Constants.API_UPLOAD_ATTACHMENT)
    Call<WSMessage> uploadImage(@Part("description") RequestBody description, @Part MultipartBody.Part attachment);

    // pages
    @GET(Constants.API_HOME)
    Call<WSMessage> getHome();

    @GET(Constants.API_PACKAGE)
    Call<WSMessage> getPackage();

    @GET(Constants.API_LIFESTYLE)
    Call<WSMessage> getLifestyle();

    @GET(Constants.API_ABOUTUS)
    Call<WSMessage> getAboutUs();

    @GET(Constants.API_CONTACTUS)
    Call<WSMessage> getContactUs();

    /**
     * Same path as getContactUs but POST, which sends the ContactusRequest as the email body.
     */
    @POST(Constants.API_CONTACTUS)
    Call<WSMessage> emailContactus(@Body ContactusRequest request);
}
