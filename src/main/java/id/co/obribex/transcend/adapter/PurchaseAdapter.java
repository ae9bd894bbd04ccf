/*
 * Lists purchase orders as cards with name, order date and total, and hands the tapped purchase to
 * the fragment's download dialog. filterList replaces the list reference and redraws every row.
 */
package id.co.obribex.transcend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import id.co.obribex.transcend.databinding.RowViewPurchaseBinding;
import id.co.obribex.transcend.fragment.PurchaseFragment;
import id.co.obribex.transcend.model.Purchase;

import java.util.List;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.DataObjectHolder> {

    private List<Purchase> mDataSet;
    private Purchase purchase;
    private final boolean editCart = false;
    public PurchaseFragment fragment;
    public boolean isCheck = false;

    public PurchaseAdapter(PurchaseFragment fragment, List<Purchase> purchases) {
        this.mDataSet = purchases;
        this.fragment = fragment;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataObjectHolder(RowViewPurchaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        final Purchase data = mDataSet.get(position);
        holder.binding.txtSalesOrder.setText(data.getName());
        holder.binding.txtOrderDate.setText(data.getOrder_date());
        // The total is shown as received, with only the fixed "S$ " label in front; no rounding or
        // number formatting happens here.
        holder.binding.txtTotal.setText("S$ " + data.getTotal());

        // Each bind sets a new listener that captures this bind's purchase, so a recycled card
        // acts on the item it currently shows.
        holder.binding.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.showDialogDownload(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public void filterList(List<Purchase> purchases) {
        mDataSet = purchases;
        notifyDataSetChanged();
    }

    class DataObjectHolder extends RecyclerView.ViewHolder {
        private final RowViewPurchaseBinding binding;

        DataObjectHolder(RowViewPurchaseBinding b) {
            super(b.getRoot());
            binding = b;
        }

    }
}
