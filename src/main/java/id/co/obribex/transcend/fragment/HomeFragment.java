/*
 * Builds the home screen: a banner slider, header and tile images, and tiles that open bottom
 * sheets for services or for buying a package. onResume calls setImage each time, which loads the
 * images with Glide, rebuilds the slider and sets every tile's click listener. Service tiles open
 * showDialogBSAppointment, whose button starts a chat link or an email composer; the pre-planning
 * tile instead fetches a product with getProductByID and, on success, opens showDialogAddToCart.
 * The add-to-cart sheet keeps its quantity, unit price and chosen variant in the fields amount,
 * price and productVariant, which all its listeners read and change. A sheet is opened only while
 * bottomSheetDialog is not already showing.
 */
package id.co.obribex.transcend.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import de.cketti.mailto.EmailIntentBuilder;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.adapter.SliderAdapter;
import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.databinding.FragmentHomeBinding;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.interfaces.IOnBackPressed;
import id.co.obribex.transcend.model.Home;
import id.co.obribex.transcend.model.ProductPackage;
import id.co.obribex.transcend.model.ProductVariant;
import id.co.obribex.transcend.model.SliderItem;
import id.co.obribex.transcend.model.WSMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements IOnBackPressed; its onBackPressed answers true for every back press.
 */
public class HomeFragment extends BaseFragment implements IOnBackPressed {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments in onCreate; they stay null when the fragment is created without
     * arguments.
     */
    private String mParam1;
    private String mParam2;
    protected View rootView;
    private FragmentHomeBinding binding;
    private Home home;
    private APIInterface apiInterface;
    private final Map<String, Object> request = new HashMap<>();
    private Button btnAddToCart;
    /**
     * Unit price of the variant chosen in the add-to-cart sheet; every shown total is this times
     * amount[0].
     */
    double price = 0;
    /**
     * Variant the add-to-cart sheet edits; its qty is kept in step with the quantity controls and
     * the cart button sends its product id and qty.
     */
    private ProductVariant productVariant;
    private GridLayoutManager manager;
    /**
     * Set to true on every path that opens the appointment sheet and never set back in this class,
     * so the sheet's details link is shown once any tile has been tapped.
     */
    boolean productDetails = false;
    /**
     * Android re-creates fragments through this public no-argument constructor, so setup data goes
     * through the arguments bundle instead.
     */
    public HomeFragment() {
    }

    /**
     * Stores both strings in the arguments bundle, which the framework keeps when it re-creates
     * the fragment; onCreate reads them back.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built directly with the constructor rather than
        // through newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        init();
        binding.btnPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the packages screen through the host activity and selects the
                // matching navigation item so the menu shows the same screen; the cast needs
                // MainActivity as host.
                PackageFragment fragment = new PackageFragment();
                ((MainActivity) getActivity()).loadFragment(fragment);
                ((MainActivity) getActivity()).setSelecteNavigation(R.id.menu_packages);
            }
        });
        return rootView;
    }

    /**
     * Fetches the home data with the cookie-less client; on a parsed body it calls setImage, and
     * on an empty body or parse result it shows "Data not found". A non-successful HTTP status
     * only dismisses the progress dialog.
     */
    private void getHome() {
        apiInterface = RetrofitAPIClient.getClientWithoutCookies().create(APIInterface.class);
        Call<WSMessage> call = apiInterface.getHome();

        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                // Dismissed first so that every response branch, successful or not, leaves no
                // progress dialog up.
                dismissDialog();

                if (response.isSuccessful()) {
                    WSMessage wsMessage = response.body();
                    if (wsMessage != null) {
                        Object data = wsMessage.getData();

                        // getData returns a plain Object, so it is written back to JSON and parsed
                        // again to get a typed Home.
                        String toJson = new Gson().toJson(data);
                        home = new Gson().fromJson(toJson, Home.class);

                        if (home != null) {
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
                // The call is cancelled and the progress dialog dismissed before the error dialog
                // is shown.
                call.cancel();
                dismissDialog();
                openDialogInformation("", "Internal Server Error", null);
            }
        });
    }

