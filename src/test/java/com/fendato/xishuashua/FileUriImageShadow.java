package com.fendato.xishuashua;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;

/**
 * Robolectric's legacy graphics (the mode that runs on every machine) can't decode a file: URI through
 * ImageDecoder, which ImageView.setImageURI uses on SDK 35. Screens that preview a picked photo that way
 * get it decoded from the file instead (named in robolectric.properties, so every test has it).
 */
@Implements(ImageView.class)
public class FileUriImageShadow extends ShadowView {

    @RealObject
    private ImageView imageView;

    @Implementation
    protected void setImageURI(Uri uri) {
        imageView.setImageBitmap(uri == null ? null : BitmapFactory.decodeFile(uri.getPath()));
    }
}
