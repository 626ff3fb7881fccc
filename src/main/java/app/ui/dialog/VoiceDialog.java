/*
 * Status popup for voice recording that the caller drives step by step: show() builds a new dialog
 * and looks up its views, and the other methods then switch between a recording panel and a second
 * panel used for the too-short and cancel states. Every update is ignored unless the dialog exists
 * and is showing, so calls made before show() or after dismiss() do nothing.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.packet.R;

public class VoiceDialog {

    private Dialog dialog;
    private TextView textView;
    private RelativeLayout bgLayout;
    private RelativeLayout bgLayout2;
    private TextView textView2;
    /**
     * Saved in show() so showTooShort can put back the original background after showCancel
     * replaced it with a solid colour.
     */
    private Drawable textView2Bg;

    private Context context;

    public VoiceDialog(Context context) {
        this.context = context;
    }

    public void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            // Cleared so that later update calls find no dialog and do nothing.
            dialog = null;
        }
    }

    public void setVoiceLevel(int level) {
        // Out-of-range levels, including 0 and negatives, fall back to 5, so only levels 1 to 5
        // pick their own image.
        if(level <= 0 || level >= 6) {
            level = 5;
        }
        if(null != dialog && dialog.isShowing()) {
            // The drawable is found by name, so level 3 looks up yuyin_voice_3.
            int id = context.getResources().getIdentifier("yuyin_voice_"+level, "drawable", context.getPackageName());
            bgLayout.setBackgroundResource(id);
        }
    }

    /**
     * Null until show() has run.
     */
    public TextView getTextView() {
        return textView;
    }

    public void showRecording() {
        if(null != dialog && dialog.isShowing()) {
            bgLayout.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);

            bgLayout2.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);

            // Resets the level image to the first step each time recording is shown again.
            bgLayout.setBackgroundResource(R.drawable.yuyin_voice_1);
            textView.setText(R.string.up_for_cancel);
        }
    }

    public void show() {
        // Each call creates a fresh dialog and view set, and the fields point at the newest one.
        dialog = new Dialog(context, R.style.Theme_audioDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_manager, null);
        dialog.setContentView(v);

        bgLayout = v.findViewById(R.id.dm_rl_bg);
        textView = v.findViewById(R.id.dm_tv_txt);

        bgLayout2 = v.findViewById(R.id.dm_rl_bg2);
        textView2 = v.findViewById(R.id.dm_tv_txt2);
        textView2Bg = textView2.getBackground();

        dialog.show();
    }

    public void showTooShort() {
        if(null != dialog && dialog.isShowing()) {
            bgLayout2.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);

            bgLayout.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);

            bgLayout2.setBackgroundResource(R.drawable.yuyin_gantanhao);
            textView2.setText(R.string.time_too_short);
            textView2.setBackgroundDrawable(textView2Bg);
        }
    }

    public void showCancel() {
        if(null != dialog && dialog.isShowing()) {
            bgLayout.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);

            bgLayout2.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);

            bgLayout2.setBackgroundResource(R.drawable.yuyin_cancel);
            textView2.setText(R.string.want_to_cancle);
            textView2.setBackgroundColor(context.getResources().getColor(R.color.colorRedBg));
        }
    }
}
