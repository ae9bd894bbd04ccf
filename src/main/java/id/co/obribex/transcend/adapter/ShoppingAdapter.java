/*
 * Shows product packages as cards for the shopping activity. The activity loads each image and
 * opens the add-to-cart dialog when a card is tapped. Packages flagged as not shown in the shop
 * keep their position but appear blank, so the item count is the full list size, not the number of
 * visible cards. filterList swaps in a new list and redraws everything.
 */
package id.co.obribex.transcend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.activity.ShoppingActivity;
import id.co.obribex.transcend.model.ProductPackage;

import java.util.ArrayList;
import java.util.List;

public class ShoppingAdapter extends RecyclerView.Adapter<ShoppingAdapter.RecyclerViewHolder> {
    private List<ProductPackage> productPackageList;
    private final ShoppingActivity mcontext;

    public ShoppingAdapter(List<ProductPackage> productPackageList, ShoppingActivity context) {
        this.productPackageList = productPackageList;
        this.mcontext = context;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_shopping, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        final ProductPackage product = productPackageList.get(position);

        // Items not shown in the shop still take a slot, left blank: the card a recycled holder
        // brings, with the previous item's text, image and click listener, is hidden.
        holder.cardView.setVisibility(product.isShowInShop() ? View.VISIBLE : View.INVISIBLE);
        if (product.isShowInShop()) {

            holder.imgProduct.setTag(position);
            // A null or empty name or description is hidden with INVISIBLE rather than GONE, so
            // the card keeps its layout height. The earlier text stays in the hidden view but
            // cannot be seen.
            if (product.getPackageName() != null && !product.getPackageName().isEmpty()) {
                holder.txtProductName.setText(product.getPackageName());
                holder.txtProductName.setVisibility(View.VISIBLE);
            } else {
                holder.txtProductName.setVisibility(View.INVISIBLE);
            }

            if (product.getDescription() != null && !product.getDescription().isEmpty()) {
                holder.txtProductDesc.setText(product.getDescription());
                holder.txtProductDesc.setVisibility(View.VISIBLE);
            } else {
                holder.txtProductDesc.setVisibility(View.INVISIBLE);
            }


            // The activity does the image loading, given the target view and the package's image
            // link.
            mcontext.loadImage(holder.imgProduct, product.getImageLink());
            // A fresh listener is set on every visible bind, so a recycled card opens the dialog
            // for this package and not for the one it showed before.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mcontext.showDialogAddToCart(product);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return productPackageList.size();
    }

    /**
     * Keeps the list reference itself. Later changes the caller makes to that list appear only
     * after another notify.
     */
    public void filterList(ArrayList<ProductPackage> productPackageList) {
        this.productPackageList = productPackageList;
        notifyDataSetChanged();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtProductName;
        private final TextView txtProductDesc;
        private final ImageView imgProduct;
        private final MaterialCardView cardView;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);

            txtProductName = itemView.findViewById(R.id.product_name_tv);
            txtProductDesc = itemView.findViewById(R.id.product_desc_tv);
            imgProduct = itemView.findViewById(R.id.product_image_view);
            cardView = itemView.findViewById(R.id.product_card);
        }
    }
}
