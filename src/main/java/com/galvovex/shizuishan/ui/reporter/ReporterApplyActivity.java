/*
 * Collects a reporter sign-up form (real name, phone, ID number, a school chosen from a server
 * list, one or two teachers from that school, and photos) and submits it. Photos come from a
 * gallery picker, a camera capture gated on the camera permission, or a preview screen; each
 * returns through onActivityResult into resultPhoto and the photo grid. On publish the fields are
 * validated. A worker thread then compresses and encodes every photo and posts message 1, which
 * makes sendPhoto upload each image on its own. Once the count of returned paths equals the
 * encoded count, addApply sends the joined paths with the form and the profile fields fetched at
 * start.
 */
package com.galvovex.shizuishan.ui.reporter;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.loopj.android.http.AsyncHttpResponseHandler;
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
 * 小记者报名
 */
public class ReporterApplyActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {
    /**
     * Publish button; the encoding thread disables it, and only onUploadFailed re-enables it, so a
     * second tap cannot start a parallel submission.
     */
    @BindView(R.id.menu_publish)
    ImageView menuPublish;
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.apply_realName)
    EditText applyRealName;
    @BindView(R.id.apply_phone)
    EditText applyPhone;
    @BindView(R.id.apply_number)
    EditText applyNumber;
    /**
     * Shows the chosen school name; ifPostDataNull checks this text, not schoolId, to decide
     * whether a school was picked.
     */
    @BindView(R.id.apply_school)
    TextView applySchool;
    /**
     * Shows the comma-joined teacher names; cleared whenever a different school is picked, because
     * teachers are listed per school.
     */
    @BindView(R.id.apply_teacher)
    TextView applyTeacher;
    /**
     * Editable photo grid whose add, delete and tap callbacks come back to this activity as its
     * delegate.
     */
    @BindView(R.id.add_photos)
    BGASortableNinePhotoLayout addPhotos;
    @BindView(R.id.menu_back)
    ImageView menuBack;
    @BindView(R.id.menu_title)
    TextView menuTitle;

    /**
     * Request codes that let onActivityResult tell the picker, preview and camera results apart;
     * 400 is the separate code given to the permission settings dialog.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    private static final int REQUEST_CODE_TAKE_PHOTO = 3;
    /**
     * schoolId is set by the school dialog and, while null, blocks teacher selection; teacherId
     * holds comma-joined ids such as "7,9".
     */
    private String schoolId,teacherId;
    /**
     * Parallel to schoolList: index i of the dialog maps to schoolIdList.get(i).
     */
    private ArrayList<String> schoolIdList;
    private BGAImageCaptureManager imageCaptureManager;
    /**
     * Local paths shown in the grid and read by the encoding thread; picker and preview results
     * replace it, camera results append to it.
     */
    private ArrayList<String> resultPhoto = new ArrayList<>();
    /**
     * Encoded strings of the compressed photos in resultPhoto order; its size is the number of
     * uploads sendPhoto waits for.
     */
    private ArrayList<String> listString = new ArrayList<>();
    /**
     * Server paths returned by the image uploads, in the order the responses arrive.
     */
    private List<String> arrayList = new ArrayList<>();
    private ArrayList<String> schoolList;
    private ArrayList<String> teacherList;
    private ArrayList<String> teacherIdList;
    /**
     * Index pre-checked when the school dialog opens; it starts at 0, so the first school shows as
     * checked on first open before anything is chosen.
     */
    private int schoolWhich = 0;
    /**
     * Profile values filled by initData; they stay null if that request fails or returns a nonzero
     * Flag, and are sent to the server as they are.
     */
    private String nickName, headPath, lgPhonne;
    /**
     * Grid item count recorded after each activity result.
     */
    private int selectImages;
    /**
     * Weak reference through which callbacks show and dismiss the upload dialog without holding
     * the activity strongly.
     */
    private WeakReference<BaseActivity> mReference;

    /**
     * Handler that holds the activity only weakly; its own handleMessage just prints the message
     * and looks up the activity.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ReporterApplyActivity> mActivity;

        public MyHandler(ReporterApplyActivity activity) {
            mActivity = new WeakReference<ReporterApplyActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);
            ReporterApplyActivity activity = mActivity.get();
            if (activity == null) {

            }

        }

    }

    /**
     * Created while the activity is constructed, so it runs on the main thread's looper; message 1
     * is posted by the encoding thread and brings the upload step back to the main thread before
     * super prints the message.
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
            super.handleMessage(msg);
        }
    };

    /**
     * ButterKnife.bind must run before initTitle, getNotch and initViews, because those read the
     * bound views such as statusView and addPhotos.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporter_apply);
        ButterKnife.bind(this);
        initTitle(this, R.id.menu_title, "小记者报名");
        initBtnBack(this);
        NotchModelUtils.getNotch(this, statusView);
        mReference = new WeakReference<BaseActivity>(this);
        initViews();
    }

    /**
     * Starts the profile request, sets ADJUST_PAN so the keyboard pans the form instead of
     * resizing it, and points camera captures at a "Today" folder under the public Pictures
     * directory.
     */
    @Override
    protected void initViews() {
        initData();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        File takePhotoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Today");
        imageCaptureManager = new BGAImageCaptureManager(takePhotoDir);
        addPhotos.setEditable(true);
        addPhotos.setDelegate(this);
    }

    /**
     * Shows a bottom action sheet: full width and wrapped height, with y set to the display height
     * to push it downward. Its camera choice goes through the permission request; its gallery
     * choice opens the picker with a limit of 6 and the grid's current paths preselected; cancel
     * just closes it.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        View dialogview = View.inflate(this, R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(dialogview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        //获取Window的LayoutParams
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // dialog的宽度填充父窗口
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
            public void onClick(View v) {
                // Camera capture is only launched from the permission success callback, never
                // directly from this click.
                requestContactSMSPermission();
                dialog.dismiss();
            }
        });
        photo_selected.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivityForResult(BGAPhotoPickerActivity.newIntent(ReporterApplyActivity.this, null, 6, addPhotos.getData(), false), REQUEST_CODE_CHOOSE_PHOTO);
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
     * Asks for CAMERA with request code 300. If a rationale is due, a dialog lets the user resume
     * or cancel the request. On success takePhoto runs. On failure, only when the denial is
     * permanent, a settings dialog opens with code 400, and onActivityResult answers its return
     * with a toast.
     */
    private void requestContactSMSPermission() {
        AndPermission.with(this)
                .requestCode(300)
                .permission(Manifest.permission.CAMERA)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        new AlertDialog.Builder(ReporterApplyActivity.this)
                                .setTitle("权限申请")
                                .setMessage("我们需要获取摄像头(拍照),以便正常使用")
                                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        rationale.resume();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        rationale.cancel();
                                    }
                                }).show();
                    }
                })
                .callback(
                        new PermissionListener() {

                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                // 申请成功
                                takePhoto();
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                if (AndPermission.hasAlwaysDeniedPermission(ReporterApplyActivity.this, deniedPermissions)) {
                                    AndPermission.defaultSettingDialog(ReporterApplyActivity.this, 400)
                                            .setTitle("权限申请失败")
                                            .setMessage("我们需要获取打开摄像头(拍照)权限，请您到设置页面手动授权，否则功能无法正常使用！")
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Toast.makeText(ReporterApplyActivity.this, "只有开启此权限才能使用该功能哦", Toast.LENGTH_SHORT).show();
                                                }
                                            }).setPositiveButton("去开启").show();
                                }
                            }
                        }).start();
    }


    /**
     * The capture manager builds an intent that writes to a new file in the Today folder; any
     * exception while building or launching it is shown as the library's "not supported" message
     * instead of crashing.
     */
    private void takePhoto() {
        try {
            startActivityForResult(imageCaptureManager.getTakePictureIntent(), REQUEST_CODE_TAKE_PHOTO);
        } catch (Exception e) {
            BGAPhotoPickerUtil.show(R.string.bga_pp_photo_not_support);
        }
    }


    /**
     * Removes the tapped item from the grid at its position.
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        addPhotos.removeItem(position);
    }

    /**
     * Opens the preview with the grid's maximum count, the current paths as both the full and
     * selected lists, and starts at the tapped position; its result comes back as
     * REQUEST_CODE_PHOTO_PREVIEW.
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, addPhotos.getMaxItemCount(), models, models, position, true), REQUEST_CODE_PHOTO_PREVIEW);
    }

    /**
     * Merges a returned result into resultPhoto, then always resets the grid from it, even on a
     * cancelled result. For example, two photos chosen in the picker followed by one camera shot
     * give three paths: the picker replaces the list and the camera appends.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            resultPhoto.clear();
            // The picker's selection replaces the list outright rather than being added to it,
            // because it was opened with the grid's paths preselected.
            resultPhoto = BGAPhotoPickerActivity.getSelectedImages(data);
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            resultPhoto.clear();
            resultPhoto = BGAPhotoPickerActivity.getSelectedImages(data);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TAKE_PHOTO) {
            resultPhoto.add(imageCaptureManager.getCurrentPhotoPath());
        } else if (requestCode == 400) {
            showShortToast("设置成功");
        }
        addPhotos.setData(resultPhoto);
        selectImages = addPhotos.getItemCount();
        Log.i("地址", resultPhoto.toString());
    }

    /**
     * Colours the status bar red, using statusView as its placeholder.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).
                statusBarView(statusView).statusBarColor(R.color.red).
                init();

    }

    /**
     * Posts the stored user id and reads the reply, which ToolsUtils.parseXMLWithPull turns into
     * JSON text. Flag 0 marks success; the title, the head path prefixed with
     * MyApplication.IMAGEPATH, and the login name are then kept for addApply. Failures are silent.
     */
    @Override
    protected void initData() {
        String userID = AppSharePreferenceMgr.get(this, "userID", "").toString();
        RequestParams params = new RequestParams();
        params.put("id", userID);
        HttpRequest.post(TodayConfig.GETMANAGER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String responseEntity = new String(responseBody);
                        Log.i("用户信息", ToolsUtils.parseXMLWithPull(responseEntity));
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(responseEntity));
                        // A missing or non-integer Flag makes this cast or unboxing throw, which
                        // the catch below absorbs, leaving the profile fields unset.
                        if ((Integer) jsonObject.opt("Flag") == 0) {
                            JSONObject MsgData = jsonObject.getJSONObject("MsgData");
                            // String concatenation turns a missing key (null) into the text "null"
                            // rather than leaving the field null.
                            nickName = "" + MsgData.opt("Title");
                            headPath = MyApplication.IMAGEPATH + MsgData.opt("HeadPath");
                            lgPhonne = "" + MsgData.opt("LgName");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {

            }
        });
    }

    /**
     * Teacher selection needs a school first, because the teacher list is requested by schoolId.
     */
    @OnClick({R.id.menu_publish, R.id.apply_school, R.id.apply_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_publish:
                applyReporter();
                break;
            case R.id.apply_school:
                selectSchool();
                break;
            case R.id.apply_teacher:
                if (schoolId != null) {
                    selectTeacher(schoolId);
                } else {
                    showShortToast("请先选择学校");
                }
                break;
        }
    }

    //选择学校
    private void selectSchool() {
        schoolList = new ArrayList<>();
        schoolIdList = new ArrayList<>();
        RequestParams params = new RequestParams();
        HttpRequest.HttpClient.post(TodayConfig.GETSCHOOLLIST, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                if (binaryData != null) {
                    try {
                        String responseEntity = new String(binaryData);
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(responseEntity));
                        if ((Integer) jsonObject.opt("Flag") == 0) {
                            JSONArray MsgData = jsonObject.getJSONArray("MsgData");
                            for (int j = 0; j < MsgData.length(); j++) {
                                JSONObject integer = MsgData.getJSONObject(j);
                                schoolList.add(integer.optString("SubjectName"));
                                schoolIdList.add(integer.optString("ID"));
                            }
                            final String[] nameArrays = schoolList.toArray(new String[schoolList.size()]);
                            AlertDialog.Builder builder = new AlertDialog.Builder(ReporterApplyActivity.this);
                            builder.setTitle("请选择学校");
                            // Picking a school with a different id clears the teacher choice;
                            // picking the same one keeps it. For example, with schoolId "3",
                            // choosing an item whose id is "5" sets teacherId to null and blanks
                            // the teacher text before schoolId becomes "5".
                            builder.setSingleChoiceItems(nameArrays, schoolWhich, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    schoolWhich = which;
                                    if (!schoolIdList.get(which).equals(schoolId)) {
                                        teacherId = null;
                                        applyTeacher.setText("");
                                    }
                                    schoolId = schoolIdList.get(which);
                                    String str = nameArrays[which];
                                    applySchool.setText(str);
                                    dialog.dismiss();
                                }
                            });
                            // 设置取消按钮
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            // 显示对话框
                            AlertDialog dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {

            }
        });
    }

    //指导老师
    private void selectTeacher(String schoolId) {
        teacherList = new ArrayList<>();
        teacherIdList = new ArrayList<>();
        // Fresh builders per request, captured by the confirm button, so each dialog starts with
        // empty name and id strings.
        final StringBuilder sb = new StringBuilder();
        final StringBuilder sbId = new StringBuilder();
        RequestParams params = new RequestParams();
        params.put("schoolId", schoolId);
        HttpRequest.HttpClient.post(TodayConfig.GETTEACHERLIST, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                if (binaryData != null) {
                    try {
                        String responseEntity = new String(binaryData);
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(responseEntity));
                        if ((Integer) jsonObject.opt("Flag") == 0) {
                            JSONArray MsgData = jsonObject.getJSONArray("MsgData");
                            for (int j = 0; j < MsgData.length(); j++) {
                                JSONObject integer = MsgData.getJSONObject(j);
                                teacherList.add(integer.optString("TeacherName"));
                                teacherIdList.add(integer.optString("ID"));
                            }
                            final String[] nameArrays = teacherList.toArray(new String[teacherList.size()]);
                            if (nameArrays.length > 0) {
                                // Tracks the checked state of each row; all start unchecked, and
                                // the listener below keeps it in step with the dialog.
                                final boolean[] booleanArrays = new boolean[nameArrays.length];
                                AlertDialog.Builder builder = new AlertDialog.Builder(ReporterApplyActivity.this);
                                builder.setTitle("请选择指导老师");
                                builder.setMultiChoiceItems(nameArrays, booleanArrays, new DialogInterface.OnMultiChoiceClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                        booleanArrays[which] = isChecked;
                                    }
                                });
                                // 设置确定按钮
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Builds comma-terminated strings from the checked rows in
                                        // list order; checking rows 0 and 2 gives "A,C," and
                                        // "7,9,".
                                        for (int i = 0; i < booleanArrays.length; i++) {
                                            if (booleanArrays[i]) {
                                                sb.append(nameArrays[i] + ",");
                                                sbId.append(teacherIdList.get(i) + ",");
                                            }
                                        }
                                        // Nothing checked: the toast appears and any earlier
                                        // teacher choice is kept.
                                        if (TextUtils.isEmpty(sb.toString())) {
                                            Toast.makeText(ReporterApplyActivity.this, "请选择指导老师", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // split drops the trailing empty piece, so the length
                                            // equals the number of checked names; three checks
                                            // give 3 and are rejected without storing anything.
                                            if (sb.toString().split(",").length > 2) {
                                                Toast.makeText(ReporterApplyActivity.this, "最多选择两个指导老师", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // Strips the trailing comma: "A,C," becomes "A,C"
                                                // for display and "7,9," becomes "7,9" for
                                                // teacherId.
                                                String substring = sb.toString().substring(0, sb.toString().length() - 1);
                                                teacherId = sbId.toString().substring(0, sbId.toString().length() - 1);
                                                applyTeacher.setText(substring);
                                            }
                                        }
                                    }
                                });
                                // 设置取消按钮
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                // 显示对话框
                                AlertDialog dialog = builder.create();
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.show();
                            } else {
                                Toast.makeText(ReporterApplyActivity.this, "当前选择的学校下没有指导老师,请重新选择学校", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {

            }
        });
    }

    //提交信息
    private void applyReporter() {
        if (ifPostDataNull()) {

            if (applyRealName.getText().toString().trim().length() > 10) {
                showShortToast("真实姓名不能超过10个字符");
            } else if (!ToolsUtils.isMobileNO(applyPhone.getText().toString().trim())) {
                showShortToast("手机号码输入有误");
            } else if (!ToolsUtils.isIdentityNumber(applyNumber.getText().toString().trim())) {
                showShortToast("身份证号输入有误");
            } else if (resultPhoto.size() == 0) {
                showShortToast("请上传报名图片");
            } else {
                addApplyImages();
            }
        }
    }

    //判断数据
    private boolean ifPostDataNull() {
        if (applyRealName.getText().toString().trim().equals("")) {
            showShortToast("请输入真实姓名");
            return false;
        } else if (applyPhone.getText().toString().trim().equals("")) {
            showShortToast("请输入联系方式");
            return false;
        } else if (applyNumber.getText().toString().trim().equals("")) {
            showShortToast("请输入身份证号");
            return false;
        } else if (applySchool.getText().toString().trim().equals("")) {
            showShortToast("请选择学校");
            return false;
        } else if (applyTeacher.getText().toString().trim().equals("")) {
            showShortToast("请选择指导老师");
            return false;
        }
        return true;
    }

    //向公共接口上传图片再传入自己后台
    private void addApplyImages() {
        showAlertDialog("", "确定要提交信息?", "取消", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                BaseActivity activity = mReference.get();
                if (activity != null) {
                    activity.showUploadDialog();
                }
                listString.clear();
                arrayList.clear();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        menuPublish.setClickable(false);
                        // Each photo is compressed by BitmapUtils, decoded from the compressed
                        // file and converted to a string, keeping resultPhoto order.
                        for (int i = 0; i < resultPhoto.size(); i++) {
                            String picturePath = resultPhoto.get(i);//原图
                            String compressImage = BitmapUtils.compressImageUpload(picturePath);
                            Bitmap newBitMap = BitmapFactory.decodeFile(compressImage);
                            listString.add(ToolsUtils.convertIconToString(newBitMap));
                            Log.i("图片个数", resultPhoto.size() + "===" + listString.size());
                        }
                        Log.i("图片个数1", listString.size() + "==" + listString.toString());
                        // Hands control back to the handler's thread, where sendPhoto starts the
                        // network requests.
                        handler.sendEmptyMessage(1);
                    }
                }).start();
            }
        });
    }

    //上传图片
    private void sendPhoto() {
        //先上传图片，返回图片列表，再上传其他数据
        for (int i = 0; i < listString.size(); i++) {
            Log.i("图片个数", listString.size() + "===" + listString.toString() + "图片");
            RequestParams params = new RequestParams();
            params.put("ImageBuffer", listString.get(i));
            params.put("Forderprefix", "ReporterManager");
            HttpRequest.post(TodayConfig.UPLOADPIC, params, new HttpRequest.HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (responseBody != null) {
                        try {
                            String responseEntity = new String(responseBody);
                            JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(responseEntity));
                            Log.i("图片上传", ToolsUtils.parseXMLWithPull(responseEntity));
                            if ((Integer) jsonObject.opt("Flag") == 0) {
                                arrayList.add((String) jsonObject.opt("MsgData"));
                            } else {
                                // A nonzero Flag dismisses the dialog and re-enables publishing;
                                // the other uploads still run.
                                onUploadFailed();
                            }
                            // Called after every parsed upload response, whether its Flag was 0 or
                            // not.
                            BitmapUtils.deleteCacheFile();
                            if (arrayList.size() == listString.size()) {
                                // ArrayList.toString gives "[a, b]"; cutting the brackets and
                                // removing spaces leaves "a,b", the comma-joined form sent as
                                // imgs.
                                Log.i("图片", arrayList.toString().substring(1, arrayList.toString().length() - 1).trim().replace(" ", "") + "===");
                                addApply(arrayList.toString().substring(1, arrayList.toString().length() - 1).trim().replace(" ", ""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onUploadFailed();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                    onUploadFailed();
                }
            });
        }
    }

    /**
     * Shared failure path for the uploads: closes the upload dialog if the activity is still
     * reachable and lets the user publish again.
     */
    private void onUploadFailed() {
        BaseActivity activity = mReference.get();
        if (activity != null) {
            activity.dismissUploadDialog();
        }
        menuPublish.setClickable(true);
    }

    //提交报名信息
    private void addApply(String listPath) {
        String realName = applyRealName.getText().toString().trim();
        String phone = applyPhone.getText().toString().trim();
        String number = applyNumber.getText().toString().trim();
        String userID = AppSharePreferenceMgr.get(this, "userID", "").toString();
        RequestParams params = new RequestParams();
        params.put("userId", userID);
        params.put("lgPhonne", lgPhonne);
        params.put("nickName", nickName);
        params.put("headPath", headPath);
        params.put("realName", realName);
        params.put("contact", phone);
        params.put("iDNumber", number);
        params.put("schoolId", schoolId);
        params.put("TeacherIds", teacherId);
        params.put("imgs", listPath);
        HttpRequest.post(TodayConfig.APPLYREPORTER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String responseEntity = new String(responseBody);
                        Log.i("提交小记者报名信息", "" + responseEntity);
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(responseEntity));
                        // get throws when Flag is absent, and the catch below absorbs it, so the
                        // screen then stays open.
                        if ((int) jsonObject.get("Flag") == 0) {
                            showShortToast("报名成功");
                            finish();
                        } else {
                            showShortToast("" + jsonObject.get("ErrMsg"));
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
                BaseActivity activity = mReference.get();
                if (activity != null) {
                    activity.dismissUploadDialog();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                // A transport failure is only logged; the screen stays open.
                Log.i("提交反馈内容2", error.getMessage() + " === " + statusCode + " ====== " + headers);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
