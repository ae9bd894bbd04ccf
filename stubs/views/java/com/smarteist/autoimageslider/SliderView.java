// Stand-in for the auto-image-slider library's SliderView (no registry serves that library): a small
// working slider written from the app's callers, with only the members they use.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A pager of the adapter's pages with a dot indicator at the bottom, which can turn its pages by
 * itself.
 */
public class SliderView extends FrameLayout {

    public interface OnSliderPageListener {
        void onSliderPageChanged(int position);
    }

    private static final int DIRECTION_RIGHT = 0;
    private static final int DIRECTION_LEFT = 1;
    private static final int DIRECTION_BACK_AND_FORTH = 2;
    private static final long CYCLE_INTERVAL_MS = 3000;

    private final ViewPager pager;
    private final PageIndicator indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SliderViewAdapter<?> sliderAdapter;
    private OnSliderPageListener pageListener;
    private int autoCycleDirection = DIRECTION_RIGHT;
    private boolean cyclingForward = true;
    private boolean autoCycle;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            turnPage();
            handler.postDelayed(this, CYCLE_INTERVAL_MS);
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new PageIndicator(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicator, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setSelection(position);
                if (pageListener != null) {
                    pageListener.onSliderPageChanged(position);
                }
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        sliderAdapter = adapter;
        adapter.setObserver(() -> {
            PagerAdapter pagerAdapter = pager.getAdapter();
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
            indicator.setCount(adapter.getCount());
        });
        pager.setAdapter(new PagesAdapter());
        indicator.setCount(adapter.getCount());
        indicator.setSelection(pager.getCurrentItem());
    }

    /**
     * In this stub this is a plain dot-drawing View. The library returns its own PageIndicatorView
     * type, which has a wider set of indicator settings.
     */
    public View getPagerIndicator() {
        return indicator;
    }

    /**
     * This stub ignores the argument and leaves the pager's default slide; the library's
     * SliderAnimations has many more values, and it sets a matching page transformer for each one.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        // SIMPLETRANSFORMATION, the only animation, is the pager's own plain slide.
        pager.setPageTransformer(false, null);
    }

    /**
     * @param direction 0 turns to the right, 1 to the left, 2 back and forth between the ends
     */
    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        indicator.selectedColor = color;
        indicator.invalidate();
    }

    public void setIndicatorUnselectedColor(int color) {
        indicator.unselectedColor = color;
        indicator.invalidate();
    }

    /**
     * This stub turns pages at a fixed three-second interval on the main looper. The delay is
     * re-armed on each attach and cancelled on detach, so no page turns while the view is off the
     * window.
     */
    public void startAutoCycle() {
        autoCycle = true;
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, CYCLE_INTERVAL_MS);
    }

    public void setCurrentPageListener(OnSliderPageListener listener) {
        pageListener = listener;
    }

    private void turnPage() {
        int count = sliderAdapter == null ? 0 : sliderAdapter.getCount();
        if (count < 2) {
            return;
        }
        int current = pager.getCurrentItem();
        int next;
        if (autoCycleDirection == DIRECTION_LEFT) {
            next = current == 0 ? count - 1 : current - 1;
        } else if (autoCycleDirection == DIRECTION_BACK_AND_FORTH) {
            if (current == count - 1) {
                cyclingForward = false;
            } else if (current == 0) {
                cyclingForward = true;
            }
            next = cyclingForward ? current + 1 : current - 1;
        } else {
            next = (current + 1) % count;
        }
        pager.setCurrentItem(next, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoCycle) {
            handler.removeCallbacks(cycle);
            handler.postDelayed(cycle, CYCLE_INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Shows the slider adapter's pages in the pager, one bound view holder per page. */
    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return sliderAdapter.getCount();
        }

        @NonNull
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            SliderViewAdapter adapter = sliderAdapter;
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(container);
            adapter.onBindViewHolder(holder, position);
            container.addView(holder.itemView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return holder.itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt whenever the adapter's data changes.
            return POSITION_NONE;
        }
    }

    /** A row of dots, one per page, the current page's dot in the selected colour. */
    private static class PageIndicator extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float radius;
        private final float gap;
        private int count;
        private int selection;
        int selectedColor = Color.WHITE;
        int unselectedColor = Color.GRAY;

        PageIndicator(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            radius = 4 * density;
            gap = 6 * density;
        }

        void setCount(int count) {
            this.count = count;
            requestLayout();
            invalidate();
        }

        void setSelection(int selection) {
            this.selection = selection;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = count == 0 ? 0 : (int) Math.ceil(count * 2 * radius + (count - 1) * gap);
            setMeasuredDimension(width, (int) Math.ceil(2 * radius));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < count; i++) {
                paint.setColor(i == selection ? selectedColor : unselectedColor);
                canvas.drawCircle(radius + i * (2 * radius + gap), radius, radius, paint);
            }
        }
    }
}
