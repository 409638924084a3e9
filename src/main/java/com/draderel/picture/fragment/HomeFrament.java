/*
 * Shows a home screen with six fixed remote images and a three-column grid of locally picked
 * images kept as HomeModel rows in LitePal. Every tap on the add button, one of the six images or
 * a grid cell only records its target in clickedView or selectedModel and calls showAd. The
 * matching action runs in onAdClosed, which reads that state, acts on it and then clears both
 * fields. The add action asks for storage permission and opens a media picker whose chosen files
 * are saved as new rows. The grid is refilled from the database in onResume, so newly picked
 * images show once the fragment resumes.
 */
package com.draderel.picture.fragment;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.draderel.picture.R;
import com.draderel.picture.ad.AdFragment;
import com.draderel.picture.b.PhotoAdapter;
import com.draderel.picture.c.GridSpacingItemDecoration;
import com.draderel.picture.entity.HomeModel;
import com.draderel.picture.util.PermissionHelper;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickMediaContract;
import com.quexin.pickmedialib.PickMediaOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import org.litepal.LitePal;

public class HomeFrament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.qib_add)
    QMUIAlphaImageButton qibAdd;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.img6)
    ImageView img6;
    private PhotoAdapter adapter;
    private ActivityResultLauncher<PickMediaOptions> mediaPickerLauncher;
    /**
     * Set by onClick for the add button and the six images, and cleared at the end of onAdClosed;
     * when it is set, onAdClosed acts on it and ignores selectedModel.
     */
    private View clickedView;
    /**
     * Grid item chosen in onAdapterItemClick; it is used only while clickedView is null.
     */
    private HomeModel selectedModel;
    /**
     * The six address fields are filled in loadImages so onAdClosed can preview the same image
     * that is shown in img1 to img6.
     */
    private String imageUrl1;
    private String imageUrl2;
    private String imageUrl3;
    private String imageUrl4;
    private String imageUrl5;
    private String imageUrl6;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initView() {
        // The fixed images are loaded before the picker and grid are set up, and they need the
        // bound ImageViews to exist already.
        topbar.setTitle("首页");
        loadImages();
        // 初始化媒体选择器
        mediaPickerLauncher = registerForActivityResult(new PickMediaContract(), result -> {
            // A cancelled pick returns no items and saves nothing.
            if (result.hasItems()) {
                List<MediaModel> mediaModels = result.getItems();
                for (MediaModel mediaModel : mediaModels) {
                    HomeModel homeModel = new HomeModel();
                    homeModel.setImg(mediaModel.getPath());
                    // Saving only writes the row; the adapter is not touched here, and the new
                    // image appears when onResume reloads the table.
                    homeModel.save();
                }
            }
        });
        list.setLayoutManager(new GridLayoutManager(context, 3));
        // Passes the column count and two 13dp sizes converted to pixels for the current screen
        // density.
        list.addItemDecoration(new GridSpacingItemDecoration(3,
                QMUIDisplayHelper.dp2px(getContext(), 13),
                QMUIDisplayHelper.dp2px(getContext(), 13)));
        adapter = new PhotoAdapter();
        list.setAdapter(adapter);
        // Grid taps go through onAdapterItemClick so they follow the same ad-first path as the
        // other buttons.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onAdapterItemClick(baseAdapter, view, position));
    }

    /**
     * Each address is kept in its field and loaded by Glide into the matching view, with
     * default_icon shown until the download finishes or when it fails.
     */
    private void loadImages() {
        imageUrl1 = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.jj20.com%2Fup%2Fallimg%2F1115%2F101021113337%2F211010113337-6-1200.jpg&refer=http%3A%2F%2Fimg.jj20.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1655603933&t=a95c40b1d48f15afd2d3196aa1705396";
        imageUrl2 = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.jj20.com%2Fup%2Fallimg%2F1114%2F101920105F8%2F201019105F8-1-1200.jpg&refer=http%3A%2F%2Fimg.jj20.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1655603933&t=fb782131f8af6489e966843b426881f5";
        imageUrl3 = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.jj20.com%2Fup%2Fallimg%2F1114%2F101520094J6%2F201015094J6-4-1200.jpg&refer=http%3A%2F%2Fimg.jj20.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1655603933&t=d1272fb4f98c83edb81ad13a13ab2a74";
        imageUrl4 = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.jj20.com%2Fup%2Fallimg%2F1114%2F050421112027%2F210504112027-4-1200.jpg&refer=http%3A%2F%2Fimg.jj20.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1655603933&t=79fd5881469614676281c10a8d7ce04c";
        imageUrl5 = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic1.win4000.com%2Fpic%2F6%2F68%2F64126f9024.jpg&refer=http%3A%2F%2Fpic1.win4000.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1655603933&t=b8daca0942ceec1536098da2d675f52b";
        imageUrl6 = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.jj20.com%2Fup%2Fallimg%2F1114%2F052021113427%2F210520113427-5-1200.jpg&refer=http%3A%2F%2Fimg.jj20.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1655603933&t=e538a5f0102f577a77cfc03f3725924e";
        Glide.with(getContext()).load(imageUrl1).placeholder(R.mipmap.default_icon).into(img1);
        Glide.with(getContext()).load(imageUrl2).placeholder(R.mipmap.default_icon).into(img2);
        Glide.with(getContext()).load(imageUrl3).placeholder(R.mipmap.default_icon).into(img3);
        Glide.with(getContext()).load(imageUrl4).placeholder(R.mipmap.default_icon).into(img4);
        Glide.with(getContext()).load(imageUrl5).placeholder(R.mipmap.default_icon).into(img5);
        Glide.with(getContext()).load(imageUrl6).placeholder(R.mipmap.default_icon).into(img6);
    }

    private void onAdapterItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // Only selectedModel is set here, so onAdClosed, finding clickedView null, falls through
        // to preview this item's stored path.
        selectedModel = adapter.getItem(position);
        showAd();
    }

    @Override
    protected void onAdClosed() {
        // Posting to the top bar's queue runs the action on the main thread after the current ad
        // callback has returned.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                // A pending view tap wins over a pending grid item if both happen to be set.
                if (clickedView != null) {
                    switch (clickedView.getId()) {
                        case R.id.qib_add:
                            // The picker opens only from the permission-granted callback, so
                            // nothing happens if the permission is refused.
                            PermissionHelper.requestPermissions(activity, () -> launchPicker(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                            break;
                        case R.id.img1:
                            openPreview(imageUrl1);
                            break;
                        case R.id.img2:
                            openPreview(imageUrl2);
                            break;
                        case R.id.img3:
                            openPreview(imageUrl3);
                            break;
                        case R.id.img4:
                            openPreview(imageUrl4);
                            break;
                        case R.id.img5:
                            openPreview(imageUrl5);
                            break;
                        case R.id.img6:
                            openPreview(imageUrl6);
                            break;
                    }
                } else if (selectedModel != null) {
                    openPreview(selectedModel.getImg());
                }
                // Both fields are cleared whichever branch ran, so a later ad close with no new
                // tap does nothing.
                clickedView = null;
                selectedModel = null;
            }

            // Lets the user choose up to 15 images, with no video, shown in a single-column
            // picker; the results reach the callback registered in initView.
            private void launchPicker() {
                PickMediaOptions options = new PickMediaOptions();
                options.maxCount(15);
                options.imagesOnly();
                options.spanCount(1);
                mediaPickerLauncher.launch(options);
            }
        });
    }

    private void openPreview(String img) {
        // ImagePreview is used as a shared instance, so context and image are set again on every
        // call before start; a tap or a drag closes the preview.
        ImagePreview preview = ImagePreview.getInstance();
        preview.setContext(getContext());
        preview.setImage(img);
        preview.setEnableClickClose(true);
        preview.setEnableDragClose(true);
        preview.start();
    }

    /**
     * ButterKnife routes all seven ids here; the view is stored and acted on only after the ad
     * closes.
     */
    @OnClick({R.id.qib_add, R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6})
    public void onClick(View view) {
        clickedView = view;
        showAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows come back by ascending id, so the oldest saved image is listed first.
        List<HomeModel> homeModels = LitePal.order("id asc").find(HomeModel.class);
        adapter.setNewInstance(homeModels);
        // The empty layout is what the adapter shows when the loaded list has no rows.
        adapter.setEmptyView(R.layout.empty_ui);
    }
}
