// Stand-in for the auto-image-slider library's SliderViewAdapter (no registry serves that library):
// written from the app's SliderAdapter, with only the members it uses.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

/**
 * Hands the pages of a {@link SliderView}: one view holder per page, bound by position.
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    private Runnable observer;

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public abstract int getCount();

    /**
     * Tells the slider showing this adapter to rebuild its pages.
     */
    public void notifyDataSetChanged() {
        if (observer != null) {
            observer.run();
        }
    }

    void setObserver(Runnable observer) {
        this.observer = observer;
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
