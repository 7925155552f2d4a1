/*
 * Loads photos from the app's assets in three steps. The cache is checked on the caller's thread,
 * decoding runs on one background thread, and wrapping, caching and delivery happen on the main
 * thread through a Handler. One process-wide instance keeps only the application's Resources, so
 * it holds on to no activity.
 */
package com.valredor.ash.graninja.wallpaper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Decodes photos from the app's assets off the main thread and keeps the decoded ones in memory. */
public final class ImageLoader
{
    private static ImageLoader instance;

    private final Resources resources;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The cache budget is an eighth of the maximum heap, in bytes, and each entry counts its
     * bitmap's bytes. For example, a 256 MB heap allows 32 MB of decoded photos before the least
     * recently used ones are evicted.
     */
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    return value.getBitmap().getByteCount();
                }
            };

    private ImageLoader(Context context) {
        resources = context.getApplicationContext().getResources();
    }

    /**
     * It is synchronized so that two threads cannot each create an instance. After the first call,
     * the context passed in is ignored.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * Returns the photo at once when it is already decoded. Otherwise returns null, decodes it in
     * the background and hands it to the callback on the main thread.
     */
    public BitmapDrawable loadDrawable(final String assetPath, final ImageLoadCallback callback) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        // Two requests for the same uncached path each decode it, and the later put replaces the
        // earlier entry. Both callbacks still run.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(assetPath);
                // A missing or undecodable asset ends the load here. No callback runs, so the view
                // stays without an image and keeps its tag.
                if (bitmap == null) {
                    return;
                }
                // The drawable is wrapped and cached, and the callback runs, all on the main
                // thread, so the callback may touch views.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                        cache.put(assetPath, drawable);
                        callback.imageLoaded(drawable);
                    }
                });
            }
        });
        return null;
    }

    private Bitmap decode(String assetPath) {
        try (InputStream in = resources.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
