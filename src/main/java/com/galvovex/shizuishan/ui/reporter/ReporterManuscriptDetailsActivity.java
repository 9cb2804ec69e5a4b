/*
 * Shows a manuscript's details as a web page and, for a rejected manuscript, adds an edit action.
 * The edit button opens the draft details screen on the submission form. The manuscript id is
 * carried over in the form's address.
 */
package com.galvovex.shizuishan.ui.reporter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.WebPageActivity;
import com.galvovex.shizuishan.fragment.draft.DraftDetailsActivity;

/**
 * 稿件详情
 */
public class ReporterManuscriptDetailsActivity extends WebPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_reporter_manuscript_details, "稿件详情");
        // A rejected manuscript (state 2) can be edited again in the submission page
        if (getIntent().getIntExtra("state", -1) == 2) {
            View menuEdit = findViewById(R.id.menu_edit);
            menuEdit.setVisibility(View.VISIBLE);
            menuEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ReporterManuscriptDetailsActivity.this, DraftDetailsActivity.class);
                    intent.putExtra("title", "投稿");
                    // The id is read when the button is tapped; a missing "id" extra puts the text
                    // "null" in the address.
                    intent.putExtra("url", TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "releaseManu?id=" + getIntent().getStringExtra("id"));
                    startActivity(intent);
                }
            });
        }
    }
}
