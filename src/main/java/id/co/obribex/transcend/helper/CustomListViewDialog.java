/*
 * Shows a full-screen dialog with a search box above a list fed by a caller-supplied adapter. The
 * full list is kept unchanged in `ccpList`. Each keystroke rebuilds a filtered copy from it and
 * hands that copy to the adapter, so narrowing and widening a query both work from the complete
 * set. Row taps and selection live in the adapter, not here.
 */
package id.co.obribex.transcend.helper;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.adapter.CustomDialogAdapter;
import id.co.obribex.transcend.databinding.CustomDialogLayoutBinding;
import id.co.obribex.transcend.model.CCP;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The country-code picker: a searchable list of CCP entries (custom_dialog_layout). Typing filters
 * by country name or dial code; a tap reaches the adapter's listener.
 */
public class CustomListViewDialog extends Dialog {

    /**
     * Shared with the caller, which also owns the adapter's click handling.
     */
    private final CustomDialogAdapter adapter;
    /**
     * Kept as the source for every filter pass; it is read and never modified here.
     */
    private final ArrayList<CCP> ccpList;

    public CustomListViewDialog(Activity activity, CustomDialogAdapter adapter, ArrayList<CCP> ccpList) {
        super(activity, R.style.MyDialogStyle);
        this.adapter = adapter;
        this.ccpList = ccpList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomDialogLayoutBinding binding = CustomDialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Stretches the dialog window to the whole screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change, including deletions, so clearing the box restores the
                // full list.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void filter(String query) {
        // Locale.ROOT keeps lowercasing independent of the device language.
        String text = query.toLowerCase(Locale.ROOT);
        ArrayList<CCP> filtered = new ArrayList<>();
        for (CCP ccp : ccpList) {
            // Names are compared case-insensitively, while dial codes are matched as stored.
            // Because any string contains the empty string, an empty query keeps every entry; a
            // query of "6" keeps each entry whose dial code or name contains a 6.
            if (ccp.getName().toLowerCase(Locale.ROOT).contains(text) || ccp.getDial_code().contains(text)) {
                filtered.add(ccp);
            }
        }
        adapter.filterList(filtered);
    }
}
