/*
 * Shows the Resources menu screen and wires its single navigable entry. When the view is created,
 * the layout is inflated through view binding and kept in `rootView`, and a click listener is
 * attached to the lifestyle row. On each resume the screen asks the host activity to show its
 * toolbar icon, so the host must be `MainActivity`.
 */
package id.co.obribex.transcend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.databinding.FragmentResourcesBinding;
import id.co.obribex.transcend.interfaces.IOnBackPressed;

/**
 * The Resources menu of More. Lifestyle opens the lifestyle screen with back-stack name
 * "Resources"; the other entries have no screen of their own in the app.
 */
public class ResourceFragment extends BaseFragment implements IOnBackPressed {
    private FragmentResourcesBinding binding;
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager; the container is used
        // only for layout parameters.
        binding = FragmentResourcesBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        init();

        binding.cLifestyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LifestyleFragment fragment = new LifestyleFragment();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                // Swaps whatever fragment occupies `fragmentContainer` for the lifestyle screen;
                // adding the transaction to the back stack lets back return here.
                ft.replace(R.id.fragmentContainer, fragment);
                ft.addToBackStack("Resources");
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
        // Always answers false, whatever state the screen is in.
        return false;
    }
}
