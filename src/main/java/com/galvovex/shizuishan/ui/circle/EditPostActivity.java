/*
 * Loads an existing circle post by the "id" intent extra, shows its title, content and images, and
 * lets the user edit and resubmit it. Details arrive through initDetails, which calls initViews to
 * fill the fields and the nine-photo grid. The grid's delegate callbacks, the camera and the
 * picker keep two lists: listimg holds the post's server image URLs and resultPhoto holds the
 * latest picker or camera selection. Publishing first checks the user's status on the server and
 * then validates the fields, and addImages picks one of two paths. Either the kept old paths go
 * straight to addPost, or new images are encoded on a worker thread, uploaded one request each
 * through the handler and sendPhoto, and posted together with the old paths once every upload has
 * returned.
 */
package com.galvovex.shizuishan.ui.circle;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.util.BGAImageCaptureManager;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.galvovex.shizuishan.MyApplication;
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
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 编辑帖子
 */
public class EditPostActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {
    /**
     * Request codes that tell apart the picker, the preview and the camera results in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    private static final int REQUEST_CODE_TAKE_PHOTO = 3;
    /**
     * Created in initViews, which is also where the grid's delegate is set, so add-item clicks
     * that lead to takePhoto come after it exists.
     */
    private BGAImageCaptureManager imageCaptureManager; // 拍照处理器
    @BindView(R.id.edit_add_photos)
    BGASortableNinePhotoLayout mEditAddPhotos;
    /**
     * Full list from the last picker, preview or camera result. It can hold old server URLs as
     * well as new local paths, and while it is empty the grid and addImages fall back to listimg.
     */
    private ArrayList<String> resultPhoto = new ArrayList<>();
    /**
     * Server image URLs of the post, each MyApplication.IMAGEPATH plus a path from ImgPaths;
     * deleting a grid item removes the matching entry here.
     */
    private ArrayList<String> listimg;
    @BindView(R.id.menu_publish)
    ImageView mPublishBtn;
    @BindView(R.id.edit_post_title)
    EditText mEditPostTitle;
    @BindView(R.id.edit_post_content)
    EditText mEditPostContent;


    /**
     * Raw ImgPaths value from the detail response; it is the text "null" when the JSON value is
     * null.
     */
    private String topic_imagePath;
    private String topic_content;
    private String topic_title;
    private int selectImages;
    /**
     * Empty after a successful status check, otherwise the server's ErrMsg text; addImages shows
     * any non-empty value and stops.
     */
    private String userStatus;
    /**
     * CmtType from the status check; addImages treats 1 as muted and refuses to post.
     */
    private int userInfo;

    private String ss;
    /**
     * Paths returned by each successful image upload, in the order the responses arrive; sendPhoto
     * compares its size with listString to know when all have returned.
     */
    private List<String> arrayList = new ArrayList<>();
    /**
     * Relative paths rebuilt from listimg, joined in front of the new upload paths when the post
     * is sent.
     */
    private List<String> oldList = new ArrayList<>();
    private WeakReference<BaseActivity> mReference;
    /**
     * One encoded string per new image, filled by the worker thread in addImages and read by
     * sendPhoto.
     */
    private ArrayList<String> listString = new ArrayList<>();

