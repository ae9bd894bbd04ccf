package id.co.obribex.transcend.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.databinding.DialogLoadingBinding;

/**
 * The app's modal progress spinner (dialog_loading); it cannot be cancelled by the user, only
 * dismissed by the code that opened it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(DialogLoadingBinding.inflate(LayoutInflater.from(context)).getRoot());
        // Back and outside touches can't close it, so whoever opens it must dismiss it or the
        // screen stays blocked.
        setCancelable(false);
    }
}
