/*
 * Collects a feedback submission: free text, a contact number, a feedback category loaded from the
 * server, and photos picked from the gallery or taken with the camera. Submitting first asks the
 * server about the stored user, and a non-empty error message there stops the flow; otherwise the
 * text and phone are checked for blanks and length. Photos go through
 * BitmapUtils.compressImageUpload and are encoded to strings on a background thread, which then
 * signals the main-thread handler to upload each one. Once every upload has returned a server
 * path, the comma-joined paths are posted with the form to the feedback endpoint.
 */
package com.galvovex.shizuishan.ui.person;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as the delegate of the sortable nine-photo layout, so add, delete and tap events on
 * the photo grid arrive in the three onClick...NinePhotoItem callbacks below.
 */
public class OpinionActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {

    /**
     * The three request codes tell onActivityResult which screen returned; 400 is also handled
     * there, for the settings dialog opened after a permanent camera denial.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    private static final int REQUEST_CODE_TAKE_PHOTO = 3;
    @BindView(R.id.add_photos)
    BGASortableNinePhotoLayout addPhotos;
    @BindView(R.id.opinion_text)
    EditText mOpinionText;
    @BindView(R.id.opinion_phone)
    EditText opinionPhone;
    @BindView(R.id.opinion_type)
    TextView opinionType;
    @BindView(R.id.status_view)
    View mStatusView;

    private int selectImages;
    private BGAImageCaptureManager imageCaptureManager;
    /**
     * Paths currently shown in the grid: replaced by picker and preview results, appended to by
     * camera shots, and read by addOpinionImages as the source of the upload.
     */
    private ArrayList<String> resultPhoto = new ArrayList<>();
    /**
     * One encoded image string per photo, filled in photo order by the background thread; its size
     * is the count sendPhoto waits for before posting the form.
     */
    private ArrayList<String> listString = new ArrayList<>();
    /**
     * Server paths from successful uploads, added in the order responses arrive, which need not
     * match photo order.
     */
    private List<String> arrayList = new ArrayList<>();
    /**
     * SiteID values kept index-aligned with the category names shown in the dialog; it stays null
     * until the category list is first requested, which addOpinion reads as no type chosen.
     */
    private List<String> opinionId;
    /**
     * Index into opinionId of the chosen category; it starts at 0 and is also the pre-checked item
     * when the dialog opens again.
     */
    private int opinion_type=0;
    /**
     * Empty when the user check returned Flag 0, otherwise the server's ErrMsg text; isUse shows
     * it as a toast and stops there.
     */
    private String userStatus;

    /**
     * Weak reference used from the network and thread callbacks to open and close the upload
     * dialog that BaseActivity provides.
     */
    private WeakReference<BaseActivity> mReference;

