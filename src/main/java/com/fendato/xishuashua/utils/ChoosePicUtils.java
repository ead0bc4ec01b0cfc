/*
 * Lets an activity obtain a photo and shapes it for display. The dialog routes a button tap either
 * to the camera, which writes into a fixed file in the external cache, or to the gallery picker,
 * each launched with its own request code so the activity's onActivityResult can tell them apart.
 * getThumbnail then turns a loaded bitmap into a square drawable with rounded corners.
 */
package com.fendato.xishuashua.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;

import com.fendato.xishuashua.MyApplication;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.Constants;
import com.fendato.xishuashua.view.UploadPhotoDialog;

import java.io.File;

public class ChoosePicUtils {

    public static void showUPDialog(final Activity activity) {

        final UploadPhotoDialog dialog = new UploadPhotoDialog(activity);
        dialog.setmAnimations(R.style.dialog_style);
        dialog.setOnDialogClickListener(new UploadPhotoDialog.OnDialogClickListener() {
            @Override
            public void onSelected(View v) {
                switch (v.getId()) {
                    case R.id.btn_camera:
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Without external storage the camera is not launched and the tap does
                        // nothing.
                        if (FileUtils.hasSdcard()) {
                            File dir = activity.getExternalCacheDir();
                            // The same file name is used every time, so each capture overwrites
                            // the previous one at a path fixed by Constants.
                            File tempFile = new File(dir, Constants.photo_file_name);
                            Uri imageUri;
                            if (Build.VERSION.SDK_INT >= 24) {
                                //适配android7.0 FileProvider
                                imageUri = FileProvider.getUriForFile(
                                        activity,
                                        MyApplication.getContext().getPackageName() + ".provider",
                                        tempFile);
                            } else {
                                imageUri = Uri.fromFile(tempFile);
                            }

                            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            // Request code 1 marks a camera result; 2 below marks a gallery pick.
                            activity.startActivityForResult(cameraIntent, 1);
                        }
                        break;
                    case R.id.btn_pictures:
                        Intent choosePictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        choosePictureIntent
                                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "image/*");
                        activity.startActivityForResult(choosePictureIntent, 2);
                        break;
                    case R.id.btn_cancel:
                    case R.id.touchView:
                        dialog.dismiss();
                        break;
                }
            }
        });

        dialog.show();
    }

    public static Drawable getThumbnail(Context context, Bitmap bitmap, float radius) {
        // Scales and centre-crops to 1000x1000, e.g. 2000x1500 is scaled to about 1333x1000 and
        // its middle 1000 columns kept; the recycle option frees the input bitmap, so callers must
        // not use it afterwards.
        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 1000, 1000,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), thumbnail);
        roundedBitmapDrawable.setCornerRadius(radius);
        return roundedBitmapDrawable;
    }
}
