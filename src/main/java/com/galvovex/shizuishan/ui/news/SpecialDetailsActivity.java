/*
 * Shows a special-report page: a header image and intro text, then a list of linked news items
 * that open the matching detail screen. Loading runs as a chain. onCreate records the read and
 * calls initDetails, whose first POST fills specialContent and specialImage and then calls
 * initViews. initViews creates specialList and calls initData, which builds the RecyclerView
 * around that list and fires getDetails, whose second POST appends the items. Both requests send
 * the intent's "id" as NewsId, and both responses go through ToolsUtils.parseXMLWithPull before
 * being read as JSON, where Flag 0 means success. Back navigation returns to MainActivity when the
 * screen was opened with AdvertType 1.
 */
package com.galvovex.shizuishan.ui.news;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.shizuishan.MainActivity;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.adapter.SpecialDetailsAdapter;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.bean.SpecialList;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.galvovex.shizuishan.view.FullyLinearLayoutManager;
import com.galvovex.shizuishan.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpecialDetailsActivity extends BaseActivity implements SpecialDetailsAdapter.OnRvItemClick {


    @BindView(R.id.special_recyclerView)
    RecyclerView mSpecialRecyclerView;
    @BindView(R.id.special_scrollView)
    ScrollView mSpecialScrollView;
    @BindView(R.id.special_headImage)
    ImageView mSpecialHeadImage;
    @BindView(R.id.special_content)
    TextView mSpecialContent;
    @BindView(R.id.special_read)
    TextView mSpecialRead;
    @BindView(R.id.special_line)
    View mSpecialLine;
    @BindView(R.id.status_view)
    View mStatusView;

    private String specialImage;
    private String specialContent;
    /**
     * Created in initViews; initData hands it to the adapter and getDetails appends to it, so it
     * must exist before either of them runs.
     */
    private List<SpecialList> specialList;
    /**
     * Holds only the last item parsed in getDetails.
     */
    private SpecialList mSpecial;
    private SpecialDetailsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        ButterKnife.bind(this);
        NotchModelUtils.getNotch(this, mStatusView);
        initTitle(this, R.id.menu_title, "专题报道");

        // Recording the read requires the "id" extra to be present, because toString() is called
        // on it.
        initReads();
        initDetails();
    }

    private void initReads() {
        TodayConfig.insertRead(this, getIntent().getStringExtra("id").toString(), 0);
    }

    @Override
    protected void initImmersionBar() {
        // Runs the base setup first, then binds the status bar view and overrides the color with
        // red.
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(mStatusView)
                .statusBarColor(R.color.red).init();
    }

    private void initDetails() {
        RequestParams params = new RequestParams();
        params.put("NewsId", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.GETSPECIALDETAILS, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // A null body is skipped with no feedback.
                if (bytes != null) {
                    try {
                        String str = new String(bytes);
                        Log.i("专题详情1", ToolsUtils.parseXMLWithPull(str));
                        JSONObject json = new JSONObject(ToolsUtils.parseXMLWithPull(str));
                        // A missing or non-integer Flag throws here. That exception, like any JSON
                        // error, is caught below and only printed, so the page stays unfilled.
                        int flag = (Integer) json.opt("Flag");
                        if (flag == 0) {
                            specialContent = (String) json.getJSONObject("MsgData").getJSONObject("ListJson").opt("NContent");
                            specialImage = json.getJSONObject("MsgData").getJSONObject("ListJson").opt("ImgOne").toString();
                            // initViews, and with it the whole list load, runs only after a Flag 0
                            // response; on a failure or any other flag the list is never
                            // requested.
                            initViews();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Same pinning as the image browser: fontScale is held at 1 so the layout ignores the
        // system font size.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void initViews() {
        // Each call starts a fresh empty list, which initData then binds to the adapter.
        specialList = new ArrayList<>();
        // With no intro text, the read label, the text and the divider line are hidden together.
        if (TextUtils.isEmpty(specialContent)) {
            mSpecialRead.setVisibility(View.GONE);
            mSpecialContent.setVisibility(View.GONE);
            mSpecialLine.setVisibility(View.GONE);
        } else {
            mSpecialContent.setText(specialContent);
        }
        // The image URL is MyApplication.IMAGEPATH followed by the ImgOne value. The default photo
        // shows while loading and on error.
        Glide.with(this)
                .load(MyApplication.IMAGEPATH + specialImage)
                .placeholder(R.drawable.default_photo)
                .error(R.drawable.default_photo)
                .into(mSpecialHeadImage);
        initData();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Types 0 and 5, and every type other than 1, open NewsDetailsActivity with the same
        // extras. Only type 1 opens NewsImageActivity, passing id and htmlPath; for example, type
        // 3 falls into the last branch.
        if (specialList.get(position).getNewsType() == 0 || specialList.get(position).getNewsType() == 5) {
            Intent intent = new Intent(SpecialDetailsActivity.this, NewsDetailsActivity.class);
            intent.putExtra("newsType", specialList.get(position).getNewsType());
            // Appending "" turns each value into a String, and a null value becomes "null".
            intent.putExtra("urlPath", specialList.get(position).getFilePath() + "");
            intent.putExtra("title", specialList.get(position).getTitle() + "");
            intent.putExtra("imagePath", specialList.get(position).getImgOne() + "");
            // Passes RelativeNewsId as "id", not the item's own ID, which is only logged.
            intent.putExtra("id", specialList.get(position).getRelativeNewsId() + "");
            intent.putExtra("isComment", specialList.get(position).getIsCloseComment());
            Log.i("ID", specialList.get(position).getID());
            startActivity(intent);
        } else if (specialList.get(position).getNewsType() == 1) {
            Intent intent = new Intent(SpecialDetailsActivity.this, NewsImageActivity.class);
            intent.putExtra("id", specialList.get(position).getRelativeNewsId() + "");
            intent.putExtra("htmlPath", specialList.get(position).getFilePath() + "");
            Log.i("ID", specialList.get(position).getID());
            startActivity(intent);
        } else {
            Intent intent = new Intent(SpecialDetailsActivity.this, NewsDetailsActivity.class);
            intent.putExtra("newsType", specialList.get(position).getNewsType());
            intent.putExtra("urlPath", specialList.get(position).getFilePath() + "");
            intent.putExtra("title", specialList.get(position).getTitle() + "");
            intent.putExtra("imagePath", specialList.get(position).getImgOne() + "");
            intent.putExtra("id", specialList.get(position).getRelativeNewsId() + "");
            intent.putExtra("isComment", specialList.get(position).getIsCloseComment());
            Log.i("ID", specialList.get(position).getID());
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        adapter = new SpecialDetailsAdapter(SpecialDetailsActivity.this, specialList, this);
        mSpecialRecyclerView.setAdapter(adapter);
        mSpecialRecyclerView.setNestedScrollingEnabled(false);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(SpecialDetailsActivity.this);
        mSpecialRecyclerView.setLayoutManager(linearLayoutManager);
        mSpecialRecyclerView.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.divider)
        ));
        // The list is requested only after the adapter is attached, so the response can push items
        // into it.
        getDetails();
    }

    private void getDetails() {
        RequestParams params = new RequestParams();
        params.put("NewsId", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.GETSPECIALDETAILSLIST, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    try {
                        String str = new String(bytes);
                        Log.i("专题详情2", ToolsUtils.parseXMLWithPull(str));
                        JSONObject json = new JSONObject(ToolsUtils.parseXMLWithPull(str));
                        int flag = (Integer) json.opt("Flag");
                        if (flag == 0) {
                            // Each array element is mapped to a SpecialList by Gson and appended
                            // to specialList. The adapter then receives the whole list once, after
                            // the loop.
                            JSONArray jsonArray = json.getJSONObject("MsgData").getJSONArray("ListJson");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject object = jsonArray.getJSONObject(j);
                                Gson gson = new Gson();
                                mSpecial = gson.fromJson(object.toString(), SpecialList.class);
                                specialList.add(mSpecial);
                            }
                            adapter.addAllData(specialList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean f = true;
        // Only the back key's down action is handled here and consumed by returning true; every
        // other key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // AdvertType defaults to -1 when absent. A value of 1 starts MainActivity before
            // finishing; otherwise the screen simply finishes.
            if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                Intent intent = new Intent(SpecialDetailsActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        } else {
            f = super.onKeyDown(keyCode, event);
        }
        return f;
    }

    @OnClick(R.id.menu_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_back:
                // Same exit logic as onKeyDown, applied to the title-bar back button.
                if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                    Intent intent = new Intent(SpecialDetailsActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }
}
