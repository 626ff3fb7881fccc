/*
 * Edits the value of one ConfigEntry in a dialog. It shows the entry's code, its optional remark
 * and its current value. On confirm, the trimmed input is written back into the same entry object,
 * which is then handed to the listener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.clinic.model.ConfigEntry;

import app.util.ToastUtil2;

import com.miremex.packet.R;

public class ConfigEditDialog extends Dialog {

    public ConfigEditDialog(Context context, ConfigEntry entry, OnConfigSaveListener listener) {
        super(context);
        setContentView(R.layout.dialog_config);
        TextView name = findViewById(R.id.dialog_config_name);
        TextView remark = findViewById(R.id.dialog_config_remark);
        EditText edit = findViewById(R.id.dialog_config_value);

        name.setText(entry.getConfigCode());
        // isEmpty covers both null and "" remarks and hides the remark row instead of showing
        // blank text.
        if (TextUtils.isEmpty(entry.getRemark())) {
            remark.setVisibility(View.GONE);
        } else {
            remark.setText(entry.getRemark());
        }
        edit.setText(entry.getConfigValue());

        // Cancel closes the dialog without touching the entry, so the entry's value changes only
        // on a successful save.
        findViewById(R.id.dialog_config_cancel).setOnClickListener(view -> dismiss());
        findViewById(R.id.dialog_config_sure).setOnClickListener(view -> {
            // The input is trimmed before the check, so whitespace-only text such as "   " counts
            // as empty and the dialog stays open.
            String value = edit.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtil2.show("请输入内容！");
                return;
            }

            entry.setConfigValue(value);

            if (listener != null) {
                listener.onSave(entry);
            }
            dismiss();
        });
    }

    public interface OnConfigSaveListener {
        void onSave(ConfigEntry bean);
    }
}
