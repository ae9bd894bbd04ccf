/*
 * Lists invoices as cards showing name, invoice date, due date, amount due and an upper-cased
 * status. The background behind the status depends on the status text. Tapping a card hands that
 * invoice to the fragment's download dialog. filterList replaces the list reference and redraws
 * all rows, so a filtered result is shown by passing in a new list.
 */
package id.co.obribex.transcend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.databinding.RowViewInvoiceBinding;
import id.co.obribex.transcend.fragment.InvoiceFragment;
import id.co.obribex.transcend.model.Invoice;

import java.util.List;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.DataObjectHolder> {

    private List<Invoice> mDataSet;
    private Invoice invoice;
    private final boolean editCart = false;
    public InvoiceFragment fragment;
    public boolean isCheck = false;

    public InvoiceAdapter(InvoiceFragment fragment, List<Invoice> invoices) {
        this.mDataSet = invoices;
        this.fragment = fragment;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataObjectHolder(RowViewInvoiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        final Invoice data = mDataSet.get(position);
        holder.binding.txtSalesOrder.setText(data.getName());
        holder.binding.txtInvoiceDate.setText(data.getInvoice_date());
        holder.binding.txtDueDate.setText(data.getDue_date());
        holder.binding.txtAmmountDue.setText(data.getAmount_due());
        holder.binding.txtStatus.setText(data.getStatus().toUpperCase());

        // Status matching ignores case, so "paid" and "PAID" both get the paid background; any
        // other text, including an empty string, falls through to the default. Every branch sets a
        // background, so a recycled row never keeps the previous invoice's colour. getStatus must
        // not return null, because it is upper-cased and compared directly.
        if (data.getStatus().equalsIgnoreCase("Paid")) {
            // Drawables are resolved through the fragment's activity, so binding needs the
            // fragment to be attached; with no activity the context passed here is null.
            holder.binding.txtStatus.setBackground(ContextCompat.getDrawable(fragment.getActivity(), R.drawable.bg_status_paid));
        } else if (data.getStatus().equalsIgnoreCase("Reversed")) {
            holder.binding.txtStatus.setBackground(ContextCompat.getDrawable(fragment.getActivity(), R.drawable.bg_status_reversed));
        } else if (data.getStatus().equalsIgnoreCase("Invoicing App Legacy")) {
            holder.binding.txtStatus.setBackground(ContextCompat.getDrawable(fragment.getActivity(), R.drawable.bg_status_invoicing));
        } else {
            holder.binding.txtStatus.setBackground(ContextCompat.getDrawable(fragment.getActivity(), R.drawable.bg_status_default));
        }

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

    public void filterList(List<Invoice> invoices) {
        mDataSet = invoices;
        notifyDataSetChanged();
    }

    class DataObjectHolder extends RecyclerView.ViewHolder {
        private final RowViewInvoiceBinding binding;

        DataObjectHolder(RowViewInvoiceBinding b) {
            super(b.getRoot());
            binding = b;
        }

    }
}
