/*
 * Shows the cart lines that were stored under "keyCart" in a vertical list, together with their
 * summed total. Checkout replaces the container with AddressFragment and puts this screen on the
 * back stack, so going back returns here; Continue pops the back stack and leaves the cart.
 */
package id.co.obribex.transcend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.adapter.CartAdapter;
import id.co.obribex.transcend.databinding.FragmentCartBinding;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.interfaces.IOnBackPressed;
import id.co.obribex.transcend.model.Cart;
import id.co.obribex.transcend.model.CartDetails;

/**
 * Cart step of the checkout: the stored cart's lines ("keyCart", as MainActivity keeps it) and
 * their total. Checkout goes on to the address step under back-stack name "Cart".
 */
public class CartFragment extends BaseFragment implements IOnBackPressed {
    private FragmentCartBinding binding;
    protected View rootView;
    private Cart cart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCartBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        init();
        // The cart must already be stored before this fragment is shown, because its order lines
        // are read straight away.
        cart = (Cart) Helper.getItemParam("keyCart");

        binding.rcCart.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rcCart.setAdapter(new CartAdapter(this, cart));
        // The total is the sum of unit price times quantity over all lines. For example, lines of
        // 15000 × 2 and 5000 × 1 give 35000, which is then formatted as currency.
        double total = 0;
        for (CartDetails line : cart.getOrder_line()) {
            total += line.getPrice_unit() * line.getProduct_uom_qty();
        }
        binding.txtTotal.setText(Helper.formatCurreny(total));

        binding.btnCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, new AddressFragment());
                ft.addToBackStack("Cart");
                ft.commit();
            }
        });
        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue pops the top back-stack entry, returning to whichever screen opened the
                // cart.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        return rootView;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
