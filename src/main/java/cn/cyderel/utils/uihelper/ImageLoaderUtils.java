/*
 * Loads an image URL into an ImageView with Glide, showing ic_image_loading while it loads and
 * ic_empty_picture if loading fails.
 */
package cn.cyderel.utils.uihelper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.cyderel.R;

/**
 * 网络图片加载：加载中显示占位图，失败显示默认图
 */
public class ImageLoaderUtils {

    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_image_loading)
                .error(R.drawable.ic_empty_picture)
                .into(imageView);
    }
}
