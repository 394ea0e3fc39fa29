/*
 * Shows the free and total external storage in a TextView and lets an ImageView be filled from a
 * picked photo. setTextViewText waits for the first pre-draw and reads the storage on the view's
 * lifecycle scope, with the StatFs work on the IO dispatcher. On each click, configGallery hands
 * an observer to context.pickPhoto, and a picked URI goes to applyPhotoMask. applyPhotoMask loads
 * the image twice, masks and saves it when a mask is given, and sets it on the ImageView.
 */
package com.calvofen.launcher.widget.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.midelor.imageselect.ActivityImagePickObserver
import java.text.DecimalFormat
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ComposeWidgetView(context: Context) : OSBasicWidget(context) {

    /** Returns the free and total external storage as "free/total", in whole gigabytes. */
    private suspend fun getStorageSize(): String {
        // getStorageSpace fills totalStorage and usedStorage before they are read here. Any
        // exception, including one from StatFs, makes the result an empty string.
        val size: Result<String> = withContext(Dispatchers.IO) {
            runCatching {
                val rootPath: String = Environment.getExternalStorageDirectory().path
                Timber.tag(TAG).d("getStorageSize: $rootPath")
                getStorageSpace(rootPath)
                Timber.tag(TAG).d(
                    "getStorageSize: "
                            + totalStorage + " " + usedStorage
                )
                val df: NumberFormat = DecimalFormat("###G")
                // Long division truncates each figure to whole units of 1024³ bytes, and the
                // pattern appends a literal G, so 63.9 GiB total and 40.2 GiB free give "40G/63G".
                val total: String = df.format(totalStorage / 1024L / 1024L / 1024L)
                val free: String =
                    df.format((totalStorage - usedStorage) / 1024L / 1024L / 1024L)
                Timber.tag(TAG).d("getStorageSize: $total $free")

                "$free/$total"
            }
        }
        return size.getOrDefault("")
    }

    /**
     * Waits for a pre-draw so the view has a lifecycle owner; with no owner the text is left
     * unchanged.
     */
    private fun setTextViewText(textView: TextView) {
        doOnPreDraw {
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                textView.text = getStorageSize()
            }
        }
    }

    private fun configGallery(iv: ImageView, maskBitmap: Bitmap?, name: String) {
        iv.setOnClickListener {
            context.pickPhoto(iv, object : ActivityImagePickObserver {
                override fun onImagePicked(uri: Uri?) {
                    // A cancelled pick arrives as null and changes nothing.
                    if (uri != null) {
                        applyPhotoMask(iv, uri, maskBitmap, name)
                    }
                }

                override fun onImagesPicked(uris: List<Uri>?) {
                }
            })
        }
    }

    /**
     * Shows the picked image in [iv], masked with [maskBitmap] when one is given;
     * the masked image is also stored under [name].
     */
    private fun applyPhotoMask(
        iv: ImageView,
        uri: Uri,
        maskBitmap: Bitmap?,
        name: String
    ) {
        // Glide loads a 300×300 version and masks it off the main thread, setting it only if the
        // view is still attached.
        Glide.with(iv).asBitmap().load(uri).override(300, 300)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    iv.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Default) {
                        var bitmap = resource
                        if (maskBitmap != null) {
                            bitmap = maskBitmap(resource, maskBitmap)
                            saveGalleryImg(bitmap, name)
                        }
                        withContext(Dispatchers.Main) {
                            if (iv.isAttachedToWindow) {
                                iv.setImageBitmap(bitmap)
                            }
                        }
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        // Separately decodes the full stream on IO and masks and saves it the same way. Any
        // failure is logged, and the view shows whichever of the two loads sets its bitmap last.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    context.contentResolver.openInputStream(uri)?.use { stream ->
                        var bitmap = BitmapFactory.decodeStream(stream)
                        if (maskBitmap != null) {
                            bitmap = maskBitmap(bitmap, maskBitmap)
                            saveGalleryImg(bitmap, name)
                        }
                        bitmap
                    }
                }
            }
            result.exceptionOrNull()?.let {
                Timber.tag(TAG).e(it, "applyPhotoMask: fail")
            }
            result.getOrNull()?.let {
                iv.setImageBitmap(it)
            }
        }
    }

    /**
     * Pairs a colour's name with its colour int.
     */
    data class RainbowColor(
        val name: String,
        val colorInt: Int
    )

}
