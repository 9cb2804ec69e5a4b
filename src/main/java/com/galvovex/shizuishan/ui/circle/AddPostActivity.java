/*
 * Runs the screen for composing a forum post with a title, body text and photos, then publishing
 * it to the server. Photos come from the camera or a picker through the nine-photo grid and are
 * kept in resultPhoto. Publishing is a chain of callbacks: a manager-status request, a mute and
 * score-rule check, validation, compressing and encoding the photos on a worker thread, one upload
 * per photo, and a final publish request once every upload has returned a name. The score rule is
 * fetched on start for TopicType 1 and 2 and read during publishing. The publish button stays
 * disabled from the tap until a failure re-enables it or success finishes the activity.
 */
package com.galvovex.shizuishan.ui.circle;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.fragment.circle.BusinessFragment;
import com.galvovex.shizuishan.fragment.circle.HelpFragment;
import com.galvovex.shizuishan.fragment.circle.SideFragment;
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
 * Implements the grid's delegate so add, delete and tap events on the photo grid land in this
 * activity. The fields resultPhoto, listString and arrayList carry state between the asynchronous
 * steps of publishing.
 */
public class AddPostActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {
    /**
     * Request codes that onActivityResult uses to tell picker, preview and camera results apart;
     * the permission settings dialog uses 400 instead.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    private static final int REQUEST_CODE_TAKE_PHOTO = 3;

    @BindView(R.id.status_view)
    View mStatusView;
    @BindView(R.id.post_title)
    EditText mPostTitle;
    @BindView(R.id.post_text)
    EditText mPostText;
    @BindView(R.id.add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;
    @BindView(R.id.menu_publish)
    ImageView mPublishBtn;

    /**
     * Created in initViews with a Pictures/Today directory; getCurrentPhotoPath later reads back
     * the file of the most recent capture intent.
     */
    private BGAImageCaptureManager imageCaptureManager;//拍照

    /**
     * Names returned by the server for uploaded images, in the order replies arrive; addPost runs
     * once its size equals listString's size.
     */
    private List<String> arrayList = new ArrayList<>();
    private String contentImg = "";
    String path = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Set to "true" or "false" by insertRule and null until a reply arrives; null lets
     * ifUserStatus skip the score check. Being static, the value is shared by all instances and
     * outlives this one.
     */
    private static String rule;

    /**
     * userInfo holds CmtType from the manager request, where 1 blocks posting as muted;
     * selectImages is the grid's item count after the last activity result.
     */
    private int userInfo, selectImages;

    /**
     * Empty when the manager request reported Flag 0, otherwise the server's ErrMsg; a non-empty
     * value stops publishing with that text as a toast.
     */
    private String userStatus;

