/*
 * Edits one private diary entry made of text and up to nine image paths; the entry is new, or is
 * loaded by the "id" intent extra. initView loads the entry and wires the top bar, the horizontal
 * image list with its add footer and delete buttons, and a preview TextView kept in step with the
 * editor. Adding images and saving are deferred: a click records pendingAction and shows an
 * interstitial ad, and onPostLayout later runs the recorded action on the top bar's message queue.
 * Saving writes the text, date, time and joined image paths through DatabaseManager, reusing the
 * existing id or making one from the current time.
 */
package com.draderel.picture.activty;

import android.Manifest;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.draderel.picture.R;
import com.draderel.picture.ad.AdBaseActivity;
import com.draderel.picture.b.EditPicAdapter;
import com.draderel.picture.d.DatabaseManager;
import com.draderel.picture.entity.RijBean;
import com.draderel.picture.util.PermissionHelper;
import com.draderel.picture.util.StringListUtil;
import com.draderel.picture.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickMediaContract;
import com.quexin.pickmedialib.PickMediaOptions;
import com.quexin.pickmedialib.PickMediaResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RijiActivity extends AdBaseActivity {
    @BindView(R.id.save)
    QMUIAlphaTextView save;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ivbg)
    ImageView ivbg;
    @BindView(R.id.content)
    TextView content;

    /**
     * Shows selectedPaths as image items, each with a del child view, plus the add button as a
     * footer.
     */
    EditPicAdapter adapter = new EditPicAdapter();

    // PickMedia 启动器
    private ActivityResultLauncher<PickMediaOptions> pickLauncher;
    /**
     * -1 means nothing, 1 opens the image picker and 2 saves; it is set just before
     * showInterstitialAd and read in onPostLayout.
     */
    private int pendingAction = -1; //挂起需要做的动作

    // 存放已选择图片路径
    ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Blank entry for a new diary; it is replaced by the stored one when an id extra is present,
     * and saveDiary fills whichever object is held here.
     */
    private RijBean diary = new RijBean();
    
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_riji;
    }

    @Override
    protected void initView() {
        // 初始化

        if (getIntent().hasExtra("id")) {
            String id = getIntent().getStringExtra("id");
            diary = DatabaseManager.getInstance().getDiaryById(id);
            // Concatenating with "" makes the argument a String; a null content would show as the
            // text "null".
            ed_content.setText("" + diary.getContent());
            content.setText("" + diary.getContent());
            // The diary's name field holds the image paths as one joined string. It is split here
            // and joined again in saveDiary. This must run before adapter.setNewInstance so the
            // adapter gets the loaded list.
            selectedPaths = StringListUtil.split(diary.getName());
            // Only existing entries get a delete button; it removes the row by the loaded entry's
            // id and closes at once, without asking.
            View rightBtn = topbar.addRightTextButton("删除", R.id.topbar_right_btn);
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatabaseManager.getInstance().deleteDiary(diary.getId());
                    finish();
                }
            });
        }
        topbar.setTitle("私密日记");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Images run in one horizontal row.
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(adapter);
        //添加按钮视图（addButtonView）
        View addButtonView = LayoutInflater.from(activity).inflate(R.layout.item_add, null);
        // As a footer, the add button always comes after the last image, so item positions stay
        // equal to list indices.
        adapter.addFooterView(addButtonView);
        addButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is reached only after MANAGE_EXTERNAL_STORAGE is granted. The grant
                // only records action 1 and shows the interstitial; the picker itself opens from
                // onPostLayout.
                PermissionHelper.requestPermissions(activity, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        pendingAction = 1;
                        showInterstitialAd();
                    }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            }
        });


        // onPickResult appends to selectedPaths and then only calls notifyDataSetChanged, so it
        // relies on the adapter holding this same list and not a copy.
        adapter.setNewInstance(selectedPaths);


        // 注册 PickMedia
        pickLauncher = registerForActivityResult(new PickMediaContract(), result -> {
            onPickResult(result);
        });

        adapter.addChildClickViewIds(R.id.del);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // removeAt drops the entry from the adapter's list, shared with selectedPaths, so
                // the count left for launchPicker grows back by one.
                adapter.removeAt(position);
                adapter.notifyDataSetChanged();
            }
        });

        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors every edit into the content preview.
                content.setText("" + s.toString());
            }
        });

        // Fills both banner containers; bannerView2 is looked up directly because no field is
        // bound to it.
        showBannerAds(bannerView, findViewById(R.id.bannerView2));
    }

    @Override
    protected void onPostLayout() {
        super.onPostLayout();
        // Posting defers the action to a later turn of the main thread's message queue rather than
        // running it inside onPostLayout itself.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (pendingAction == 1) {
                    launchPicker();
                } else if (pendingAction == 2) {
                    // An empty editor blocks saving with a toast; text made only of spaces still
                    // counts as content.
                    if (TextUtils.isEmpty(ed_content.getText())) {
                        ToastUtil.show(RijiActivity.this, "日记内容不能为空");
                        return;
                    }
                    saveDiary();
                }
            }
        });
    }

    private void launchPicker() {
        PickMediaOptions options = new PickMediaOptions();
        // Caps the picker at what is left of nine; for example, with 3 images already chosen the
        // picker allows 6 more.
        options.maxCount(9 - selectedPaths.size());//最多添加9张
        options.imagesOnly();
        options.spanCount(1);
        pickLauncher.launch(options);
    }

    // 添加回调处理
    private void onPickResult(PickMediaResult result) {
        // A cancelled pick, or one that returns nothing, leaves the list and the view untouched.
        if (result.hasItems()) {
            for (MediaModel model : result.getItems()) {
                selectedPaths.add(model.getPath());
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void saveDiary() {
        // The pattern keeps its trailing space, so the stored date ends with a space; each of the
        // two formats calls new Date() separately.
        String riqi = new SimpleDateFormat("yyyy-MM-dd ").format(new Date());
        String time = new SimpleDateFormat("HH:mm").format(new Date());
        String conent = "" + ed_content.getText();
        // An edited entry keeps the id from the intent; a new one takes the current epoch
        // milliseconds as a decimal string.
        if (getIntent().hasExtra("id")) {
            String id = getIntent().getStringExtra("id");
            diary.setId(id);
        } else {
            diary.setId(String.valueOf(System.currentTimeMillis())); // 使用毫秒级时间戳作为id
        }
        diary.setNy(riqi);
        diary.setTime(time);
        diary.setContent(conent);
        // Reverse of the split in initView; the image paths travel in the name field.
        diary.setName(StringListUtil.join(selectedPaths));
        Log.e("debug", "id--->" + System.currentTimeMillis());
        Log.e("debug", "文件创建时间-->" + time);
        Log.e("debug", "创建年月-->" + riqi);
        Log.e("debug", "typian-->" + selectedPaths.size());
        Log.e("debug", "内容-->" + conent.length());
        // Only a true result shows the success toast and closes the screen; on false the screen
        // stays open and shows nothing.
        if (DatabaseManager.getInstance().saveDiary(diary)) {
            ToastUtil.show(this, "保存成功");
            finish();
        }
    }

    @OnClick({R.id.save, R.id.qib1, R.id.qib2})
    public void onClick(View view) {
        // qib1 and qib2 switch between editing text and managing images, and the icon pairs mark
        // the active one; INVISIBLE keeps each hidden view's space in the layout.
        switch (view.getId()) {
            case R.id.save:
                pendingAction = 2;
                showInterstitialAd();

                break;
            case R.id.qib1:
                ed_content.setVisibility(View.VISIBLE);
                rv.setVisibility(View.INVISIBLE);
                qib1.setImageResource(R.mipmap.edit_ss);
                qib2.setImageResource(R.mipmap.pic_selectu);
                break;
            case R.id.qib2:
                ed_content.setVisibility(View.INVISIBLE);
                rv.setVisibility(View.VISIBLE);
                qib1.setImageResource(R.mipmap.edit_s);
                qib2.setImageResource(R.mipmap.pic_selects);
                break;
        }
    }
}
