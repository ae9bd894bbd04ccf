/*
 * Runs a lifestyle screen of image tiles, each of which opens a bottom sheet for a product or a
 * service. The package, pre-planning, pets, prayer and travel tiles need a logged-in session. Four
 * of them fetch a product by ID and open an add-to-cart sheet, where the spinners, quantity picker
 * and price text follow one selected variant. The other tiles open an appointment sheet that hands
 * off to an email or chat intent. Each tile sets productDetails and productEvent before its sheet
 * is built, and the sheet builders, checkIsSoldOut and setEventPrice share the fields holding
 * quantity, price, variant and the sheet's button and picker.
 */
package id.co.obribex.transcend.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import de.cketti.mailto.EmailIntentBuilder;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.databinding.FragmentLifestyleBinding;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.interfaces.IOnBackPressed;
import id.co.obribex.transcend.model.Lifestyle;
import id.co.obribex.transcend.model.ProductPackage;
import id.co.obribex.transcend.model.ProductVariant;
import id.co.obribex.transcend.model.WSMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Casts getActivity() to MainActivity in several places, so it has to be attached to that activity
 * or a subclass of it; any other host fails with a ClassCastException.
 */
public class LifestyleFragment extends BaseFragment implements IOnBackPressed {

    /**
     * Unit price of the selected variant. The plus and minus buttons and the spinner handlers
     * multiply it by amount[0] to get the price text.
     */
    double price = 0;
    private FragmentLifestyleBinding binding;
    private TextView txtPrice;
    private APIInterface apiInterface;
    /**
     * items holds the variant descriptions for the first spinner, made distinct only on the event
     * path. itemEvents holds the distinct event names for the second spinner.
     */
    private List<String> items, itemEvents;
    /**
     * Element 0 is the current quantity. It is reset to 1 each time the add-to-cart sheet is
     * built, and the buttons, the text watcher and setEventPrice all read it.
     */
    private int[] amount;
    /**
     * Current text values of the two spinners. setEventPrice matches them against each variant's
     * description and event.
     */
    private String installment, event;
    /**
     * The variant whose quantity and product id go to the cart. setEventPrice sets it to null when
     * no variant matches the chosen pair.
     */
    private ProductVariant productVariant;
    /**
     * Reassigned by both sheet builders, so checkIsSoldOut and setEventPrice act on the views of
     * the sheet built most recently.
     */
    private Button btnAddToCart;
    private LinearLayout lNumberPicker;
    /**
     * productDetails shows the details link in the appointment sheet. productEvent selects the
     * two-spinner event path in the add-to-cart sheet. Every tile that opens a sheet sets both
     * flags first.
     */
    private boolean productDetails = false, productEvent = false;
    protected View rootView;
    /**
     * Set only by getLifestyle; no other method here reads it.
     */
    private Lifestyle lifestyle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root view itself.
        this.binding = FragmentLifestyleBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        init();
        ((MainActivity) getActivity()).showToolBarIcon();


