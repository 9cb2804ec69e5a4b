/*
 * Keeps three label lists read from the fragment arguments and shows them in two four-column
 * grids. The first grid lists the fixed labels followed by the selected ones, and the second lists
 * the unselected ones. Taps and drags change the lists in place and then notify the matching
 * adapter at the exact positions, so each list and its grid stay in step. Every position in the
 * first grid is offset by the number of fixed labels, and those labels are never dragged, moved
 * past or removed. Edit mode is one flag, changed only through setEditing, which rebinds the
 * movable items and, on leaving, hands the three lists to the host if it implements the listener.
 */
package com.talriren.labelselection;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.shizuishan.R;

import java.util.ArrayList;

/**
 * Channel editor: fixed and selected labels in one grid, unselected ones in another. A tap moves a
 * label across (a selected one only in edit mode), a long press drags a selected one; leaving
 * edit mode reports the lists.
 */
public class LabelSelectionFragment extends Fragment implements OnItemDragListener {
    /**
     * Argument keys written by newInstance and read back in onCreate, so both sides must use these
     * same constants.
     */
    private static final String SELECTED = "selected";
    private static final String UNSELECTED = "unselected";
    private static final String ALWAYS_SELECTED = "alwaysSelected";

    private ArrayList<Label> mSelected;
    private ArrayList<Label> mUnselected;
    /**
     * Its size is the number of leading positions in the selected grid that hold fixed labels.
     * Every conversion between a selected-grid position and an mSelected index subtracts it: with
     * two fixed labels, position 3 is mSelected index 1.
     */
    private ArrayList<Label> mAlwaysSelected;
    private LabelAdapter mSelectedAdapter;
    private LabelAdapter mUnselectedAdapter;
    private ItemTouchHelper mTouchHelper;
    private TextView mEditView;
    /**
     * Changed only in setEditing, which keeps the button text and the delete marks in step with
     * it.
     */
    private boolean mEditing;
    /**
     * Stays null when the hosting context does not implement the listener; leaving edit mode then
     * reports nothing.
     */
    private OnEditFinishListener mListener;

