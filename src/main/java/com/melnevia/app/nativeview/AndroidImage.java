package com.melnevia.app.nativeview;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.melnevia.app.R;

/**
 * React Native view manager for a plain ImageView. JS code refers to it by the name in
 * REACT_CLASS, so renaming that string breaks every JS usage.
 */
public class AndroidImage extends SimpleViewManager<ImageView>{
    public static final String  REACT_CLASS = "UcaImageView";
    @Override
    public String getName() {
        // This must match the native component name used on the JS side exactly.
        return REACT_CLASS;
    }
    @Override
    protected ImageView createViewInstance(ThemedReactContext reactContext) {
        ImageView imageView = new ImageView(reactContext);
        // Every new view starts at 180x180 pixels (raw pixels, not dp). Layout props from JS can
        // override this later.
        ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(180, 180);
        imageView.setLayoutParams(para);
        // FIT_XY stretches the image to fill the bounds, so the aspect ratio is not kept.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @ReactProp(name = "url")
    public void setUrl(ImageView imageView, @Nullable String url) {
        // Logs the prop, then loads the url into the view as the list adapters do; a null or
        // failing url leaves the default image. String.valueOf logs a null url as "null".
        Log.i(".......", String.valueOf(url));
        Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.ic_defual).error(R.drawable.ic_defual).into(imageView);
    }
}
