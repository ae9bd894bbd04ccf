/*
 * Drives the package purchase screen. onCreateView sets up a blinking link to a full-screen
 * details dialog and an add-to-cart button, and every onResume reloads the header banner and
 * fetches the package, asking MainActivity to check the cart when the user is logged in. For a
 * logged-in user the button fetches the package product by its constant id; the first
 * ProductPackage returned feeds a bottom sheet where a spinner picks a variant, plus and minus
 * buttons or typing set the quantity, and the total is shown. The sheet's listeners share amount,
 * price and productVariant, and its own button hands the product id and quantity to
 * MainActivity.addToCart.
 */
package id.co.obribex.transcend.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.databinding.FragmentPackageBinding;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.interfaces.IOnBackPressed;
import id.co.obribex.transcend.model.Cart;
import id.co.obribex.transcend.model.ProductPackage;
import id.co.obribex.transcend.model.ProductVariant;
import id.co.obribex.transcend.model.WSMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PackageFragment extends BaseFragment implements IOnBackPressed {
    private FragmentPackageBinding binding;
    protected View rootView;
    private APIInterface apiInterface;

    private id.co.obribex.transcend.model.Package aPackage;

    private ProductVariant productVariant;

    private Cart cart;

    /**
     * Holds the sheet's quantity in amount[0]; every listener in showDialogAddToCart reads and
     * writes that slot, and it is reset to 1 each time the sheet is built.
     */
    private int[] amount;
    /**
     * Unit price of the selected variant; the total shown is amount[0] times this value.
     */
    double price = 0;

    /**
     * Points at the button inside the bottom sheet, not the one in the fragment's own binding.
     */
    private Button btnAddToCart;

    public PackageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPackageBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        init();

        // Fades the text from transparent to opaque over 500 ms, starting 20 ms in, then reverses
        // without end, so one blink in and out takes 1000 ms.
        Animation blinkingAnimation = new AlphaAnimation(0, 1);
        blinkingAnimation.setDuration(500);
        blinkingAnimation.setStartOffset(20);
        blinkingAnimation.setRepeatMode(Animation.REVERSE);
        blinkingAnimation.setRepeatCount(Animation.INFINITE);
        binding.txtBlink.startAnimation(blinkingAnimation);

        binding.txtBlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialogDetails = new Dialog(getActivity(), android.R.style.Theme_NoTitleBar_Fullscreen);

                dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so the back key does not close it; only the imgClose click
                // dismisses it.
                dialogDetails.setCancelable(false);
                dialogDetails.setContentView(R.layout.fragment_package_details);
                dialogDetails.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogDetails.dismiss();
                    }
                });

                dialogDetails.show();
            }
        });

        binding.btnAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users get the product fetched and a progress dialog that the fetch's
                // callbacks dismiss; others are sent to the login activity with a toast.
                if (session.isLoggedIn()) {
                    getProductByID(String.valueOf(Constants.TRANSCEND_PACKAGE), Constants.TRANSCEND_PACKAGE_LOGO);
                    openDialogProgress();
                } else {
                    ((MainActivity) getActivity()).callLoginActivity();
                    setToast("Please login or create account to continue");
                }
            }
        });

        return rootView;
    }

    private void getPackage() {
        // The package is fetched with the client built without cookies, unlike getProductByID,
        // which builds its client from the activity.
        apiInterface = RetrofitAPIClient.getClientWithoutCookies().create(APIInterface.class);

        Call<WSMessage> call = apiInterface.getPackage();

        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                // An unsuccessful status falls through with no message.
                if (response.isSuccessful()) {
                    WSMessage wsMessage = response.body();

                    if (wsMessage != null) {
                        String json = new Gson().toJson(wsMessage.getData());
                        // The reply's data is re-serialised and parsed as a single Package.
                        aPackage = new Gson().fromJson(json, id.co.obribex.transcend.model.Package.class);

                        if (aPackage == null) {
                            openDialogInformation("", "Data not found", null);
                            return;
                        } else {
                            // The getActivity check keeps the cast from running once the fragment
                            // has no activity, as when the reply arrives after it is detached.
                            if (session.isLoggedIn() && getActivity() != null) {
                                ((MainActivity) getActivity()).checkCart();
                            }
                        }
                    } else {
                        openDialogInformation("", "Data not found", null);
                    }
                }
            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                call.cancel();
                openDialogInformation("", "Internal Server Error", null);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    private void setImage() {
        // The banner is a local drawable, center-cropped into the header, with the logo drawable
        // as placeholder and error image.
        Glide.with(getActivity())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.logo_transcends)
                        .error(R.drawable.logo_transcends))
                .load(R.drawable.banner_header_packages)
                .centerCrop()
                .into(binding.imgHeader);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen fetches the package and reloads the
        // banner again.
        getPackage();
        setImage();
        ((MainActivity) getActivity()).showToolBarIcon();


    }


    public void getProductByID(String productId, int logo) {
        apiInterface = RetrofitAPIClient.getClient(getActivity()).create(APIInterface.class);
        // The URL is the BASE_URL item param with the product path appended; a productId of "7"
        // gives that base followed by /web/api/product/v1/7.
        final String url = Helper.getItemParam(Constants.BASE_URL).toString().concat("/web/api/product/v1").concat("/" + productId);

        retrofit2.Call<WSMessage> call = apiInterface.getProductByID(url);

        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                // Every branch below either opens the sheet or shows Data not found, and the
                // progress dialog is dismissed after whichever ran.
                if (response.isSuccessful()) {
                    WSMessage wsMessage = response.body();

                    if (wsMessage != null) {
                        String json = new Gson().toJson(wsMessage.getData());
                        // The data is read as an array of ProductPackage, of which only the first
                        // is used.
                        ProductPackage[] products = new Gson().fromJson(json, ProductPackage[].class);
                        // The first element goes through another JSON round trip to give a
                        // separate ProductPackage instance; a null or empty array gives null.
                        String productJson = new Gson().toJson(products != null && products.length > 0 ? products[0] : null);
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

                dialog.dismiss();

            }

            @Override
            public void onFailure(retrofit2.Call<WSMessage> call, Throwable t) {
                call.cancel();
                dialog.dismiss();
                openDialogInformation("", "Internal Server Error", null);
            }
        });
    }


    public void showDialogAddToCart(int logo) {
        // Returns early while a sheet is already showing, so repeated clicks do not stack sheets.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            return;
        }

        // The lambda receives the sheet's view and wires its widgets; all the shared quantity and
        // price state below is set up inside it.
        bottomSheetDialog = Helper.showBottomSheetDialog(getActivity(), R.layout.bsheet_add_to_cart, (view, alertDialog) -> {
            ImageView imgProduct = view.findViewById(R.id.imgProduct);
            btnAddToCart = view.findViewById(R.id.btnAddToCart);
            TextView txtPrice = view.findViewById(R.id.txtPrice);
            TextView txtProductName = view.findViewById(R.id.txtProductName);

            EditText edt_amount = view.findViewById(R.id.edtAmount);
            ImageView add = view.findViewById(R.id.btnAdd);
            ImageView remove = view.findViewById(R.id.btnRemove);
            Spinner sInstallment = view.findViewById(R.id.sInstallment);
            TextView txtDetails = view.findViewById(R.id.txtDetails);


            txtDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Dialog dialogDetails = new Dialog(getActivity(), android.R.style.Theme_NoTitleBar_Fullscreen);

                    dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogDetails.setCancelable(false);
                    dialogDetails.setContentView(R.layout.fragment_package_details);
                    dialogDetails.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogDetails.dismiss();
                        }
                    });

                    dialogDetails.show();
                }
            });

            List<String> list = new ArrayList<>();
            // Each new sheet starts at quantity 1 with the first variant selected and its price.
            amount = new int[]{1};
            productVariant = new ProductVariant();
            // The variant list must hold at least one entry for get(0).
            productVariant = productPackage.getProduct_variants().get(0);
            price = productVariant.getPrice();
            // Spinner labels are the variant descriptions in list order, so a spinner position is
            // also an index into getProduct_variants().
            list.addAll(productPackage.getProduct_variants().stream().map(ProductVariant::getDescription).collect(Collectors.toList()));


            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item) {
                // Drop-down rows are built with getView, so they use R.layout.spinner_item like
                // the closed spinner.
                @Override
                public View getDropDownView(int position, View convertView,
                                            ViewGroup parent) {
                    return super.getView(position, convertView, parent);
                }
            };


            // A selection switches productVariant and price and re-prices the current quantity:
            // with amount[0] at 3 and a variant price of 120, the total reads S$ followed by 360
            // as doubleToStringNoDecimal formats it. The quantity is then copied onto the newly
            // selected variant.
            sInstallment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    productVariant = productPackage.getProduct_variants().get(position);
                    price = productVariant.getPrice();
                    txtPrice.setText("S$" + Helper.doubleToStringNoDecimal(amount[0] * price));
                    productVariant.setQty(amount[0]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAdapter.addAll(list);
            sInstallment.setAdapter(spinnerAdapter);
            // Before any selection the total is one unit of the first variant, and that variant
            // gets quantity 1 and its own price set.
            txtPrice.setText("S$" + Helper.doubleToStringNoDecimal(price));
            productVariant.setQty(amount[0]);
            productVariant.setPrice(price);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click adds one, e.g. 2 to 3; setText also fires the TextWatcher below,
                    // which parses the same number and writes the total and quantity again.
                    if (amount[0] >= 1) {
                        amount[0]++;
                        edt_amount.setText(String.valueOf(amount[0]));
                        txtPrice.setText("S$" + Helper.doubleToStringNoDecimal(amount[0] * price));
                        productVariant.setQty(amount[0]);
                    }
                }
            });


            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops at 1: from 2 a click gives 1, and further clicks change nothing.
                    if (amount[0] != 1) {
                        amount[0]--;
                        edt_amount.setText(String.valueOf(amount[0]));
                        txtPrice.setText("S$" + Helper.doubleToStringNoDecimal(amount[0] * price));
                        productVariant.setQty(amount[0]);
                    }
                }
            });

            // Typed quantities update the count the buttons and the spinner go on from, the total
            // and the variant's quantity; below 1 the field is set back to 1, the buttons' floor.
            // An empty field leaves them as they were.
            edt_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!s.toString().isEmpty()) {
                        amount[0] = Integer.parseInt(s.toString().trim());
                        // Setting "1" fires this watcher again with 1, which then writes the total
                        // and quantity; the return keeps this pass from using the value below 1.
                        if (amount[0] < 1) {
                            edt_amount.setText("1");
                            return;
                        }
                        // The total uses the variant's own price, which equals price after any
                        // selection; typing 4 with a price of 150 shows 600.
                        txtPrice.setText("S$" + Helper.doubleToStringNoDecimal(amount[0] * productVariant.getPrice()));
                        productVariant.setQty(amount[0]);
                    }
                }
            });

            // The logo argument is loaded by Glide as a drawable resource id, as a bitmap, with
            // the app logo as placeholder and error image.
            Glide.with(getContext())
                    .applyDefaultRequestOptions(new RequestOptions()
                            .placeholder(R.drawable.transcends_logo)
                            .error(R.drawable.transcends_logo))
                    .asBitmap()
                    .load(logo)
                    .into(imgProduct);
            // The name comes from the variant chosen when the sheet is built and is not changed by
            // later spinner selections.
            txtProductName.setText(productVariant.getName());
            // The product id string is parsed as a double and truncated, so "12.0" becomes 12; the
            // quantity is the last one written to the selected variant, then the sheet is
            // dismissed.
            btnAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).addToCart((int) Double.parseDouble(productVariant.getProduct_id()), productVariant.getQty());
                    bottomSheetDialog.dismiss();
                }
            });

        });
    }
}
