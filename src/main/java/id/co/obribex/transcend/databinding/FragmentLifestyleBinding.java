/*
 * Holds direct references to twenty-five child views of the fragment_lifestyle layout: thirteen
 * ImageViews and twelve LinearLayouts under a NestedScrollView root. Both inflate overloads build
 * the layout and pass the view to bind. bind finds each child by id in a fixed order and, only
 * when all are present, calls the private constructor. The lookup work happens once per binding,
 * and the caller then reads the final public fields directly.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

/**
 * Instances come only from bind, so code holding one can use every field without null checks.
 */
public final class FragmentLifestyleBinding implements ViewBinding {

    
    /**
     * Typed as a LinearLayout container, not a text view, and the first child bind checks.
     */
    public final LinearLayout footerText;

    
    public final ImageView imgChat;

    
    public final ImageView imgFengshui;

    
    public final ImageView imgHeader;

    
    public final ImageView imgHomeCare;

    
    public final ImageView imgPhotography;

    
    public final ImageView imgPrayer;

    
    public final ImageView imgPrePlanning;

    
    public final ImageView imgRelax;

    
    public final ImageView imgShopping;

    
    public final ImageView imgTCM;

    
    public final ImageView imgTrancendPets;

    
    public final ImageView imgTransSubs;

    
    public final ImageView imgTwT;

    
    public final LinearLayout l1;

    
    public final LinearLayout lFengshui;

    
    public final LinearLayout lHomeCare;

    
    public final LinearLayout lPets;

    
    public final LinearLayout lPhotography;

    
    public final LinearLayout lPrayer;

    
    public final LinearLayout lPreplanning;

    
    public final LinearLayout lShopping;

    
    public final LinearLayout lTCM;

    
    public final LinearLayout lTranscendPackage;

    
    public final LinearLayout lTravel;

    /**
     * The bound view itself, cast to NestedScrollView in bind and handed out by getRoot.
     */
    private final NestedScrollView rootView;

