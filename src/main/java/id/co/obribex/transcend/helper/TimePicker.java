package id.co.obribex.transcend.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import id.co.obribex.transcend.databinding.TimePickerWidgetBinding;

import java.util.Locale;

/**
 * The time wheels of time_picker_dialog (time_picker_widget inside). A clock time ("HH:mm") shows
 * 1-12 hours with an AM/PM button; a duration ("HH:mm:ss") shows 0-23 hours and the seconds wheel.
 */
public class TimePicker extends LinearLayout {

    private final TimePickerWidgetBinding binding;
    /**
     * Mode of the last setTime call. getTime reads it, so it stays false (clock mode) until
     * setTime runs.
     */
    private boolean withSeconds;

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = TimePickerWidgetBinding.inflate(LayoutInflater.from(context), this, true);
        binding.minute.setMaxValue(59);
        binding.seconds.setMaxValue(59);
        binding.amPm.setOnClickListener(v -> binding.amPm.setText(isPm() ? "AM" : "PM"));
    }

    /**
     * Shows the given "HH:mm" or "HH:mm:ss" text; empty text starts at midnight / zero.
     */
    public void setTime(String time, boolean withSeconds) {
        this.withSeconds = withSeconds;
        // Empty text means midnight or a zero duration. "HH:mm" splits into two parts. Anything
        // that is not digits and colons throws NumberFormatException.
        String[] parts = time.isEmpty() ? new String[]{"0", "0", "0"} : time.split(":");
        int hour = Integer.parseInt(parts[0]);
        binding.seconds.setVisibility(withSeconds ? VISIBLE : GONE);
        binding.amPm.setVisibility(withSeconds ? GONE : VISIBLE);
        if (withSeconds) {
            binding.hour.setMinValue(0);
            binding.hour.setMaxValue(23);
            // The value is set after the range so that the wheel fits it to the new range.
            binding.hour.setValue(hour);
            binding.seconds.setValue(parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
        } else {
            binding.hour.setMaxValue(12);
            binding.hour.setMinValue(1);
            // 0 and 12 both show as 12. For example, "00:30" shows 12 AM and "13:45" shows 1 PM.
            binding.hour.setValue(hour % 12 == 0 ? 12 : hour % 12);
            binding.amPm.setText(hour >= 12 ? "PM" : "AM");
        }
        binding.minute.setValue(Integer.parseInt(parts[1]));
    }

    /**
     * The picked time as "HH:mm" (24-hour) or, for a duration, "HH:mm:ss".
     */
    public String getTime() {
        int hour = binding.hour.getValue();
        if (!withSeconds) {
            // 12 on the wheel maps to 0 first. So 12 AM gives 00, 12 PM gives 12 and 7 PM gives
            // 19.
            hour = hour % 12 + (isPm() ? 12 : 0);
        }
        String time = String.format(Locale.US, "%02d:%02d", hour, binding.minute.getValue());
        return withSeconds ? time + String.format(Locale.US, ":%02d", binding.seconds.getValue()) : time;
    }

    /**
     * The button text is the only AM/PM state. The click listener flips it.
     */
    private boolean isPm() {
        return binding.amPm.getText().toString().equals("PM");
    }
}