    /**
     * Stores the three lists as serializable arguments. The fragment then works on the lists that
     * onCreate reads back, and those same lists are later passed to onEditFinish.
     */
    public static LabelSelectionFragment newInstance(ArrayList<Label> selected, ArrayList<Label> unselected, ArrayList<Label> alwaysSelected) {
        LabelSelectionFragment fragment = new LabelSelectionFragment();
        Bundle args = new Bundle();
        args.putSerializable(SELECTED, selected);
        args.putSerializable(UNSELECTED, unselected);
        args.putSerializable(ALWAYS_SELECTED, alwaysSelected);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnEditFinishListener) {
            mListener = (OnEditFinishListener) context;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSelected = (ArrayList<Label>) getArguments().getSerializable(SELECTED);
        mUnselected = (ArrayList<Label>) getArguments().getSerializable(UNSELECTED);
        mAlwaysSelected = (ArrayList<Label>) getArguments().getSerializable(ALWAYS_SELECTED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.label_selection_fragment, container, false);
        mEditView = (TextView) view.findViewById(R.id.label_selection_edit);
        mEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditing(!mEditing);
            }
        });
        mSelectedAdapter = new LabelAdapter(true);
        mUnselectedAdapter = new LabelAdapter(false);
        RecyclerView selectedView = initGrid((RecyclerView) view.findViewById(R.id.label_selection_selected), mSelectedAdapter);
        initGrid((RecyclerView) view.findViewById(R.id.label_selection_unselected), mUnselectedAdapter);
        mTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Fixed labels, at positions below the fixed count, get no drag directions, so
                // they cannot be picked up. Swipe directions are always 0.
                int dragFlags = viewHolder.getAdapterPosition() < mAlwaysSelected.size() ? 0
                        : ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Refusing a fixed target keeps a dragged label out of the fixed block. The list
                // and the adapter are then moved together in onItemMove.
                if (target.getAdapterPosition() < mAlwaysSelected.size()) {
                    return false;
                }
                onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // no swipe flags, never called
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // drags start from onStarDrag
                return false;
            }
        });
        // Only the selected grid gets the touch helper; unselected labels respond only to taps.
        mTouchHelper.attachToRecyclerView(selectedView);
        return view;
    }

    /**
     * Sets a four-column grid layout and the adapter, and returns the view so the caller can
     * attach the touch helper to it.
     */
    private RecyclerView initGrid(RecyclerView recyclerView, LabelAdapter adapter) {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Leaves edit mode (reporting the lists) and returns true; false when not editing.
     */
    public boolean cancelEdit() {
        // Lets a caller treat the action as handled only when edit mode was actually on.
        if (!mEditing) {
            return false;
        }
        setEditing(false);
        return true;
    }

    private void setEditing(boolean editing) {
        // Returns early when the mode is unchanged, so the items are not rebound and the lists are
        // not reported twice.
        if (mEditing == editing) {
            return;
        }
        mEditing = editing;
        mEditView.setText(editing ? "完成" : "编辑");
        // a payload keeps the holders, so a drag that is starting is not broken
        mSelectedAdapter.notifyItemRangeChanged(mAlwaysSelected.size(), mSelected.size(), "edit");
        if (!editing && mListener != null) {
            mListener.onEditFinish(mSelected, mUnselected, mAlwaysSelected);
        }
    }

    private void onLabelClick(boolean selectedSide, int position) {
        // A holder already removed from the adapter reports NO_POSITION, and taps on it are
        // dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (selectedSide) {
            // The index is negative for fixed labels, so they are never removed. Outside edit
            // mode, a tap on a selected label does nothing.
            int index = position - mAlwaysSelected.size();
            if (!mEditing || index < 0) {
                return;
            }
            // The label is appended to the unselected list, so its insertion is reported at that
            // list's last index.
            mUnselected.add(mSelected.remove(index));
            mSelectedAdapter.notifyItemRemoved(position);
            mUnselectedAdapter.notifyItemInserted(mUnselected.size() - 1);
        } else {
            // Entering edit mode before the add means the range rebind covers only the existing
            // items. The new label then binds with mEditing already true, so it shows its delete
            // mark.
            setEditing(true);
            mSelected.add(mUnselected.remove(position));
            mUnselectedAdapter.notifyItemRemoved(position);
            // After the add, the new label's grid position is the fixed count plus the list size
            // minus one: 2 fixed and 4 selected give position 5.
            mSelectedAdapter.notifyItemInserted(mAlwaysSelected.size() + mSelected.size() - 1);
        }
    }

    @Override
    public void onStarDrag(RecyclerView.ViewHolder vh) {
        // Dragging turns edit mode on before the helper takes over the holder.
        setEditing(true);
        mTouchHelper.startDrag(vh);
    }

    @Override
    public void onItemMove(int starPos, int endPos) {
        // Removing first and then inserting at endPos minus the fixed count leaves the label at
        // the target index, which matches notifyItemMoved. With 2 fixed, a move from 3 to 5 takes
        // mSelected index 1 and puts it at index 3.
        int fixed = mAlwaysSelected.size();
        mSelected.add(endPos - fixed, mSelected.remove(starPos - fixed));
        mSelectedAdapter.notifyItemMoved(starPos, endPos);
    }

    /**
     * One class serves both grids; selectedSide picks which lists it reads and whether a long
     * press starts a drag.
     */
    private class LabelAdapter extends RecyclerView.Adapter<LabelHolder> {
        private final boolean selectedSide;

        LabelAdapter(boolean selectedSide) {
            this.selectedSide = selectedSide;
        }

        private Label getLabel(int position) {
            if (!selectedSide) {
                return mUnselected.get(position);
            }
            // Positions below the fixed count read mAlwaysSelected, and the rest read mSelected
            // shifted by that count: with 2 fixed, position 4 is mSelected index 2.
            return position < mAlwaysSelected.size() ? mAlwaysSelected.get(position) : mSelected.get(position - mAlwaysSelected.size());
        }

        @Override
        public int getItemCount() {
            return selectedSide ? mAlwaysSelected.size() + mSelected.size() : mUnselected.size();
        }

        @Override
        public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final LabelHolder holder = new LabelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.label_selection_item, parent, false));
            // The listener reads the holder's adapter position at tap time, so the position is
            // still correct after items have moved.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLabelClick(selectedSide, holder.getAdapterPosition());
                }
            });
            if (selectedSide) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning false for fixed labels leaves the long press unconsumed and
                        // starts no drag.
                        if (holder.getAdapterPosition() < mAlwaysSelected.size()) {
                            return false;
                        }
                        onStarDrag(holder);
                        return true;
                    }
                });
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(LabelHolder holder, int position) {
            // Fixed labels are shown in grey, and the delete mark appears only on movable selected
            // labels while editing.
            boolean fixed = selectedSide && position < mAlwaysSelected.size();
            holder.name.setText(getLabel(position).getName());
            holder.name.setTextColor(fixed ? Color.GRAY : Color.DKGRAY);
            holder.delete.setVisibility(selectedSide && !fixed && mEditing ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Holds the label text view and the delete mark found in the item layout.
     */
    private static class LabelHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View delete;

        LabelHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.label_selection_name);
            delete = itemView.findViewById(R.id.label_selection_delete);
        }
    }
}
