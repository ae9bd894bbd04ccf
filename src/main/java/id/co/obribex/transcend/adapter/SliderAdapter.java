/*
 * Feeds banner images to an auto image slider and loads each one with Glide from a resource id.
 * The item list can be replaced whole with renewItems or changed one item at a time. Every change
 * redraws all pages.
 */
package id.co.obribex.transcend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.smarteist.autoimageslider.SliderViewAdapter;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.model.SliderItem;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterVH> {

    /**
     * Starts as an empty list, so getCount is 0 before any items arrive. addItem and deleteItem
     * change whichever list is held at the time, including one passed to renewItems.
     */
    private List<SliderItem> mSliderItems = new ArrayList<>();

    private final Context context;

    public SliderAdapter(Context context) {
        this.context = context;
    }

    public void renewItems(List<SliderItem> sliderItems) {
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        // Removal is by index, so a position outside the list throws IndexOutOfBoundsException.
        this.mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(SliderItem sliderItem) {
        this.mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflated without a parent, so no parent's layout params are applied to the item's root
        // view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        final SliderItem sliderItem = mSliderItems.get(position);

        // The banner value is converted to an Integer, which Glide loads as an Android resource
        // id. With DiskCacheStrategy.NONE nothing is written to Glide's disk cache for these
        // images.
        Glide.with(viewHolder.itemView)
                .load(Integer.valueOf(sliderItem.getBanner()))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(viewHolder.imageViewBackground);
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            this.itemView = itemView;
        }
    }

}