        return rootView;
    }

    /**
     * Requests the lifestyle data with the cookie-less client, converts it to a Lifestyle, and on
     * success loads the images and wires the tiles through setImage. A successful reply with a
     * null body, or with data that parses to null, shows "Data not found". A non-successful HTTP
     * reply only dismisses the dialog. A network or conversion failure shows "Internal Server
     * Error".
     */
    private void getLifestyle() {
        apiInterface = RetrofitAPIClient.getClientWithoutCookies().create(APIInterface.class);

        apiInterface.getLifestyle().enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                dismissDialog();
                if (response.isSuccessful()) {
                    WSMessage wsMessage = response.body();
                    if (wsMessage != null) {
                        // Serialising getData() back to JSON and parsing it again turns whatever
                        // object the envelope holds into a typed Lifestyle.
                        String data = new Gson().toJson(wsMessage.getData());
                        lifestyle = new Gson().fromJson(data, Lifestyle.class);

                        if (lifestyle != null) {
                            setImage();
                        } else {
                            openDialogInformation("", "Data not found", null);
                        }
                    } else {
                        openDialogInformation("", "Data not found", null);
                    }
                }
            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                call.cancel();
                dismissDialog();
                openDialogInformation("", "Internal Server Error", null);

            }
        });
    }

    /**
     * Loads the header and each tile icon from bundled drawables with both Glide caches skipped,
     * then sets each tile's click listener. onResume calls it again, and setOnClickListener keeps
     * one listener per view, so listeners are replaced rather than stacked.
     */
    private void setImage() {
        Glide.with(getActivity())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.logo_transcends)
                        .error(R.drawable.logo_transcends))
                .load(R.drawable.banner_header_lifestyle)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .into(binding.imgHeader);

        Glide.with(getActivity())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.circle_logo_transcend)
                        .error(R.drawable.logo_transcends))
                .load(R.drawable.ic_transcend_home)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .into(binding.imgHomeCare);

        Glide.with(getActivity())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.circle_logo_transcend)
                        .error(R.drawable.logo_transcends))
                .load(R.drawable.ic_transcend_pacakge)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .into(binding.imgTransSubs);

        Glide.with(getActivity())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.circle_logo_transcend)
                        .error(R.drawable.logo_transcends))
                .load(R.drawable.ic_pre_planning)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .into(binding.imgPrePlanning);

        Glide.with(getActivity())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.circle_logo_transcend)
                        .error(R.drawable.logo_transcends))
                .load(R.drawable.ic_photography)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .into(binding.imgPhotography);

        Glide.with(getActivity())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.circle_logo_transcend)
                        .error(R.drawable.logo_transcends))
                .load(R.drawable.ic_transcend_pets)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .into(binding.imgTrancendPets);

        Glide.with(getActivity())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.circle_logo_transcend)
                        .error(R.drawable.logo_transcends))
                .load(R.drawable.ic_prayers)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .into(binding.imgPrayer);

        Glide.with(getActivity())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.circle_logo_transcend)
                        .error(R.drawable.logo_transcends))
                .load(R.drawable.lifestyle_twt)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .into(binding.imgTwT);

        Glide.with(getActivity())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.circle_logo_transcend)
                        .error(R.drawable.logo_transcends))
                .load(R.drawable.lifestyle_tcm)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .into(binding.imgTCM);

        Glide.with(getActivity())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.circle_logo_transcend)
                        .error(R.drawable.logo_transcends))
                .load(R.drawable.lifestyle_relaxation)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .into(binding.imgRelax);

        Glide.with(getActivity())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.circle_logo_transcend)
                        .error(R.drawable.logo_transcends))
                .load(R.drawable.lifestyle__fengsui)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .into(binding.imgFengshui);

        Glide.with(getActivity())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.circle_logo_transcend)
                        .error(R.drawable.logo_transcends))
                .load(R.drawable.lifestyle_chat)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .into(binding.imgChat);

        // A logged-in user gets the app-package appointment sheet with its details link. Otherwise
        // the login screen opens with a toast. The same login gate guards the pre-planning, pets,
        // prayer and travel tiles below.
        binding.lTranscendPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (session.isLoggedIn()) {
                    productDetails = true;
                    productEvent = false;
                    showDialogBSAppointment(getActivity().getString(R.string.appPackageDialogTitle), Constants.TRANSCEND_APP_PACKAGE_LOGO);
                } else {
                    ((MainActivity) getActivity()).callLoginActivity();
                    setToast("Please login or create account to continue");
                }
            }
        });

        binding.lPreplanning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (session.isLoggedIn()) {
                    productDetails = true;
                    productEvent = false;
                    // The progress dialog opens after the request is queued. Retrofit delivers
                    // Android callbacks on the main thread after this handler returns, and
                    // getProductByID calls dialog.dismiss() on every outcome.
                    getProductByID(String.valueOf(Constants.TRANSCEND_PRE_PLANNING_PACKAGE), Constants.TRANSCEND_PRE_PLANNING_PACKAGE_LOGO);
                    openDialogProgress();
                } else {
                    ((MainActivity) getActivity()).callLoginActivity();
                    setToast("Please login or create account to continue");
                }

            }
        });

        binding.lPets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (session.isLoggedIn()) {
                    productDetails = false;
                    // productEvent true sends the pets product down the event-spinner path of the
                    // add-to-cart sheet. That sheet decides its details link by product id, not by
                    // productDetails.
                    productEvent = true;
                    getProductByID(String.valueOf(Constants.TRANSCEND_PETS), Constants.TRANSCEND_PETS_LOGO);
                    openDialogProgress();
                } else {
                    ((MainActivity) getActivity()).callLoginActivity();
                    setToast("Please login or create account to continue");
                }
            }
        });

        binding.lPrayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (session.isLoggedIn()) {
                    productDetails = true;
                    // Prayer also takes the event-spinner path, so its variant is found by event
                    // and description together.
                    productEvent = true;
                    getProductByID(String.valueOf(Constants.TRANSCEND_PRAYER), Constants.TRANSCEND_PRAYER_LOGO);
                    openDialogProgress();

                } else {
                    ((MainActivity) getActivity()).callLoginActivity();
                    setToast("Please login or create account to continue");
                }
            }
        });

        binding.lTravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (session.isLoggedIn()) {
                    productDetails = true;
                    productEvent = false;
                    getProductByID(String.valueOf(Constants.TRANSCEND_TRAVEL), Constants.TRANSCEND_TRAVEL_LOGO);
                    openDialogProgress();

                } else {
                    ((MainActivity) getActivity()).callLoginActivity();
                    setToast("Please login or create account to continue");
                }
            }
        });

        // The fengshui, photography, TCM and home-care tiles skip the login check. Each opens an
        // appointment sheet whose details layout and contact target are chosen from the logo
        // constant passed here.
        binding.lFengshui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productDetails = true;
                productEvent = false;
                showDialogBSAppointment(getActivity().getString(R.string.fengshuiDialogTitle), Constants.TRANSCEND_FENGSHUI_LOGO);
            }
        });

        binding.lPhotography.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productDetails = true;
                productEvent = false;

                showDialogBSAppointment(getActivity().getString(R.string.photographyDialogTitle), Constants.TRANSCEND_PHOTOGRAPHY_LOGO);
            }
        });

        binding.lTCM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productDetails = true;
                productEvent = false;

                showDialogBSAppointment(getActivity().getString(R.string.tcmDialogTitle), Constants.TRANSCEND_TCM_LOGO);
            }
        });

        // Shopping opens its own activity instead of a sheet, so it leaves both flags unchanged.
        binding.lShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).callShoppingActivity();
            }
        });

        binding.lHomeCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productDetails = true;
                productEvent = false;

                showDialogBSAppointment(getActivity().getString(R.string.bodyLifestyleTitle12), Constants.TRANSCEND_HOME_CARE_LOGO);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Wires the tiles on every resume, whether or not any network reply has arrived.
        setImage();
        ((MainActivity) getActivity()).showToolBarIcon();
    }

    /**
     * Builds the full URL from the BASE_URL item parameter, the product path and the id, e.g. id
     * "7" gives base + "/web/api/product/v1/7". The request uses the client built with the
     * activity, not getLifestyle's cookie-less one. A product found opens the add-to-cart sheet;
     * any other outcome shows a message.
     */
    public void getProductByID(String id, int logo) {
        this.apiInterface = RetrofitAPIClient.getClient(getActivity()).create(APIInterface.class);
        String baseUrl = Helper.getItemParam(Constants.BASE_URL).toString();
        String url = baseUrl.concat("/web/api/product/v1").concat("/" + id);


        apiInterface.getProductByID(url).enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> productByIDCall, Response<WSMessage> response) {
                if (response.isSuccessful()) {
                    WSMessage wsMessage = response.body();

                    if (wsMessage != null) {
                        String data = new Gson().toJson(wsMessage.getData());
                        ProductPackage[] listProduct = new Gson().fromJson(data, ProductPackage[].class);
                        // Only the first product in the returned array is used. It is
                        // round-tripped through JSON to get a standalone ProductPackage; a null
                        // or empty array gives null, shown as "Data not found".
                        String productJson = new Gson().toJson(listProduct != null && listProduct.length > 0 ? listProduct[0] : null);
                        // productPackage is an inherited field, and the add-to-cart sheet and
                        // setEventPrice read it afterwards.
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
                // Runs after the sheet or message on every response path, so the progress dialog
                // closes whatever the reply.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<WSMessage> productByIDCall, Throwable t) {
                productByIDCall.cancel();
                dialog.dismiss();
                openDialogInformation("", "Internal Server Error", null);
            }
        });
    }

    /**
     * Builds the purchase sheet for productPackage and does nothing while a sheet is already
     * showing. At least one variant is needed, because variant 0 seeds the sold-out state, price,
     * quantity and name.
     */
    public void showDialogAddToCart(int logo) {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing())
            return;

        bottomSheetDialog = Helper.showBottomSheetDialog(getActivity(), R.layout.bsheet_add_to_cart, (sheetView, dialog) -> {
            final ImageView imgProduct = sheetView.findViewById(R.id.imgProduct);
            // These field assignments must come before checkIsSoldOut below, which shows or hides
            // btnAddToCart and lNumberPicker.
            btnAddToCart = sheetView.findViewById(R.id.btnAddToCart);
            txtPrice = sheetView.findViewById(R.id.txtPrice);
            TextView txtProductName = sheetView.findViewById(R.id.txtProductName);
            EditText edtAmount = sheetView.findViewById(R.id.edtAmount);
            ImageView btnAdd = sheetView.findViewById(R.id.btnAdd);
            ImageView btnRemove = sheetView.findViewById(R.id.btnRemove);
            TextView txtDesc = sheetView.findViewById(R.id.txtDesc);
            TextView txtDetails = sheetView.findViewById(R.id.txtDetails);

            LinearLayout lInstallment = sheetView.findViewById(R.id.lInstallment);
            TextView txtSpinner1 = sheetView.findViewById(R.id.txtSpinner1);
            Spinner sInstallment = sheetView.findViewById(R.id.sInstallment);

            LinearLayout lEvent = sheetView.findViewById(R.id.lEvent);
            TextView txtSpinner2 = sheetView.findViewById(R.id.txtSpinner2);
            Spinner sEvent = sheetView.findViewById(R.id.sEvent);

            this.lNumberPicker = sheetView.findViewById(R.id.lNumberPicker);

            btnAddToCart.setText("Add To Cart");

            // Uses the first variant's sold-out state until a spinner selection picks another
            // variant.
            checkIsSoldOut(productPackage.getProduct_variants().get(0));

            if (this.productPackage.getProductId() == Constants.TRANSCEND_PRE_PLANNING_PACKAGE ||
                    this.productPackage.getProductId() == Constants.TRANSCEND_APP_PACKAGE ||
                    this.productPackage.getProductId() == Constants.TRANSCEND_PRAYER ||
                    this.productPackage.getProductId() == Constants.TRANSCEND_TRAVEL) {
                txtDetails.setVisibility(View.VISIBLE);
            } else {
                txtDetails.setVisibility(View.GONE);

            }

            // Runs after the sold-out check, so for any product but the coin it sets the picker
            // visible again. A later spinner selection runs checkIsSoldOut again.
            if (this.productPackage.getProductId() == Constants.TRANSCEND_COIN) {
                lNumberPicker.setVisibility(View.GONE);
            } else {
                lNumberPicker.setVisibility(View.VISIBLE);
            }

            // Event path: items gets distinct descriptions, so spinner positions no longer line up
            // with variant indexes, and setEventPrice finds the variant from the chosen pair.
            // Example: variants (Small, A), (Small, B), (Large, A) give descriptions [Small,
            // Large] and events [A, B].
            if (productEvent) {
                itemEvents = new ArrayList<>();
                items = new ArrayList<>();

                if (productPackage.getProductId() == Constants.TRANSCEND_PETS) {
                    lEvent.setVisibility(View.VISIBLE);
                    txtSpinner1.setText(getString(R.string.pets));
                    txtSpinner2.setText(getString(R.string.pets_event));
                    // Collecting and then streaming again gives the same result as one distinct
                    // pass, keeping the order of first appearance.
                    itemEvents.addAll(productPackage.getProduct_variants().stream()
                            .map(ProductVariant::getPets_event)
                            .collect(Collectors.toList()).stream()
                            .distinct().collect(Collectors.toList()));
                } else if (productPackage.getProductId() == Constants.TRANSCEND_PRAYER) {
                    lEvent.setVisibility(View.VISIBLE);
                    txtSpinner1.setText(getString(R.string.prayer));
                    txtSpinner2.setText(getString(R.string.prayer_event));
                    itemEvents.addAll(productPackage.getProduct_variants().stream()
                            .map(ProductVariant::getPrayer_event)
                            .collect(Collectors.toList()).stream()
                            .distinct().collect(Collectors.toList()));
                }

                items.addAll(productPackage.getProduct_variants().stream()
                        .map(ProductVariant::getDescription)
                        .collect(Collectors.toList()).stream()
                        .distinct().collect(Collectors.toList()));
                // getDropDownView delegates to getView, so the open list's rows use
                // R.layout.spinner_item, the same as the closed spinner.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item) {
                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        return super.getView(position, convertView, parent);
                    }

                };

                // Only records the chosen event and reprices; the installment value comes from the
                // other spinner's field.
                sEvent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        event = itemEvents.get(position);
                        setEventPrice(event, installment);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                adapter.addAll(itemEvents);
                sEvent.setAdapter(adapter);
                // Seeds event before the spinner's own first selection callback, which a Spinner
                // delivers once it is laid out after setAdapter.
                event = itemEvents.get(0);
            } else {
                // Non-event path keeps every description, duplicates included, so a spinner
                // position equals a variant index and onItemSelected can index product_variants
                // directly.
                items = new ArrayList<>();
                lEvent.setVisibility(View.GONE);
                txtSpinner1.setText(getString(R.string.installment));
                items.addAll(productPackage.getProduct_variants().stream()
                        .map(ProductVariant::getDescription)
                        .collect(Collectors.toList()));
            }

            // A null or empty description hides the text but keeps its space, because INVISIBLE
            // still takes part in layout.
            if (productPackage.getDescription() != null && !productPackage.getDescription().isEmpty()) {
                txtDesc.setText(productPackage.getDescription());
                txtDesc.setVisibility(View.VISIBLE);
            } else {
                txtDesc.setVisibility(View.INVISIBLE);
            }

            // Chooses the full-screen details layout by product id. The dialog is not cancellable,
            // so back and outside taps do nothing and only imgClose dismisses it.
            txtDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Dialog dialogDetails = new Dialog(getActivity(), android.R.style.Theme_NoTitleBar_Fullscreen);

                    dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogDetails.setCancelable(false);

                    if (productPackage.getProductId() == Constants.TRANSCEND_PRE_PLANNING_PACKAGE) {
                        dialogDetails.setContentView(R.layout.fragment_package_details);
                        TextView title = dialogDetails.findViewById(R.id.title);
                        title.setVisibility(View.GONE);
                    } else if (productPackage.getProductId() == Constants.TRANSCEND_PRAYER) {
                        dialogDetails.setContentView(R.layout.dialog_prayer_details);
                    } else if (productPackage.getProductId() == Constants.TRANSCEND_TRAVEL) {
                        dialogDetails.setContentView(R.layout.dialog_travel_details);
                    } else {
                        dialogDetails.setContentView(R.layout.dialog_app_package_details);
                    }

                    ImageView imgClose = dialogDetails.findViewById(R.id.imgClose);

                    imgClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogDetails.dismiss();
                        }
                    });
                    dialogDetails.show();
                }
            });

            // Resets the quantity to 1 and takes variant 0's price. Both must be set before the
            // spinners' first selection callbacks, which read amount[0] and price.
            amount = new int[]{1};
            productVariant = new ProductVariant();
            productVariant = productPackage.getProduct_variants().get(0);
            price = productVariant.getPrice();
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    return super.getView(position, convertView, parent);
                }
            };

            sInstallment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    installment = items.get(position);

                    // Event products are repriced through the pair lookup; other products take the
                    // variant at the same index. Example: position 1, price 120 and amount 3 pass
                    // 360 to doubleToStringNoDecimal.
                    if (productEvent) {
                        setEventPrice(event, installment);
                    } else {
                        productVariant = productPackage.getProduct_variants().get(position);
                        price = productVariant.getPrice();
                        txtPrice.setText("S$" + Helper.doubleToStringNoDecimal(amount[0] * price));
                        productVariant.setQty(amount[0]);
                        checkIsSoldOut(productVariant);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            adapter.addAll(items);
            sInstallment.setAdapter(adapter);
            // Leaves installment unchanged when there are no descriptions.
            if (items != null && items.size() != 0) {
                installment = items.get(0);
            }


            // Shows variant 0's unit price, since the quantity has just been reset to 1.
            txtPrice.setText("S$" + Helper.doubleToStringNoDecimal(price));

            productVariant.setQty(1);
            productVariant.setPrice(price);

            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: amount 2 at price 50 becomes 3 and shows 150. Rewriting edtAmount
                    // also fires the text watcher below, which sets the same price and quantity
                    // again.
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
                public void onClick(View view) {
                    // Keeps the quantity from going below 1, matching the typed-input rule in the
                    // watcher.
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
                public void afterTextChanged(Editable editable) {
                    // Empty text is ignored, so clearing the field keeps the last quantity.
                    if (!editable.toString().isEmpty()) {
                        // The typed quantity becomes the count the buttons and the spinners go on
                        // from; below 1 the field is set back to 1, the buttons' floor.
                        amount[0] = Integer.parseInt(editable.toString().trim());
                        if (amount[0] < 1) {
                            // Setting "1" fires this watcher again. Example: typing "0" sets
                            // amount[0] to 0, the reset text is parsed as 1, and the price shows
                            // one unit.
                            edtAmount.setText("1");
                            return;
                        }
                        // Uses productVariant's stored price, not the price field. Every path that
                        // picks a variant here sets price from that same variant.
                        txtPrice.setText("S$" + Helper.doubleToStringNoDecimal(amount[0] * productVariant.getPrice()));
                        productVariant.setQty(amount[0]);
                    }
                }
            });

            // The product image comes from the package's image link; the logo argument is not read
            // in this method.
            loadImage(imgProduct, productPackage.getImageLink());
            // The name is set once from variant 0 and does not change when a spinner picks another
            // variant.
            txtProductName.setText(productVariant.getName());

            // The product id arrives as text and is parsed as a double, then truncated to int,
            // e.g. "42.0" gives 42. The quantity is the variant's last setQty value.
            btnAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    ((MainActivity) getActivity()).addToCart((int) Double.parseDouble(productVariant.getProduct_id()), productVariant.getQty());
                    bottomSheetDialog.dismiss();
                }
            });
        });
    }

    /**
     * A sold-out variant hides both the cart button and the quantity picker, so nothing can be
     * added; otherwise both are shown.
     */
    private void checkIsSoldOut(ProductVariant productVariant) {
        if (productVariant.isIs_sold_out()) {
            btnAddToCart.setVisibility(View.GONE);
            lNumberPicker.setVisibility(View.GONE);
        } else {
            btnAddToCart.setVisibility(View.VISIBLE);
            lNumberPicker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For pets (13) and prayer (14), the variant is the first one whose event and description both
     * match the two spinner values. It is then priced at the current quantity. A pair no variant
     * has offers nothing to add, as a sold-out variant does.
     */
    private void setEventPrice(String event, String installment) {
        // For product ids other than pets and prayer, productVariant keeps its current value and
        // is only repriced.
        if (productPackage.getProductId() == Constants.TRANSCEND_PETS) {
            productVariant = productPackage.getProduct_variants().stream()
                    .filter(x -> x.getPets_event().equals(event) && x.getDescription().equals(installment))
                    .findFirst().orElse(null);
        } else if (productPackage.getProductId() == Constants.TRANSCEND_PRAYER) {
            productVariant = productPackage.getProduct_variants().stream()
                    .filter(x -> x.getPrayer_event().equals(event) && x.getDescription().equals(installment))
                    .findFirst().orElse(null);
        }

        if (productVariant == null) {
            btnAddToCart.setVisibility(View.GONE);
            lNumberPicker.setVisibility(View.GONE);
            return;
        }
        price = productVariant.getPrice();
        txtPrice.setText("S$" + Helper.doubleToStringNoDecimal(amount[0] * price));
        productVariant.setQty(amount[0]);
        checkIsSoldOut(productVariant);
    }

    /**
     * Builds a contact-only sheet for a service and does nothing while a sheet is already showing.
     * The logo constant picks the image, the details layout and the contact target.
     */
    public void showDialogBSAppointment(String title, int logo) {

        if (bottomSheetDialog != null && bottomSheetDialog.isShowing())
            return;

        bottomSheetDialog = Helper.showBottomSheetDialog(getActivity(), R.layout.bsheet_appointment, (sheetView, dialog) -> {
            final ImageView imgProduct = sheetView.findViewById(R.id.imgProduct);
            btnAddToCart = sheetView.findViewById(R.id.btnAddToCart);
            // This local txtPrice shadows the field, so the field still refers to the last
            // add-to-cart sheet's view.
            TextView txtPrice = sheetView.findViewById(R.id.txtPrice);
            TextView txtProductName = sheetView.findViewById(R.id.txtProductName);
            TextView txtDetails = sheetView.findViewById(R.id.txtDetails);
            // Reassigning the shared field means a later checkIsSoldOut acts on this sheet's
            // picker.
            lNumberPicker = sheetView.findViewById(R.id.lNumberPicker);

            LinearLayout lInstallment = sheetView.findViewById(R.id.lInstallment);
            TextView txtSpinner1 = sheetView.findViewById(R.id.txtSpinner1);
            Spinner sInstallment = sheetView.findViewById(R.id.sInstallment);

            LinearLayout lEvent = sheetView.findViewById(R.id.lEvent);
            TextView txtSpinner2 = sheetView.findViewById(R.id.txtSpinner2);
            Spinner sEvent = sheetView.findViewById(R.id.sEvent);

            TextView txtNote = sheetView.findViewById(R.id.txtNote);

            // Hides the price, quantity, installment and note views, leaving the title, image,
            // details link and button.
            lInstallment.setVisibility(View.GONE);
            lNumberPicker.setVisibility(View.GONE);
            txtPrice.setVisibility(View.GONE);
            txtNote.setVisibility(View.GONE);

            btnAddToCart.setText("Make appointment today");

            // Only productDetails decides the details link here; productEvent is not read by this
            // sheet.
            if (productDetails) {
                txtDetails.setVisibility(View.VISIBLE);
            } else {
                txtDetails.setVisibility(View.GONE);
            }

            txtDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Dialog dialogDetails = new Dialog(getActivity(), android.R.style.Theme_NoTitleBar_Fullscreen);

                    dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogDetails.setCancelable(false);

                    // Falls back to the package details layout with its title hidden, which covers
                    // the app-package tile.
                    if (logo == Constants.TRANSCEND_FENGSHUI_LOGO) {
                        dialogDetails.setContentView(R.layout.dialog_fengsui_details);
                    } else if (logo == Constants.TRANSCEND_PHOTOGRAPHY_LOGO) {
                        dialogDetails.setContentView(R.layout.dialog_photography_details);
                    } else if (logo == Constants.TRANSCEND_TCM_LOGO) {
                        dialogDetails.setContentView(R.layout.dialog_tcm_details);
                    } else if (logo == Constants.TRANSCEND_HOME_CARE_LOGO) {
                        dialogDetails.setContentView(R.layout.dialog_home_care_details);
                    } else {
                        dialogDetails.setContentView(R.layout.fragment_package_details);
                        TextView title = dialogDetails.findViewById(R.id.title);
                        title.setVisibility(View.GONE);
                    }

                    ImageView imgClose = dialogDetails.findViewById(R.id.imgClose);

                    imgClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogDetails.dismiss();
                        }
                    });
                    dialogDetails.show();
                }
            });

            // logo is an int, which Glide loads as a drawable resource id and decodes as a bitmap.
            Glide.with(getContext())
                    .applyDefaultRequestOptions(new RequestOptions()
                            .placeholder(R.drawable.transcends_logo)
                            .error(R.drawable.transcends_logo))
                    .asBitmap().load(logo)
                    .into(imgProduct);

            txtProductName.setText(title);

            btnAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Photography opens an email intent and each other logo opens a chat link to
                    // its own number; the default branch covers the app-package tile. The sheet is
                    // dismissed after the intent starts.
                    if (logo == Constants.TRANSCEND_FENGSHUI_LOGO) {
                        sendWA("+6500000001");

                    } else if (logo == Constants.TRANSCEND_PHOTOGRAPHY_LOGO) {
                        sendEmaill("contact@photography.example");
                    } else if (logo == Constants.TRANSCEND_TCM_LOGO) {
                        sendWA("+6500000002");
                    } else if (logo == Constants.TRANSCEND_HOME_CARE_LOGO) {
                        sendWA("+6500000003");
                    } else {
                        sendWA("+6500000004");
                    }

                    bottomSheetDialog.dismiss();
                }
            });
        });
    }

    /**
     * Builds a mailto intent addressed to emailID and starts it from the host activity.
     */
    public void sendEmaill(String emailID) {
        EmailIntentBuilder.from(getActivity())
                .to(emailID)
                .start();
    }

    public void sendWA(String number) {
        Intent msgIntent;

        // The number is put into the URL as given, with a prefilled "Hello" text parameter.
        // ACTION_VIEW lets the system choose the app that handles the link.
        String url = "https://wa.me/" + number + "?text=Hello";
        msgIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(msgIntent);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
