package com.valredor.ash.graninja.wallpaper;

/** Told when a photo of the index is tapped. */
public interface PhotoClickListener
{
    void onPhotoClick(int position);
}
