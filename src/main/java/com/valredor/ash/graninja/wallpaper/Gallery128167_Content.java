/*
 * Shows one photo on its own page. It reads the position from the starting intent and builds the
 * asset path from the photo list. It then asks the shared ImageLoader for that path. A photo that
 * is already decoded is set at once. Otherwise the view is tagged with the path, so the later
 * callback fills it only while the view still wants that file.
 */
package com.valredor.ash.graninja.wallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;

/** The page of one photo: shows, whole, the photo of the content list at "index_position". */
public class Gallery128167_Content extends AndromoActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run first: the base class inflates the layout here, and both initNavigation
        // and findViewById below depend on it.
        super.onCreate(savedInstanceState);
        initNavigation();

        // An intent without the extra shows photo 0. A position at or past the array's length
        // throws ArrayIndexOutOfBoundsException.
        int position = getIntent().getIntExtra("index_position", 0);
        String[] photoFiles = getResources().getStringArray(R.array.Gallery128167_photo_files);
        String photoFile = "Gallery128167/gallery_744559_689035_128167" + File.separator + photoFiles[position];

        ImageView photo = findViewById(R.id.photo);
        // The tag is set before the load starts so that ImageLoadCallback can match it. On a cache
        // hit the tag is cleared, so any callback still pending for this view finds no match.
        photo.setTag(photoFile);
        BitmapDrawable drawable = ImageLoader.getInstance(this).loadDrawable(photoFile, new ImageLoadCallback(photo, photoFile));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            photo.setTag(null);
        }
    }

    @Override
    protected final void inflateLayout() {
        setContentView(R.layout.photo_content_main);
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery128167_activity_title);
    }

    @Override
    protected final String getPageTitle() {
        return "Photo";
    }

    @Override
    public final String[] getActivityClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final boolean shouldShowAd() {
        return false;
    }

    @Override
    protected final boolean isAdShown() {
        return false;
    }
}
