// Stand-in for the MuPDF PDF/CBZ viewer (a renderer, not rebuilt): shows the name of the file it was asked to view.
package com.jaldenor.explain.pdf;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Opened with a VIEW intent whose data is the document's path; back closes it.
 */
public class MuPDFActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data is the raw path, so the name is the text after its last '/'.
        String path = String.valueOf(getIntent().getData());
        TextView name = new TextView(this);
        name.setGravity(Gravity.CENTER);
        name.setTextSize(18);
        name.setText(path.substring(path.lastIndexOf('/') + 1));
        setContentView(name);
    }
}
