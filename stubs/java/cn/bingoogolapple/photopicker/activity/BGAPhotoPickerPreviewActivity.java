// Stand-in for BGAPhotoPicker's BGAPhotoPickerPreviewActivity (library not served by any registry), written from the app's calls.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows the preview images one at a time (a tap on the image shows the next); the check box
 * adds or removes the shown image from the selection. Whatever way it closes, it returns the
 * selection (RESULT_OK only through 完成).
 */
public class BGAPhotoPickerPreviewActivity extends Activity {
    private static final String EXTRA_PREVIEW_IMAGES = "EXTRA_PREVIEW_IMAGES";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private ArrayList<String> mSelected;
    private ArrayList<String> mPreview;
    private int mMax;
    private int mPosition;
    private int mResultCode = RESULT_CANCELED;
    private TextView mCount;
    private ImageView mImage;
    private CheckBox mCheck;

    /** isFromTakePhoto is not used by this stand-in. */
    public static Intent newIntent(Context context, int maxChooseCount, ArrayList<String> selectedImages, ArrayList<String> previewImages, int currentPosition, boolean isFromTakePhoto) {
        return new Intent(context, BGAPhotoPickerPreviewActivity.class)
                .putExtra(BGAPhotoPickerActivity.EXTRA_MAX_CHOOSE_COUNT, maxChooseCount)
                .putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_IMAGES, new ArrayList<>(selectedImages))
                .putStringArrayListExtra(EXTRA_PREVIEW_IMAGES, new ArrayList<>(previewImages))
                .putExtra(EXTRA_CURRENT_POSITION, currentPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMax = getIntent().getIntExtra(BGAPhotoPickerActivity.EXTRA_MAX_CHOOSE_COUNT, 1);
        mSelected = new ArrayList<>(getIntent().getStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_IMAGES));
        mPreview = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_IMAGES);
        mPosition = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mCount = new TextView(this);
        mCheck = new CheckBox(this);
        mCheck.setText("选择");
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mResultCode = RESULT_OK;
                finish();
            }
        });
        mImage = new ImageView(this);
        // Paging here is a tap on the image, wrapping from the last image back to the first; the
        // library's preview pages through the images by swiping.
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show((mPosition + 1) % mPreview.size());
            }
        });
        root.addView(mCount);
        root.addView(mCheck);
        root.addView(done);
        root.addView(mImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        show(mPosition);
    }

    private void show(int position) {
        mPosition = position;
        final String path = mPreview.get(position);
        mCount.setText((position + 1) + "/" + mPreview.size());
        mCheck.setOnCheckedChangeListener(null);
        mCheck.setChecked(mSelected.contains(path));
        mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (!checked) {
                    mSelected.remove(path);
                } else if (mSelected.size() < mMax) {
                    mSelected.add(path);
                } else {
                    button.setChecked(false);
                    Toast.makeText(BGAPhotoPickerPreviewActivity.this, "您最多只能选择" + mMax + "张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Glide.with(this).load(path).into(mImage);
    }

    @Override
    public void finish() {
        setResult(mResultCode, new Intent().putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_IMAGES, mSelected));
        super.finish();
    }
}
