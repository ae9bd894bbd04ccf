/*
 * Shows the shop's packages in a two-column grid loaded from the server, filters them by name as
 * the user types, and lets a logged-in user pick a variant and quantity in a bottom sheet before
 * posting them to the add-to-cart endpoint. onCreate enqueues the product request, and its
 * callback builds the grid through initData; onResume calls checkCart, which refreshes the cart
 * badge from the server when logged in or from the cart saved in the session otherwise. The fields
 * cart, productVariant, price and amount are shared between callbacks: the sheet's listeners write
 * the chosen variant, its unit price and the quantity into them, and each cart reply replaces cart
 * and recounts the badge. Every cart the server returns is also saved through
 * SessionManager.createCart and Helper.setItemParam under "keyCart".
 */
package id.co.obribex.transcend.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.adapter.ShoppingAdapter;
import id.co.obribex.transcend.databinding.ActivityShoppingBinding;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.model.Cart;
import id.co.obribex.transcend.model.CartDetails;
import id.co.obribex.transcend.model.Partner;
import id.co.obribex.transcend.model.ProductPackage;
import id.co.obribex.transcend.model.ProductVariant;
import id.co.obribex.transcend.model.WSMessage;
import id.co.obribex.transcend.session.SessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in fields because the Retrofit callbacks and the bottom sheet's anonymous
 * listeners all read and write it after the methods that set them up have returned.
 */
public class ShoppingActivity extends BaseActivity {
    boolean productDetails = false;
    /**
     * Unit price of the variant selected in the open sheet; the shown total is amount[0] times
     * this value.
     */
    double price = 0;
    boolean productQty = true;
    private ActivityShoppingBinding binding;
    private Button btnAddToCart;
    /**
     * Last cart returned by the server or read from the session; it stays null until one loads,
     * and countQTY is only reached after a null check on it.
     */
    private Cart cart;
    /**
     * Every package the server returned; it stays null when the first request fails or has no
     * body.
     */
    private List<ProductPackage> productPackageList;
    /**
     * The packages flagged showInShop; the adapter starts with this list, and each search filters
     * within it, not within productPackageList.
     */
    private List<ProductPackage> productPackageFilteredList;
    private ShoppingAdapter adapter;
    private ProductVariant productVariant;
    private Partner partner;
    /**
     * Quantity held in a one-element array so the anonymous listeners in the sheet can change it;
     * it is reset to {1} each time a sheet is built.
     */
    private int[] amount;


