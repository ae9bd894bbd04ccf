/*
 * Lists CCP entries as rows of name and dial code and reports the tapped entry to the listener
 * given at construction. filterList swaps in a whole new list and redraws every row, so the rows
 * follow whichever list was handed in last.
 */
package id.co.obribex.transcend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import id.co.obribex.transcend.databinding.RowViewCcpBinding;
import id.co.obribex.transcend.model.CCP;

import java.util.ArrayList;

/**
 * Rows of the country-code picker, "Singapore (+65)"; a tap hands the CCP to the listener.
 */
public class CustomDialogAdapter extends RecyclerView.Adapter<CustomDialogAdapter.DataObjectHolder> {

    private ArrayList<CCP> ccpList;
    private final RecyclerViewItemClickListener listener;

    public interface RecyclerViewItemClickListener {
        void clickOnItem(CCP ccp);
    }

    public CustomDialogAdapter(ArrayList<CCP> ccpList, RecyclerViewItemClickListener listener) {
        this.ccpList = ccpList;
        this.listener = listener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataObjectHolder(RowViewCcpBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        final CCP ccp = ccpList.get(position);
        // Name "Singapore" with dial code "+65" gives "Singapore (+65)".
        holder.binding.txtCode.setText(ccp.getName() + " (" + ccp.getDial_code() + ")");
        // A new listener is set on each bind, so a recycled row reports the entry it now shows
        // rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.clickOnItem(ccp);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ccpList.size();
    }

    /**
     * Keeps the caller's list itself, so later changes to it show only after another notify.
     */
    public void filterList(ArrayList<CCP> ccpList) {
        this.ccpList = ccpList;
        notifyDataSetChanged();
    }

    class DataObjectHolder extends RecyclerView.ViewHolder {
        private final RowViewCcpBinding binding;

        DataObjectHolder(RowViewCcpBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
