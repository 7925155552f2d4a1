/*
 * Drives "Set as wallpaper" from the index's long-press menu under Robolectric, using
 * GalleryTest's helpers. The tests cover the copy to the public Pictures folder and the set-as
 * chooser, and reuse of an existing media store row. They also cover the direct WallpaperManager
 * path when nothing handles the chooser. The last two follow the storage permission flow, with and
 * without a rationale dialog.
 */
package com.valredor.ash.graninja.wallpaper;

import static com.valredor.ash.graninja.wallpaper.GalleryTest.DIR;
import static com.valredor.ash.graninja.wallpaper.GalleryTest.asset;
import static com.valredor.ash.graninja.wallpaper.GalleryTest.assertShows;
import static com.valredor.ash.graninja.wallpaper.GalleryTest.choose;
import static com.valredor.ash.graninja.wallpaper.GalleryTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Setting a photo as the wallpaper, from the context menu. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest
{
    /**
     * Writing the copy to shared storage needs this permission. Most tests grant it before
     * starting.
     */
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Copies are expected under this album folder inside the public Pictures directory.
     */
    static File copy(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Ash Greninja New/" + name);
    }

    @Test
    public void setAsWallpaperCopiesEachPhotoAndOpensTheSetAsChooser() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        Gallery128167 activity = start();

        // The second copy gets a numbered name, so the first one is not overwritten.
        String[] copies = {"wallpaper.jpg", "wallpaper1.jpg"};
        for (int position = 0; position < 2; position++) {
            choose(activity, position, "Set as wallpaper");
            // The copy must match the asset byte for byte.
            assertArrayEquals(asset(DIR + "photo" + (position + 1) + ".jpg"), Files.readAllBytes(copy(copies[position]).toPath()));

            Intent chooser = shadowOf(activity).getNextStartedActivity();
            Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
            // The chooser is given a media store URI for the copy, not a provider URI.
            assertEquals(MediaStore.AUTHORITY, attach.getData().getAuthority());
        }
    }

    @Test
    public void aPhotoAlreadyInTheMediaStoreReusesItsRowAndClosesTheCursor() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        Gallery128167 activity = start();
        // A one-row cursor with _ID 7 makes the media store lookup find an existing row.
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Arrays.asList(MediaStore.Images.Media._ID));
        row.setResults(new Object[][] {{7}});
        shadowOf(activity.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);

        choose(activity, 0, "Set as wallpaper");
        Intent attach = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The existing row is reused, so the URI is the content URI with "/7" appended.
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"), attach.getData());
        // The lookup's cursor must be closed after use.
        assertTrue(row.isClosed());
    }

    @Test
    public void withoutAppForTheChooserTheWallpaperIsSetDirectlyWithOneToast() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        // With activity checking on, a start that no activity resolves throws, which forces the
        // direct wallpaper path.
        shadowOf(app).checkActivities(true);
        Gallery128167 activity = start();

        choose(activity, 2, "Set as wallpaper");
        // The system wallpaper is checked by the centre colour of photo 2.
        assertShows(2, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // The change is broadcast twice, yet only one toast may show.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionItIsAskedForAndGrantingItSetsTheWallpaper() throws Exception {
        Gallery128167 activity = start();

        choose(activity, 1, "Set as wallpaper");
        // Nothing is copied until the permission is granted.
        assertFalse(copy("wallpaper.jpg").exists());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {WRITE}, request.requestedPermissions);

        shadowOf(app).grantPermissions(WRITE);
        // This sends the grant callback that a real permission dialog would trigger.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // Position 1 is photo2.jpg, saved under the first copy name.
        assertArrayEquals(asset(DIR + "photo2.jpg"), Files.readAllBytes(copy("wallpaper.jpg").toPath()));
    }

    @Test
    public void whenARationaleIsDueTheDialogsOkAsksForThePermission() throws Exception {
        // A rationale being due makes the app explain itself before asking.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        Gallery128167 activity = start();

        choose(activity, 0, "Set as wallpaper");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.file_save_permission_request), shadowOf(dialog).getMessage().toString());
        // No permission request is made while the rationale dialog is open.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());

        // Pressing the positive button, then idling, triggers the request.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[] {WRITE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
