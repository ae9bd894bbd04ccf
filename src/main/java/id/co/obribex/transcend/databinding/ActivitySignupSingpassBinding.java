/*
 * Connects the activity_signup_singpass layout to typed view references. inflate builds the view
 * tree from that layout and passes its root to bind, which finds each required child by id and
 * hands them all to the private constructor. Lookups run in a fixed order, and the first absent id
 * stops binding with a NullPointerException naming that id, so a returned binding has every field
 * set. The root is a RelativeLayout, held privately as rootView and publicly as lparent. Each
 * inflate or bind call builds a fresh object, and instances share no state.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

/**
 * Instances only hold view references; every field is final and is assigned once, in the
 * constructor.
 */
public final class ActivitySignupSingpassBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the passed view to RelativeLayout, so
   * a root of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final LinearLayout btnRetrieveSingpass;

  @NonNull
  public final EditText edtConfPassword;

  @NonNull
  public final EditText edtCountry;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtEmerEmail;

  @NonNull
  public final EditText edtEmerName;

  @NonNull
  public final EditText edtEmerPhone;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtStreet;

  @NonNull
  public final EditText edtStreet2;

  @NonNull
  public final EditText edtZipCode;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout lButton;

  @NonNull
  public final ConstraintLayout layoutForm;

  /**
   * Not looked up by id: it is the root view cast to RelativeLayout, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout lparent;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final ImageView showConfpassBtn;

  @NonNull
  public final ImageView showPassBtn;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtCCP;

  @NonNull
  public final TextView txtCompletedProfile;

  @NonNull
  public final TextView txtEmerCCP;

  /**
   * Private so that bind is the only way to build one, and only after every view has been found.
   */
  private ActivitySignupSingpassBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnRegister, @NonNull LinearLayout btnRetrieveSingpass,
      @NonNull EditText edtConfPassword, @NonNull EditText edtCountry, @NonNull EditText edtEmail,
      @NonNull EditText edtEmerEmail, @NonNull EditText edtEmerName, @NonNull EditText edtEmerPhone,
      @NonNull EditText edtName, @NonNull EditText edtPassword, @NonNull EditText edtPhone,
      @NonNull EditText edtStreet, @NonNull EditText edtStreet2, @NonNull EditText edtZipCode,
      @NonNull ImageView headerIcon, @NonNull ImageView img, @NonNull LinearLayout lButton,
      @NonNull ConstraintLayout layoutForm, @NonNull RelativeLayout lparent,
      @NonNull ScrollView scrollView3, @NonNull ImageView showConfpassBtn,
      @NonNull ImageView showPassBtn, @NonNull TextView textView2, @NonNull TextView txtCCP,
      @NonNull TextView txtCompletedProfile, @NonNull TextView txtEmerCCP) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnRetrieveSingpass = btnRetrieveSingpass;
    this.edtConfPassword = edtConfPassword;
    this.edtCountry = edtCountry;
    this.edtEmail = edtEmail;
    this.edtEmerEmail = edtEmerEmail;
    this.edtEmerName = edtEmerName;
    this.edtEmerPhone = edtEmerPhone;
    this.edtName = edtName;
    this.edtPassword = edtPassword;
    this.edtPhone = edtPhone;
    this.edtStreet = edtStreet;
    this.edtStreet2 = edtStreet2;
    this.edtZipCode = edtZipCode;
    this.headerIcon = headerIcon;
    this.img = img;
    this.lButton = lButton;
    this.layoutForm = layoutForm;
    this.lparent = lparent;
    this.scrollView3 = scrollView3;
    this.showConfpassBtn = showConfpassBtn;
    this.showPassBtn = showPassBtn;
    this.textView2 = textView2;
    this.txtCCP = txtCCP;
    this.txtCompletedProfile = txtCompletedProfile;
    this.txtEmerCCP = txtEmerCCP;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static ActivitySignupSingpassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout parameters are built for that
   * container, but always inflates unattached and adds the root itself afterwards; attachToParent
   * true with a null parent ends in a NullPointerException at addView.
   */
  @NonNull
  public static ActivitySignupSingpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_signup_singpass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from this layout and finds every child the fields need; any
   * missing id ends in the exception at the bottom, never in a null field.
   */
  @NonNull
  public static ActivitySignupSingpassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups after the first null are skipped, so only one missing view is reported even if
    // several are absent.
    missingId: {
      // Assigning id before each lookup is what lets the code after the block report the right
      // name; swapping the two lines would report the previous view's id.
      id = R.id.btnRegister;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnRetrieveSingpass;
      LinearLayout btnRetrieveSingpass = ViewBindings.findChildViewById(rootView, id);
      if (btnRetrieveSingpass == null) {
        break missingId;
      }

      id = R.id.edtConfPassword;
      EditText edtConfPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtConfPassword == null) {
        break missingId;
      }

      id = R.id.edtCountry;
      EditText edtCountry = ViewBindings.findChildViewById(rootView, id);
      if (edtCountry == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtEmerEmail;
      EditText edtEmerEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmerEmail == null) {
        break missingId;
      }

      id = R.id.edtEmerName;
      EditText edtEmerName = ViewBindings.findChildViewById(rootView, id);
      if (edtEmerName == null) {
        break missingId;
      }

      id = R.id.edtEmerPhone;
      EditText edtEmerPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtEmerPhone == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edtStreet;
      EditText edtStreet = ViewBindings.findChildViewById(rootView, id);
      if (edtStreet == null) {
        break missingId;
      }

      id = R.id.edtStreet2;
      EditText edtStreet2 = ViewBindings.findChildViewById(rootView, id);
      if (edtStreet2 == null) {
        break missingId;
      }

      id = R.id.edtZipCode;
      EditText edtZipCode = ViewBindings.findChildViewById(rootView, id);
      if (edtZipCode == null) {
        break missingId;
      }

      // The field is headerIcon but the layout id is header_icon; show_confpass_btn and
      // show_pass_btn below follow the same pattern, so search the layout for the underscored
      // names.
      id = R.id.header_icon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lButton;
      LinearLayout lButton = ViewBindings.findChildViewById(rootView, id);
      if (lButton == null) {
        break missingId;
      }

      id = R.id.layoutForm;
      ConstraintLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      // Taken from the argument rather than searched for, so it needs no null check and does not
      // change id.
      RelativeLayout lparent = (RelativeLayout) rootView;

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.show_confpass_btn;
      ImageView showConfpassBtn = ViewBindings.findChildViewById(rootView, id);
      if (showConfpassBtn == null) {
        break missingId;
      }

      id = R.id.show_pass_btn;
      ImageView showPassBtn = ViewBindings.findChildViewById(rootView, id);
      if (showPassBtn == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txtCCP;
      TextView txtCCP = ViewBindings.findChildViewById(rootView, id);
      if (txtCCP == null) {
        break missingId;
      }

      id = R.id.txtCompletedProfile;
      TextView txtCompletedProfile = ViewBindings.findChildViewById(rootView, id);
      if (txtCompletedProfile == null) {
        break missingId;
      }

      id = R.id.txtEmerCCP;
      TextView txtEmerCCP = ViewBindings.findChildViewById(rootView, id);
      if (txtEmerCCP == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the root is passed twice, once as rootView and
      // once as lparent.
      return new ActivitySignupSingpassBinding((RelativeLayout) rootView, btnRegister,
          btnRetrieveSingpass, edtConfPassword, edtCountry, edtEmail, edtEmerEmail, edtEmerName,
          edtEmerPhone, edtName, edtPassword, edtPhone, edtStreet, edtStreet2, edtZipCode,
          headerIcon, img, lButton, layoutForm, lparent, scrollView3, showConfpassBtn, showPassBtn,
          textView2, txtCCP, txtCompletedProfile, txtEmerCCP);
    }
    // Turns the numeric id into its full resource name; if edtEmail were absent, the message would
    // end with a name of the form package:id/edtEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
