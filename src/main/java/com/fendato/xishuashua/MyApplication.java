package com.fendato.xishuashua;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * Keeps the application context for the code that has no screen at hand (FileProvider
 * authorities, UIUtils, HttpMethods) and sets up Universal Image Loader, whose disk cache is the
 * folder that SettingActivity measures and clears.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        initImageLoader(this);
    }

    public static Context getContext() {
        return context;
    }

    private static void initImageLoader(Context context) {
        File cacheDir = new File(Environment.getExternalStorageDirectory().getPath()
                + File.separator + "xishuashua"
                + File.separator + "imageCacheFile");
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple());
        if (cacheDir.exists() || cacheDir.mkdirs()) {
            builder.diskCache(new UnlimitedDiskCache(cacheDir));
        }
        ImageLoader.getInstance().init(builder.build());
    }
}