    /**
     * Message 1 is sent by the encoding thread once every photo is converted, so the uploads in
     * sendPhoto start on this handler's thread rather than the worker thread.
     */
    private final Handler handler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    sendPhoto();
                    break;
            }
            // Passes the message on to MyHandler, which only prints it and checks its weak
            // reference.
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        // Binding must come before initTitle, the notch setup and initViews, because they use the
        // annotated views.
        ButterKnife.bind(this);

        initTitle(this, R.id.menu_title,"意见反馈");
        initBtnBack(this);
        NotchModelUtils.getNotch(this,mStatusView);

        // Created here, once the activity exists, so later callbacks can reach it without a strong
        // reference.
        mReference = new WeakReference<>(this);

        initViews();
    }

    @Override
    protected void initViews() {
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the text fields and the
        // submit button stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Camera shots are stored in a "Today" folder under the public Pictures directory; the
        // capture manager later reports the path of the last shot.
        File imageCaptureDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Today");
        imageCaptureManager = new BGAImageCaptureManager(imageCaptureDir);
        // Editable mode turns on the grid's add and delete controls that fire the delegate
        // callbacks.
        addPhotos.setEditable(true);
        addPhotos.setDelegate(this);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        //底部布局弹出,菜单内容是拍照、从相册选择和取消
        View dialogview = View.inflate(this, R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(dialogview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.x = 0;
        // Setting y to the display height, with x 0 and full width, pushes the sheet to the bottom
        // edge; onWindowAttributesChanged applies these values to the shown window.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView photo_camera = ((TextView) dialogview.findViewById(R.id.photo_camera));
        TextView photo_selected = ((TextView) dialogview.findViewById(R.id.photo_selected));
        TextView photo_cancel = ((TextView) dialogview.findViewById(R.id.photo_cancel));
        photo_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera is not opened here: takePhoto runs only from the permission callback
                // once CAMERA is granted.
                requestContactSMSPermission();
                dialog.dismiss();
            }
        });
        photo_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the gallery picker with 6 as the selection limit and the grid's current
                // paths as the already-selected list; its result arrives under
                // REQUEST_CODE_CHOOSE_PHOTO.
                startActivityForResult(BGAPhotoPickerActivity.newIntent(OpinionActivity.this, null, 6, addPhotos.getData(), false), REQUEST_CODE_CHOOSE_PHOTO);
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

    /**
     * 拍照权限申请
     */
    private void requestContactSMSPermission() {
//        申请权限
        AndPermission.with(this)
                .requestCode(300)
                .permission(Manifest.permission.CAMERA)
                .rationale(new RationaleListener() {
                    // Runs when an explanation is due before asking again; "去开启" resumes the
                    // system prompt and "取消" cancels the pending request.
                    @Override
                    public void showRequestPermissionRationale(int i, final Rationale rationale) {
                        //需要提示用户授予权限。
                        AlertDialog.Builder builder = new AlertDialog.Builder(OpinionActivity.this);
                        builder.setTitle("权限申请").
                                setMessage("我们需要获取摄像头(拍照),以便正常使用").
                                setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        rationale.resume();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                rationale.cancel();
                            }
                        }).show();
                    }
                })
                .callback(new PermissionListener() {
                    // On grant, the capture intent is launched at once, so one tap on the camera
                    // item leads straight to the camera.
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // 权限申请成功回调。
                        takePhoto();
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // 权限申请失败回调。
                        //当用户选择了 不再询问按钮时
                        if (AndPermission.hasAlwaysDeniedPermission(OpinionActivity.this, deniedPermissions)) {
                            AndPermission.defaultSettingDialog(OpinionActivity.this, 400).setTitle("权限申请失败").setMessage("我们需要获取打开摄像头(拍照)权限，请您到设置页面手动授权，否则功能无法正常使用！").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Toast.makeText(OpinionActivity.this,"只有开启此权限才能使用该功能哦",Toast.LENGTH_SHORT).show();
                                }
                            }).setPositiveButton("去开启").show();
                        }
                    }
                })
                .start();
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Any exception from building or launching the capture intent is caught and shown as the
        // library's not-supported message instead of ending the activity.
        try {
            startActivityForResult(imageCaptureManager.getTakePictureIntent(), REQUEST_CODE_TAKE_PHOTO);
        } catch (Exception e) {
            BGAPhotoPickerUtil.show(R.string.bga_pp_photo_not_support);
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the tapped photo from the grid view.
        addPhotos.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview at the tapped position, passing the grid's list both as the images to
        // show and as the selected set, limited by the grid's maximum item count.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, addPhotos.getMaxItemCount(), models, models, position, true), REQUEST_CODE_PHOTO_PREVIEW);
    }

    /**
     * Decides how resultPhoto changes, then always syncs the grid with it. Example: two gallery
     * photos followed by one camera shot leave three paths, because the camera branch appends
     * while the picker branch replaces the whole list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            resultPhoto.clear();
            resultPhoto = BGAPhotoPickerActivity.getSelectedImages(data);
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            resultPhoto.clear();
            resultPhoto = BGAPhotoPickerActivity.getSelectedImages(data);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TAKE_PHOTO) {
            resultPhoto.add(imageCaptureManager.getCurrentPhotoPath());
        } else if (requestCode == 400) {
            // Code 400 comes back from the system settings screen opened by the permanent-denial
            // dialog.
            showShortToast("设置成功");
        }

        // Runs for every request code, so the grid and the selectImages count always reflect
        // resultPhoto after any returning screen.
        addPhotos.setData(resultPhoto);
        selectImages = addPhotos.getItemCount();
        Log.i("地址",resultPhoto.toString());
      }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Colors the bound status-bar placeholder view red, so the header fills the area under the
        // system status bar.
        ImmersionBar.with(this)
                .statusBarView(mStatusView)
                .statusBarColor(R.color.red)
                .init();
    }

    @Override
    protected void initData() {

    }

    /**
     * 全局适配APPbug
     *
     * @return
     */
    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        // Forces fontScale back to 1 whenever it differs; for example a system setting of 1.15 is
        // reset, so text keeps its designed size.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Returns true only when both fields are non-blank after trimming; the content is checked
     * first, so just one toast appears even when both fields are empty.
     */
    private boolean ifPostDataNull() {//新增、编辑内容具体值
        boolean isnull = true;//判定内容不为空
        if (mOpinionText.getText().toString().trim().equals("")) {
            showShortToast("请输入反馈内容");
            isnull = false;
        } else if (opinionPhone.getText().toString().trim().equals("")) {
            showShortToast("请输入联系方式");
            isnull = false;
        }
        return isnull;
    }

    /**
     * The type row loads categories and shows the picker; submit starts the chain getUserInfo,
     * isUse, addOpinionImages, then sendPhoto and addOpinion.
     */
    @OnClick({R.id.opinion_type_layout, R.id.opinion_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.opinion_type_layout:
                getOpinionType();
                break;
            case R.id.opinion_submit:
                //意见反馈
                getUserInfo();
                break;
        }
    }

    /**
     * 获取意见反馈类型
     */
    private void getOpinionType() {
        final ArrayList<String> typeLists = new ArrayList<>();
        // Rebuilt on every request, so the ids always line up with the names of the latest dialog
        // and no entries are added twice.
        opinionId = new ArrayList<>();
        RequestParams requestParams = new RequestParams();
        HttpRequest.post(TodayConfig.GETOPINIONTYPE, requestParams, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String resResult = new String(responseBody);//xml解析
                        // The response body is XML; ToolsUtils.parseXMLWithPull pulls a JSON
                        // string out of it, and that string is parsed here.
                        JSONObject json = new JSONObject(ToolsUtils.parseXMLWithPull(resResult));
                        Log.i("反馈类型", ToolsUtils.parseXMLWithPull(resResult));
                        int flag = (int) json.get("Flag");
                        // Flag 0 marks success; any other flag, or a parse exception, ends the
                        // request without showing a dialog.
                        if (flag == 0) {
                            JSONArray infoJSONArray = json.getJSONArray("MsgData");
                            if (infoJSONArray != null) {
                                for (int i = 0; i < infoJSONArray.length(); i++) {
                                    JSONObject jsonobj = infoJSONArray.getJSONObject(i);
                                    String typeName = jsonobj.getString("ColName");
                                    typeLists.add(typeName);
                                    opinionId.add(jsonobj.getString("SiteID"));
                                }

                                final String[] typeArrays = typeLists.toArray(new String[typeLists.size()]);
                                AlertDialog.Builder builder = new AlertDialog.Builder(OpinionActivity.this);
                                builder.setTitle("请选择您的反馈类型");
                                // Example: for entries A/x and B/y, tapping B shows B in the type
                                // row and sets opinion_type to 1, so addOpinion later sends y as
                                // columnId.
                                builder.setSingleChoiceItems(typeArrays, opinion_type, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String city = typeArrays[which];
                                        opinionType.setText(city);
                                        opinion_type = which;
                                        dialog.dismiss();
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                AlertDialog cargoStatusDialog = builder.create();
                                cargoStatusDialog.setCanceledOnTouchOutside(true);
                                cargoStatusDialog.show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }


    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        RequestParams params = new RequestParams();
        // Sends the stored userID, or an empty string when none is saved, to the user-info
        // endpoint.
        params.put("id", AppSharePreferenceMgr.get(OpinionActivity.this, "userID", "").toString());
        HttpRequest.post(TodayConfig.GETMANAGER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    if (responseBody != null) {
                        String json = new String(responseBody);
                        Log.i("用户信息", ToolsUtils.parseXMLWithPull(json));
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(json));
                        // Flag 0 clears userStatus so submission continues; any other flag stores
                        // ErrMsg, which isUse shows as a toast and then stops.
                        int flag = (int) jsonObject.opt("Flag");
                        if (flag == 0) {
                            userStatus = "";
                        } else {
                            userStatus = jsonObject.opt("ErrMsg") + "";
                        }
                        // The form continues only from this success path; nothing runs on failure,
                        // so the feedback is not posted.
                        isUse();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }

    /**
     * Checks run in a fixed order: the server's user message, blank fields, then length limits on
     * trimmed text. Example: a 301-character trimmed message gets the 300-character toast and
     * nothing is uploaded.
     */
    private void isUse() {
        if (!TextUtils.isEmpty(userStatus)) {
            Toast.makeText(OpinionActivity.this, userStatus, Toast.LENGTH_SHORT).show();
        }else{
            /*发表内容*/
            if (ifPostDataNull()) {
                if (mOpinionText.getText().toString().trim().length() > 300) {
                    showShortToast("反馈内容不能超过300个字符");
                } else if (opinionPhone.getText().toString().trim().length() > 20) {
                    showShortToast("联系方式不能超过20个字符");
                } else {
                    addOpinionImages();
                }
            }
        }
    }

    /**
     * 上传图片压缩图片用
     */
    private void addOpinionImages(){
        // With photos, the upload dialog opens and the buffers are cleared so a resubmit starts
        // fresh; with none, the form is posted directly with an empty image list.
        if (resultPhoto.size() > 0) {
            BaseActivity baseActivity = mReference.get();
            if (baseActivity != null) {
                baseActivity.showUploadDialog();
            }
            listString.clear();
            arrayList.clear();
            // Compression, decoding and encoding run off the main thread; the path is replaced by
            // the one compressImageUpload returns before being decoded.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i=0;i<resultPhoto.size();i++){
                        String imgUrl = resultPhoto.get(i);
                        imgUrl = BitmapUtils.compressImageUpload(imgUrl);
                        Bitmap bitmap = BitmapFactory.decodeFile(imgUrl);
                        listString.add(ToolsUtils.convertIconToString(bitmap));
                        Log.i("图片个数",resultPhoto.size()+"==="+listString.size());
                    }
                    Log.i("图片个数1",listString.size()+"=="+listString.toString());
                    // Hands control back to the handler once every photo has been encoded, which
                    // then calls sendPhoto.
                    handler.sendEmptyMessage(1);
                }
            }).start();

        } else if (resultPhoto.size() == 0) {
            addOpinion("");
        }
    }

    /**
     * 图片上传
     */
    private void sendPhoto() {
        // Starts one POST per encoded image at the same time, each stored under the "Opinion"
        // folder prefix.
        for (int i=0;i<listString.size();i++) {
            Log.i("图片个数", listString.size()+"==="+listString.toString() + "图片");
            RequestParams params = new RequestParams();
            params.put("ImageBuffer", listString.get(i));
            params.put("Forderprefix", "Opinion");
            HttpRequest.post(TodayConfig.UPLOADPIC, params, new HttpRequest.HttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    if (bytes != null) {
                        try {
                            String json = new String(bytes);
                            JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(json));
                            Log.i("图片上传", ToolsUtils.parseXMLWithPull(json));
                            // A response with Flag 0 adds its MsgData path; any other flag closes
                            // the dialog and shows the failure toast, and without that path the
                            // count never reaches the total, so the form is not posted.
                            if ((int) jsonObject.opt("Flag") == 0) {
                                arrayList.add((String) jsonObject.opt("MsgData"));
                            } else {
                                uploadImageFailed();
                            }
                            // The compression cache is cleared after each upload response.
                            BitmapUtils.deleteCacheFile();
                            // Runs only after the last path arrives. Example: ["a.jpg", "b.jpg"]
                            // prints as "[a.jpg, b.jpg]"; the brackets are cut off and the spaces
                            // removed, giving "a.jpg,b.jpg". The space removal also strips spaces
                            // inside a path.
                            if (arrayList.size() == listString.size()) {
                                Log.i("图片", arrayList.toString().substring(1, arrayList.toString().length() - 1).trim().replace(" ", "") + "===");//去除空格,去除括号
                                addOpinion(arrayList.toString().substring(1, arrayList.toString().length() - 1).trim().replace(" ", ""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // A transport failure on any single image closes the dialog and shows the same
                    // toast as a rejected upload.
                    uploadImageFailed();
                }
            });
        }
    }


    /**
     * Shared by both failure paths of an image upload: closes the upload dialog if the activity is
     * still reachable, then shows the toast.
     */
    private void uploadImageFailed() {
        BaseActivity baseActivity = mReference.get();
        if (baseActivity != null) {
            baseActivity.dismissUploadDialog();
        }
        showShortToast("图片上传失败");
    }

    /**
     * 反馈
     */
    private void addOpinion(String listPath) {
        // A null list means the category list was never requested; the dialog is closed first
        // because the image upload may have opened it.
        if (opinionId == null) {
            BaseActivity baseActivity = mReference.get();
            if (baseActivity != null) {
                baseActivity.dismissUploadDialog();
            }
            showShortToast("请选择反馈类型");
            return;
        }
        String phone = opinionPhone.getText().toString().trim();
        String Content = mOpinionText.getText().toString().trim();
        String userID=AppSharePreferenceMgr.get(this,"userID","").toString();
        RequestParams applyOpinion = new RequestParams();
        // Sends the id at the chosen index, keeping the name and id lists aligned as loaded by
        // getOpinionType.
        applyOpinion.put("columnId", opinionId.get(opinion_type));//反馈类型id
        applyOpinion.put("content", Content);//发布内容
        applyOpinion.put("Telephone", phone);//发布的手机号
        applyOpinion.put("imgs", listPath);//图片列表
        applyOpinion.put("userId", userID);//用户id
        HttpRequest.post(TodayConfig.ADDOPINION, applyOpinion, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String resResult = new String(responseBody);//xml解析
                        Log.i("提交反馈内容2",resResult);
                        // parseXMLWithPullB extracts the text value from the XML reply; only the
                        // exact string "true" counts as success and closes the screen.
                        if (ToolsUtils.parseXMLWithPullB(resResult).equals("true")) {
                            showShortToast("意见反馈成功");
                            finish();
                        } else {
                            showShortToast("意见反馈失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Closes the upload dialog when the request finishes, on both the success and the
                // failure path.
                BaseActivity baseActivity = mReference.get();
                if (baseActivity != null) {
                    baseActivity.dismissUploadDialog();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("提交反馈内容2",error.getMessage()+" === "+statusCode+" ====== "+headers);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any message 1 still queued, so sendPhoto is not started for a screen that is
        // already destroyed.
        handler.removeCallbacksAndMessages(null);  //清除未执行的任务和消息
    }

    /**
     * Static, so it holds no hidden reference to the outer activity; it keeps the activity only
     * through a weak reference.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<OpinionActivity> mActivity;

        public MyHandler(OpinionActivity activity) {
            mActivity = new WeakReference<OpinionActivity>(activity);    //传递activity的弱引用
        }

        @Override
        public void handleMessage(Message msg) {

            // The base behavior only prints the message and returns early once the activity has
            // been collected; the real work lives in the subclass on the handler field.
            System.out.println(msg);

            if (mActivity.get() == null) {
                return;
            }
        }
    }
}
