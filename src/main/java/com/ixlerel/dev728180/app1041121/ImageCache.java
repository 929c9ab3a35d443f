/*
 * Loads asset images as drawables for views. A caller gets a cached drawable at once, or null
 * while one background thread decodes the miss. After decoding, the main thread stores the
 * drawable and hands it to the caller's ImageLoadCallback. One shared instance is kept per
 * application context.
 */
package com.ixlerel.dev728180.app1041121;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes asset images off the main thread and keeps them in a memory cache bounded to an
 * eighth of the heap.
 */
public class ImageCache {
	private static ImageCache instance;

	private final Context appContext;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Sizes are counted in bitmap bytes, so the limit is in bytes too: with a 256 MB max heap, 32
	 * MB of bitmaps fit before the least recently used are evicted.
	 */
	private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, BitmapDrawable value) {
			return value.getBitmap().getByteCount();
		}
	};

	private ImageCache(Context appContext) {
		this.appContext = appContext;
	}

	public static synchronized ImageCache getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		// A different application context gets a new instance, with an empty cache and its own
		// decode thread, replacing the shared one.
		if (instance == null || instance.appContext != appContext) {
			instance = new ImageCache(appContext);
		}
		return instance;
	}

	/**
	 * Returns the cached drawable of the asset, or null after starting its decode; the callback
	 * then gets it on the main thread.
	 */
	public BitmapDrawable loadDrawable(final String assetPath, final ImageLoadCallback callback) {
		BitmapDrawable cached = cache.get(assetPath);
		if (cached != null) {
			return cached;
		}
		final Resources resources = appContext.getResources();
		final AssetManager assets = appContext.getAssets();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				// A failed open or an undecodable stream leaves bitmap null; the task then ends
				// and the callback is never called.
				try (InputStream in = assets.open(assetPath)) {
					bitmap = BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (bitmap == null) {
					return;
				}
				final BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// The cache is only filled here, after decoding, so a second request for
						// the same path made before this point queues a second decode.
						cache.put(assetPath, drawable);
						callback.onImageLoaded(drawable);
					}
				});
			}
		});
		return null;
	}
}
