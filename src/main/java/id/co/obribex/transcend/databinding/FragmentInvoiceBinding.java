/*
 * Holds direct references to the child views of the fragment_invoice layout, so callers don't
 * repeat id lookups. Both inflate overloads build the layout and pass the new view to bind. bind
 * can also take a view inflated elsewhere; it finds each required child by id and builds the
 * binding through the private constructor. A binding exists only once every listed child has been
 * found, so its public fields are never null.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import id.co.obribex.transcend.R;

public final class FragmentInvoiceBinding implements ViewBinding {

    
    public final MaterialButton btnBackMenu;

    
    public final EditText edtSearch;

    
    public final LinearLayout emptyLayout;

    
    public final RelativeLayout r1;

    
    public final RecyclerView rvPurchase;

    /**
     * Top of the view tree, returned by getRoot; it is the view given to bind, cast to
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    private FragmentInvoiceBinding(final RelativeLayout rootView, final MaterialButton btnBackMenu,
            final EditText edtSearch, final LinearLayout emptyLayout, final RelativeLayout r1,
            final RecyclerView rvPurchase) {
        this.rootView = rootView;
        this.btnBackMenu = btnBackMenu;
        this.edtSearch = edtSearch;
        this.emptyLayout = emptyLayout;
        this.r1 = r1;
        this.rvPurchase = rvPurchase;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInvoiceBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInvoiceBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        // The parent is passed only so the inflater can build layout parameters for the new view,
        // and attaching is left to the explicit addView below, which needs a non-null root when
        // attachToRoot is true.
        final View view = inflater.inflate(R.layout.fragment_invoice, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentInvoiceBinding bind(@NonNull final View view) {
        // Breaks out with the id of the first missing child view for the error message.
        int id;
        // Lookups run in field order and stop at the first miss. For example, if btnBackMenu is
        // found but edtSearch is not, id holds R.id.edtSearch when the block is left.
        missingId: {
            id = R.id.btnBackMenu;
            MaterialButton btnBackMenu = ViewBindings.findChildViewById(view, id);
            if (btnBackMenu == null) {
                break missingId;
            }

            id = R.id.edtSearch;
            EditText edtSearch = ViewBindings.findChildViewById(view, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(view, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.r1;
            RelativeLayout r1 = ViewBindings.findChildViewById(view, id);
            if (r1 == null) {
                break missingId;
            }

            id = R.id.rvPurchase;
            RecyclerView rvPurchase = ViewBindings.findChildViewById(view, id);
            if (rvPurchase == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast throws ClassCastException if
            // the bound view is not a RelativeLayout.
            return new FragmentInvoiceBinding((RelativeLayout) view, btnBackMenu, edtSearch, emptyLayout, r1,
                    rvPurchase);
        }
        // Turns the numeric id into its resource name, so the exception text names the absent view
        // rather than a bare number.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
