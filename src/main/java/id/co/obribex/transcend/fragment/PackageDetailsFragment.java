/*
 * Shows the package details layout through view binding, runs init when the view is created, and
 * asks MainActivity to show its toolbar icon each time the fragment resumes; onBackPressed returns
 * false.
 */
package id.co.obribex.transcend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.databinding.FragmentPackageDetailsBinding;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.interfaces.IOnBackPressed;

public class PackageDetailsFragment extends BaseFragment implements IOnBackPressed {
    private APIInterface apiInterface;
    private FragmentPackageDetailsBinding binding;
    protected View rootView;

    private id.co.obribex.transcend.model.Package aPackage;

    public PackageDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentPackageDetailsBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        init();

        return rootView;
    }

    @Override
    public void onResume() {
        // The cast that follows requires the host activity to be MainActivity, and it runs on
        // every resume, including a return from another screen.
        super.onResume();
        ((MainActivity) getActivity()).showToolBarIcon();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
