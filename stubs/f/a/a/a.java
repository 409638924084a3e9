// Stand-in for the image preview library (f.a.a.a), as the app calls it: l() the single preview; F(context),
// G(image) the path or URL, H(tap closes), I(back closes); J() shows the image full screen, loaded by Glide
// into an ImageView in a full-screen dialog.
package f.a.a;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class a {
    private static final a instance = new a();
    private Context context;
    private String image;
    private boolean closeOnTap;
    private boolean closeOnBack;

    public static a l() {
        return instance;
    }

    public a F(Context previewContext) {
        context = previewContext;
        return this;
    }

    public a G(String previewImage) {
        image = previewImage;
        return this;
    }

    public a H(boolean tapCloses) {
        closeOnTap = tapCloses;
        return this;
    }

    public a I(boolean backCloses) {
        closeOnBack = backCloses;
        return this;
    }

    public void J() {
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
