/*
 * Builds an auto-cycling slider from three banner drawables and keeps the text block and
 * background colour below it in step with the slide being shown. setImageSlider fills the adapter
 * and listens for page changes, calling setPage for each one. It also calls setPage for slide 0
 * before any change arrives. BANNERS and COLORS are read with the same slide index, so they must
 * stay the same length. Skip and Get started share callMainActivity, which closes this screen as
 * it opens the next.
 */
package id.co.obribex.transcend.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.adapter.SliderAdapter;
import id.co.obribex.transcend.databinding.ActivityBoardingPageBinding;
import id.co.obribex.transcend.model.SliderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The boarding pages a logged-out start shows: three slides, each with its own text block. Skip
 * and Get started both go on to the main screen, which runs logged out.
 */
public class BoardingPageActivity extends BaseActivity {

    /**
     * One slide per entry; its index is the position later passed to setPage.
     */
    private static final int[] BANNERS = {R.drawable.bg_boarding_1, R.drawable.bg_boarding_2, R.drawable.bg_boarding_3};
    /**
     * Background colour per slide, indexed in parallel with BANNERS.
     */
    private static final int[] COLORS = {R.color.boarding1, R.color.boarding2, R.color.boarding3};

    private ActivityBoardingPageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFullscreenMode();
        binding = ActivityBoardingPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setImageSlider();

        binding.txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMainActivity();
            }
        });

        binding.btnGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMainActivity();
            }
        });
    }

    private void setImageSlider() {
        SliderAdapter adapter = new SliderAdapter(this);
        List<SliderItem> sliderItemList = new ArrayList<>();
        // Slides get descriptions "boarding_1" to "boarding_3" for indexes 0 to 2.
        for (int i = 0; i < BANNERS.length; i++) {
            SliderItem sliderItem = new SliderItem();
            sliderItem.setBanner(BANNERS[i]);
            sliderItem.setDescription("boarding_" + (i + 1));
            sliderItemList.add(sliderItem);
        }
        adapter.renewItems(sliderItemList);

        binding.imageSliderBoarding.setSliderAdapter(adapter);
        binding.imageSliderBoarding.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        binding.imageSliderBoarding.setAutoCycleDirection(0);
        binding.imageSliderBoarding.setIndicatorSelectedColor(ContextCompat.getColor(this, R.color.colorPrimary));
        binding.imageSliderBoarding.setIndicatorUnselectedColor(Color.GRAY);
        binding.imageSliderBoarding.startAutoCycle();
        // The slider reports positions 0 to 2 for the three items, which are the only positions
        // COLORS and the three text blocks cover.
        binding.imageSliderBoarding.setCurrentPageListener(new SliderView.OnSliderPageListener() {
            @Override
            public void onSliderPageChanged(int position) {
                setPage(position);
            }
        });
        // Shows the first text block and colour at once, because the listener only fires when the
        // page changes.
        setPage(0);
    }

    /** Shows the text block of the slide at position, on that slide's colour. */
    private void setPage(int position) {
        // Exactly one of the three blocks is visible for positions 0 to 2; position 1 shows
        // cBoarding2 on boarding2.
        binding.cBoarding1.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        binding.cBoarding2.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        binding.cBoarding3.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        binding.cBoarding.setBackgroundColor(ContextCompat.getColor(this, COLORS[position]));
    }

    private void callMainActivity() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        // Finishing removes the boarding screen from the back stack, so Back from the main screen
        // does not return here.
        finish();
    }
}
