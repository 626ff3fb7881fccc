/*
 * Robolectric tests cover a patient's chat with a doctor and the conversation list with its pin
 * and delete menu, the city picker's filter and result, speech synthesis through the platform
 * TextToSpeech shadow, and voice recording with its level dialog. Screens are read through shown
 * and first, which consider only views the user can see. Shadows of the popup window, TextToSpeech
 * and started activities let each test act for the parts with no real device behind them. The chat
 * tests build on one another's helpers: chatFromDoctorList opens the chat, say sends a line, and
 * menu acts on the resulting conversation row.
 */
package com.miremex.packet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.packet.AppTest;
import com.miremex.packet.R;
import com.miremex.packet.TXIM.activity.ChatActivity;
import com.miremex.packet.ui.activity.CityActivity;
import com.mk.core.ui.activity.FragmentHostActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.constants.ErrorCode;
import app.constants.TtsMode;
import app.engine.state.SynthEngine;
import app.manager.AudioRecorder;
import app.settings.SynthRequest;
import app.settings.TextPayload;
import app.ui.dialog.VoiceDialog;

/** IM conversations and chat, city picker, speech synthesis, voice recording (video playback is in VideoActivityTest). */
public class ImMediaJobsTest extends AppTest {

    /** Every text on screen that the user can see. */
    private static String shown(View root) {
        // Visits the tree depth first in child order and appends each visible TextView's text
        // followed by '|'. A back button and a title therefore read as the back label, '|', the
        // title, '|'.
        StringBuilder out = new StringBuilder();
        collectShown(root, out);
        return out.toString();
    }

