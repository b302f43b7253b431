/*
 * Lets the user type a note name in a sure/cancel dialog with a hint line above a single-line edit
 * box. The box starts with the given name and the cursor at its end. A Timer asks for the soft
 * keyboard half a second after construction. Pressing sure passes the trimmed text to
 * OnNameEnteredListener and closes the dialog.
 */
package com.pelnevel.android.lyyd.report.module.friendship.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractCustomContentSureCancelDialog;

import java.util.Timer;

public class EditNoteNameDialog extends AbstractCustomContentSureCancelDialog {

    private TextView hintView;

    /**
     * Package-visible so ShowSoftInputTask can aim the keyboard at it.
     */
    EditText editText;

    private String initialName;

    public EditNoteNameDialog(Context context, String initialName, OnNameEnteredListener listener) {
        super(context);
        this.initialName = initialName;
        this.listener = listener;

        initContent();

        // Runs ShowSoftInputTask once, 500 ms after construction.
        Timer timer = new Timer();
        timer.schedule(new ShowSoftInputTask(this), 500);
    }

    private OnNameEnteredListener listener;

    private void initContent() {
        setTitle(context.getString(R.string.add_note_name));

        final int margin = context.getResources().getDimensionPixelOffset(R.dimen.common_margin_top_bottom);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        hintView = new TextView(context);
        hintView.setLayoutParams(params);
        // The hint needs an id so the edit box below can be placed with a BELOW rule.
        hintView.setId((int) System.currentTimeMillis());
        hintView.setTextAppearance(context, R.style.SmallText_Grey);
        hintView.setText(context.getString(R.string.modify_note_name_tips));
        addContentView(hintView);

        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, hintView.getId());
        // Twice the usual top margin separates the box from the hint above it.
        params.setMargins(margin, margin * 2, margin, margin);
        editText = new EditText(context);
        editText.setLayoutParams(params);
        editText.setSingleLine(true);
        editText.setTextAppearance(context, R.style.MediumText_Black);
        // A null name becomes an empty box, and the selection puts the cursor after any existing
        // text.
        editText.setText(this.initialName == null ? "" : this.initialName);
        editText.setSelection(editText.getText().length());
        editText.setBackgroundResource(R.drawable.input_bg_and);
        addContentView(editText);
    }

    @Override
    public void onSure() {
        // Surrounding spaces are dropped before reporting; e.g. "  Amy " is passed on as "Amy",
        // and a blank box yields "".
        String name = editText.getText().toString().trim();
        if (listener != null) listener.onNameEntered(name);
        dismiss();
    }
}
