/*
 * Holds typed references to the login layout's views so callers need no lookups by id. Both
 * inflate methods build the layout and pass its root to bind. bind finds each required view below
 * that root and either returns a full binding or throws, naming the first view it could not find.
 * The private constructor leaves bind as the only way to get an instance.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

/**
 * View binding for activity_login: username and password fields, the show-password toggle,
 * remember-me box, login and Singpass buttons, and the register link.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final LinearLayout btnLoginWithSingpass;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtUsername;

  @NonNull
  public final CheckBox rememberMeCB;

  @NonNull
  public final ImageView showPassBtn;

  @NonNull
  public final TextView txtRegister;

  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnLogin,
      @NonNull LinearLayout btnLoginWithSingpass, @NonNull EditText edtPassword,
      @NonNull EditText edtUsername, @NonNull CheckBox rememberMeCB, @NonNull ImageView showPassBtn,
      @NonNull TextView txtRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLoginWithSingpass = btnLoginWithSingpass;
    this.edtPassword = edtPassword;
    this.edtUsername = edtUsername;
    this.rememberMeCB = rememberMeCB;
    this.showPassBtn = showPassBtn;
    this.txtRegister = txtRegister;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout parameters for the root, so its layout_
   * attributes are ignored.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand instead. Attaching
   * inside inflate would return the parent rather than the root that bind needs. A true
   * attachToParent with a null parent throws at addView.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view. When
    // several are missing, the first in this order is the one reported.
    missingId: {
      id = R.id.btnLogin;
      // findChildViewById searches only the root's descendants, never the root itself.
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnLoginWithSingpass;
      LinearLayout btnLoginWithSingpass = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithSingpass == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtUsername;
      EditText edtUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtUsername == null) {
        break missingId;
      }

      id = R.id.rememberMeCB;
      CheckBox rememberMeCB = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeCB == null) {
        break missingId;
      }

      id = R.id.show_pass_btn;
      ImageView showPassBtn = ViewBindings.findChildViewById(rootView, id);
      if (showPassBtn == null) {
        break missingId;
      }

      id = R.id.txtRegister;
      TextView txtRegister = ViewBindings.findChildViewById(rootView, id);
      if (txtRegister == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException.
      return new ActivityLoginBinding((ScrollView) rootView, btnLogin, btnLoginWithSingpass,
          edtPassword, edtUsername, rememberMeCB, showPassBtn, txtRegister);
    }
    // getResourceName yields the full package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
