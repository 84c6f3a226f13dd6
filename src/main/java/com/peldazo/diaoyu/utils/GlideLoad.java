/*
 * Loads images into ImageViews through Glide from a single shared instance, turning an integer
 * type code into one of several preset RequestOptions (centre crop, circle crop, fit centre,
 * centre crop with placeholder, blurred). The static presets are built once by the constructor,
 * while the blur preset is built on first use because it needs a Context. Each load method first
 * checks its host (context non-null, activity not destroyed, fragment attached to an activity),
 * then starts a Glide request with a cross-fade, or only logs the failure. Type codes that no
 * branch matches start no request and leave the ImageView unchanged.
 */
package com.peldazo.diaoyu.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class GlideLoad {
    /**
     * Centre-crop preset showing holder_1 on error, with no placeholder; every load method uses it
     * for type 1.
     */
    private static RequestOptions mOptions;
    /**
     * Circle-crop preset with holder as both placeholder and error image; used for type 2.
     */
    private static RequestOptions mRoundOptions;
    /**
     * Fit-centre preset that scales the whole image inside the view, with holder on error; used
     * for type 3.
     */
    private static RequestOptions mXYOptions;
    /**
     * Despite its name it centre-crops, showing holder_1 while loading and holder on error; only
     * the String-url glideLoad reaches it, with type 4.
     */
    private static RequestOptions mFitXyOptions;
    /**
     * Instance field rather than static; glideLoadBlur builds it with the Context of its first
     * call and reuses it on later calls.
     */
    private RequestOptions mBlurOptions;
    private Context context;
    private String TAG = "ImageLoader";

    /**
     * The null checks build each static preset only once, even if more instances are created. All
     * presets use HIGH priority and DiskCacheStrategy.ALL, so both the source and the transformed
     * result are cached on disk.
     */
    public GlideLoad() {
        if (null == mOptions) {
            mOptions = new RequestOptions()
                    .centerCrop()
                    .error(R.mipmap.holder_1)
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }

        if (null == mXYOptions) {
            mXYOptions = new RequestOptions()
                    .fitCenter()
                    .error(R.mipmap.holder)
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }

        if (null == mFitXyOptions) {
            mFitXyOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.holder_1)
                    .error(R.mipmap.holder)
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }

        if (null == mRoundOptions) {
            mRoundOptions = new RequestOptions()
                    .circleCrop()
                    .placeholder(R.mipmap.holder)
                    .error(R.mipmap.holder)
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

        }
    }

    // 将 对象的构建 放到内部类中 在第一次调用的时候 使用
    private static class GlideLoadUtilsHolder {
        /**
         * The JVM initialises this nested class only when getInstance first reads INSTANCE, so the
         * constructor runs lazily and once, guarded by class initialisation.
         */
        private final static GlideLoad INSTANCE = new GlideLoad();
    }

    // 获取单例
    public static GlideLoad getInstance() {
        return GlideLoadUtilsHolder.INSTANCE;
    }

    /**
     * 加载 资源 图片
     * @param context
     * @param resId
     * @param imageView
     * @param type
     */
    public void glideLoad(Context context, int resId, ImageView imageView, int type) {
        // Type 1 uses centre crop, 2 circle crop and 3 fit centre; any other code, 4 included,
        // starts no load in this resource-id overload.
        if (context != null) {
            if (type == 1) {
                Glide.with(context)
                        .load(Integer.valueOf(resId))
                        .apply(mOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            } else if (type == 2) {
                Glide.with(context)
                        .load(Integer.valueOf(resId))
                        .apply(mRoundOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            } else if (type == 3) {
                Glide.with(context)
                        .load(Integer.valueOf(resId))
                        .apply(mXYOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            }
        } else {
            // Only logged; the ImageView keeps whatever it showed before.
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * 加载 链接 图片
     * @param context
     * @param url
     * @param imageView
     * @param type
     */
    public void glideLoad(Context context, String url, ImageView imageView, int type) {
        if (context != null) {
            // Unlike the resource-id overload, this one also accepts type 4 for the placeholder
            // preset.
            if (type == 1) {
                Glide.with(context)
                        .load(url)
                        .apply(mOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            } else if (type == 2) {
                Glide.with(context)
                        .load(url)
                        .apply(mRoundOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            } else if (type == 3) {
                Glide.with(context)
                        .load(url)
                        .apply(mXYOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            } else if (type == 4) {
                Glide.with(context)
                        .load(url)
                        .apply(mFitXyOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * 加载 模糊 图片
     * @param context
     * @param url
     * @param imageView
     * @param type
     */
    public void glideLoadBlur(Context context, String url, ImageView imageView, int type) {
        if (context != null) {

            // Built only on the first call with a non-null context; later calls reuse it whatever
            // context they pass.
            if (null == mBlurOptions) {
                mBlurOptions = new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.holder_1)
                        .transforms(new CenterCrop(), new BlurTransformation(context, 25.0F))
                        .dontAnimate()
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
            }

            // Only type 1 loads a blurred image; other codes still build mBlurOptions above but
            // start no request.
            if (type == 1) {
                Glide.with(context)
                        .load(url)
                        .apply(mBlurOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * isDestroyed exists only from API 17, which this annotation declares for the method.
     */
    @TargetApi(17)
    public void glideLoad(Activity activity, String url, ImageView imageView, int type) {
        // Glide rejects loads for a destroyed activity by throwing, so the check turns that case
        // into a log line.
        if (!activity.isDestroyed()) {
            // Only types 1 and 2 are handled here; 3 and 4 start no load.
            if (type == 1) {
                Glide.with(activity).load(url).apply(mOptions).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
            } else if (type == 2) {
                Glide.with(activity).load(url).apply(mRoundOptions).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    public void glideLoad(Fragment fragment, String url, ImageView imageView, int type) {
        // A non-null getActivity means the fragment is attached, and Glide.with(fragment) ties the
        // request to the fragment's lifecycle.
        if (fragment != null && fragment.getActivity() != null) {
            if (type == 1) {
                Glide.with(fragment).load(url).apply(mOptions).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
            } else if (type == 2) {
                Glide.with(fragment).load(url).apply(mRoundOptions).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,fragment is null");
        }
    }
}
