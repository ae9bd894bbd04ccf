/*
 * Shows the account menu, with three entries that each replace the main container with the
 * purchase, invoice or coin-transaction fragment. Each one is pushed on the back stack under "My
 * Account" so back returns here. onResume shows the toolbar icon again each time the screen comes
 * back.
 */
package id.co.obribex.transcend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.databinding.FragmentMyaccountBinding;
import id.co.obribex.transcend.interfaces.IOnBackPressed;

public class MyAccountFragment extends BaseFragment implements IOnBackPressed {
    private FragmentMyaccountBinding binding;
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMyaccountBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        // Runs the base fragment's init() once the binding's view exists, before the click
        // listeners are attached.
        init();

        binding.cPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each entry builds a new fragment per tap; the back-stack name ties the entry to
                // this screen.
                PurchaseFragment fragment = new PurchaseFragment();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, fragment);
                ft.addToBackStack("My Account");
                ft.commit();
            }
        });

        binding.cInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InvoiceFragment fragment = new InvoiceFragment();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, fragment);
                ft.addToBackStack("My Account");
                ft.commit();
            }
        });

        binding.cTCoinTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TCoinTransactionFragment fragment = new TCoinTransactionFragment();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, fragment);
                ft.addToBackStack("My Account");
                ft.commit();
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).showToolBarIcon();
    }

    @Override
    public boolean onBackPressed() {
        // Reports false to whatever calls IOnBackPressed, unlike MoreFragment, which reports true.
        return false;
    }
}