    /**
     * Takes arguments in the same order bind finds them and stores each one as given. Many
     * parameters share a type, so swapping two ImageViews here would still compile but would tie
     * fields to the wrong views.
     */
    private FragmentLifestyleBinding(final NestedScrollView rootView, final LinearLayout footerText,
            final ImageView imgChat, final ImageView imgFengshui, final ImageView imgHeader,
            final ImageView imgHomeCare, final ImageView imgPhotography, final ImageView imgPrayer,
            final ImageView imgPrePlanning, final ImageView imgRelax, final ImageView imgShopping,
            final ImageView imgTCM, final ImageView imgTrancendPets, final ImageView imgTransSubs,
            final ImageView imgTwT, final LinearLayout l1, final LinearLayout lFengshui,
            final LinearLayout lHomeCare, final LinearLayout lPets, final LinearLayout lPhotography,
            final LinearLayout lPrayer, final LinearLayout lPreplanning, final LinearLayout lShopping,
            final LinearLayout lTCM, final LinearLayout lTranscendPackage, final LinearLayout lTravel) {
        this.rootView = rootView;
        this.footerText = footerText;
        this.imgChat = imgChat;
        this.imgFengshui = imgFengshui;
        this.imgHeader = imgHeader;
        this.imgHomeCare = imgHomeCare;
        this.imgPhotography = imgPhotography;
        this.imgPrayer = imgPrayer;
        this.imgPrePlanning = imgPrePlanning;
        this.imgRelax = imgRelax;
        this.imgShopping = imgShopping;
        this.imgTCM = imgTCM;
        this.imgTrancendPets = imgTrancendPets;
        this.imgTransSubs = imgTransSubs;
        this.imgTwT = imgTwT;
        this.l1 = l1;
        this.lFengshui = lFengshui;
        this.lHomeCare = lHomeCare;
        this.lPets = lPets;
        this.lPhotography = lPhotography;
        this.lPrayer = lPrayer;
        this.lPreplanning = lPreplanning;
        this.lShopping = lShopping;
        this.lTCM = lTCM;
        this.lTranscendPackage = lTranscendPackage;
        this.lTravel = lTravel;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build layout parameters from, and the view
     * is not attached anywhere.
     */
    @NonNull
    public static FragmentLifestyleBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLifestyleBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Passes root for layout parameters but never lets the inflater attach. Attaching happens
        // only through the addView below, which needs a non-null root when attachToRoot is true.
        final View view = inflater.inflate(R.layout.fragment_lifestyle, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentLifestyleBinding bind(@NonNull final View view) {
        // Breaks out with the id of the first missing child view for the error message.
        int id;
        // Each lookup first stores its id in the shared variable, then breaks out on null. For
        // example, if footerText, imgChat and imgFengshui are found but imgHeader is not, the
        // block is left holding R.id.imgHeader, and no later child is looked up.
        missingId: {
            id = R.id.footerText;
            LinearLayout footerText = ViewBindings.findChildViewById(view, id);
            if (footerText == null) {
                break missingId;
            }

            // findChildViewById returns a generic type, so assigning to an ImageView local casts
            // the result. A view of another class under this id would fail here with
            // ClassCastException, not with the missing-view error.
            id = R.id.imgChat;
            ImageView imgChat = ViewBindings.findChildViewById(view, id);
            if (imgChat == null) {
                break missingId;
            }

            id = R.id.imgFengshui;
            ImageView imgFengshui = ViewBindings.findChildViewById(view, id);
            if (imgFengshui == null) {
                break missingId;
            }

            id = R.id.imgHeader;
            ImageView imgHeader = ViewBindings.findChildViewById(view, id);
            if (imgHeader == null) {
                break missingId;
            }

            id = R.id.imgHomeCare;
            ImageView imgHomeCare = ViewBindings.findChildViewById(view, id);
            if (imgHomeCare == null) {
                break missingId;
            }

            id = R.id.imgPhotography;
            ImageView imgPhotography = ViewBindings.findChildViewById(view, id);
            if (imgPhotography == null) {
                break missingId;
            }

            id = R.id.imgPrayer;
            ImageView imgPrayer = ViewBindings.findChildViewById(view, id);
            if (imgPrayer == null) {
                break missingId;
            }

            id = R.id.imgPrePlanning;
            ImageView imgPrePlanning = ViewBindings.findChildViewById(view, id);
            if (imgPrePlanning == null) {
                break missingId;
            }

            id = R.id.imgRelax;
            ImageView imgRelax = ViewBindings.findChildViewById(view, id);
            if (imgRelax == null) {
                break missingId;
            }

            id = R.id.imgShopping;
            ImageView imgShopping = ViewBindings.findChildViewById(view, id);
            if (imgShopping == null) {
                break missingId;
            }

            // Failures past this point mean at least the nine earlier lookups succeeded, since the
            // order never changes.
            id = R.id.imgTCM;
            ImageView imgTCM = ViewBindings.findChildViewById(view, id);
            if (imgTCM == null) {
                break missingId;
            }

            id = R.id.imgTrancendPets;
            ImageView imgTrancendPets = ViewBindings.findChildViewById(view, id);
            if (imgTrancendPets == null) {
                break missingId;
            }

            id = R.id.imgTransSubs;
            ImageView imgTransSubs = ViewBindings.findChildViewById(view, id);
            if (imgTransSubs == null) {
                break missingId;
            }

            id = R.id.imgTwT;
            ImageView imgTwT = ViewBindings.findChildViewById(view, id);
            if (imgTwT == null) {
                break missingId;
            }

            // The image views are all checked before this point, so a miss from here on means
            // every ImageView field was found.
            id = R.id.l1;
            LinearLayout l1 = ViewBindings.findChildViewById(view, id);
            if (l1 == null) {
                break missingId;
            }

            id = R.id.lFengshui;
            LinearLayout lFengshui = ViewBindings.findChildViewById(view, id);
            if (lFengshui == null) {
                break missingId;
            }

            id = R.id.lHomeCare;
            LinearLayout lHomeCare = ViewBindings.findChildViewById(view, id);
            if (lHomeCare == null) {
                break missingId;
            }

            id = R.id.lPets;
            LinearLayout lPets = ViewBindings.findChildViewById(view, id);
            if (lPets == null) {
                break missingId;
            }

            // Each container check works like the image checks: a null result ends the block at
            // once, with id naming this view.
            id = R.id.lPhotography;
            LinearLayout lPhotography = ViewBindings.findChildViewById(view, id);
            if (lPhotography == null) {
                break missingId;
            }

            id = R.id.lPrayer;
            LinearLayout lPrayer = ViewBindings.findChildViewById(view, id);
            if (lPrayer == null) {
                break missingId;
            }

            id = R.id.lPreplanning;
            LinearLayout lPreplanning = ViewBindings.findChildViewById(view, id);
            if (lPreplanning == null) {
                break missingId;
            }

            id = R.id.lShopping;
            LinearLayout lShopping = ViewBindings.findChildViewById(view, id);
            if (lShopping == null) {
                break missingId;
            }

            id = R.id.lTCM;
            LinearLayout lTCM = ViewBindings.findChildViewById(view, id);
            if (lTCM == null) {
                break missingId;
            }

            id = R.id.lTranscendPackage;
            LinearLayout lTranscendPackage = ViewBindings.findChildViewById(view, id);
            if (lTranscendPackage == null) {
                break missingId;
            }

            // Last of the twenty-five checks; if it passes, every local is non-null and control
            // falls through to the return.
            id = R.id.lTravel;
            LinearLayout lTravel = ViewBindings.findChildViewById(view, id);
            if (lTravel == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The cast needs the bound view itself to be
            // a NestedScrollView, and the arguments must stay in the constructor's parameter
            // order.
            return new FragmentLifestyleBinding((NestedScrollView) view, footerText, imgChat, imgFengshui, imgHeader,
                    imgHomeCare, imgPhotography, imgPrayer, imgPrePlanning, imgRelax, imgShopping, imgTCM,
                    imgTrancendPets, imgTransSubs, imgTwT, l1, lFengshui, lHomeCare, lPets, lPhotography, lPrayer,
                    lPreplanning, lShopping, lTCM, lTranscendPackage, lTravel);
        }
        // Turns the id left by the failed step into its resource name for the exception message;
        // it runs only after a break, never after a successful return.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
