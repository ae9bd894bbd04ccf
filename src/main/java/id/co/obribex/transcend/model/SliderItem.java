package id.co.obribex.transcend.model;

/**
 * One banner of the home slider: a drawable id and a label.
 */
public class SliderItem {
    /**
     * A drawable resource id, not an index into the slider.
     */
    private int banner;
    private String description;

    public int getBanner() {
        return banner;
    }

    public void setBanner(int banner) {
        this.banner = banner;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
