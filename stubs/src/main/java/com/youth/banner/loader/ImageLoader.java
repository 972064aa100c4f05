// Stand-in for youth Banner's ImageLoader (the library is not served): the app's loader puts one banner image
// (a path, URL or Uri) into an ImageView that the Banner creates through it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
