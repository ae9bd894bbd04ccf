/*
 * Holds references to the views of the time_picker_widget layout under a LinearLayout root: number
 * pickers for hour, minute and seconds, and a button amPm. Inflating goes through bind, which
 * looks up all four children by id in that order and builds the holder only if each is found.
 */
package id.co.obribex.transcend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.obribex.transcend.R;

public final class TimePickerWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button amPm;

  @NonNull
  public final NumberPicker hour;

  @NonNull
  public final NumberPicker minute;

  @NonNull
  public final NumberPicker seconds;

  private TimePickerWidgetBinding(@NonNull LinearLayout rootView, @NonNull Button amPm,
      @NonNull NumberPicker hour, @NonNull NumberPicker minute, @NonNull NumberPicker seconds) {
    this.rootView = rootView;
    this.amPm = amPm;
    this.hour = hour;
    this.minute = minute;
    this.seconds = seconds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent separately,
    // which needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.time_picker_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerWidgetBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being tried, so a break leaves it naming the missing
    // view. If amPm, hour and minute are found but seconds is not, the message reports seconds.
    int id;
    missingId: {
      id = R.id.amPm;
      Button amPm = ViewBindings.findChildViewById(rootView, id);
      if (amPm == null) {
        break missingId;
      }

      id = R.id.hour;
      NumberPicker hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.minute;
      NumberPicker minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.seconds;
      NumberPicker seconds = ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      return new TimePickerWidgetBinding((LinearLayout) rootView, amPm, hour, minute, seconds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