    @BindView(R.id.status_view)
    View mStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before getNotch and before initDetails, because both use the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_post);
        ButterKnife.bind(this);
        NotchModelUtils.getNotch(this, mStatusView);
        mReference = new WeakReference<>(this);
        initTitle(this, R.id.menu_title, "编辑帖子");
        initBtnBack(this);
        initDetails();
    }

    /**
     * Requests the post's details. Only a Flag of 0 fills the topic fields and calls initViews, so
     * a non-zero flag or a parse error leaves the form empty. A network failure closes the screen.
     */
    protected void initDetails() {
        RequestParams params = new RequestParams();
        params.put("id", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.GETTOPICDETAIL, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (null != responseBody) {
                    try {
                        String string = new String(responseBody);
                        Log.i("帖子详情", ToolsUtils.parseXMLWithPull(string));
                        // The body is XML wrapping a JSON string; ToolsUtils.parseXMLWithPull
                        // extracts the JSON text before parsing.
                        JSONObject json = new JSONObject(ToolsUtils.parseXMLWithPull(string));
                        // If Flag is absent, opt returns null and the int cast throws; the catch
                        // below absorbs it.
                        int flag = (int) json.opt("Flag");
                        if (flag == 0) { //正确
                            JSONObject result = json.getJSONObject("MsgData");
                            topic_title = (String) result.opt("Title");
                            topic_content = (String) result.opt("TContent");
                            // toString on a JSON null gives the text "null", which initViews
                            // checks for before splitting.
                            topic_imagePath = result.opt("ImgPaths").toString();
                            initViews();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showShortToast("获取帖子详情失败");
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        listimg = new ArrayList<>();
        // Camera photos are written under the public Pictures directory in a "Today" folder.
        File takePhotoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Today");
        imageCaptureManager = new BGAImageCaptureManager(takePhotoDir);
        mEditAddPhotos.setEditable(true);
        mEditAddPhotos.setDelegate(this);
        //设置编辑状态下的标题和内容
        mEditPostTitle.setText(topic_title);
        mEditPostContent.setText(topic_content);
        // The last character is cut off before splitting on commas. For example, "/a.jpg,/b.jpg,"
        // becomes ["/a.jpg", "/b.jpg"], and each entry gets the IMAGEPATH prefix.
        if (!topic_imagePath.equals("null") && topic_imagePath.length() > 0) {
            String[] split = topic_imagePath.substring(0, topic_imagePath.length() - 1).split(",");
            for (int i = 0; i < split.length; i++) {
                listimg.add(MyApplication.IMAGEPATH + split[i]);
            }
        }
        mEditAddPhotos.setData(listimg);
        Log.i("编辑帖子", listimg.size() + "===" + listimg.toString());

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Colours the status bar red and uses mStatusView as its spacer view.
        ImmersionBar.with(this).statusBarView(mStatusView).statusBarColor(R.color.red).init();
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, final int position, ArrayList<String> models) {
        final View dialogview = View.inflate(this, R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(dialogview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height, with full width, places the dialog at the bottom of the
        // screen.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView photo_camera = (TextView) dialogview.findViewById(R.id.photo_camera);
        TextView photo_selected = (TextView) dialogview.findViewById(R.id.photo_selected);
        TextView photo_cancel = (TextView) dialogview.findViewById(R.id.photo_cancel);
        photo_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera route requests the CAMERA permission first; takePhoto runs only from
                // the grant callback.
                requestContactSMSPermission();
                dialog.dismiss();
            }
        });
        photo_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the album picker with a limit of 6 and the grid's current list as the
                // preselected images, so the returned list replaces the whole selection.
                startActivityForResult(BGAPhotoPickerActivity.newIntent(EditPostActivity.this, null,
                        6, mEditAddPhotos.getData(), false), REQUEST_CODE_CHOOSE_PHOTO);
                dialog.dismiss();
            }
        });
        photo_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //权限申请
    private void requestContactSMSPermission() {
        // 申请一个或多个权限，并提供回调函数。
        AndPermission.with(this)
                .requestCode(300)
                .permission(Manifest.permission.CAMERA) // 要申请的权限。
                .rationale(new RationaleListener() {
                    // 可以换上自己的弹框。
                    @Override
                    public void showRequestPermissionRationale(int i, final Rationale rationale) {
                        // Rationale dialog: resume continues the system permission request, and
                        // cancel ends it without calling either callback branch.
                        new AlertDialog.Builder(EditPostActivity.this)
                                .setTitle("权限申请")
                                .setMessage("我们需要获取摄像头(拍照),以便正常使用")
                                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        rationale.resume(); // 用户同意，继续申请。
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        rationale.cancel(); // 用户拒绝申请。
                                    }
                                })
                                .show();
                    }
                })
                //权限监听
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                        takePhoto();
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // The settings dialog (request code 400) appears only when the denial is
                        // permanent; an ordinary denial does nothing further.
                        if (AndPermission.hasAlwaysDeniedPermission(EditPostActivity.this, deniedPermissions)) {
                            AndPermission.defaultSettingDialog(EditPostActivity.this, 400).
                                    setTitle("权限申请失败").
                                    setMessage("我们需要获取打开摄像头(拍照)权限，请您到设置页面手动授权，否则功能无法正常使用！")
                                    .
                                            setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    Toast.makeText(EditPostActivity.this, "只有开启此权限才能使用该功能哦", Toast.LENGTH_SHORT).show();
                                                }
                                            }).
                                    setPositiveButton("去开启").
                                    show();
                        }
                    }
                })
                .start();
    }

    //避免系统改变字体影响手机正常显示
    @Override
    public Resources getResources() {
        // Resets any system font scale to 1 on each call, so text sizes in this screen ignore the
        // user's font setting.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1f) {//非默认值
            config.fontScale = 1f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    private void takePhoto() {
        try {
            // Any exception while building or starting the capture intent shows the library's "not
            // supported" toast instead.
            startActivityForResult(imageCaptureManager.getTakePictureIntent(), REQUEST_CODE_TAKE_PHOTO);
        } catch (Exception e) {
            BGAPhotoPickerUtil.show(R.string.bga_pp_photo_not_support);
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the item from the grid and, by value, from listimg, so listimg keeps only the
        // old images that survive. A new local path is not in listimg, so removing it there
        // changes nothing.
        mEditAddPhotos.removeItem(position);
        if (listimg.size() > 0)
            listimg.remove(model);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

        // Opens the preview with the grid's models as both the full and the selected list,
        // starting at the tapped position.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(EditPostActivity.this, mEditAddPhotos.getMaxItemCount(), models, models, position, true), REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result replaces resultPhoto completely; preselected old URLs come back inside
        // it next to new local paths.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            resultPhoto = BGAPhotoPickerActivity.getSelectedImages(data);
            Log.i("再次编辑帖子的图片地址1", listimg.toString());
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            resultPhoto = BGAPhotoPickerActivity.getSelectedImages(data);
            Log.i("再次编辑帖子的图片地址2", listimg.toString());
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TAKE_PHOTO) {
            // Rebuilds the list with old images first and the new photo last. For example, listimg
            // [U1] and resultPhoto [U1, L1] become [L1], then [U1, L1], then [U1, L1, P].
            resultPhoto.removeAll(listimg);
            resultPhoto.addAll(0, listimg);
            resultPhoto.add(imageCaptureManager.getCurrentPhotoPath());
            Log.i("再次编辑帖子的图片地址3", resultPhoto.toString());
        }
        // Every result, even a cancelled one, refreshes the grid: from resultPhoto when it has
        // items, otherwise from listimg.
        if (resultPhoto.size() == 0) {
            mEditAddPhotos.setData(listimg);
            Log.i("再次编辑帖子的图片地址4", listimg.toString());
        } else {
            mEditAddPhotos.setData(resultPhoto);
            selectImages = mEditAddPhotos.getItemCount();
            Log.i("再次编辑帖子的图片地址>5", resultPhoto.toString());

        }
    }

    // 上传图片
    private void sendPhoto() {
        // Starts one upload request per encoded image, all at once. The responses arrive
        // asynchronously and each appends to arrayList, so the post is sent from whichever
        // response completes the set.
        for (int i = 0; i < listString.size(); i++) {
            Log.i("图片个数", listString.size() + "===" + listString.toString() + "图片");
            RequestParams params = new RequestParams();
            // Each request carries one encoded image and the "Topic" folder prefix.
            params.put("ImageBuffer", listString.get(i));
            params.put("Forderprefix", "Topic");
            HttpRequest.post(TodayConfig.UPLOADPIC, params, new HttpRequest.HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (responseBody != null) {
                        try {
                            String string = new String(responseBody);
                            JSONObject json = new JSONObject(ToolsUtils.parseXMLWithPull(string));
                            Log.i("图片上传", ToolsUtils.parseXMLWithPull(string));
                            int result = (Integer) json.opt("Flag");
                            if (result == 0) {

                                arrayList.add(((String) json.opt("MsgData")));
                            } else {
                                // A failed upload adds nothing to arrayList, so its size never
                                // reaches listString.size() and addPost is not reached for this
                                // attempt.
                                uploadFailed();
                            }
                            // Called after each parsed upload response, successful or not.
                            BitmapUtils.deleteCacheFile();
                            if (arrayList.size() == listString.size()) {
                                // Runs only once every encoded image has a returned path. The
                                // list's toString "[a, b]" is trimmed of its brackets and spaces
                                // to "a,b". Old paths, if any, come first, then a comma, then the
                                // new paths in the order the responses arrived.
                                addPost((oldList.isEmpty() ? "" : oldList.toString().substring(1, oldList.toString().length() - 1).trim().replace(" ", "") + ",") + arrayList.toString().substring(1, arrayList.toString().length() - 1).trim().replace(" ", ""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    uploadFailed();
                }
            });
        }
    }

    /**
     * Dismisses the upload dialog, re-enables the publish button and shows a toast; this can run
     * once for each failing image.
     */
    private void uploadFailed() {
        BaseActivity activity = mReference.get();
        if (activity != null) {
            activity.dismissUploadDialog();
        }
        mPublishBtn.setClickable(true);
        showShortToast("图片上传失败");
    }

    //编辑帖子
    @OnClick(R.id.menu_publish)
    public void onViewClicked() {
        // Disables the button so repeated taps don't start parallel submissions; each failure path
        // below turns it back on.
        mPublishBtn.setClickable(false);
        initData1();
    }

    /**
     * Checks the user's status by the stored userID before any validation. Only a parsed response
     * calls addImages, which makes the final decision; a network failure re-enables the button.
     */
    private void initData1() {
        RequestParams params = new RequestParams();
        params.put("id", AppSharePreferenceMgr.get(this, "userID", "").toString());
        HttpRequest.post(TodayConfig.GETMANAGER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    if (null != responseBody) {
                        String string = new String(responseBody);
                        Log.i("用户信息", ToolsUtils.parseXMLWithPull(string));
                        JSONObject json = new JSONObject(ToolsUtils.parseXMLWithPull(string));
                        int flag = (int) json.opt("Flag");
                        if (flag == 0) { //正确
                            JSONObject msgData = json.getJSONObject("MsgData");
                            userInfo = Integer.parseInt(msgData.optString("CmtType"));
                            userStatus = "";
                        } else {
                            // Appending "" turns a missing ErrMsg into the text "null", so any
                            // non-zero flag still blocks the post.
                            userStatus = json.opt("ErrMsg") + "";
                        }
                        addImages();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                mPublishBtn.setClickable(true);
                showShortToast("网络异常");
            }
        });

    }

    /**
     * Decides in order: a server error message, then muted status (userInfo 1), then field
     * validation, then which image path to take.
     */
    private void addImages() {
        if (!TextUtils.isEmpty(userStatus)) {
            Toast.makeText(this, userStatus, Toast.LENGTH_SHORT).show();
            mPublishBtn.setClickable(true);
        } else if (userInfo == 1) {
            Toast.makeText(this, "您已被禁言", Toast.LENGTH_SHORT).show();
            mPublishBtn.setClickable(true);
        } else if (ifPostDataNull()) {
            Log.i("编辑帖子", resultPhoto.size() + "===" + listimg.size() + "===");
            // A TopicType extra of 0 requires at least one image, whether old or newly picked.
            if (getIntent().getIntExtra("TopicType", -1) == 0 && resultPhoto.size() == 0 && listimg.size() == 0) {
                showShortToast("聊聊身边事必须选择图片");
                mPublishBtn.setClickable(true);
            }
            //未编辑前的图片什么都没有
            else if (resultPhoto.size() == 0 && listimg.size() == 0) {
                // With no images at all, the post is sent with an empty PicList.
                addPost("");
            } else if (resultPhoto.size() == 0 && listimg.size() > 0) {
                oldList.clear();
                for (int i = 0; i < listimg.size(); i++) {
                    // Keeps the text after the second "//" and adds a leading "/", so each URL
                    // needs at least two "//" occurrences. For example, "p//q//r/a.jpg" gives
                    // "/r/a.jpg".
                    ss = "/" + listimg.get(i).split("//")[2];
                    oldList.add(ss);
                }
                // Joins the list by trimming its toString: [/a, /b] becomes "/a,/b".
                addPost(oldList.toString().substring(1, oldList.toString().length() - 1).trim().replace(" ", ""));
                Log.i("编辑的地址", oldList.toString().substring(1, oldList.toString().length() - 1).trim().replace(" ", ""));
                Log.i("编辑的地址", oldList.size() + "==" + oldList.toString());
            } else if (resultPhoto.size() > 0 || listimg.size() > 0) {
                // Computed on the full lists before removeAll. An empty result is taken to mean
                // that no new images were added, and removeAll then leaves only the new local
                // paths in resultPhoto.
                List<String> diffrent5 = ToolsUtils.getDiffrent5(resultPhoto, listimg);
                resultPhoto.removeAll(listimg);
                Log.i("去重复", diffrent5.size() + diffrent5.toString());
                Log.i("添加的图片", resultPhoto.size() + resultPhoto.toString());
                Log.i("网上返回的图片", listimg.size() + listimg.toString());
                //说明没有新添加的图片
                if (diffrent5.size() == 0) {
                    oldList.clear();
                    for (int i = 0; i < listimg.size(); i++) {
                        ss = "/" + listimg.get(i).split("//")[2];
                        oldList.add(ss);
                    }
                    addPost(oldList.toString().substring(1, oldList.toString().length() - 1).trim().replace(" ", ""));
                    Log.i("编辑的地址", oldList.toString().substring(1, oldList.toString().length() - 1).trim().replace(" ", ""));
                    Log.i("编辑的地址", oldList.size() + "==" + oldList.toString());
                } else {
                    oldList.clear();
                    for (int i = 0; i < listimg.size(); i++) {
                        ss = "/" + listimg.get(i).split("//")[2];
                        oldList.add(ss);
                    }
                    // Both lists are cleared so the completion count in sendPhoto starts from
                    // zero; oldList is kept for the final join there.
                    listString.clear();
                    arrayList.clear();
                    BaseActivity baseActivity = mReference.get();
                    if (baseActivity != null) {
                        // This dialog is closed by addPost's onFinish or by uploadFailed.
                        baseActivity.showUploadDialog();
                    }
                    // Compresses and encodes each new image off the main thread, then sends
                    // message 1 to the handler, which starts the uploads on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            for (int i = 0; i < resultPhoto.size(); i++) {
                                Log.i("编辑图片个数", resultPhoto.size() + resultPhoto.toString() + "===" + "图片");
                                String picturePath = resultPhoto.get(i);
                                Bitmap smallBitmap = BitmapFactory.decodeFile(BitmapUtils.compressImageUpload(picturePath));// 将地址转换为可以使用的地址 Bitmap
                                listString.add(ToolsUtils.convertIconToString(smallBitmap));
                                // Fires once, after the last image has been added to listString.
                                if (resultPhoto.size() == listString.size()) {
                                    Log.i("编辑图片个数", listString.size() + "===" + listString.toString() + "图片");
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        }
                    }).start();
                    Log.i("编辑不一样的集合", diffrent5.toString() + "===" + listimg.size());
                }
            }
        }
    }

    /**
     * Returns true when the form is valid, despite its name. It reports only the first problem:
     * empty title, empty content, title over 30 characters or content over 2000, all measured
     * after trimming.
     */
    private boolean ifPostDataNull() {
        boolean arts = true;
        if (mEditPostTitle.getText().toString().trim().equals("")) {
            showShortToast("请输入标题");
            mPublishBtn.setClickable(true);
            arts = false;
        } else if (mEditPostContent.getText().toString().trim().equals("")) {
            showShortToast("请输入内容");
            mPublishBtn.setClickable(true);
            arts = false;
        } else if (mEditPostTitle.getText().toString().trim().length() > 30) {
            showShortToast("标题不能超过30字");
            mPublishBtn.setClickable(true);
            arts = false;
        } else if (mEditPostContent.getText().toString().trim().length() > 2000) {
            showShortToast("正文不能超过2000字");
            mPublishBtn.setClickable(true);
            arts = false;
        }
        return arts;
    }

    /**
     * Sends the edited post with PicList as a comma-separated path string. A "true" reply closes
     * the screen and a "false" reply re-enables the button. onFinish closes the upload dialog
     * whatever the outcome.
     */
    private void addPost(String listpath) {
        Log.i("发表", getIntent().getStringExtra("id") + mEditPostTitle.getText().toString().trim() + mEditPostContent.getText().toString().trim() + AppSharePreferenceMgr.get(this, "userID", "").toString() + listpath);
        RequestParams params = new RequestParams();
        params.put("id", getIntent().getStringExtra("id"));
        params.put("TitleTypeName", "");
        params.put("title", mEditPostTitle.getText().toString().trim());
        params.put("nContent", mEditPostContent.getText().toString().trim());
        params.put("userId", AppSharePreferenceMgr.get(this, "userID", "").toString());
        params.put("PicList", listpath);
        HttpRequest.post(TodayConfig.UPDATETOPIC, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    if (null != responseBody) {
                        String string = new String(responseBody);
                        Log.i("编辑帖子", ToolsUtils.parseXMLWithPullB(string));
                        if (ToolsUtils.parseXMLWithPullB(string).equals("true")) {
                            // A TopicType extra of 2 gets a success message that says the post is
                            // waiting for review.
                            if (getIntent().getIntExtra("TopicType", -1) == 2) {
                                showShortToast("编辑帖子成功,请等待审核");
                            } else {
                                showShortToast("编辑帖子成功");
                            }
                            finish();
                        } else if (ToolsUtils.parseXMLWithPullB(string).equals("false")) {
                            mPublishBtn.setClickable(true);
                            showShortToast("编辑帖子失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                BaseActivity activity = mReference.get();
                if (activity != null) {
                    activity.dismissUploadDialog();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Built when the activity is created on the main thread, so message 1 runs sendPhoto there
     * even though the worker thread sends it.
     */
    private final Handler handler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    sendPhoto();
                    break;
                default:
                    break;
            }
            // Passes the message on to MyHandler, which prints it.
            super.handleMessage(msg);
        }

    };

    private static class MyHandler extends Handler {
        /**
         * Held weakly so a pending message does not keep the activity alive.
         */
        private final WeakReference<EditPostActivity> mActivity;

        public MyHandler(EditPostActivity activity) {
            mActivity = new WeakReference<EditPostActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);
            if (mActivity.get() == null) {

            }
        }
    }

    /**
     * 按返回键的事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down closes the screen and consumes the event; other keys go to the default
        // handling.
        boolean flag = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finish();
            flag = true;
        }
        return flag ? flag : super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages, so a queued message 1 cannot start uploads after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }
}
