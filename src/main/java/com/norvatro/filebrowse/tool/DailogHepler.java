/*
 * Builds a list dialog for one StoreItem, titled with its name and showing its icon resource;
 * choosing an entry only shows a toast with the chosen index.
 */
package com.norvatro.filebrowse.tool;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.norvatro.filebrowse.FzhFBBaseAct;
import com.norvatro.filebrowse.R;
import com.norvatro.filebrowse.bean.StoreItem;

public class DailogHepler {

    public static Dialog getTaskMenuDialog(final FzhFBBaseAct ctx, StoreItem fileBean, int flag) {
        return new AlertDialog.Builder(ctx).setTitle(fileBean.name).setIcon(fileBean.icon)
                .setItems(R.array.sd_dialog_nopast_menu, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the zero-based position in R.array.sd_dialog_nopast_menu.
                        Toast.makeText(ctx, "which = " + which, Toast.LENGTH_SHORT).show();
                    }
                }).create();
    }

}
