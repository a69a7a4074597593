package common;

import android.graphics.drawable.Drawable;

/** One speaker model in a pick list: its name and its picture, plain and when checked. */
public class GenreProvider {
    private String name;
    private Drawable normalImage;
    private Drawable checkedImage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getNormalImage() {
        return normalImage;
    }

    public void setNormalImage(Drawable normalImage) {
        this.normalImage = normalImage;
    }

    public Drawable getCheckedImage() {
        return checkedImage;
    }

    public void setCheckedImage(Drawable checkedImage) {
        this.checkedImage = checkedImage;
    }
}
