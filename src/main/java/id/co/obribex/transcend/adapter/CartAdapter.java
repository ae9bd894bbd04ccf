/*
 * Shows the order lines of a cart as rows with name, whole-number quantity and formatted unit
 * price, and lets the user change each quantity with plus and minus controls. Quantity changes are
 * written straight into the CartDetails objects the cart holds, so anyone holding the same cart
 * sees them without a callback. filterList swaps in a new cart and redraws every row. A separate
 * listener, registered through setClickListener, receives taps on the whole row along with the
 * adapter position.
 */
package id.co.obribex.transcend.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import id.co.obribex.transcend.databinding.RowViewCartBinding;
import id.co.obribex.transcend.fragment.CartFragment;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.model.Cart;
import id.co.obribex.transcend.model.CartDetails;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.DataObjectHolder> {

    private Cart mDataSet;
    private List<CartDetails> cartDetails;
    private final CartFragment fragment;
    /**
     * Scratch value shared by all rows. Every bind and every button press reloads it from that
     * row's own CartDetails before using it, so no row acts on another row's value.
     */
    private int amount;
    private ItemClickListener mClickListener;

    public CartAdapter(CartFragment fragment, Cart cart) {
        this.mDataSet = cart;
        cartDetails = cart.getOrder_line();
        this.fragment = fragment;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataObjectHolder(RowViewCartBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        final CartDetails data = cartDetails.get(position);
        holder.binding.txtProductName.setText(data.getName());
        holder.binding.txtQty.setTag(position);
        // The quantity is cast to int for display and for the buttons, so any fraction is dropped:
        // a stored 2.5 shows as 2, and plus then writes 3.
        holder.binding.txtQty.setText(String.valueOf((int) data.getProduct_uom_qty()));
        holder.binding.txtPrice.setText(Helper.formatCurreny(data.getPrice_unit()));
        amount = (int) data.getProduct_uom_qty();

        holder.binding.vPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                amount = (int) data.getProduct_uom_qty();
                if (amount >= 0) {
                    amount++;
                    data.setProduct_uom_qty(amount);
                    holder.binding.txtQty.setText(String.valueOf(amount));
                }
            }
        });
        holder.binding.vMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                amount = (int) data.getProduct_uom_qty();
                // Minus stops at zero: at quantity 0 it writes 0 back instead of going to -1,
                // while at 3 it writes 2.
                if (amount == 0) {
                    data.setProduct_uom_qty(amount);
                    holder.binding.txtQty.setText(String.valueOf(amount));
                } else {
                    amount--;
                    data.setProduct_uom_qty(amount);
                    holder.binding.txtQty.setText(String.valueOf(amount));
                }
            }
        });

        holder.binding.imgTrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return cartDetails.size();
    }

    public void filterList(Cart cart) {
        this.mDataSet = cart;
        cartDetails = cart.getOrder_line();
        notifyDataSetChanged();
    }

    class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RowViewCartBinding binding;

        DataObjectHolder(RowViewCartBinding b) {
            super(b.getRoot());
            this.binding = b;
            // The holder listens on the row root. The plus, minus and trash views have their own
            // listeners, set in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time and is RecyclerView.NO_POSITION (-1) while the
            // row has no current adapter position. Nothing is sent when no listener has been
            // registered.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }
}
