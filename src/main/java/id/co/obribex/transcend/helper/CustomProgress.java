/*
 * Holds a lazily created, process-wide instance that owns at most one progress dialog at a time.
 * Callers open it with `showProgress`, update it with `setProgressValue` and `setProgressText`,
 * and close it with `hideProgress`. The binding from the last `showProgress` call is what the
 * update methods write to.
 */
package id.co.obribex.transcend.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.databinding.ProgressBarDialogBinding;

/**
 * One shared progress dialog (progress_bar_dialog) with a percentage bar, a label and a value text,
 * used while attachments upload.
 */
public class CustomProgress {

    /**
     * Created on first use by `getInstance` and kept for the rest of the process.
     */
    private static CustomProgress customProgress;

    private Dialog dialog;
    private ProgressBarDialogBinding binding;

    public static CustomProgress getInstance() {
        if (customProgress == null) {
            customProgress = new CustomProgress();
        }
        return customProgress;
    }

    public void showProgress(Context context, String message, boolean cancelable) {
        // Dismisses any dialog still open, so repeated calls never stack dialogs.
        hideProgress();
        binding = ProgressBarDialogBinding.inflate(LayoutInflater.from(context));
        // The bar's range is 0–100, matching the percentages `ProgressRequestBody` reports.
        binding.progressBar.setMax(100);
        binding.progressText.setText(message);
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void setProgressValue(int percent) {
        // Requires a prior `showProgress`; before the first one `binding` is null and this throws.
        binding.progressBar.setProgress(percent);
    }

    public void setProgressText(String text, String value) {
        binding.progressText.setText(text);
        binding.progressValue.setText(value);
    }

    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
