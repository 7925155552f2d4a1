/*
 * Shows a grid of photo thumbnails stored under an assets folder. Tapping a thumbnail opens a
 * content page, and a long-press menu lets the user set the photo as wallpaper or share it.
 * onCreate sizes the columns from the display and builds a PhotoAdapter whose ThumbnailHolders
 * send taps back through PhotoClickListener. The holders also build context menus whose item id is
 * the adapter position and whose group id picks the action, which onContextItemSelected decodes.
 * The wallpaper path checks the storage permission, then setAsWallpaper copies the asset into
 * public storage and offers a "set as" chooser, falling back to WallpaperManager. The
 * wallpaperPending flag is shared between that fallback and the broadcast receiver registered in
 * onCreate and unregistered in onDestroy.
 */
package com.valredor.ash.graninja.wallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery128167 extends AndromoActivity implements PhotoClickListener
{
    /**
     * Both flags are static so the static nested ThumbnailHolder can read them; allowWallpaper is
     * false on devices DeviceCheck reports as restricted, which hides the wallpaper menu entry and
     * turns setAsWallpaper into a no-op.
     */
    private static boolean allowShare = true;
    private static boolean allowWallpaper = !DeviceCheck.isRestrictedDevice();

    /**
     * Instance of the {@link AndromoActivity.AdChecker} responsible for deciding when to show ads.
     * Shared across instances of this class.
     */
    private static AndromoActivity.AdChecker adChecker = new AndromoActivity.AdChecker();

    /** Set while a wallpaper is being applied directly through the WallpaperManager. */
    private boolean wallpaperPending = false;
    /**
     * Registered for wallpaper-change broadcasts in onCreate and unregistered in onDestroy; the
     * two calls must stay paired.
     */
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
    PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Thumbnail side length in pixels, computed in onCreate from the display and passed to
     * PhotoAdapter as the square thumbnail size.
     */
    private int columnWidth = 0;
    private int spanCount = 0;
    /**
     * Read once in onCreate to choose the layout manager and to decide whether the grid spacing
     * decoration is added.
     */
    private int layoutMode = 1; //0 = list, 1 = grid
    /**
     * Set to 2 before the rationale dialog, whose positive button sends this code with the
     * request; onRequestPermissionsResult only acts on code 2.
     */
    int permissionRequestCode;
    /**
     * Remembers which photo the user chose while the permission request is in flight, so
     * onRequestPermissionsResult can apply that photo once access is granted.
     */
    private int pendingPosition;
    /**
     * Loaded from LayoutPrefs in onCreate only while it still holds the -1 sentinel.
     */
    int savedIndex = -1;
    private int lastIndex = -1;

    /** Broadcast receiver that listens for wallpaper changes and shows a toast once a pending wallpaper has been applied. */
    private final class WallpaperChangeReceiver extends BroadcastReceiver {
        private WallpaperChangeReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only a change this activity started through WallpaperManager produces the toast;
            // clearing the flag makes later wallpaper-change broadcasts silent.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    private Uri copyPhotoToGallery(int position, boolean isWallpaper) {
        Uri localUri = null;
        String assetPath = getPhotoPath(position);

        if (assetPath != "") {
            Uri photoUri = Uri.parse(assetPath);
            if (photoUri != null) {
                String fileName = photoUri.getLastPathSegment();
                String fileExt = fileName.substring(fileName.lastIndexOf("."));

                if (isWallpaper) {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "wallpaper";
                        fileExt = ".jpg";
                    } else {
                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else if (fileName == null || "".equals(fileName)) {
                    fileName = "image";
                    fileExt = ".jpg";
                }

                File downloadDir;

                // From API 8 the platform supplies the public Pictures directory; older devices
                // build the same path by hand under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Ash Greninja New");
                } else {
                    downloadDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Ash Greninja New");
                }

                //Creates the folder if does not exists.
                if (!downloadDir.exists()) {
                    downloadDir.mkdirs();
                }

                String downloadPath = downloadDir.getAbsolutePath();

                if (downloadPath != null) {
                    downloadPath = uniqueFilePath(downloadPath, fileName, fileExt);
                }

                File localPhotoFile;

                if (downloadPath != null) {
                    localUri = Uri.parse(downloadPath);

                    if (localUri != null) {
                        localPhotoFile = new File(localUri.getPath());
                    } else {
                        localPhotoFile = null;
                    }
                } else {
                    localPhotoFile = null;
                }

                if (localPhotoFile != null) {
                    try {
                        // If opening or copying fails, the trace is printed and the Uri is still
                        // returned, so callers cannot assume the file exists; setAsWallpaper
                        // checks exists() before inserting it into MediaStore.
                        AssetFileDescriptor assetFd = getResources().getAssets().openFd(assetPath);
                        copyAssetToFile(assetFd, localPhotoFile);
                        // Asks the media scanner to index the new file, so the MediaStore lookup
                        // in setAsWallpaper can find it by path.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                        sendBroadcast(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return localUri;
    }

    private static String uniqueFilePath(String path, String filename, String ext) {
        File file;
        int N = 1;
        String newFilename = filename + ext;
        file = new File(path, newFilename);
        while (file.exists()) {
            newFilename = filename + N + ext;
            N++;
            file = new File(path, newFilename);
        }
        return "file://" + path + File.separator + newFilename;
    }

    /**
     * Streams the asset into dest in 8 KB chunks. Any IOException is printed and rethrown to the
     * caller. The finally block closes the input before the output, and an exception raised while
     * closing replaces one raised while copying.
     */
    private static void copyAssetToFile(AssetFileDescriptor src, File dest) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            in = new BufferedInputStream(src.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dest));

            // Transfer bytes from in to out
            byte[] buf = new byte[8192];
            int len;

            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps a list position to an asset path using the photo_files array under the gallery's asset
     * folder. An empty array entry yields "", which every caller treats as "no photo". The
     * thumbnails come from a different array, so the two arrays must list photos in the same
     * order.
     */
    private String getPhotoPath(int position) {
        Resources res = getResources();
        String[] photoFiles = res.getStringArray(R.array.Gallery128167_photo_files);

        String path = "";

        if (!"".equals(photoFiles[position])) {
            path = "Gallery128167/gallery_744559_689035_128167" + File.separator + photoFiles[position];
        }

        return path;
    }

    /**
     * Has three routes. On API 9+, or where WallpaperHelper reports chooser support, it copies the
     * asset, finds or creates a MediaStore entry and launches an ACTION_ATTACH_DATA chooser. When
     * no activity handles the chooser, it uses WallpaperHelper's custom handler or writes the
     * asset straight to WallpaperManager. Otherwise it writes the asset directly.
     */
    private void setAsWallpaper(int position) {

        if (allowWallpaper) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isChooserSupported()) {

                if (allowWallpaper) {
                    String assetPath = getPhotoPath(position);

                    if (assetPath != "") {
                        Uri localUri = copyPhotoToGallery(position, allowWallpaper);

                        File localPhotoFile = new File(localUri.getPath());
                        String localPhotoPath = localPhotoFile.getAbsolutePath();

                        // Looks up an existing MediaStore row whose DATA column equals the copied
                        // file's absolute path; the media scan started by copyPhotoToGallery may
                        // not have finished, hence the insert fallback below.
                        Cursor cursor = getContentResolver().query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[] { MediaStore.Images.Media._ID },
                                MediaStore.Images.Media.DATA + "=? ",
                                new String[] { localPhotoPath }, null);

                        Uri contentUri = null;

                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                            // Builds the row's content Uri by appending its numeric _ID to the
                            // external images Uri.
                            contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (localPhotoFile.exists()){
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, localPhotoPath);
                            contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }

                        if (cursor != null) {
                            cursor.close();
                        }

                        if (contentUri != null) {
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(contentUri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            // The read/write grant flags let the app chosen in the chooser open
                            // the content Uri of the copied image.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                            Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            // NEW_TASK is added so the chooser can be started like an independent
                            // task.
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            try {
                                startActivity(chooserIntent);
                            } catch(ActivityNotFoundException e) {
                                if (WallpaperHelper.hasCustomHandler()){
                                    WallpaperHelper.handleSetWallpaper(this);
                                } else {
                                    try {
                                        if (assetPath != "") {
                                            try {
                                                // The flag is raised before setStream so the
                                                // wallpaper-changed broadcast that follows shows the
                                                // success toast; on failure it is lowered again and
                                                // an error toast is shown instead.
                                                wallpaperPending = true;
                                                InputStream in = getResources().getAssets().open(assetPath);
                                                try {
                                                    WallpaperManager.getInstance(this).setStream(in);
                                                } finally {
                                                    in.close();
                                                }

                                            } catch (IOException e1) {
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException enp) {
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // This path is for devices below API 9 without chooser support: it streams the
                // asset straight into WallpaperManager without copying it to storage.
                String assetPath = getPhotoPath(position);

                if (assetPath != "") {
                    try {
                        wallpaperPending = true;
                        InputStream in = getResources().getAssets().open(assetPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(in);
                        } finally {
                            in.close();
                        }
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    public void onPhotoClick(int position) {
        try {
            Class<?> contentPageClass = Class
                    .forName("com.valredor.ash.graninja.wallpaper.Gallery128167_Content");
            Intent intent = new Intent(this, contentPageClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            Navigator.startActivity(this, intent);
        } catch (ClassNotFoundException e) {
            //ignore
        }
    }

    /**
     * Binds one square thumbnail per entry of the photo_index_files array. Taps and context-menu
     * requests are handed to the PhotoClickListener passed in, which is the activity.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter
    {
        private final LayoutInflater inflater;

        private ImageLoader loader = null;

        /**
         * Resource ID of the array with file names for the photos, one for index and one for the content page (it can vary).
         */
        int photoIndexArrayRes = R.array.Gallery128167_photo_index_files;
        Resources resources;

        /**
         * File names of the photos.
         */
        String[] photoFiles;
        /**
         * Side length in pixels of each square thumbnail, applied as layout params when a holder
         * is created.
         */
        private int thumbnailSize;
        private PhotoClickListener listener;

        public PhotoAdapter(Context context, int size, PhotoClickListener listener) {

            inflater = LayoutInflater.from(context);

            loader = ImageLoader.getInstance(context);

            resources = context.getResources();
            photoFiles = resources.getStringArray(photoIndexArrayRes);

            this.thumbnailSize = size;
            this.listener = listener;
        }

        @Override
        public final int getItemCount() {
            // The item count comes from the index array, so positions passed to getPhotoPath must
            // also be valid in the photo_files array.
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder)viewHolder;

            if (thumbnailHolder != null && thumbnailHolder.thumbnail != null) {

                String photoFile = "Gallery128167/gallery_744559_689035_128167" + File.separator + photoFiles[position];

                ImageLoadCallback thumbnailCallback = new ImageLoadCallback(thumbnailHolder.thumbnail, photoFile);

                // The asset path is stored as the view's tag before loading. A drawable returned
                // at once is shown immediately and the tag is cleared. A null return leaves the
                // tag set and the image to thumbnailCallback.
                thumbnailHolder.thumbnail.setTag(photoFile);
                BitmapDrawable returnedBitmapDrawable = loader.loadDrawable(photoFile, thumbnailCallback);
                if (returnedBitmapDrawable != null) {
                    thumbnailHolder.thumbnail.setImageDrawable(returnedBitmapDrawable);
                    thumbnailHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates index_grid_entry; the holder then forces its thumbnail to
            // thumbnailSize square.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(view, thumbnailSize, listener);
        }

        /**
         * Forwards item clicks to the listener and builds the long-press menu. Each menu item's id
         * is the adapter position, so the activity knows which photo was chosen.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private PhotoClickListener listener;

            public ThumbnailHolder(View view, int size, PhotoClickListener l) {
                super(view);
                listener = l;
                view.setOnClickListener(this);
                // The context-menu listener is only attached when at least one action is enabled,
                // so an empty menu is never shown.
                if (allowWallpaper || allowShare) {
                    view.setOnCreateContextMenuListener(this);
                }

                thumbnail = view.findViewById(R.id.thumbnail);

                if (thumbnail != null) {
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                }
            }

            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition can be -1 (NO_POSITION) while a layout update is pending;
                    // that value is passed through unchanged.
                    int position = getAdapterPosition();
                    listener.onPhotoClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (allowWallpaper) {
                    // Group 1 means wallpaper and group 3 means share, with the item id set to the
                    // photo's position; onContextItemSelected decodes both numbers.
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }

                if (allowShare) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    @Override
    protected final boolean shouldShowAd() {
        // Ads are never shown on this page; isAdShown below asks the shared adChecker with the
        // "none" key.
        return false;
    }

    @Override
    public final String[] getActivityClassNames() {
        // Returns the activity class names listed in the activity_000_classes resource array.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getPageTitle() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery128167_activity_title);
    }

    @Override
    protected final boolean isAdShown() {
        return adChecker.check(this, "none");
    }

    @Override
    protected final void inflateLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public final void loadContentAd() {
        super.loadContentAd();

        // After the base class work, places an ad into the contentAdLayout view.
        AdManager.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The item id carries the adapter position, and -1 items fall through to the base class. Group
     * 1 checks the storage permission before setting the wallpaper, group 3 shares the photo,
     * group 2 is consumed without action, and any other group goes to super.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int position = item.getItemId();

        if (position != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (allowWallpaper) {
                        //Writing to the external storage needs the user's permission, let's check first.
                        permissionRequestCode = 2;
                        pendingPosition = position;

                        // Without permission, the user either sees a rationale dialog or is asked
                        // directly. The method returns at once, and the wallpaper is applied later
                        // in onRequestPermissionsResult using pendingPosition.
                        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                            //Explanation of permission usage
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.file_save_permission_request);

                                DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                                        // Only the positive button sends the request; cancelling
                                        // leaves the wallpaper unset until the user tries again.
                                        switch(whichButton){
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery128167.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                break;
                                        }
                                    }
                                };

                                new android.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, buttonListener).setNegativeButton(android.R.string.cancel, buttonListener).create().show();
                            } else {
                                // Write permission has not been granted yet, request it.
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            }
                            return true;
                        }

                        setAsWallpaper(position);
                    }
                    return true;
                case 2:
                    break;
                case 3:
                    if (allowShare) {
                        Intent intent = null;

                        if (allowShare) {
                            intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/jpeg");
                            String photoFile = getPhotoPath(position);

                            if (photoFile != "") {
                                // The share Uri points at the app's FileAssetProvider with the
                                // asset path appended, so the photo is shared without first being
                                // copied to storage.
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.valredor.ash.graninja.wallpaper.provider.FileAssetProvider/" + photoFile));
                                intent = Intent.createChooser(intent, getString(R.string.share_using));
                            } else {
                                intent = null;
                            }
                        }

                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    return true;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lifecycle callbacks not overridden in this class run as the base class defines them.
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered before the grid is built so a wallpaper set from this screen always reaches
        // the receiver; onDestroy unregisters it.
        registerReceiver(wallpaperChangeReceiver, filter);

        if (savedIndex == -1) {
            savedIndex = LayoutPrefs.getIndex(this);
        }

        initNavigation();

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();


            // The column width starts at a third of the shorter screen side. The span is rounded
            // up when the width does not divide evenly, and the width is then recomputed so the
            // columns fill the screen. For 1080x1920: min(360, 640) = 360, span 3, width 360. For
            // 1920x1080: start 360, 1920/360 = 5 with a remainder, so the span is 6 and the width
            // is 320.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / columnWidth;

            if (spanCount < ((double) display.getWidth() / columnWidth)) {
                spanCount++;
            }

            columnWidth = display.getWidth() / spanCount;

            recyclerView.setHasFixedSize(true);

            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);

            adapter = new PhotoAdapter(this, columnWidth, this);

            if (layoutMode == 1) {
                // The 4.0F spacing decoration is only added in grid mode.
                recyclerView.addItemDecoration(new SpacingDecoration(this, 4.0F));
            }

            recyclerView.setAdapter(adapter);
        }

        AdManager.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate; skipping this would leak the
        // registration.
        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case 2: {
                // An empty result array means the request was interrupted, so the wallpaper is
                // applied only on an explicit grant for the position saved in pendingPosition.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pendingPosition);
                }
                return;
            }
            default: super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
