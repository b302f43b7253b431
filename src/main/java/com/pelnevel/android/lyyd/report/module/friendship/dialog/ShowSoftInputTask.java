/*
 * A timer task that asks the input method service to show the soft keyboard for the note-name
 * dialog's edit box; EditNoteNameDialog schedules it 500 ms after building its content.
 */
package com.pelnevel.android.lyyd.report.module.friendship.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

//打开/弹出键盘
class ShowSoftInputTask extends TimerTask
{
    ShowSoftInputTask(EditNoteNameDialog dialog){
        this.dialog = dialog;
    }
    final EditNoteNameDialog dialog;
    
    @Override
    public void run() 
    { 
        InputMethodManager inputMethodManager =
                (InputMethodManager)dialog.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(dialog.editText, 0);
    }
    
}
