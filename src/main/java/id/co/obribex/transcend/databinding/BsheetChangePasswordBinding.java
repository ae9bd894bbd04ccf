/*
 * Binds the bsheet_change_password layout to typed fields so callers can reach its views without
 * their own lookups. inflate builds the view tree and hands it to bind, which finds sixteen
 * children by id and passes them, with the ScrollView root, to the private constructor. The
 * children are two MaterialButtons, three EditTexts, three error TextViews, three ImageViews, four
 * more TextViews and a LinearLayout. An instance can only be obtained through inflate or bind.
 * bind throws a NullPointerException naming the first id it cannot find, so a layout that drops or
 * renames a view fails at binding time instead of at first use.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import id.co.obribex.transcend.R;

public final class BsheetChangePasswordBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as ScrollView so callers
   * need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnChPassword;

  @NonNull
  public final EditText edtConfirmNewPassword;

  @NonNull
  public final EditText edtCurrentPassword;

  @NonNull
  public final EditText edtNewPassword;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView showConfpassBtn;

  @NonNull
  public final ImageView showNewpassBtn;

  @NonNull
  public final ImageView showPassBtn;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView txtErrorConfirmNewPassword;

  @NonNull
  public final TextView txtErrorCurrentPassword;

  @NonNull
  public final TextView txtErrorNewPassword;

  /**
   * Private so that every instance comes from bind, where each argument was found beneath the same
   * root; it only stores the references and checks nothing itself.
   */
  private BsheetChangePasswordBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnChPassword,
      @NonNull EditText edtConfirmNewPassword, @NonNull EditText edtCurrentPassword,
      @NonNull EditText edtNewPassword, @NonNull LinearLayout linearLayout,
      @NonNull ImageView showConfpassBtn, @NonNull ImageView showNewpassBtn,
      @NonNull ImageView showPassBtn, @NonNull TextView textView12, @NonNull TextView textView3,
      @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView txtErrorConfirmNewPassword, @NonNull TextView txtErrorCurrentPassword,
      @NonNull TextView txtErrorNewPassword) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChPassword = btnChPassword;
    this.edtConfirmNewPassword = edtConfirmNewPassword;
    this.edtCurrentPassword = edtCurrentPassword;
    this.edtNewPassword = edtNewPassword;
    this.linearLayout = linearLayout;
    this.showConfpassBtn = showConfpassBtn;
    this.showNewpassBtn = showNewpassBtn;
    this.showPassBtn = showPassBtn;
    this.textView12 = textView12;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.txtErrorConfirmNewPassword = txtErrorConfirmNewPassword;
    this.txtErrorCurrentPassword = txtErrorCurrentPassword;
    this.txtErrorNewPassword = txtErrorNewPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BsheetChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to turn them into layout
    // params; use the three-argument form when the view will sit in a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsheetChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout params for the root,
    // and the inflater returns the inflated root rather than the parent it would return when
    // attaching.
    View root = inflater.inflate(R.layout.bsheet_change_password, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind is used whether or not the root was attached, since its lookups search only
    // beneath the root.
    return bind(root);
  }

  @NonNull
  public static BsheetChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with the id to report.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first failure, so if btnCancel and
      // txtErrorNewPassword were both absent, only btnCancel would be reported.
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnChPassword;
      MaterialButton btnChPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChPassword == null) {
        break missingId;
      }

      id = R.id.edtConfirmNewPassword;
      EditText edtConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.edtCurrentPassword;
      EditText edtCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtCurrentPassword == null) {
        break missingId;
      }

      id = R.id.edtNewPassword;
      EditText edtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPassword == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.show_confpass_btn;
      ImageView showConfpassBtn = ViewBindings.findChildViewById(rootView, id);
      if (showConfpassBtn == null) {
        break missingId;
      }

      id = R.id.show_newpass_btn;
      ImageView showNewpassBtn = ViewBindings.findChildViewById(rootView, id);
      if (showNewpassBtn == null) {
        break missingId;
      }

      id = R.id.show_pass_btn;
      ImageView showPassBtn = ViewBindings.findChildViewById(rootView, id);
      if (showPassBtn == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.txtErrorConfirmNewPassword;
      TextView txtErrorConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.txtErrorCurrentPassword;
      TextView txtErrorCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorCurrentPassword == null) {
        break missingId;
      }

      id = R.id.txtErrorNewPassword;
      TextView txtErrorNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorNewPassword == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type fails this cast with ClassCastException
      // even after all sixteen lookups succeed.
      return new BsheetChangePasswordBinding((ScrollView) rootView, btnCancel, btnChPassword,
          edtConfirmNewPassword, edtCurrentPassword, edtNewPassword, linearLayout, showConfpassBtn,
          showNewpassBtn, showPassBtn, textView12, textView3, textView5, textView6,
          txtErrorConfirmNewPassword, txtErrorCurrentPassword, txtErrorNewPassword);
    }
    // Reached only through a break. getResourceName turns the stored int into its full
    // package:type/entry name, so a missing txtErrorNewPassword gives a message ending in
    // :id/txtErrorNewPassword.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field, which is what the
    // NonNull annotations on the fields rely on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
