/*
 * Gives typed access to the views of the contact-us layout: the edit-text fields, the submit
 * button, the header image and a linear layout. Both inflate overloads inflate the layout and pass
 * its root to bind, which finds every required child by id and throws a NullPointerException
 * naming the first id it cannot find. An instance exists only after all lookups succeed. The root
 * is a NestedScrollView that doubles as lparent.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class FragmentContactusBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText edtCompany;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtQuestion;

  @NonNull
  public final EditText edtSubject;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final LinearLayout l1;

  /**
   * Same object as rootView: bind assigns the cast root view here and does not search for a child.
   */
  @NonNull
  public final NestedScrollView lparent;

  /**
   * Called only from bind after every lookup succeeded, so no field is null.
   */
  private FragmentContactusBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText edtCompany, @NonNull EditText edtEmail,
      @NonNull EditText edtName, @NonNull EditText edtPhone, @NonNull EditText edtQuestion,
      @NonNull EditText edtSubject, @NonNull ImageView imgHeader, @NonNull LinearLayout l1,
      @NonNull NestedScrollView lparent) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtCompany = edtCompany;
    this.edtEmail = edtEmail;
    this.edtName = edtName;
    this.edtPhone = edtPhone;
    this.edtQuestion = edtQuestion;
    this.edtSubject = edtSubject;
    this.imgHeader = imgHeader;
    this.l1 = l1;
    this.lparent = lparent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactusBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_* attributes of the root element are not turned into layout
    // params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root instead of the parent;
    // attaching happens below, and a true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_contactus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactusBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // A null lookup breaks out of this labelled block with id still set to that view's id,
    // skipping the constructor and reaching the throw.
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is
      // missing.
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtCompany;
      EditText edtCompany = ViewBindings.findChildViewById(rootView, id);
      if (edtCompany == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edtQuestion;
      EditText edtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (edtQuestion == null) {
        break missingId;
      }

      id = R.id.edtSubject;
      EditText edtSubject = ViewBindings.findChildViewById(rootView, id);
      if (edtSubject == null) {
        break missingId;
      }

      id = R.id.imgHeader;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails on this cast with a ClassCastException rather
      // than the missing-view error.
      NestedScrollView lparent = (NestedScrollView) rootView;

      return new FragmentContactusBinding((NestedScrollView) rootView, btnSubmit, edtCompany,
          edtEmail, edtName, edtPhone, edtQuestion, edtSubject, imgHeader, l1, lparent);
    }
    // The numeric id is turned into its package:type/entry name so the message shows, for example,
    // <package>:id/edtEmail when that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
