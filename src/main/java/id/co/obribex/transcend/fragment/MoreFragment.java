/*
 * Builds the "More" menu screen. Each entry either swaps another fragment into the main container
 * and pushes it on the back stack as "More", calls into MainActivity, or starts a network request.
 * onResume picks which entries appear from the session's login state and shows the stored coin
 * balance. A daily claim goes through claimDailyCoins, which saves the new balance and hands off
 * to setDataCoin for the count-up, looping sound and coin-drop GIF, which stopAnimation ends.
 * Tapping the coin image fetches the coin product and opens an add-to-cart bottom sheet whose
 * listeners share the quantity, price and chosen-variant fields.
 */
package id.co.obribex.transcend.fragment;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.fenrozo.bluetooth.fitprolib.utils.SDKTools;
import com.fenrozo.bluetooth.fitprolib.utils.SaveKeyValues;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.databinding.FragmentMoreBinding;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.interfaces.IOnBackPressed;
import id.co.obribex.transcend.model.ProductPackage;
import id.co.obribex.transcend.model.ProductVariant;
import id.co.obribex.transcend.model.TranscendCoin;
import id.co.obribex.transcend.model.WSMessage;
import id.co.obribex.transcend.session.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreFragment extends BaseFragment implements IOnBackPressed {
    private FragmentMoreBinding binding;
    /**
     * Result of the last successful coin claim; written by claimDailyCoins before setDataCoin
     * runs, and read by setDataCoin's delayed count-up two seconds later.
     */
    private TranscendCoin transcendCoin;
    /**
     * Coin sound player; stopAnimation releases it and creates a fresh one, so this field never
     * keeps a stopped player.
     */
    private MediaPlayer mp;
    protected View rootView;
    /**
     * Unit price of the variant chosen in the add-to-cart sheet; it is multiplied by the quantity
     * for the price label.
     */
    double price = 0;
    /**
     * A one-element array so the sheet's anonymous listeners can change the quantity they all
     * share; it is reset to 1 each time the sheet is built.
     */
    private int[] amount;
    boolean productDetails = false;
    boolean productQty = true;
    private Button btnAddToCart;
    /**
     * Variant chosen in the add-to-cart sheet; its quantity is kept in step with amount[0] and it
     * supplies the product id sent to the cart.
     */
    private ProductVariant productVariant;
    /**
     * Handles the delayed message from the watch-setting entry and also runs the delayed coin
     * count-up posted by setDataCoin.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // A saved, non-empty Bluetooth address means a watch has been paired before, so
                // the watch menu opens; otherwise the band reader opens to find one.
                if (!SaveKeyValues.getStringValues("bluetooth_address", "").equals("")) {
                    ((MainActivity) getActivity()).callWacthMenuActivity();
                } else {
                    ((MainActivity) getActivity()).callBandReader();
                }
                // Closes the progress dialog that the watch-setting click opened before posting
                // this message.
                dismissDialog();
            }
            // Returning false lets the Handler fall back to its own message handling, which has no
            // effect here.
            return false;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding and rootView are recreated on every onCreateView; the listeners below are
        // tied to this new view tree.
        binding = FragmentMoreBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        init();
        ((MainActivity) getActivity()).showToolBarIcon();

        // profile
        binding.cProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Silences and hides any coin animation still running before this screen is
                // replaced.
                stopAnimation();
                ProfileFragment fragment = new ProfileFragment();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, fragment);
                ft.addToBackStack("More");
                ft.commit();
            }
        });

        // faq
        binding.cFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).callFaqActivity();
            }
        });

        // lifestyle
        binding.cLifestyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopAnimation();
                LifestyleFragment fragment = new LifestyleFragment();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, fragment);
                ft.addToBackStack("More");
                ft.commit();
            }
        });

        // resources
        binding.cResources.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopAnimation();
                ResourceFragment fragment = new ResourceFragment();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, fragment);
                ft.addToBackStack("More");
                ft.commit();
            }
        });

        // contact us
        binding.cContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopAnimation();
                ContactusFragment fragment = new ContactusFragment();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, fragment);
                ft.addToBackStack("More");
                ft.commit();
            }
        });

        // watch setting
        binding.cWatchSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopAnimation();
                showDialogProgress();
                // Waits two seconds under the progress dialog, then message 1 picks the watch menu
                // or the band reader in the handler above.
                handler.sendEmptyMessageDelayed(1, 2000);
                // The SMS service is started only when the SDK service exists; the menu still
                // opens if it does not.
                if (SDKTools.mService != null) {
                    SDKTools.mService.startSmsService();
                }
            }
        });

        // my account
        binding.cMyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopAnimation();
                MyAccountFragment fragment = new MyAccountFragment();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, fragment);
                ft.addToBackStack("More");
                ft.commit();
            }
        });

        // referral
        binding.cReferral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopAnimation();
            }
        });

        // login
        binding.cLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).callLoginActivity();
            }
        });

        // chat
        binding.cChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopAnimation();
                // The chat link needs the emergency phone number; it is built from the dialling
                // code and the number with a preset greeting, and without a number the user is
                // sent to the profile instead.
                if (user.getEmergency_phone() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/+" + user.getEmergency_phone_code() + user.getEmergency_phone() + "?text=" + "Hello"));
                    startActivity(intent);
                } else {
                    setToast("Please update your Emergency phone at your profile");
                }
            }
        });

        // reward
        binding.cReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopAnimation();
                // The progress dialog opens after the request is queued; this works because
                // Retrofit delivers Android callbacks on the main thread, after this click handler
                // has returned.
                claimDailyCoins();
                openDialogProgress();
            }
        });

        // buy coin
        binding.imgCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Buying coins needs an account; guests are sent to login with an explanatory
                // toast.
                if (session.isLoggedIn()) {
                    productDetails = false;
                    productQty = false;
                    // Looks up the coin product by its constant id; a successful lookup opens the
                    // add-to-cart sheet with the coin logo.
                    getProductByID(String.valueOf(Constants.TRANSCEND_COIN), Constants.TRANSCEND_COIN_LOGO);
                    openDialogProgress();
                } else {
                    ((MainActivity) getActivity()).callLoginActivity();
                    setToast("Please login or create account to continue");
                }
            }
        });
        // The player is created after the listeners, so it exists before any claim can call
        // setDataCoin or stopAnimation.
        mp = MediaPlayer.create(getActivity(), R.raw.coin_sound);
        return rootView;
    }


    /**
     * Plays the claim celebration: the looping sound and the GIF start at once, the balance counts
     * up after two seconds, and stopAnimation ends it all after four seconds, which leaves about
     * two seconds for the one-second count-up.
     */
    public void setDataCoin() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Counts from the balance before the claim to the balance after it, both taken
                // from the latest claim result.
                startCountAnimation(transcendCoin.getPrev_user_balance(), transcendCoin.getEnd_user_balance());
            }
        }, 2000);

        mp.setLooping(true);
        mp.start();

        // The GIF is loaded with no disk or memory cache, so each claim loads it again and it
        // starts from its first frame.
        Glide.with(getActivity()).asGif()
                .load(R.raw.coin_drop)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .skipMemoryCache(true)
                .placeholder(R.raw.coin_drop)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Plays the drop once instead of looping, while the sound keeps looping
                        // until stopAnimation.
                        resource.setLoopCount(1);
                        return false;
                    }
                })
                .into(binding.coinAnimation);
        binding.coinAnimation.setVisibility(View.VISIBLE);

        new Handler(Looper.getMainLooper()).postDelayed(() -> stopAnimation(), 4000);
    }

    /**
     * Works only while the sound is playing; the GIF is hidden inside that same check, so hiding
     * it is tied to the player's state.
     */
    public void stopAnimation() {
        if (mp.isPlaying()) {
            mp.stop();
            mp.release();
            // A stopped MediaPlayer cannot start again without being prepared, so the old one is
            // released and a new one is created, ready for the next claim.
            mp = MediaPlayer.create(getActivity(), R.raw.coin_sound);
            binding.coinAnimation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).showToolBarIcon();

        // Logged-in users get the profile, chat, reward, coin, account and watch entries, with the
        // balance from the session's user; guests have those hidden. The logged-out branch leaves
        // the login entry's visibility unchanged.
        if (session.isLoggedIn()) {
            // Runs init() again before the user's balance is read for the coin label.
            init();
            binding.cProfile.setVisibility(View.VISIBLE);
            binding.cLogin.setVisibility(View.GONE);
            binding.cChat.setVisibility(View.VISIBLE);
            binding.cReward.setVisibility(View.VISIBLE);
            binding.lCoin.setVisibility(View.VISIBLE);
            binding.cMyAccount.setVisibility(View.VISIBLE);
            binding.txtCoin.setText(String.valueOf(user.getCoin_balance()));
            binding.cWatchSetting.setVisibility(View.VISIBLE);
        } else {
            binding.cProfile.setVisibility(View.GONE);
            binding.cChat.setVisibility(View.GONE);
            binding.cReward.setVisibility(View.GONE);
            binding.lCoin.setVisibility(View.GONE);
            binding.cMyAccount.setVisibility(View.GONE);
            binding.cWatchSetting.setVisibility(View.GONE);
        }
    }

    /**
     * Animates the balance label through whole numbers over one second; for example 120 to 130
     * shows 120, 121 and so on up to 130.
     */
    private void startCountAnimation(int prev_user_balance, int end_user_balance) {
        ValueAnimator animator = ValueAnimator.ofInt(prev_user_balance, end_user_balance);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                binding.txtCoin.setText(animation.getAnimatedValue().toString());
            }
        });
        animator.start();
    }

    /**
     * Asks the server to claim the daily coins. On success the new balance is written to the
     * in-memory user and to the saved login session, then the animation plays; a refused claim
     * shows the server's reason.
     */
    private void claimDailyCoins() {
        apiInterface = RetrofitAPIClient.getClient(getActivity()).create(APIInterface.class);
        Call<WSMessage> call = apiInterface.claimCoins();
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                // The progress dialog is closed first, on every response including unsuccessful
                // HTTP codes, which show no message.
                dialog.dismiss();
                if (response.isSuccessful()) {
                    WSMessage message = response.body();
                    if (message != null) {

                        // The payload is serialised back to JSON and parsed as TranscendCoin,
                        // which turns the untyped data field into the typed claim result.
                        String json = new Gson().toJson(message.getData());
                        transcendCoin = new Gson().fromJson(json, TranscendCoin.class);

                        // Only the exact status text "success" counts as granted; anything else is
                        // treated as a refusal and shows its failed reason.
                        if (transcendCoin.getClaim_status().equals("success")) {
                            user.setCoin_balance(transcendCoin.getEnd_user_balance());
                            SessionManager sessionManager = new SessionManager(getActivity());
                            // The saved session gets the updated user, so the new balance is still
                            // there when onResume reads it again.
                            sessionManager.createLoginSession(Helper.objectToString(user));
                            setDataCoin();
                        } else {
                            openDialogInformation("", transcendCoin.getFailed_reason(), null);
                        }
                    } else {
                        openDialogInformation("", "Data not found", null);
                    }
                }
            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                // On a network or parsing failure the call is cancelled, the dialog closed and a
                // generic server error shown.
                call.cancel();
                dialog.dismiss();
                openDialogInformation("", "Internal Server Error", null);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Reports true to whatever calls IOnBackPressed, unlike MyAccountFragment, which reports
        // false.
        return true;
    }

    /**
     * Fetches one product and opens the add-to-cart sheet for it, using the logo passed in.
     */
    public void getProductByID(String productId, int logo) {
        apiInterface = RetrofitAPIClient.getClient(getActivity()).create(APIInterface.class);
        // Builds the product path from the base URL; for productId "12" the URL ends in
        // /web/api/product/v1/12.
        String url = Helper.getItemParam(Constants.BASE_URL).toString();
        url = url.concat("/web/api/product/v1");
        url = url.concat("/" + productId);
        Call<WSMessage> call = apiInterface.getProductByID(url);
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                if (response.isSuccessful()) {
                    WSMessage message = response.body();
                    if (message != null) {
                        String json = new Gson().toJson(message.getData());
                        // The data field is read as an array of packages through the same JSON
                        // round trip as the coin claim.
                        ProductPackage[] productPackages = new Gson().fromJson(json, ProductPackage[].class);
                        // Only the first package in the returned array is used. A null or empty
                        // array gives null, which the check below shows as "Data not found".
                        String productJson = new Gson().toJson(productPackages != null && productPackages.length > 0 ? productPackages[0] : null);
                        // Parses the chosen package again into the productPackage field, which the
                        // sheet then reads.
                        productPackage = new Gson().fromJson(productJson, ProductPackage.class);
                        if (productPackage != null) {
                            showDialogAddToCart(logo);
                        } else {
                            openDialogInformation("", "Data not found", null);
                        }
                    } else {
                        openDialogInformation("", "Data not found", null);
                    }
                } else {
                    openDialogInformation("", "Data not found", null);
                }
                // Closes the progress dialog after each branch of a response has run, including
                // the error messages.
                dialog.dismiss();
            }


            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                call.cancel();
                dialog.dismiss();
                openDialogInformation("", "Internal Server Error", null);
            }
        });
    }

    /**
     * Builds the add-to-cart bottom sheet for productPackage. Quantity starts at 1 and the first
     * variant is chosen; the spinner, plus and minus buttons and the typed quantity all update
     * amount[0], the price label and the variant's quantity together.
     */
    public void showDialogAddToCart(int logo) {
        // Stops a second sheet from opening while one is already showing.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) return;
        bottomSheetDialog = Helper.showBottomSheetDialog(getActivity(), R.layout.bsheet_add_to_cart, (view, dialog) -> {
            ImageView imgProduct = view.findViewById(R.id.imgProduct);
            btnAddToCart = view.findViewById(R.id.btnAddToCart);
            TextView txtPrice = view.findViewById(R.id.txtPrice);
            TextView txtProductName = view.findViewById(R.id.txtProductName);
            EditText edtAmount = view.findViewById(R.id.edtAmount);
            ImageView btnAdd = view.findViewById(R.id.btnAdd);
            ImageView btnRemove = view.findViewById(R.id.btnRemove);
            TextView txtDesc = view.findViewById(R.id.txtDesc);
            TextView txtDetails = view.findViewById(R.id.txtDetails);
            Spinner spinner = view.findViewById(R.id.sInstallment);
            LinearLayout lNumberPicker = view.findViewById(R.id.lNumberPicker);
            btnAddToCart.setText("Add To Cart");

            // The details link is shown only for the pre-planning package.
            if (productPackage.getProductId() == Constants.TRANSCEND_PRE_PLANNING_PACKAGE) {
                txtDetails.setVisibility(View.VISIBLE);
            } else {
                txtDetails.setVisibility(View.GONE);
            }

            // The coin product has no quantity picker, so coins are always added with the starting
            // quantity of 1.
            if (productPackage.getProductId() == Constants.TRANSCEND_COIN) {
                lNumberPicker.setVisibility(View.GONE);
            } else {
                lNumberPicker.setVisibility(View.VISIBLE);
            }


            if (productPackage.getDescription() != null && !productPackage.getDescription().isEmpty()) {
                txtDesc.setText(productPackage.getDescription());
                txtDesc.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the description's space in the layout when it is missing or
                // empty.
                txtDesc.setVisibility(View.INVISIBLE);
            }

            txtDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The details view opens full screen and cannot be closed with back; only the
                    // close icon dismisses it.
                    Dialog dialogDetails = new Dialog(getActivity(), android.R.style.Theme_NoTitleBar_Fullscreen);
                    dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogDetails.setCancelable(false);
                    dialogDetails.setContentView(R.layout.fragment_package_details);
                    TextView title = dialogDetails.findViewById(R.id.title);
                    title.setVisibility(View.GONE);
                    ImageView btnclose = dialogDetails.findViewById(R.id.imgClose);
                    btnclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogDetails.dismiss();
                        }
                    });

                    dialogDetails.show();
                }
            });

            List<String> list = new ArrayList<>();
            // Resets the quantity to 1 for each new sheet, whatever quantity was used last time.
            amount = new int[]{1};
            productVariant = new ProductVariant();
            // Starts from the first variant; the spinner items below come from the same variant
            // list in the same order, so a spinner position is also a variant index.
            productVariant = productPackage.getProduct_variants().get(0);
            price = productVariant.getPrice();
            list.addAll(productPackage.getProduct_variants().stream().map(ProductVariant::getDescription).collect(Collectors.toList()));
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item) {
                // Drop-down rows use the same view as the closed spinner (spinner_item), not the
                // drop-down resource set below.
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    return super.getView(position, convertView, parent);
                }
            };
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            adapter.addAll(list);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Changing variant keeps the current quantity and re-prices it; for example 3
                    // at 25.0 shows "S$75".
                    productVariant = productPackage.getProduct_variants().get(position);
                    price = productVariant.getPrice();
                    txtPrice.setText("S$" + Helper.doubleToStringNoDecimal(amount[0] * price));
                    productVariant.setQty(amount[0]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The first label shows the first variant's price for quantity 1.
            txtPrice.setText("S$" + Helper.doubleToStringNoDecimal(price));
            productVariant.setQty(1);
            productVariant.setPrice(price);

            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Raises the quantity by one; setting the field's text also fires the text
                    // watcher below, which updates the price again.
                    if (amount[0] >= 1) {
                        amount[0] += 1;
                        edtAmount.setText(String.valueOf(amount[0]));
                        txtPrice.setText("S$" + Helper.doubleToStringNoDecimal(amount[0] * price));
                        productVariant.setQty(amount[0]);
                    }
                }
            });

            btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lowers the quantity by one but never below 1.
                    if (amount[0] != 1) {
                        amount[0] -= 1;
                        edtAmount.setText(String.valueOf(amount[0]));
                        txtPrice.setText("S$" + Helper.doubleToStringNoDecimal(amount[0] * price));
                        productVariant.setQty(amount[0]);
                    }
                }
            });

            edtAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Typed text becomes amount[0], the count the buttons go on from; below 1 the
                    // field is set back to 1, the buttons' rule. Empty text is ignored, so the
                    // last quantity stays.
                    if (!s.toString().isEmpty()) {
                        // Surrounding spaces are trimmed before the text is parsed as a whole
                        // number.
                        amount[0] = Integer.parseInt(s.toString().trim());
                        if (amount[0] < 1) {
                            // Setting the text to "1" fires this watcher again, which sets the
                            // quantity and price for 1; the early return skips the update for the
                            // value below 1.
                            edtAmount.setText("1");
                            return;
                        }
                        // Re-prices from the selected variant's own price, which matches price
                        // once a variant is chosen.
                        txtPrice.setText("S$" + Helper.doubleToStringNoDecimal(amount[0] * productVariant.getPrice()));
                        productVariant.setQty(amount[0]);
                    }
                }

            });

            // The image comes from the package, while the name comes from the first variant.
            loadImage(imgProduct, productPackage.getImageLink());
            txtProductName.setText(productVariant.getName());
            btnAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).addToCart((int) Double.parseDouble(productVariant.getProduct_id()), productVariant.getQty());
                    // The sheet closes after each add, so the next coin tap builds a new one.
                    bottomSheetDialog.dismiss();
                }
            });
        });
    }

}
