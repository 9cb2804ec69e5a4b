// Stand-in for BGAPhotoPicker's BGAPhotoPickerActivity (library not served by any registry), written from the app's calls.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the image files under the public Pictures and DCIM folders as check boxes, starting from
 * the given selection; 完成 returns the selection (at most the given count) with RESULT_OK.
 */
public class BGAPhotoPickerActivity extends Activity {
    static final String EXTRA_SELECTED_IMAGES = "EXTRA_SELECTED_IMAGES";
    static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private ArrayList<String> mSelected;
    private int mMax;

    /** imageDir (a camera inside the picker) and pauseOnScroll are not used by this stand-in. */
    public static Intent newIntent(Context context, File imageDir, int maxChooseCount, ArrayList<String> selectedImages, boolean pauseOnScroll) {
        return new Intent(context, BGAPhotoPickerActivity.class)
                .putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount)
                .putStringArrayListExtra(EXTRA_SELECTED_IMAGES, new ArrayList<>(selectedImages));
    }

    /** The selection returned by this picker or by BGAPhotoPickerPreviewActivity. */
    public static ArrayList<String> getSelectedImages(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMax = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        mSelected = new ArrayList<>(getIntent().getStringArrayListExtra(EXTRA_SELECTED_IMAGES));
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_IMAGES, mSelected));
                finish();
            }
        });
        list.addView(done);
        // Images are found by walking the public Pictures and DCIM folders. Each is listed as a
        // check box labelled with its path and no thumbnail, whereas the library's picker shows a
        // grid of photo thumbnails.
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), list);
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), list);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    private void addImages(File dir, LinearLayout list) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addImages(file, list);
            } else if (file.getName().toLowerCase().matches(".+\\.(jpe?g|png|gif|webp)")) {
                final String path = file.getAbsolutePath();
                CheckBox box = new CheckBox(this);
                box.setText(path);
                box.setChecked(mSelected.contains(path));
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        if (!checked) {
                            mSelected.remove(path);
                        } else if (mSelected.size() < mMax) {
                            mSelected.add(path);
                        } else {
                            button.setChecked(false);
                            Toast.makeText(BGAPhotoPickerActivity.this, "您最多只能选择" + mMax + "张图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                list.addView(box);
            }
        }
    }
}
