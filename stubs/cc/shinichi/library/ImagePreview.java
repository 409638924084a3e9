// Stand-in for the image preview library (cc.shinichi.library.ImagePreview), as the app calls it: getInstance()
// the single preview; setContext(context), setImage(image) the path or URL, setEnableClickClose(tap closes),
// setEnableDragClose(a gesture closes: here the back key, as the dialog has no drag); start() shows the image full
// screen, loaded by Glide into an ImageView in a full-screen dialog.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImagePreview {
    private static final ImagePreview instance = new ImagePreview();
    private Context context;
    private String image;
    private boolean closeOnTap;
    private boolean closeOnBack;

    public static ImagePreview getInstance() {
        return instance;
    }

    public ImagePreview setContext(Context previewContext) {
        context = previewContext;
        return this;
    }

    public ImagePreview setImage(String previewImage) {
        image = previewImage;
        return this;
    }

    public ImagePreview setEnableClickClose(boolean tapCloses) {
        closeOnTap = tapCloses;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean backCloses) {
        closeOnBack = backCloses;
        return this;
    }

    /**
     * Shows a dialog in the given context, where the library instead starts its own preview
     * activity.
     */
    public void start() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (closeOnTap) {
            view.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.setCancelable(closeOnBack);
        dialog.setContentView(view);
        Glide.with(context).load(image).into(view);
        dialog.show();
    }
}
