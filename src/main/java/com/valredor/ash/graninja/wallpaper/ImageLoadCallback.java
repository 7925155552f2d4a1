package com.valredor.ash.graninja.wallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Hands a loaded photo to its view, unless the view has since been bound to another file. */
public class ImageLoadCallback
{
    private final ImageView imageView;
    private final String photoFile;

    public ImageLoadCallback(ImageView imageView, String photoFile) {
        this.imageView = imageView;
        this.photoFile = photoFile;
    }

    public void imageLoaded(BitmapDrawable drawable) {
        if (photoFile.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}
