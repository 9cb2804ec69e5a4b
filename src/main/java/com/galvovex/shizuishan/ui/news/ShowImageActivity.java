/*
 * Full-screen image browser that reads a list of image URLs and a start index from the "bundle"
 * extra, pages through them in a PhotoViewViewPager, and shows an "n/total" counter. The page
 * listener keeps currentIndex in step with the visible page. downloadImage saves the image at that
 * index, so the counter, the pager and the save action all share one position. Font scaling is
 * pinned to 1 for all text in the screen.
 */
package com.galvovex.shizuishan.ui.news;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.adapter.WebViewImageAdapter;
import com.galvovex.shizuishan.utils.SDFileHelper;
import com.galvovex.shizuishan.view.PhotoViewViewPager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class ShowImageActivity extends AppCompatActivity {

    @BindView(R.id.status_view)
    View mStatusView;
    //集合用于存储大图的地址
    private ArrayList<String> imgUrls;

    //当前的位置
    private int currentIndex;

    private TextView tvImageIndex;

    private PhotoViewViewPager vpImageBrowser;

    private WebViewImageAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind and findViewById can find any views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        vpImageBrowser = (PhotoViewViewPager) findViewById(R.id.photos_viewPager);
        tvImageIndex = (TextView) findViewById(R.id.photos_index);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }

    }

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this).statusBarView(mStatusView)
                .statusBarColor(R.color.news_title).init();
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    private void initData() {
        // Expects a Bundle under "bundle" holding "list_image" and "index".
        Bundle bundle = getIntent().getBundleExtra("bundle");
        imgUrls = bundle.getStringArrayList("list_image");
        //图片位置
        final int index = bundle.getInt("index");
        Log.i("图片地址", imgUrls.toString() + "=====" + index);
        adapter = new WebViewImageAdapter(this, imgUrls);

        vpImageBrowser.setAdapter(adapter);

        final int size = imgUrls.size();
        if (size > 0) {
            tvImageIndex.setVisibility(View.VISIBLE);
            // The counter starts at "1/size". A nonzero start index replaces it through
            // onPageSelected when setCurrentItem runs below.
            tvImageIndex.setText("1/" + size);
        } else {
            tvImageIndex.setVisibility(View.GONE);
        }

        // The listener is registered before setCurrentItem so that a start index other than 0, say
        // 2 of 5, fires onPageSelected, which sets the label to "3/5" and currentIndex to 2.
        vpImageBrowser.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // Wraps the displayed number; for example, size 4 and position 2 give "3/4".
                position = position % size;
                tvImageIndex.setText((position + 1) + "/" + size);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置当前的位置
        vpImageBrowser.setCurrentItem(index);

    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Resets fontScale to 1 whenever resources are fetched, so text ignores the system
        // font-size setting.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @OnClick({R.id.photos_back, R.id.photos_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photos_back:
                finish();
                break;
            case R.id.photos_download:
                downloadImage();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state held for this activity.
        ImmersionBar.with(this).destroy();
    }

    //保存图片的操作
    private void downloadImage() {
        // With an empty list there is nothing to save.
        if (imgUrls.isEmpty()) {
            return;
        }
        SDFileHelper sdFileHelper = new SDFileHelper(this);
        Log.i("下载图片地址", imgUrls.get(currentIndex));
        // The file name is the last "/" segment plus ".jpg", so ".../a/pic" becomes "pic.jpg".
        // That name and the URL are then handed to SDFileHelper.savePicture.
        String[] nameStrings = imgUrls.get(currentIndex).split("/");
        sdFileHelper.savePicture(nameStrings[nameStrings.length - 1] + ".jpg", imgUrls.get(currentIndex));
    }
}
