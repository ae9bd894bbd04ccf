/*
 * Lists coin transactions as rows with transaction number, type, description, date, balance used
 * and amount. It only displays data: rows have no listeners, and filterList replaces the list
 * reference and redraws every row.
 */
package id.co.obribex.transcend.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import id.co.obribex.transcend.databinding.RowViewCoinBinding;
import id.co.obribex.transcend.fragment.TCoinTransactionFragment;
import id.co.obribex.transcend.model.TCoin;

import java.util.List;

public class TCoinTransactionAdapter extends RecyclerView.Adapter<TCoinTransactionAdapter.DataObjectHolder> {

    private List<TCoin> mDataSet;
    public TCoinTransactionFragment fragment;

    public TCoinTransactionAdapter(TCoinTransactionFragment fragment, List<TCoin> transactions) {
        this.mDataSet = transactions;
        this.fragment = fragment;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataObjectHolder(RowViewCoinBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        final TCoin data = mDataSet.get(position);
        holder.binding.txtTransNo.setText(data.getName());
        holder.binding.txtTransType.setText(data.getTransaction_type());
        holder.binding.txtDesc.setText(data.getDescription());
        holder.binding.txtTransDate.setText(data.getTransaction_date());
        // The balance is turned into text first, because setText given a bare int would treat it
        // as a string resource id.
        holder.binding.txtCoinBalance.setText(String.valueOf(data.getUse_balance()));
        // A "+" is written in front of the amount here; the value itself is shown without further
        // formatting.
        holder.binding.txtAmmount.setText("+" + data.getAmount());
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public void filterList(List<TCoin> transactions) {
        mDataSet = transactions;
        notifyDataSetChanged();
    }

    class DataObjectHolder extends RecyclerView.ViewHolder {
        private final RowViewCoinBinding binding;

        DataObjectHolder(RowViewCoinBinding b) {
            super(b.getRoot());
            binding = b;
        }

    }
}