    /**
     * Loads bundled drawables into the header and five tile images, each with a placeholder and an
     * error drawable, builds the slider, and sets the tile listeners. Since onResume calls it, all
     * of this runs again on every resume and the new listeners replace the old ones.
     */
    private void setImage() {
        Glide.with(getActivity())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.logo_transcends)
                        .error(R.drawable.logo_transcends))

                .load(R.drawable.banner_header_home)
                .centerCrop()
                .into(binding.imgHeader);

        // Builds the slider after the header image and before the tile images.
        setImageSlider();

        Glide.with(getActivity())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.circle_logo_transcend)
                        .error(R.drawable.logo_transcends))
                .load(R.drawable.ic_transcend_pacakge)
                .centerCrop()
                .into(binding.imgTransSubs);


        Glide.with(getActivity())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.circle_logo_transcend)
                        .error(R.drawable.logo_transcends))
                .load(R.drawable.ic_pre_planning)
                .centerCrop()
                .into(binding.imgPrePlanning);

        Glide.with(getActivity())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.circle_logo_transcend)
                        .error(R.drawable.logo_transcends))
                .load(R.drawable.lifestyle__fengsui)
                .centerCrop()
                .into(binding.imgFengshui);

        Glide.with(getActivity())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.circle_logo_transcend)
                        .error(R.drawable.logo_transcends))
                .load(R.drawable.ic_photography)
                .centerCrop()
                .into(binding.imgPhotography);
        Glide.with(getActivity())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.circle_logo_transcend)
                        .error(R.drawable.logo_transcends))
                .load(R.drawable.lifestyle_tcm)
                .centerCrop()
                .into(binding.imgTCM);
        // The app-package tile needs a logged-in session; without one it sends the user to login
        // and shows a toast instead of the sheet.
        binding.lTranscendPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session.isLoggedIn()) {
                    productDetails = true;
                    showDialogBSAppointment(getActivity().getString(R.string.appPackageDialogTitle), Constants.TRANSCEND_APP_PACKAGE_LOGO);
                } else {
                    ((MainActivity) getActivity()).callLoginActivity();
                    setToast("Please login or create account to continue");
                }
            }
        });

        // Also needs login. The progress dialog is opened after the request is queued; Retrofit
        // delivers its callback on the main thread, so the callback cannot run before this click
        // handler returns and the dialog is up.
        binding.lPreplanning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session.isLoggedIn()) {
                    productDetails = true;
                    getProductByID(String.valueOf(Constants.TRANSCEND_PRE_PLANNING_PACKAGE), Constants.TRANSCEND_PRE_PLANNING_PACKAGE_LOGO);
                    openDialogProgress();
                } else {
                    ((MainActivity) getActivity()).callLoginActivity();
                    setToast("Please login or create account to continue");
                }
            }
        });

        // The feng shui, photography and TCM tiles open their sheets with no login check.
        binding.lFengshui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDetails = true;
                showDialogBSAppointment(getActivity().getString(R.string.fengshuiDialogTitle), Constants.TRANSCEND_FENGSHUI_LOGO);
            }
        });

        binding.lPhotography.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDetails = true;
                showDialogBSAppointment(getActivity().getString(R.string.photographyDialogTitle), Constants.TRANSCEND_PHOTOGRAPHY_LOGO);
            }
        });

        binding.lTCM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDetails = true;
                showDialogBSAppointment(getActivity().getString(R.string.tcmDialogTitle), Constants.TRANSCEND_TCM_LOGO);
            }
        });

        // Shopping is handed to the host activity; no sheet is involved.
        binding.lShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).callShoppingActivity();
            }
        });
    }

    /**
     * Builds five local banners in the order 5, 4, 1, 2, 3, so slider positions 0 to 4 hold
     * banner_body_home_5, _4, _1, _2 and _3. setTextview depends on this order: position 2 is
     * banner_body_home_1 and shows cBanner1.
     */
    private void setImageSlider() {
        final SliderAdapter adapter = new SliderAdapter(getActivity());
        List<SliderItem> sliderItemList = new ArrayList<>();

        SliderItem sliderItem = new SliderItem();
        sliderItem.setBanner(R.drawable.banner_body_home_5);
        sliderItem.setDescription("banner_5");
        sliderItemList.add(sliderItem);

        SliderItem sliderItem1 = new SliderItem();
        sliderItem1.setBanner(R.drawable.banner_body_home_4);
        sliderItem1.setDescription("banner_4");
        sliderItemList.add(sliderItem1);

        SliderItem sliderItem2 = new SliderItem();
        sliderItem2.setBanner(R.drawable.banner_body_home_1);
        sliderItem2.setDescription("banner_1");
        sliderItemList.add(sliderItem2);

        SliderItem sliderItem3 = new SliderItem();
        sliderItem3.setBanner(R.drawable.banner_body_home_2);
        sliderItem3.setDescription("banner_2");
        sliderItemList.add(sliderItem3);

        SliderItem sliderItem4 = new SliderItem();
        sliderItem4.setBanner(R.drawable.banner_body_home_3);
        sliderItem4.setDescription("banner_3");
        sliderItemList.add(sliderItem4);


        // The adapter gets the full list before it is attached to the slider.
        adapter.renewItems(sliderItemList);

        binding.imageSlider.getPagerIndicator().setId(View.generateViewId());
        binding.imageSlider.setSliderAdapter(adapter);
        binding.imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        binding.imageSlider.setAutoCycleDirection(2);
        binding.imageSlider.setIndicatorSelectedColor(Color.WHITE);
        binding.imageSlider.setIndicatorUnselectedColor(Color.GRAY);
        binding.imageSlider.startAutoCycle();

        // Each page change updates the overlay text and the Learn More button for the new
        // position.
        binding.imageSlider.setCurrentPageListener(new SliderView.OnSliderPageListener() {
            @Override
            public void onSliderPageChanged(int position) {
                setTextview(position);
            }
        });
        // Applies the state for the first page directly instead of waiting for a page change.
        setTextview(0);

    }

    /**
     * Learn More is hidden first and shown again only at position 0. Positions 2, 3 and 4 each
     * show one of cBanner1, cBanner2 and cBanner3, and any other position hides all three. For
     * example, position 3 shows only cBanner2 and leaves Learn More hidden.
     */
    public void setTextview(int position) {
        binding.btnLearnMore.setVisibility(View.GONE);

        if (position == 2) {
            binding.cBanner1.setVisibility(View.VISIBLE);
            binding.cBanner2.setVisibility(View.GONE);
            binding.cBanner3.setVisibility(View.GONE);
        } else if (position == 3) {
            binding.cBanner1.setVisibility(View.GONE);
            binding.cBanner2.setVisibility(View.VISIBLE);
            binding.cBanner3.setVisibility(View.GONE);
        } else if (position == 4) {
            binding.cBanner1.setVisibility(View.GONE);
            binding.cBanner2.setVisibility(View.GONE);
            binding.cBanner3.setVisibility(View.VISIBLE);
        } else {
            binding.cBanner1.setVisibility(View.GONE);
            binding.cBanner2.setVisibility(View.GONE);
            binding.cBanner3.setVisibility(View.GONE);

            if (position == 0) {
                binding.btnLearnMore.setVisibility(View.VISIBLE);
            }
        }

        // The listener is set again on each call and captures that call's position; it acts only
        // for position 0, the one position where the button is visible.
        binding.btnLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    productDetails = true;
                    showDialogBSAppointment(getActivity().getString(R.string.homeCareDialogTitle), Constants.TRANSCEND_HOME_CARE_LOGO);
                }
            }
        });
    }

    /**
     * Rebuilds images, slider and listeners, shows the toolbar icon, and offers the relogin dialog
     * when the session counts as logged in but its logout flag is also set.
     */
    @Override
    public void onResume() {
        super.onResume();
        setImage();
        ((MainActivity) getActivity()).showToolBarIcon();
        if (session.isLoggedIn() && session.isLogOut()) {
            openDialogRelogin("", getActivity().getResources().getString(R.string.message_relogin), null);
        }
    }

    /**
     * Builds the product URL from the stored base URL; for id "7" it is the base URL followed by
     * "/web/api/product/v1/7". This call uses the context-based client rather than the cookie-less
     * one used by getHome. On success it opens the add-to-cart sheet for the first package
     * returned.
     */
    public void getProductByID(String id, int logoId) {
        apiInterface = RetrofitAPIClient.getClient(getActivity()).create(APIInterface.class);

        String url = Helper.getItemParam(Constants.BASE_URL).toString();
        url = url.concat("/web/api/product/v1");
        url = url.concat("/" + id);
        Call<WSMessage> call = apiInterface.getProductByID(url);
        call.enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {

                if (response.isSuccessful()) {
                    WSMessage wsMessage = response.body();
                    if (wsMessage != null) {
                        Object data = wsMessage.getData();

                        String toJson = new Gson().toJson(data);
                        ProductPackage[] productPackages = new Gson().fromJson(toJson, ProductPackage[].class);
                        // Only the first package of the returned array is used. It is serialized
                        // and parsed again into a single ProductPackage. A null or empty array gives
                        // null, which the check below shows as "Data not found".
                        String productJson = new Gson().toJson(productPackages != null && productPackages.length > 0 ? productPackages[0] : null);

                        // productPackage is not declared in this class; it is shared with the
                        // add-to-cart sheet, which reads it whenever it is built.
                        productPackage = new Gson().fromJson(productJson, ProductPackage.class);

                        if (productPackage != null) {
                            // logoId is passed through to the sheet.
                            showDialogAddToCart(logoId);
                        } else {
                            openDialogInformation("", "Data not found", null);

                        }
                    } else {
                        openDialogInformation("", "Data not found", null);

                    }

                } else {
                    openDialogInformation("", "Data not found", null);
                }
                // Runs after every response branch, including those that have just opened an error
                // dialog.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                call.cancel();
                // The failure path dismisses the same dialog before showing the error.
                dialog.dismiss();
                openDialogInformation("", "Internal Server Error", null);

            }
        });
    }

    /**
     * One-element array with the current quantity, reset to {1} each time the add-to-cart sheet is
     * built and shared by the plus, minus, text and spinner listeners.
     */
    private int[] amount;

    /**
     * Returns without doing anything while another sheet is showing. Otherwise it fills the
     * add-to-cart layout from productPackage, which must be set and must have at least one
     * variant.
     */
    public void showDialogAddToCart(int logoId) {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            return;
        }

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
            Spinner sInstallment = view.findViewById(R.id.sInstallment);
            LinearLayout lNumberPicker = view.findViewById(R.id.lNumberPicker);

            btnAddToCart.setText("Add To Cart");

            // Only the app package shows the details link that opens its full-screen description.
            if (productPackage.getProductId() == Constants.TRANSCEND_APP_PACKAGE) {//app package
                txtDetails.setVisibility(View.VISIBLE);
            } else {
                txtDetails.setVisibility(View.GONE);
            }

            // The coin product hides the quantity picker, so its qty stays at the initial 1.
            if (productPackage.getProductId() == Constants.TRANSCEND_COIN) {
                lNumberPicker.setVisibility(View.GONE);
            } else {
                lNumberPicker.setVisibility(View.VISIBLE);
            }

            if (productPackage.getDescription() != null && !productPackage.getDescription().isEmpty()) {
                txtDesc.setText(productPackage.getDescription());
                txtDesc.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the description's space in the layout when it
                // is empty.
                txtDesc.setVisibility(View.INVISIBLE);
            }

            txtDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A full-screen dialog that cannot be cancelled; only its close image
                    // dismisses it.
                    final Dialog dialogDetails = new Dialog(getActivity(), android.R.style.Theme_NoTitleBar_Fullscreen);
                    dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogDetails.setCancelable(false);
                    dialogDetails.setContentView(R.layout.dialog_app_package_details);

                    ImageView imgClose = dialogDetails.findViewById(R.id.imgClose);

                    imgClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogDetails.dismiss();
                        }
                    });
                    dialogDetails.show();
                }
            });

            List<String> list = new ArrayList<String>();
            // The quantity starts at 1 every time the sheet is built, even if an earlier sheet
            // left it higher.
            amount = new int[]{1};
            productVariant = new ProductVariant();
            // The first variant is the default until the spinner reports a selection, and its
            // price becomes the starting unit price.
            productVariant = productPackage.getProduct_variants().get(0);
            price = productVariant.getPrice();

            // Spinner labels are the variant descriptions in list order, so a spinner position is
            // also an index into product_variants.
            List<String> listVarian = productPackage.getProduct_variants().stream().map(ProductVariant::getDescription).collect(Collectors.toList());
            list.addAll(listVarian);

            // Drop-down rows are built with getView, so they use the same spinner_item layout as
            // the closed spinner.
            ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    return super.getView(position, convertView, parent);
                }
            };

            // Changing the variant keeps the quantity and reprices it; with amount 3 and a variant
            // price of 100 the price text is "S$" plus doubleToStringNoDecimal(300.0).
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

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            adapter.addAll(list);
            sInstallment.setAdapter(adapter);

            // Initial display for quantity 1 of the first variant.
            txtPrice.setText("S$" + Helper.doubleToStringNoDecimal(price));
            productVariant.setQty(1);
            productVariant.setPrice(price);

            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard keeps increments going only from a quantity of at least 1; each
                    // step updates the field, the total and the variant's qty together.
                    if (amount[0] >= 1) {
                        amount[0]++;
                        edtAmount.setText(String.valueOf(amount[0]));
                        txtPrice.setText("S$" + Helper.doubleToStringNoDecimal(amount[0] * price));
                        productVariant.setQty(amount[0]);
                    }
                }
            });

            btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This keeps the minimum quantity at 1; a typed quantity below 1 is set back
                    // to 1 as well.
                    if (amount[0] != 1) {
                        // Decrements stop at 1; from 2 this gives 1 and the total becomes one unit
                        // price.
                        amount[0]--;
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
                    // A non-empty field is parsed after trimming; the text must hold an integer.
                    if (!s.toString().isEmpty()) {
                        // The typed quantity becomes the count the buttons and the spinner go on
                        // from; below 1 the field is set back to 1, the buttons' floor. An empty
                        // field leaves the old price and qty in place.
                        amount[0] = Integer.parseInt(s.toString().trim());
                        if (amount[0] < 1) {
                            // Setting "1" fires this watcher again with "1", which then updates
                            // price and qty; returning keeps the value below 1 out of the total.
                            edtAmount.setText("1");
                            return;
                        }
                        // This uses productVariant.getPrice() rather than the local price field,
                        // so it follows whichever variant the spinner last selected.
                        txtPrice.setText("S$" + Helper.doubleToStringNoDecimal(amount[0] * productVariant.getPrice()));
                        productVariant.setQty(amount[0]);
                    }
                }
            });

            // Product image comes from the package, while the name comes from the default first
            // variant.
            loadImage(imgProduct, productPackage.getImageLink());
            txtProductName.setText(productVariant.getName());
            btnAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).addToCart((int) Double.parseDouble(productVariant.getProduct_id()), productVariant.getQty());
                    bottomSheetDialog.dismiss();
                }
            });

        });
    }

    /**
     * logoName is shown as the sheet's title, and logoId is used three ways: as the drawable Glide
     * loads, as the key that picks the details layout, and as the key that picks the contact
     * target.
     */
    public void showDialogBSAppointment(String logoName, int logoId) {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            return;
        }

        bottomSheetDialog = Helper.showBottomSheetDialog(getActivity(), R.layout.bsheet_appointment, (view, dialog) -> {
            ImageView imgProduct = view.findViewById(R.id.imgProduct);
            btnAddToCart = view.findViewById(R.id.btnAddToCart);
            TextView txtPrice = view.findViewById(R.id.txtPrice);
            TextView txtProductName = view.findViewById(R.id.txtProductName);
            TextView txtDetails = view.findViewById(R.id.txtDetails);
            Spinner sInstallment = view.findViewById(R.id.sInstallment);
            LinearLayout lNumberPicker = view.findViewById(R.id.lNumberPicker);

            // Appointment sheets hide price, installments and quantity and reuse the cart button
            // as the call to action.
            sInstallment.setVisibility(View.GONE);
            lNumberPicker.setVisibility(View.GONE);
            txtPrice.setVisibility(View.GONE);
            btnAddToCart.setText("Make appointment today");

            if (productDetails) {
                txtDetails.setVisibility(View.VISIBLE);
            } else {
                txtDetails.setVisibility(View.GONE);
            }
            txtDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dialogDetails = new Dialog(getActivity(), android.R.style.Theme_NoTitleBar_Fullscreen);
                    dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogDetails.setCancelable(false);
                    // Each service logo has its own details layout; any other logo, such as the
                    // app package one, uses the package details layout with its title hidden.
                    if (logoId == Constants.TRANSCEND_FENGSHUI_LOGO) {
                        dialogDetails.setContentView(R.layout.dialog_fengsui_details);
                    } else if (logoId == Constants.TRANSCEND_PHOTOGRAPHY_LOGO) {
                        dialogDetails.setContentView(R.layout.dialog_photography_details);
                    } else if (logoId == Constants.TRANSCEND_TCM_LOGO) {
                        dialogDetails.setContentView(R.layout.dialog_tcm_details);
                    } else if (logoId == Constants.TRANSCEND_HOME_CARE_LOGO){
                        dialogDetails.setContentView(R.layout.dialog_home_care_details);
                    } else
                    {
                        dialogDetails.setContentView(R.layout.fragment_package_details);
                        dialogDetails.findViewById(R.id.title).setVisibility(View.GONE);
                    }

                    ImageView imgClose = dialogDetails.findViewById(R.id.imgClose);

                    imgClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogDetails.dismiss();
                        }
                    });
                    dialogDetails.show();
                }
            });

            // load with an int treats logoId as a drawable resource id, with the logo drawable as
            // placeholder and error image.
            Glide.with(this.getContext())
                    .applyDefaultRequestOptions(new RequestOptions()
                            .placeholder(R.drawable.transcends_logo)
                            .error(R.drawable.transcends_logo))
                    .asBitmap()
                    .load(logoId)
                    .into(imgProduct);
            txtProductName.setText(logoName);
            btnAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Feng shui, TCM, home care and any other logo open a chat link to their own
                    // number; photography opens an email composer instead.
                    if (logoId == Constants.TRANSCEND_FENGSHUI_LOGO) {
                        sendWA("+6591110001");
                    } else if (logoId == Constants.TRANSCEND_PHOTOGRAPHY_LOGO) {
                        sendEmaill("contact@photography.example");
                    } else if (logoId == Constants.TRANSCEND_TCM_LOGO) {
                        sendWA("+6591110002");
                    } else if (logoId == Constants.TRANSCEND_HOME_CARE_LOGO) {
                        sendWA("+6591110003");
                    } else
                    {
                        sendWA("+6591110004");
                    }
                    // The sheet is closed after the chat or email screen has been started.
                    bottomSheetDialog.dismiss();
                }
            });
        });
    }

    // Opens a WhatsApp chat link for the given phone number
    public void sendWA(String phone) {
        // Callers pass numbers that already carry "+". The chat opens with the prefilled text "Hello".
        startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://wa.me/" + phone + "?text=Hello")));
    }

    /**
     * Starts the device's mail composer with only the recipient filled in.
     */
    public void sendEmaill(String to) {
        EmailIntentBuilder.from(getActivity())
                .to(to)
                .start();
    }

    /**
     * Shows a relogin prompt at six-sevenths of the screen width; on a 1080-pixel-wide screen 6 *
     * 1080 / 7 gives 925. The title is always hidden, so only msg is seen. Relogin dismisses the
     * dialog and asks the activity to log out; Dismiss only closes it.
     */
    public void openDialogRelogin(final String title, String msg, final String callbacks) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        final Dialog alertDialog = new Dialog(getActivity());
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setContentView(R.layout.dialog_relogin);
        // Touches outside do not close it, but the back key still cancels it because the dialog
        // stays cancelable.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btnOk = alertDialog.findViewById(R.id.btnRelogin);
        Button btnDismiss = alertDialog.findViewById(R.id.btnDismiss);
        TextView txtTitle = alertDialog.findViewById(R.id.txtTitle);
        TextView txtMsg = alertDialog.findViewById(R.id.txtMsg);

        txtTitle.setVisibility(View.GONE);
        txtTitle.setText(title);
        txtMsg.setText(msg);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                ((MainActivity)getActivity()).callLogout();
            }
        });

        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();

    }

    @Override
    public boolean onBackPressed() {
        // Every back press gets true, whatever the fragment's state.
        return true;
    }
}
