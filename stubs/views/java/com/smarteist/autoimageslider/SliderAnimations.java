// Stand-in for the auto-image-slider library's SliderAnimations (no registry serves that library):
// only the value the app uses.
package com.smarteist.autoimageslider;

/**
 * Page change animations of a {@link SliderView}.
 */
public enum SliderAnimations {
    /** Pages slide side by side, with no extra effect. */
    SIMPLETRANSFORMATION
}