    /**
     * Sets up the screen, starts the product request and wires the header buttons; the cart badge
     * is filled later by onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFullscreenMode();
        binding = ActivityShoppingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initBase();
        getProduct();
        // getProduct only enqueues the request, and Retrofit delivers its callback later on the
        // main thread, so the progress dialog opened here is already showing when initData
        // dismisses it.
        openDialogProgress();


        binding.imgCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CartActivity opens only when the cart has at least one line; relative1 is hidden
                // before leaving, and checkCart makes it visible again on resume.
                if (cart != null && cart.getOrder_line() != null && cart.getOrder_line().size() != 0) {
                    binding.relative1.setVisibility(View.GONE);
                    Intent intent = new Intent(ShoppingActivity.this, CartActivity.class);
                    startActivity(intent);
                } else {
                    setToast("Your cart is empty!");
                }
            }
        });

        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        // Both back controls go through the back dispatcher, so they behave exactly like the
        // system back key.
        binding.btnBackMenu.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }

    /**
     * Loads every package, then always hands control to initData, which decides between the grid
     * and the empty layout.
     */
    public void getProduct() {
        apiInterface = RetrofitAPIClient.getClient(ShoppingActivity.this).create(APIInterface.class);
        apiInterface.getProduct().enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                if (response.isSuccessful()) {
                    WSMessage data = response.body();
                    if (data != null) {
                        // The payload from getData is written back to JSON and read again as a
                        // ProductPackage array, turning it into typed packages.
                        String json = new Gson().toJson(data.getData());
                        ProductPackage[] packages = new Gson().fromJson(json, ProductPackage[].class);
                        productPackageList = new ArrayList<ProductPackage>(Arrays.asList(packages));
                    } else {
                        openDialogInformation("", "Data not found", null);
                    }
                } else {
                    openDialogInformation("", "Data not found", null);
                }
                // initData runs after every response, including errors, so the progress dialog is
                // dismissed and, with no list loaded, the empty layout is shown.
                initData();
            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                call.cancel();
                // initData runs on failure too, so the progress dialog closes and the empty layout
                // appears before the error message is shown.
                initData();
                openDialogInformation("", "Internal Server Error", null);
            }
        });
    }

    /**
     * Builds the grid when packages were loaded and attaches the search box, or shows the empty
     * layout when the list is null or empty.
     */
    private void initData() {
        if (productPackageList != null && productPackageList.size() != 0) {
            // Only packages marked for the shop reach the grid, and the search in filterData goes
            // through that same list.
            productPackageFilteredList = productPackageList.stream()
                    .filter(x -> x.isShowInShop())
                    .collect(Collectors.toList());
            adapter = new ShoppingAdapter(productPackageFilteredList, this);
            // The second argument sets the span count, giving two cards per row.
            GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
            binding.rvGallery.setLayoutManager(mLayoutManager);
            binding.rvGallery.setAdapter(adapter);
            binding.emptyLayout.setVisibility(View.GONE);
            binding.rvGallery.setVisibility(View.VISIBLE);
            binding.edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Filtering runs on each change to the search text, with no delay between
                    // keystrokes.
                    filterData(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.rvGallery.setVisibility(View.GONE);
        }
        // Dismissed in both branches, so the progress dialog never stays up after the product
        // request ends.
        dialog.dismiss();
    }

    /**
     * Keeps the shop packages whose name contains the query, ignoring case, and hands the result
     * to the adapter; for example "PLAN" matches a package named "Pre-Planning", and an empty
     * query matches them all because every string contains "".
     */
    private void filterData(String query) {
        ArrayList<ProductPackage> filteredList = new ArrayList<>();

        // running a for loop to compare elements.
        for (ProductPackage product : productPackageFilteredList) {
            // checking if the entered string matches the package name.
            if (product.getPackageName().toLowerCase().contains(query.toLowerCase())) {
                // if the item is matched we are
                // adding it to our filtered list.
                filteredList.add(product);
            }
        }
        // at last we are passing that filtered
        // list to our adapter class.
        adapter.filterList(filteredList);
    }

    /**
     * Builds and shows the add-to-cart sheet for one package; users who are not logged in are sent
     * to LoginActivity instead.
     */
    public void showDialogAddToCart(ProductPackage productPackage) {
        if (session.isLoggedIn()) {
            // At most one sheet is shown at a time; a tap while a sheet is open does nothing.
            if (bottomSheetDialog == null || !bottomSheetDialog.isShowing()) {
                bottomSheetDialog =
                        Helper.showBottomSheetDialog(this, R.layout.bsheet_add_to_cart, (view, bSheetDialog) -> {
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
                            LinearLayout layout = view.findViewById(R.id.lNumberPicker);

                            btnAddToCart.setText("Add To Cart");
                            // The details link is offered only when the package's product id
                            // equals TRANSCEND_PRE_PLANNING_PACKAGE.
                            if (productPackage.getProductId() == Constants.TRANSCEND_PRE_PLANNING_PACKAGE)
                                txtDetails.setVisibility(View.VISIBLE);
                            else
                                txtDetails.setVisibility(View.GONE);
                            // For TRANSCEND_COIN the quantity picker is hidden, so the quantity
                            // stays at the 1 set further down.
                            if (productPackage.getProductId() == Constants.TRANSCEND_COIN)
                                layout.setVisibility(View.GONE);
                            else
                                layout.setVisibility(View.VISIBLE);

                            if (productPackage.getDescription() != null && !productPackage.getDescription().isEmpty()) {
                                txtDesc.setText(productPackage.getDescription());
                                txtDesc.setVisibility(View.VISIBLE);
                            } else {
                                // INVISIBLE rather than GONE keeps the description's space in the
                                // layout when there is no text.
                                txtDesc.setVisibility(View.INVISIBLE);
                            }

                            txtDetails.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The details open in a full-screen dialog that cannot be
                                    // cancelled, so only imgClose dismisses it; the back key does
                                    // not.
                                    Dialog dialogDetails = new Dialog(ShoppingActivity.this, android.R.style.Theme_NoTitleBar_Fullscreen);
                                    dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialogDetails.setCancelable(false);
                                    dialogDetails.setContentView(R.layout.fragment_package_details);
                                    TextView tv = dialogDetails.findViewById(R.id.title);
                                    tv.setVisibility(View.GONE);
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

                            List<String> list = new ArrayList<>();
                            amount = new int[]{1};
                            productVariant = new ProductVariant();
                            // The first variant is the default selection, so the package needs at
                            // least one variant; get(0) throws on an empty list.
                            productVariant = productPackage.getProduct_variants().get(0);
                            price = productVariant.getPrice();

                            // Labels are added in the same order as the variants, so spinner
                            // position i maps to getProduct_variants().get(i) in onItemSelected.
                            list.addAll(productPackage.getProduct_variants()
                                    .stream()
                                    .map(e -> e.getDescription())
                                    .collect(Collectors.toList()));

                            // Drop-down rows are built by getView, so they use the same
                            // R.layout.spinner_item layout as the closed spinner.
                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item) {
                                @Override
                                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                    View v = super.getView(position, convertView,
                                            parent);
                                    TextView tv = v.findViewById(R.id.text1);
                                    return v;
                                }
                            };
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Switching variants keeps the current quantity and reprices
                                    // it; for example, a quantity of 3 with a variant priced 120
                                    // shows "S$" followed by the formatted 360.0.
                                    productVariant = productPackage.getProduct_variants().get(i);
                                    price = productVariant.getPrice();
                                    txtPrice.setText("S$" + Helper.doubleToStringNoDecimal(amount[0] * price));
                                    // Only the newly selected variant gets the quantity; the
                                    // variant chosen before keeps its own.
                                    productVariant.setQty(amount[0]);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            arrayAdapter.addAll(list);
                            spinner.setAdapter(arrayAdapter);
                            // The opening total is for one unit of the first variant, matching
                            // amount[0] = 1 and the quantity set on the next line.
                            txtPrice.setText("S$" + Helper.doubleToStringNoDecimal(price));
                            productVariant.setQty(1);
                            productVariant.setPrice(price);

                            btnAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each click adds one. Setting the field's text also fires
                                    // edtAmount's watcher, which recomputes the total from
                                    // productVariant.getPrice(), the same unit price held in
                                    // price.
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
                                    // The quantity never drops below 1 through this button; at 1
                                    // the click is ignored.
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
                                    // Text typed by hand also sets the quantity, the one the add
                                    // and remove buttons count on from; below 1 the field is set
                                    // back to 1, the buttons' floor. Clearing the field keeps the
                                    // last quantity on the variant.
                                    if (!s.toString().isEmpty()) {
                                        amount[0] = Integer.parseInt(s.toString().trim());
                                        if (amount[0] < 1) {
                                            // Setting "1" runs this watcher again with "1", which
                                            // stores 1 and shows the one-unit price; the return
                                            // keeps the rejected value from being priced. For
                                            // example, typing "0" ends with amount[0] = 1.
                                            edtAmount.setText("1");
                                            return;
                                        }
                                        txtPrice.setText("S$" + Helper.doubleToStringNoDecimal(amount[0] * productVariant.getPrice()));
                                        productVariant.setQty(amount[0]);
                                    }

                                }
                            });

                            loadImage(imgProduct, productPackage.getImageLink());
                            // The title is the first variant's name, set once when the sheet is
                            // built.
                            txtProductName.setText(productVariant.getName());
                            btnAddToCart.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The variant's product_id string is parsed as a double and
                                    // truncated to int, so "42.0" becomes 42; the sheet closes as
                                    // soon as the request is enqueued, without waiting for the
                                    // reply.
                                    addToCart((int) Double.parseDouble(productVariant.getProduct_id()), productVariant.getQty());
                                    bottomSheetDialog.dismiss();
                                }
                            });
                        });
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            setToast("Please login or create account to continue");
        }
    }

    /**
     * Posts the product id and quantity as a JSON map and takes the cart in the reply as the new
     * cart, updating the badge and both saved copies.
     */
    public void addToCart(int product_id, int qty) {
        openDialogProgress();
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("product_id", product_id);
        jsonParams.put("qty", qty);

        apiInterface = RetrofitAPIClient.getClient(this).create(APIInterface.class);
        apiInterface.addToCart(jsonParams).enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                // The progress dialog closes first on every reply; a response that is not
                // successful shows the error message.
                dialog.dismiss();
                if (response.isSuccessful()) {
                    WSMessage data = response.body();
                    if (data != null) {
                        String json = new Gson().toJson(data.getData());
                        cart = new Gson().fromJson(json, Cart.class);
                        if (cart != null) {
                            countSizeCart(countQTY());
                            SessionManager sessionManager = new SessionManager(getApplicationContext());
                            sessionManager.createCart(Helper.objectToString(cart));
                            Helper.setItemParam("keyCart", cart);
                        } else {
                            // A body that parses to no cart shows the message the server sent
                            // instead of a generic error.
                            openDialogInformation("", data.getMessage(), null);
                        }
                    } else {
                        openDialogInformation("", "Internal Server Error", null);
                    }
                } else {
                    openDialogInformation("", "Internal Server Error", null);
                }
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
     * Adds up product_uom_qty over all order lines, so the badge counts units rather than lines;
     * lines holding 2 and 3 give 5.
     */
    private int countQTY() {
        int sizeCart = 0;
        for (CartDetails line : cart.getOrder_line()) {
            sizeCart += line.getProduct_uom_qty();
        }
        return sizeCart;
    }

    /**
     * A null or zero count hides the badge; above 99 it shows "99+", so 150 reads "99+" and 7
     * reads "7".
     */
    public void countSizeCart(Integer sizeCart) {
        if (sizeCart != null && sizeCart != 0) {
            if (sizeCart > 99) {
                binding.txtCart.setText("99+");
                binding.txtCart.setVisibility(View.VISIBLE);
            } else {
                binding.txtCart.setVisibility(View.VISIBLE);
                binding.txtCart.setText(String.valueOf(sizeCart));
            }
        } else {
            binding.txtCart.setVisibility(View.GONE);
            binding.txtCart.setText(String.valueOf(sizeCart));
        }
    }

    public void checkCart() {
        // Makes relative1 visible again after the cart icon hid it on the way to CartActivity.
        binding.relative1.setVisibility(View.VISIBLE);
        if (session.isLoggedIn()) {
            getCartList();
        } else {
            // Without a login the badge comes from the cart string saved in the session under
            // "keyCart"; if that cannot be turned into a cart, the count is 0 and the badge is
            // hidden.
            cart = Helper.stringToObject(session.getCart().get("keyCart"));
            if (cart != null) {
                countSizeCart(countQTY());
            } else {
                countSizeCart(0);
            }
        }
    }

    /**
     * Fetches the logged-in user's cart and saves it the same way addToCart does; a failed status
     * or empty body leaves cart and the badge unchanged without a message, and only a network
     * failure shows one.
     */
    public void getCartList() {
        apiInterface = RetrofitAPIClient.getClient(ShoppingActivity.this).create(APIInterface.class);
        apiInterface.getCartList().enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                if (response.isSuccessful()) {
                    WSMessage data = response.body();
                    if (data != null) {
                        String json = new Gson().toJson(data.getData());
                        cart = new Gson().fromJson(json, Cart.class);
                        if (cart != null) {
                            countSizeCart(countQTY());
                            SessionManager sessionManager = new SessionManager(getApplicationContext());
                            sessionManager.createCart(Helper.objectToString(cart));
                            Helper.setItemParam("keyCart", cart);
                        }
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

    /**
     * Runs on first start as well as on return from CartActivity or LoginActivity, so the badge
     * reflects any changes made there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkCart();
    }
}
