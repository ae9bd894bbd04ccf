/*
 * Binds row_view_ccp, a RelativeLayout holding one TextView, txtCode. With a single required
 * child, bind checks it directly and throws a NullPointerException naming its id if it is absent,
 * without a labeled block.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class RowViewCcpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtCode;

  private RowViewCcpBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtCode) {
    this.rootView = rootView;
    this.txtCode = txtCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewCcpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowViewCcpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.row_view_ccp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewCcpBinding bind(@NonNull View rootView) {
    int id = R.id.txtCode;
    TextView txtCode = ViewBindings.findChildViewById(rootView, id);
    if (txtCode == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after txtCode is found, so a non-RelativeLayout root fails with
    // ClassCastException.
    return new RowViewCcpBinding((RelativeLayout) rootView, txtCode);
  }
}
