/*
 * Starts the app under Robolectric from its launcher intent and checks the index grid, the
 * long-press menu, the photo page, up navigation, the empty ad slot and sharing through the
 * provider. WallpaperTest reuses the static helpers here. Asynchronous photo loads are waited out
 * by sleeping and idling the main looper, so the background decode's posted callback gets to run.
 */
package com.valredor.ash.graninja.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** The photo index as Android starts it: the grid, the context menu, the photo page, the base page and sharing. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest
{
    /**
     * This is the asset folder of the photos, the same one the photo page builds its path from.
     */
    static final String DIR = "Gallery128167/gallery_744559_689035_128167/";
    /**
     * These are the expected centre colours of photos 0, 1 and 2, indexed by position.
     */
    static final int[] COLOURS = {0xFFD32F2F, 0xFF388E3C, 0xFF1976D2};

    static Gallery128167 start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher page is resolved through the package manager, so the test follows the
        // manifest. The cast below fails if any page other than the index is the launcher.
        Class<? extends Activity> page = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, so the grid is laid out
        // before the test reads it.
        return (Gallery128167) Robolectric.buildActivity(page, launch).setup().get();
    }

    static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.recycler);
    }

    /** Long-presses the thumbnail and returns the context menu's dialog. */
    static AlertDialog longPress(Activity activity, int position) {
        // getChildAt counts laid-out children, which match adapter positions only while the grid
        // is unscrolled.
        grid(activity).getChildAt(position).performLongClick();
        // Posted main-thread work must run before the dialog exists to be read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void choose(Activity activity, int position, String entry) {
        AlertDialog menu = longPress(activity, position);
        ListAdapter items = menu.getListView().getAdapter();
        // The entry is matched by its shown text. If no entry matches, the loop ends in an
        // AssertionError.
        for (int i = 0; i < items.getCount(); i++) {
            if (entry.equals(items.getItem(i).toString())) {
                shadowOf(menu).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    static Bitmap awaitImage(ImageView view) throws InterruptedException {
        // Polls up to 500 times at 10 ms each, about 5 seconds. If no drawable arrives, the cast
        // below fails with a NullPointerException.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The centre of each placeholder photo is its shape, in its own colour. */
    static void assertShows(int photo, Bitmap bitmap) {
        int expected = COLOURS[photo];
        int actual = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Each channel may differ by less than 24, so lossy JPEG colour shifts still pass. The
        // failure message gives the actual pixel in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 24
                && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }

    static byte[] asset(String path) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void startShowsTheTitledIndexWithOneSquareDecodedThumbnailPerPhoto() throws Exception {
        Gallery128167 activity = start();

        assertEquals("Wallpapers", activity.getTitle().toString());
        assertTrue(grid(activity).getLayoutManager() instanceof GridLayoutManager);
        // The index holds three photos, and each one is checked for size and content below.
        assertEquals(3, grid(activity).getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            ImageView thumbnail = grid(activity).getChildAt(i).findViewById(R.id.thumbnail);
            assertTrue(thumbnail.getLayoutParams().width > 0);
            // Width equal to height means each thumbnail is square.
            assertEquals(thumbnail.getLayoutParams().width, thumbnail.getLayoutParams().height);
            assertShows(i, awaitImage(thumbnail));
        }
    }

    @Test
    public void longPressOffersWallpaperAndShare() throws Exception {
        AlertDialog menu = longPress(start(), 1);

        assertEquals("Photo", shadowOf(menu).getTitle().toString());
        ListAdapter items = menu.getListView().getAdapter();
        assertEquals(2, items.getCount());
        assertEquals("Set as wallpaper", items.getItem(0).toString());
        assertEquals("Share", items.getItem(1).toString());
    }

    @Test
    public void tapOpensThePhotoPageWhoseUpButtonReturnsToTheIndex() throws Exception {
        Gallery128167 index = start();
        // Positions 0 and 2 cover the first and last photos.
        for (int position : new int[] {0, 2}) {
            grid(index).getChildAt(position).performClick();
            Intent opened = shadowOf(index).getNextStartedActivity();
            assertEquals(Gallery128167_Content.class.getName(), opened.getComponent().getClassName());
            // A default of -1 tells a missing extra apart from position 0.
            assertEquals(position, opened.getIntExtra("index_position", -1));

            Gallery128167_Content page = Robolectric.buildActivity(Gallery128167_Content.class, opened).setup().get();
            assertEquals("Wallpapers", page.getTitle().toString());
            assertShows(position, awaitImage(page.findViewById(R.id.photo)));

            // The up button starts the first listed page and finishes this one.
            shadowOf(page).clickMenuItem(android.R.id.home);
            assertEquals(Gallery128167.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void onlyTheFirstPageHasNoUpButtonAndNoNetworkMeansNoAd() throws Exception {
        Gallery128167 index = start();
        // On the first page the home item falls through to the platform handler, which reports it
        // unhandled.
        assertFalse(shadowOf(index).clickMenuItem(android.R.id.home));
        assertFalse(index.isAdShown());
        // With no ad network the ad slot gets no views.
        assertEquals(0, ((android.widget.LinearLayout) index.findViewById(R.id.contentAdLayout)).getChildCount());
    }

    @Test
    public void shareHandsTheAssetsBytesThroughTheProvider() throws Exception {
        Gallery128167 activity = start();
        ContentResolver resolver = activity.getContentResolver();
        for (int position : new int[] {0, 2}) {
            choose(activity, position, "Share");
            // The share chooser carries the send intent in EXTRA_INTENT.
            Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // Photo files are numbered from 1, so position 0 maps to photo1.jpg.
            String path = DIR + "photo" + (position + 1) + ".jpg";
            assertEquals("content://com.valredor.ash.graninja.wallpaper.provider.FileAssetProvider/" + path, stream.toString());
            try (InputStream in = resolver.openInputStream(stream)) {
                // Reading through the provider must give the asset's exact bytes.
                assertArrayEquals(asset(path), in.readAllBytes());
            }
        }
        // A path with no asset behind it surfaces as FileNotFoundException from the provider.
        assertThrows(FileNotFoundException.class, () -> resolver.openInputStream(
                Uri.parse("content://com.valredor.ash.graninja.wallpaper.provider.FileAssetProvider/" + DIR + "none.jpg")));
    }
}
