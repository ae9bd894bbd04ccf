/*
 * Connects the views of the activity_register layout to typed fields, so a screen can reach them
 * without repeated lookups. A caller either uses one of the inflate methods, both of which end in
 * bind, or passes an already inflated root to bind directly. bind looks up each required child by
 * its resource id in a fixed sequence. It then either builds the object with every field set, or
 * throws a NullPointerException naming the first id it could not find. The root must be a
 * RelativeLayout, because bind casts it and getRoot returns it.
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
 * Holds one reference per required view; instances are created only by bind, so once a caller has
 * one, none of the fields is null.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object as lparent.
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
   * Not filled by a child lookup: bind casts the root view itself, so this always refers to the
   * same RelativeLayout as rootView.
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
  public final TextView txtEmerCCP;

  /**
   * Private, so the only way to construct one is through bind, which has already checked each
   * argument for null; the values are stored without further checks.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnRegister, @NonNull LinearLayout btnRetrieveSingpass,
      @NonNull EditText edtConfPassword, @NonNull EditText edtCountry, @NonNull EditText edtEmail,
      @NonNull EditText edtEmerEmail, @NonNull EditText edtEmerName, @NonNull EditText edtEmerPhone,
      @NonNull EditText edtName, @NonNull EditText edtPassword, @NonNull EditText edtPhone,
      @NonNull EditText edtStreet, @NonNull EditText edtStreet2, @NonNull EditText edtZipCode,
      @NonNull ImageView headerIcon, @NonNull ImageView img, @NonNull LinearLayout lButton,
      @NonNull ConstraintLayout layoutForm, @NonNull RelativeLayout lparent,
      @NonNull ScrollView scrollView3, @NonNull ImageView showConfpassBtn,
      @NonNull ImageView showPassBtn, @NonNull TextView textView2, @NonNull TextView txtCCP,
      @NonNull TextView txtEmerCCP) {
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
    this.txtEmerCCP = txtEmerCCP;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach the root itself, for example through
   * setContentView(getRoot()); layout parameters on the root are not resolved against any parent.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, which leaves attaching to the
    // attachToParent flag below, while a given parent still supplies layout parameters for the
    // root.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // A true flag needs a non-null parent; with a null parent the addView call throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the block, it still holds the id whose
    // lookup returned null and the error can name it.
    int id;
    // Each failed lookup jumps past the return to the throw at the end; the lookups run in the
    // order listed, so when several views are missing only the first in this sequence is reported,
    // for example edtEmail when both edtEmail and txtCCP are absent.
    missingId: {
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

      // lparent is the root itself, so it is obtained by casting rootView rather than searched for
      // among the children; a root of any other type throws ClassCastException here, before the
      // remaining lookups run.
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

      id = R.id.txtEmerCCP;
      TextView txtEmerCCP = ViewBindings.findChildViewById(rootView, id);
      if (txtEmerCCP == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so every argument here is non-null; the root is
      // cast again for the rootView field.
      return new ActivityRegisterBinding((RelativeLayout) rootView, btnRegister,
          btnRetrieveSingpass, edtConfPassword, edtCountry, edtEmail, edtEmerEmail, edtEmerName,
          edtEmerPhone, edtName, edtPassword, edtPhone, edtStreet, edtStreet2, edtZipCode,
          headerIcon, img, lButton, layoutForm, lparent, scrollView3, showConfpassBtn, showPassBtn,
          textView2, txtCCP, txtEmerCCP);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
