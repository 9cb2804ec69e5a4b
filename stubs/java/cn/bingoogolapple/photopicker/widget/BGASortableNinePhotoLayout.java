// Stand-in for BGAPhotoPicker's BGASortableNinePhotoLayout (library not served by any registry), written from the app's calls.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * A three-column grid of photo thumbnails (paths or URLs). When editable, each photo has a delete
 * badge and a "+" tile follows the photos until the maximum count is reached. Taps go to the Delegate.
 */
public class BGASortableNinePhotoLayout extends ViewGroup {
    private static final int COLUMNS = 3;
    private static final int MAX_ITEM_COUNT = 9;
    private ArrayList<String> mData = new ArrayList<>();
    private boolean mEditable;
    private Delegate mDelegate;
    private final int mGap;

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);
    }

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (getResources().getDisplayMetrics().density * 4);
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
        refresh();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** The shown list itself; removeItem and setData act on it. */
    public ArrayList<String> getData() {
        return mData;
    }

    public void setData(ArrayList<String> data) {
        mData = data;
        refresh();
    }

    public void removeItem(int position) {
        mData.remove(position);
        refresh();
    }

    public int getMaxItemCount() {
        // This is always 9 in this stub; the library lets the maximum be set.
        return MAX_ITEM_COUNT;
    }

    public int getItemCount() {
        return mData.size();
    }

    /**
     * There is no drag-to-reorder here, whereas the library's layout, a RecyclerView, lets the
     * user drag photos to sort them.
     */
    private void refresh() {
        removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            final int position = i;
            FrameLayout item = new FrameLayout(getContext());
            ImageView photo = new ImageView(getContext());
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(mData.get(i)).into(photo);
            photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDelegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, mData.get(position), mData);
                }
            });
            item.addView(photo);
            if (mEditable) {
                TextView delete = new TextView(getContext());
                delete.setText("×");
                delete.setTextColor(Color.WHITE);
                delete.setBackgroundColor(0x99000000);
                delete.setPadding(mGap * 2, 0, mGap * 2, 0);
                delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, mData.get(position), mData);
                    }
                });
                item.addView(delete, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            }
            addView(item);
        }
        if (mEditable && mData.size() < MAX_ITEM_COUNT) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(32);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(Color.LTGRAY);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDelegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, mData.size(), mData);
                }
            });
            addView(add);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = (width - getPaddingLeft() - getPaddingRight() - mGap * (COLUMNS - 1)) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        setMeasuredDimension(width, getPaddingTop() + getPaddingBottom() + Math.max(rows * (cell + mGap) - mGap, 0));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = getPaddingLeft() + i % COLUMNS * (child.getMeasuredWidth() + mGap);
            int y = getPaddingTop() + i / COLUMNS * (child.getMeasuredHeight() + mGap);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
