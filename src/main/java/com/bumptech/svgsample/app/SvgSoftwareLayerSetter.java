package com.bumptech.svgsample.app;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * A PictureDrawable cannot be drawn on a hardware layer, so the target
 * ImageView is switched to a software layer whether the load fails or succeeds (the Glide 3 SVG
 * sample's listener). Returns false so Glide still handles the result.
 */
public class SvgSoftwareLayerSetter<T> implements RequestListener<T, PictureDrawable> {

    @Override
    public boolean onException(Exception e, T model, Target<PictureDrawable> target, boolean isFirstResource) {
        // The cast assumes every request using this listener loads into an ImageView target; any
        // other Target throws ClassCastException here.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        // Set on failure too, so an error drawable and any later picture on the same view are
        // drawn in software.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, T model, Target<PictureDrawable> target,
            boolean isFromMemoryCache, boolean isFirstResource) {
        // Glide calls this before the target receives the drawable, so the view is already on a
        // software layer when the picture is first drawn.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }
}
