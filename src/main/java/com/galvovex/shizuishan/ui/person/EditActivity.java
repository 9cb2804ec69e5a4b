/*
 * Lets the user edit a profile passed in through Intent extras and save it with one POST,
 * uploading a new head image first when one was picked. initViews copies the extras into the
 * fields and wires both the head image and the save button to onClick. Picking an image goes
 * through the photo picker, and onActivityResult stores the image's path in headFile and shows a
 * preview. A save runs uploadHead and then updateUser when headFile is set, and updateUser alone
 * otherwise. A successful save sets RESULT_OK and closes the screen.
 */
package com.galvovex.shizuishan.ui.person;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.bumptech.glide.Glide;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.BitmapUtils;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 编辑资料: edits the profile PersonFragment passes in and saves it; a new head image is
 * uploaded first
 */
public class EditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The request code that onActivityResult checks to recognise the picker's reply.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    View statusView;
    ImageView editHead;
    EditText editNickname, editBirthday, editAddress, editIntro;
    RadioGroup editSex;
    /**
     * Local file of a newly picked head image; null keeps the current one
     */
    private String headFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        statusView = findViewById(R.id.status_view);
        editHead = (ImageView) findViewById(R.id.edit_head);
        editNickname = (EditText) findViewById(R.id.edit_nickname);
        editSex = (RadioGroup) findViewById(R.id.edit_sex);
        editBirthday = (EditText) findViewById(R.id.edit_birthday);
        editAddress = (EditText) findViewById(R.id.edit_address);
        editIntro = (EditText) findViewById(R.id.edit_intro);
        initTitle(this, R.id.menu_title, "编辑资料");
        initBtnBack(this);
        NotchModelUtils.getNotch(this, statusView);
        initViews();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // An extra missing from the intent leaves its field empty, because getStringExtra then
        // returns null.
        editNickname.setText(intent.getStringExtra("title"));
        editBirthday.setText(intent.getStringExtra("Birthday"));
        editAddress.setText(intent.getStringExtra("Address"));
        editIntro.setText(intent.getStringExtra("intro"));
        // Sex: 1 male, 0 female, anything else (2 when the profile never loaded) unknown
        int sex = intent.getIntExtra("sex", 2);
        if (sex == 1) {
            editSex.check(R.id.edit_man);
        } else if (sex == 0) {
            editSex.check(R.id.edit_woman);
        }
        // A missing or failing headPath shows the default person_tx image instead.
        Glide.with(this).load(intent.getStringExtra("headPath")).error(R.drawable.person_tx).into(editHead);
        editHead.setOnClickListener(this);
        findViewById(R.id.edit_save).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit_head) {
            // Opens the picker limited to one image (the 1), starting with an empty selection.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, null, 1, new ArrayList<String>(), false), REQUEST_CODE_CHOOSE_PHOTO);
        } else if (TextUtils.isEmpty(editNickname.getText().toString().trim())) {
            showShortToast("昵称不能为空");
        } else if (headFile == null) {
            updateUser(null);
        } else {
            uploadHead();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a different result code and leaves headFile unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            // Only the first selected image is used, since the picker was limited to one.
            headFile = BGAPhotoPickerActivity.getSelectedImages(data).get(0);
            Glide.with(this).load(new File(headFile)).into(editHead);
        }
    }

    private void uploadHead() {
        RequestParams params = new RequestParams();
        // The picked file is compressed by BitmapUtils, decoded back into a Bitmap and converted
        // to a string for the ImageBuffer field.
        params.put("ImageBuffer", ToolsUtils.convertIconToString(BitmapFactory.decodeFile(BitmapUtils.compressImageUpload(headFile))));
        params.put("Forderprefix", "Manager");
        HttpRequest.post(TodayConfig.UPLOADPIC, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(new String(responseBody)));
                    Log.i("头像上传", jsonObject.toString());
                    // The cache is deleted only after the reply has parsed, whatever its Flag; a
                    // parse failure skips it.
                    BitmapUtils.deleteCacheFile();
                    if (jsonObject.optInt("Flag", -1) == 0) {
                        // The upload reply's MsgData becomes the HeadPath passed to updateUser.
                        updateUser(jsonObject.optString("MsgData"));
                    } else {
                        showShortToast("头像上传失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showShortToast("头像上传失败");
            }
        });
    }

    /**
     * Saves the fields; HeadPath is sent only when a new head image was uploaded
     */
    private void updateUser(String headPath) {
        RequestParams params = new RequestParams();
        params.put("userId", AppSharePreferenceMgr.get(this, "userID", "").toString());
        params.put("Title", editNickname.getText().toString().trim());
        // Maps the checked button back to the same codes read in initViews: man gives 1, woman
        // gives 0, and no selection gives 2.
        params.put("Sex", editSex.getCheckedRadioButtonId() == R.id.edit_man ? 1
                : editSex.getCheckedRadioButtonId() == R.id.edit_woman ? 0 : 2);
        params.put("Birthday", editBirthday.getText().toString().trim());
        params.put("Address", editAddress.getText().toString().trim());
        params.put("Remark", editIntro.getText().toString().trim());
        if (headPath != null) {
            params.put("HeadPath", headPath);
        }
        HttpRequest.post(TodayConfig.UPDATEUSER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(new String(responseBody)));
                    Log.i("修改资料", jsonObject.toString());
                    if (jsonObject.optInt("Flag", -1) == 0) {
                        showShortToast("保存成功");
                        // PersonFragment reloads the profile on any result
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // A rejected save keeps the screen open with the fields as typed, so the
                        // user can try again.
                        showShortToast(jsonObject.optString("ErrMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showShortToast("请检查您的网络设置");
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Colours the status bar red and uses statusView as the spacer beneath it.
        ImmersionBar.with(this).statusBarView(statusView).statusBarColor(R.color.red).init();
    }
}
