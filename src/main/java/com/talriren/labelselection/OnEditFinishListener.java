/*
 * Callback receiving the three label lists once label editing finishes.
 */
package com.talriren.labelselection;

import java.util.ArrayList;

public interface OnEditFinishListener {
    void onEditFinish(ArrayList<Label> mSelectTag,ArrayList<Label> mMoreTag,ArrayList<Label> recommendTag);
}