    /**
     * Weak reference used by the network and upload callbacks to show and dismiss the upload
     * dialog.
     */
    private WeakReference<BaseActivity> mReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and pans the window instead of resizing it when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_add_post);
        ButterKnife.bind(this);
        //适配刘海屏
        NotchModelUtils.getNotch(this, mStatusView);
        // Must be set before initViews, since the publish chain reads it to show the upload
        // dialog.
        mReference = new WeakReference<BaseActivity>(this);
        initTitle(this, R.id.menu_title, "发表帖子");
        initBtnBack(this);
        initViews();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Tints the status bar red, using mStatusView as the bar's placeholder view.
        ImmersionBar.with(this).statusBarView(mStatusView).statusBarColor(R.color.red).init();
    }

    @Override
    protected void initViews() {
        // Replaces the whole soft input mode set in onCreate with adjust-pan alone.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        File takePhotoDir=new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),"Today");
        imageCaptureManager=new BGAImageCaptureManager(takePhotoDir);
        // Editable mode with this activity as delegate routes the grid's add, delete and tap
        // events to the three NinePhotoItem methods below.
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setDelegate(this);
        initData();

        // TopicType 1 and 2 fetch the score rule under their rule names; 0 or a missing extra (-1)
        // makes no request, so rule keeps whatever value it already had.
        if(getIntent().getIntExtra("TopicType", -1)==1){
            insertRule(this, "发帖商业街");
        }else if(getIntent().getIntExtra("TopicType", -1)==2){
            insertRule(this, "发帖帮帮帮");
        }

    }

    @Override
    protected void initData() {
    }

    /**
     *
     * 拍照或图片选择
     *
     * */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Builds a bottom action sheet with camera, gallery and cancel choices.
        View dialogview=View.inflate(this, R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(dialogview,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置窗口的大小和位置
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;// 这两句设置了dialog的位置，这里设置水平位置居中
        // A y offset equal to the display height pushes the dialog to the bottom of the screen.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();// 这里设置dialog垂直位置居于底部
        wl.width = ViewGroup.LayoutParams.FILL_PARENT;// 这两句设置对话框的大小
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Applies the edited position and size to the dialog window.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();


        TextView photo_camera = (TextView)dialogview.findViewById(R.id.photo_camera);
        TextView photo_selected = (TextView)dialogview.findViewById(R.id.photo_selected);
        TextView photo_cancel = (TextView)dialogview.findViewById(R.id.photo_cancel);

        // 拍    照
        photo_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the camera permission first; the camera itself only opens from the
                // permission grant callback.
                requestContactSMSPermission();
                dialog.dismiss();
            }
        });

        photo_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker with a limit of 6 and the grid's current paths passed as
                // already selected; the result returns under REQUEST_CODE_CHOOSE_PHOTO.
                startActivityForResult(BGAPhotoPickerActivity.newIntent(AddPostActivity.this, null, 6,mPhotosSnpl.getData(), false), REQUEST_CODE_CHOOSE_PHOTO);
                dialog.dismiss();
            }
        });

        photo_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * 申请相机权限
     */
    private void requestContactSMSPermission(){
        // Uses request code 300. The rationale dialog lets the user resume the request or cancel
        // it, and a cancel ends in onFailed.
        AndPermission.with(this)
                .requestCode(300)
                .permission(Manifest.permission.CAMERA)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        new  android.app.AlertDialog.Builder(AddPostActivity.this)
                                .setTitle("权限申请")
                                .setMessage("我们需要获取摄像头(拍照),以便正常使用")
                                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        rationale.resume();//用户同意权限,执行我们的操作
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        rationale.cancel();//用户拒绝权限,取消执行我们的操作
                                    }
                                }).show();
                    }
                })
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // On grant the capture intent is launched straight away.
                        takePhoto();

                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // 权限申请失败回调。
                        if(AndPermission.hasAlwaysDeniedPermission(AddPostActivity.this, deniedPermissions)) {
                            AndPermission.defaultSettingDialog(AddPostActivity.this, 400)
                                    .setTitle("权限申请失败")
                                    .setMessage("我们需要获取打开摄像头(拍照)权限，请您到设置页面手动授权，否则功能无法正常使用！")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // 如果用户取消了申请，那么可能涉及到的功能将无法使用，这里给予用户提示。
                                            Toast.makeText(AddPostActivity.this, "只有开启此权限才能使用该功能哦", Toast.LENGTH_SHORT).show();
                                        }
                                    })
                                    .setPositiveButton("去开启")
                                    .show();
                        }
                    }
                })
                .start();
    }
    private void takePhoto(){
        try {
            // Any exception while building or launching the capture intent becomes the library's
            // "not supported" message instead of a crash.
            startActivityForResult(imageCaptureManager.getTakePictureIntent(), REQUEST_CODE_TAKE_PHOTO);
        } catch (Exception e) {
            BGAPhotoPickerUtil.show(R.string.bga_pp_photo_not_support);
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes only the tapped item, by its position in the grid.
        mPhotosSnpl.removeItem(position);

    }

    /**
     * 图片点击的返回
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Previews with the grid's maximum count, the same list as both all photos and selected
        // photos, starting at the tapped position; the result returns under
        // REQUEST_CODE_PHOTO_PREVIEW.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, mPhotosSnpl.getMaxItemCount(), models, models, position, true), REQUEST_CODE_PHOTO_PREVIEW);

    }

    /**
     * resultPhoto holds the paths shown in the grid and is the source addImages uploads from.
     */
    private ArrayList<String> resultPhoto=new ArrayList<>();
    /**
     * String forms of the compressed images, filled on the worker thread in resultPhoto order and
     * sent by sendPhoto.
     */
    private ArrayList<String> listString = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择相册的图片
        if(resultCode==RESULT_OK && requestCode==REQUEST_CODE_CHOOSE_PHOTO){
            resultPhoto.clear();
            resultPhoto = BGAPhotoPickerActivity.getSelectedImages(data);
            //预览
        }else  if(requestCode==REQUEST_CODE_PHOTO_PREVIEW){
            resultPhoto.clear();
            resultPhoto = BGAPhotoPickerActivity.getSelectedImages(data);
            //拍照
        }else if(resultCode==RESULT_OK && requestCode==REQUEST_CODE_TAKE_PHOTO){
            // A photo taken with the camera is appended to the current selection, so two picked
            // photos plus one shot give three paths.
            resultPhoto.add(imageCaptureManager.getCurrentPhotoPath());
        }else if(requestCode==400){
            showShortToast("设置成功");
        }
        // Runs after every result, including cancelled ones and the settings return, so the grid
        // is always redrawn from resultPhoto.
        mPhotosSnpl.setData(resultPhoto);
        selectImages=mPhotosSnpl.getItemCount();
        Log.i("地址", ""+resultPhoto.toString());
    }


    /**
     *
     * 点击发表帖子
     *
     * */
    @OnClick(R.id.menu_publish)
    public void onViewClicked() {
        Log.i("发表帖子",rule+"发帖判断");
        // Disabled until the chain ends; validation failures, upload failures and a "false"
        // publish reply re-enable it, and success finishes the activity instead.
        mPublishBtn.setClickable(false);
        initData1();

    }

    private void initData1() {
        RequestParams params = new RequestParams();
        // The user id comes from shared preferences, or an empty string when none is stored.
        params.put("id", AppSharePreferenceMgr.get(this, "userID","").toString());

        HttpRequest.post(TodayConfig.GETMANAGER, params,new HttpRequest.HttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    if (responseBody!=null){
                        String succData=new String(responseBody);
                        Log.i("用户信息",ToolsUtils.parseXMLWithPull(succData));
                        // The reply is XML, which ToolsUtils.parseXMLWithPull turns into the JSON
                        // text parsed here.
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(succData));

                        // Flag 0 means the lookup succeeded: CmtType goes to userInfo and the
                        // status is cleared. Any other flag stores ErrMsg, which blocks
                        // publishing.
                        if ((int)(jsonObject.opt("Flag"))==0){
                             JSONObject msgData = jsonObject.getJSONObject("MsgData");
                            userInfo=Integer.parseInt(msgData.optString("CmtType"));
                            userStatus="";
                        }else{
                            userStatus ="";

                            userStatus +=jsonObject.opt("ErrMsg");

                        }
                        // Called only after a parsed reply, so the rest of the chain waits for
                        // this request.
                        ifUserStatus();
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

    private void ifUserStatus() {
        // Checks run in order: a server error message, then the mute flag, then the score rule.
        if (!TextUtils.isEmpty(userStatus)) {
            Toast.makeText(this,userStatus,Toast.LENGTH_SHORT).show();
        }else{
            if (userInfo==1) {
                Toast.makeText(this, "您已被禁言", Toast.LENGTH_SHORT).show();
            } else {

                // No rule reply yet, or a TopicType 0 post, skips the score check. For TopicType 1
                // with rule "false", the user sees "积分不足" and nothing is sent.
                if (rule == null || getIntent().getIntExtra("TopicType", -1) == 0) {

                    addImages();

                } else {
                    Log.i("发表帖子", rule + "发帖判断" + getIntent().getIntExtra("TopicType", -1));
                    if (rule.equals("true")) {
                        addImages();
                    } else {
                        showShortToast("积分不足");
                    }
                }
            }
        }
    }

    private void addImages(){
        // Validation shows its own toast and re-enables the button when it fails.
        if (ifPostDataNull()) {
            // TopicType 0 posts must carry at least one image; other types may be published
            // without images.
            if (getIntent().getIntExtra("TopicType", -1)==0&&resultPhoto.size()==0){
                showShortToast("聊聊身边事必须选择图片");
                mPublishBtn.setClickable(true);
            }else if (resultPhoto.size()>0) {

                // The dialog is shown before the background work and closed by onUploadFailed or
                // by addPost's onFinish.
                BaseActivity activity=mReference.get();
                if (activity != null) {
                    activity.showUploadDialog();
                }
                // Both lists are emptied so a retry counts uploads from zero against the new
                // encodings.
                listString.clear();
                arrayList.clear();

                // Compressing and encoding run on a worker thread; message 1 then goes to the
                // handler, created on the main thread, which starts the uploads there.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String picturePath;
                        Bitmap bt;
                        for (int i = 0; i < resultPhoto.size(); i++) {

                            picturePath = resultPhoto.get(i);//获取地址
                            // compressImageUpload returns the path of a compressed copy, which is
                            // decoded and converted to a string, keeping listString in the same
                            // order as resultPhoto.
                            String fileName=BitmapUtils.compressImageUpload(picturePath);
                            bt = BitmapFactory.decodeFile(fileName);//根据路径转bitmap
                            listString.add(ToolsUtils.convertIconToString(bt));
                            Log.i("图片个数",resultPhoto.size()+"==="+listString.size());
                        }
                        Log.i("图片个数1", listString.size()+"=="+listString.toString());
                        // Sent once, after every image has been encoded.
                        handler.sendEmptyMessage(1);
                    }
                }).start();
            }else if (resultPhoto.size()==0){
                addPost("");
            }
        }
    }
    /**
     *
     * 图片上传
     *
     * */
    private void sendPhoto(){

        // Sends one UPLOADPIC request per encoded image, each with the folder prefix Topic.
        for (int i=0;i< listString.size();i++) {

            Log.i("图片个数", listString.size()+"==="+listString.toString()+"图片");
            RequestParams params = new RequestParams();
            params.put("ImageBuffer", listString.get(i));
            params.put("Forderprefix", "Topic");

            HttpRequest.post(TodayConfig.UPLOADPIC, params,new HttpRequest.HttpResponseHandler(){

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (responseBody!=null){
                        try {
                            String succData=new String(responseBody);
                            JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(succData));
                            Log.i("图片上传",ToolsUtils.parseXMLWithPull(succData));
                            // Flag 0 means the image was stored and MsgData is its name; any other
                            // flag counts as a failed upload.
                            if ((int)(jsonObject.opt("Flag"))==0){
                                arrayList.add((String)jsonObject.opt("MsgData"));
                            }else{
                                onUploadFailed();
                            }

                            // Clears BitmapUtils' cache after each reply.
                            BitmapUtils.deleteCacheFile();

                            // When every image has a name, the list is joined: toString gives
                            // "[a.jpg, b.jpg]", stripping the brackets and spaces gives
                            // "a.jpg,b.jpg" for PicList.
                            if (arrayList.size()==listString.size()){

                                Log.i("图片", arrayList.toString().substring(1,arrayList.toString().length()-1).trim().replace(" ","")+"===");
                                addPost(arrayList.toString().substring(1,arrayList.toString().length()-1).trim().replace(" ",""));

                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    onUploadFailed();
                }
            });

        }
    }

    /**
     * Runs once for each image whose upload fails; it closes the dialog, re-enables publishing and
     * shows the failure toast.
     */
    private void onUploadFailed() {
        BaseActivity activity=mReference.get();
        if (activity != null) {
            activity.dismissUploadDialog();
        }
        mPublishBtn.setClickable(true);
        showShortToast("图片上传失败");
    }
    /**
     * Message 1 starts sendPhoto on the main thread; the super call then runs MyHandler's logging
     * and reference check.
     */
    private final Handler handler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    sendPhoto();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Holds the activity only through a weak reference; its own handleMessage just prints the
     * message and returns.
     */
    private static class MyHandler extends Handler {
        //弱引用
        private final WeakReference<AddPostActivity> mActivity;
        public MyHandler(AddPostActivity activity){
            mActivity = new WeakReference<AddPostActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);
            if(mActivity.get() == null){
                return;
            }
        }
    }


    /**
     *
     * 判定发帖规则
     *
     * */
    public void insertRule( final Context context, String CurrentScoreRule) {

        // Asks ENOUGHSCORE whether this user's score allows a post under the named rule.
        RequestParams params = new RequestParams();

        params.put("userId", AppSharePreferenceMgr.get(context, "userID","").toString());
        params.put("rule", CurrentScoreRule);



        HttpRequest.post(TodayConfig.ENOUGHSCORE, params,new HttpRequest.HttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody!=null){
                    try {
                        String succData=new String(responseBody);

                        Log.i("发帖判断",ToolsUtils.parseXMLWithPullB(succData));

                        // The parsed reply "true" sets rule to "true" and any other parsed value
                        // sets "false"; a failed or empty reply leaves rule unchanged.
                        if (ToolsUtils.parseXMLWithPullB(succData).equals("true")) {

                            rule = "true";
                        }
                        else{
                            rule="false";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });


    }


    /**
     *
     * 判断数据是否为空
     *
     * */
    private boolean ifPostDataNull() {
        // Checks trimmed text in order and stops at the first failure: empty title, empty body,
        // title over 30 characters, body over 2000. A title of only spaces trims to "" and gets
        // "请输入标题".
        boolean arts = true;
        if (mPostTitle.getText().toString().trim().equals("")){
            showShortToast("请输入标题");
            mPublishBtn.setClickable(true);
            arts = false;
        }else if (mPostText.getText().toString().trim().equals("")){
            showShortToast("请输入内容");
            mPublishBtn.setClickable(true);
            arts = false;
        }else if (mPostTitle.getText().toString().trim().length()>30){
            showShortToast("标题不能超过30字");
            mPublishBtn.setClickable(true);
            arts = false;
        }else if (mPostText.getText().toString().trim().length()>2000){
            showShortToast("正文不能超过2000字");
            mPublishBtn.setClickable(true);
            arts = false;
        }
        return arts;
    }

    /**
     *
     * 发表帖子
     *
     * */
    private void addPost(String listpath) {
        // PicList is the comma-joined uploaded names, or "" when the post has no images; TopicType
        // is sent as -1 when the extra is missing.
        RequestParams params = new RequestParams();
        params.put("TitleTypeName", "");
        params.put("title", mPostTitle.getText().toString().trim());
        params.put("nContent", mPostText.getText().toString().trim());
        params.put("TopicType", getIntent().getIntExtra("TopicType", -1));
        params.put("userId", AppSharePreferenceMgr.get(this, "userID","").toString());
        params.put("PicList", listpath);
        Log.i("发表帖子", mPostTitle.getText().toString().trim()+"=="+mPostText.getText().toString().trim()+"=="+getIntent().getIntExtra("TopicType", -1)+"=="+AppSharePreferenceMgr.get(this, "userID","").toString()+"=="+listpath);

        HttpRequest.post(TodayConfig.PUBLISHPOST, params,new HttpRequest.HttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody!=null){
                    try {
                        String succData=new String(responseBody);
                        Log.i("发表帖子",ToolsUtils.parseXMLWithPullB(succData));
                        // Only "true" or "false" from the parser change anything; any other reply
                        // leaves the button disabled and the activity open.
                        if (ToolsUtils.parseXMLWithPullB(succData).equals("true")){
                            if (getIntent().getIntExtra("TopicType", -1)==0){
                                // Each type tells its list (SideFragment 0, BusinessFragment 1,
                                // HelpFragment 2) that it has changed.
                                SideFragment.handler.sendEmptyMessage(0);
                                showShortToast("帖子发表成功,请等待审核");
                            }
                            if (getIntent().getIntExtra("TopicType", -1)==1){
                                BusinessFragment.handler.sendEmptyMessage(1);
                                showShortToast("帖子发表成功,请等待审核");
                            }
                            if (getIntent().getIntExtra("TopicType", -1)==2){
                                HelpFragment.handler.sendEmptyMessage(2);
                                showShortToast("帖子发表成功,请等待审核");
                            }
                            // The activity finishes after a "true" reply, whatever the TopicType.
                            finish();
                        }else if (ToolsUtils.parseXMLWithPullB(succData).equals("false")){
                            mPublishBtn.setClickable(true);
                            showShortToast("帖子发表失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                BaseActivity activity=mReference.get();
                if(activity!=null){
                    activity.dismissUploadDialog();}

            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config=res.getConfiguration();
        if (config.fontScale!=1)//非默认值
        {
            config.fontScale=1;
            res.updateConfiguration(config,res.getDisplayMetrics());
        }
        return res;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so a message 1 queued after the screen closes does not start
        // uploads.
        handler.removeCallbacksAndMessages(null);
    }
}