    private static void collectShown(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is hidden, so a hidden group's whole
        // subtree is skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectShown(group.getChildAt(i), out);
        }
    }

    private static <T extends View> T first(View view, Class<T> type) {
        // Pre-order search that returns the first visible view of the type, meaning the one
        // nearest the top in layout order, or null when there is none.
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Types the text into the chat's input and presses 发送. */
    private static void say(ChatActivity chat, String text) {
        // Only the first visible EditText is filled. Every touchable button labelled 发送 is
        // pressed, and contentEquals compares the label as a CharSequence without converting it
        // first.
        first(root(chat), EditText.class).setText(text);
        for (View v : root(chat).getTouchables()) {
            if (v instanceof Button && "发送".contentEquals(((Button) v).getText())) v.performClick();
        }
        // Waits until the sent line is drawn on the chat screen, which shows that it went through
        // the message list and not just the input.
        waitUntil(() -> shown(root(chat)).contains(text));
    }

    /** 李四 logs in, opens the doctors tab, picks the branch and taps the chat icon of the first doctor. */
    private static ChatActivity chatFromDoctorList(FragmentHostActivity main) {
        // The doctors tab first asks for a branch in a list dialog. Picking row 0 and confirming
        // loads the doctor list, and only then does the chat icon appear.
        main.findViewById(R.id.main_tab_manage).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog branches = ShadowDialog.getLatestDialog();
        ListView list = branches.findViewById(R.id.dialog_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        branches.findViewById(R.id.dialog_sure).performClick();
        waitUntil(() -> main.findViewById(R.id.communicate_with_dor) != null && main.findViewById(R.id.communicate_with_dor).isShown());
        main.findViewById(R.id.communicate_with_dor).performClick();
        // The chat is started from main, so its intent is taken from main's shadow and used to
        // build a real ChatActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void chatWithADoctorFromTheDoctorListShowsTheSentText() {
        FragmentHostActivity main = next(loginPatient());
        ChatActivity chat = chatFromDoctorList(main);
        String doctor = ((TextView) main.findViewById(R.id.dor_name)).getText().toString();
        // The chat header begins with the back label and then the doctor's name taken from the
        // doctor list, so this checks that the name was passed on in the intent.
        assertTrue(shown(root(chat)), shown(root(chat)).startsWith("返回|" + doctor + "|"));
        say(chat, "张医生您好，我想约复诊");
    }

    /** Long-presses the conversation row that shows the text and picks an action of its menu. */
    private static void menu(FragmentHostActivity main, String text, String action) {
        // The long-click listener is called directly with the row index used as both position and
        // id. The action is then chosen from the menu in the latest popup window.
        ListView list = conversations(main);
        int row = rowOf(list, text);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
        ListView actions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_menu_list);
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            View item = actions.getAdapter().getView(i, null, actions);
            // Every menu item whose texts contain the action is clicked, not only the first one.
            if (texts(item).contains(action)) actions.performItemClick(item, i, i);
        }
        // Idling the main looper lets work the menu action posted finish before the caller reads
        // the list again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static ListView conversations(FragmentHostActivity main) {
        return first(main.findViewById(R.id.conversation_layout), ListView.class);
    }

    /**
     * Gives the index among the attached children whose visible text contains the given text, or
     * -1 when none does.
     */
    private static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains(text)) return i;
        }
        return -1;
    }

    @Test
    public void conversationsListTheChatAndPinDeleteAndReopenIt() {
        FragmentHostActivity main = next(loginPatient());
        ChatActivity chat = chatFromDoctorList(main);
        say(chat, "请问明天上午出诊吗");
        chat.finish();
        main.findViewById(R.id.main_tab_fm).performClick();
        waitUntil(() -> rowOf(conversations(main), "请问明天上午出诊吗") >= 0);

        menu(main, "请问明天上午出诊吗", "置顶聊天");
        // A pinned conversation sorts to row 0 and its text starts with the "[置顶] " prefix.
        waitUntil(() -> shown(conversations(main).getChildAt(0)).startsWith("[置顶] "));

        ListView list = conversations(main);
        int row = rowOf(list, "请问明天上午出诊吗");
        list.performItemClick(list.getChildAt(row), row, row);
        // The list starts the chat through the application context, so the intent is read from the
        // application's shadow rather than from main.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertTrue(shown(root(again)), shown(root(again)).contains("请问明天上午出诊吗"));

        menu(main, "请问明天上午出诊吗", "删除聊天");
        waitUntil(() -> rowOf(conversations(main), "请问明天上午出诊吗") < 0);
    }

    @Test
    public void cityPickerReturnsTheCityChosenFromTheFilteredList() {
        CityActivity picker = Robolectric.buildActivity(CityActivity.class).setup().get();
        // Typing one character filters the list. Idling lets the filter's result reach the adapter
        // before its count is read.
        first(root(picker), EditText.class).setText("杭");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView cities = first(root(picker), ListView.class);
        assertEquals(1, cities.getAdapter().getCount());
        cities.performItemClick(cities.getAdapter().getView(0, null, cities), 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("杭州", shadowOf(picker).getResultIntent().getStringExtra("city"));
        // Once the filter text is set, the current-city header is no longer visible.
        assertFalse(shown(root(picker)).contains("当前城市"));
    }

    /** A 16-bit mono WAV of the given samples, as a speech engine writes it. */
    private static byte[] wav(int rate, short... samples) {
        // The WAV header takes 44 bytes and each 16-bit sample adds 2. For three samples that
        // makes 50 bytes, with a RIFF size of 42 and a data size of 6. Mono 16-bit audio gives a
        // byte rate of rate times 2 and a block align of 2.
        ByteBuffer out = ByteBuffer.allocate(44 + samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        out.put("RIFF".getBytes()).putInt(36 + samples.length * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples.length * 2);
        for (short sample : samples) out.putShort(sample);
        return out.array();
    }

    @Test
    public void speechSynthesisSpeaksTextIntoAudioAfterPrepare() throws Exception {
        // the shadow engine writes no audio: the test writes it and reports the utterance done
        System.setProperty("robolectric.enableShadowTtsSynthesisToFileCallbackSuppression", "true");
        // The property is cleared in finally so that later tests get the shadow's default callback
        // behaviour even when this one fails.
        try {
            speakIntoAudio();
        } finally {
            System.clearProperty("robolectric.enableShadowTtsSynthesisToFileCallbackSuppression");
        }
    }

    private static void speakIntoAudio() throws Exception {
        List<SynthRequest> results = new ArrayList<>();
        SynthEngine engine = new SynthEngine();
        engine.registerCallback(results::add);
        engine.init(RuntimeEnvironment.getApplication());
        engine.changeMode(TtsMode.ONLINE);

        // Speaking before the TextToSpeech engine reports that it is ready still returns a result,
        // carrying TTS_UNINITIAL on its listener.
        engine.speak(new TextPayload("请李四到一号诊室就诊", "1"));
        assertEquals(ErrorCode.TTS_UNINITIAL, results.get(0).getListener().getErrorCode());

        // prepare returns null on success and leaves the engine idle. The shadow never calls
        // onInit on its own, so the test calls it with SUCCESS.
        assertEquals(null, engine.prepare());
        assertTrue(engine.isIdle());
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        engine.speak(new TextPayload("请李四到一号诊室就诊", "1"));
        assertEquals("请李四到一号诊室就诊", tts.getLastSynthesizeToFileText());

        File file = tts.getLastSynthesizeToFile();
        Files.write(file.toPath(), wav(16000, (short) 100, (short) -100, (short) 2000));
        // The utterance id is the file name without ".wav", which is how the engine links a
        // finished file back to its request.
        tts.getUtteranceProgressListener().onDone(file.getName().replace(".wav", ""));
        SynthRequest audio = results.get(1);
        assertEquals(null, audio.getListener());
        assertEquals(16000, audio.getSampleRate());
        // The buffer size is the data length: three samples at 2 bytes each give 6.
        assertEquals(6, audio.getBufferSize());
        assertEquals("1", audio.getText().getCode());
        engine.release();
    }

    @Test
    public void voiceRecordingShowsTheLevelAndDiscardsTheFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = new File(activity.getCacheDir(), "voice");
        // The recorder comes from getInstance with the cache directory, and new files are created
        // under that directory with an .amr extension.
        AudioRecorder recorder = AudioRecorder.getInstance(dir.getPath());
        VoiceDialog dialog = new VoiceDialog(activity);
        recorder.setListener(() -> {
            dialog.show();
            dialog.showRecording();
        });
        recorder.startRecording();

        Dialog shownDialog = ShadowDialog.getLatestDialog();
        assertTrue(shownDialog.isShowing());
        assertTrue(shown(shownDialog.getWindow().getDecorView()).contains("手指上滑，取消发送"));
        String path = recorder.getFilePath();
        assertTrue(path, path.startsWith(dir.getPath()) && path.endsWith(".amr"));
        // The level read with getVolume(5) picks the dialog's background drawable. Here it maps to
        // the first level image.
        dialog.setVoiceLevel(recorder.getVolume(5));
        View level = shownDialog.findViewById(R.id.dm_rl_bg);
        assertEquals(R.drawable.yuyin_voice_1, shadowOf(level.getBackground()).getCreatedFromResId());

        dialog.showTooShort();
        assertTrue(shown(shownDialog.getWindow().getDecorView()).contains("录音时间太短"));
        recorder.discardRecording();
        dialog.dismiss();
        assertEquals(null, recorder.getFilePath());
        assertFalse(new File(path).exists());
        // After discard, getVolume(5) returns 1, the lowest level the dialog shows.
        assertEquals(1, recorder.getVolume(5));
    }
}
