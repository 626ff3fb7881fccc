/*
 * Collects every local file among the given entries into one multipart request, posts it
 * asynchronously through a shared OkHttp client, and writes the server's stored paths back into
 * the entries' own positions. The slots list records which entry index each file part came from,
 * so the i-th stored picture fills the i-th uploaded slot. Every outcome is handed to the main
 * looper through MAIN.
 */
package com.miremex.packet.util.upload;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uploads local image files to the image server (multipart/form-data) and answers, on the main
 * thread, one stored picture path per given entry in the same order. Entries that are empty or
 * already an http URL (pictures uploaded before) are handed back unchanged.
 */
public class ImageUploader {
    private static final String UPLOAD_URL = "http://rpc-server.example:38390/upload";
    /**
     * One client serves every upload, so these timeouts apply to all calls.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(12, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * onError's message is the server's err field, a fixed fallback, or an exception message.
     */
    public interface ImageUploadCallback {
        void onSuccess(List<String> result);

        void onError(String message);
    }

    /**
     * Wraps the single path in a list, so the success result holds exactly one entry.
     */
    public static void upload(String path, ImageUploadCallback callback) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        upload(paths, callback);
    }

    public static void uploadImages(ArrayList<String> paths, ImageUploadCallback callback) {
        upload(paths, callback);
    }

    public static void upload(ArrayList<String> paths, final ImageUploadCallback callback) {
        final List<String> result = new ArrayList<>(paths);
        final List<Integer> slots = new ArrayList<>();
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
                continue;
            }
            File file = new File(path);
            // A missing file stops the whole batch before any request is sent: one error, no
            // partial result.
            if (!file.isFile()) {
                deliverError(callback, "文件不存在: " + path);
                return;
            }
            // All parts share the field name "file"; their order matches the order of slots.
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            slots.add(i);
        }
        // Nothing to send: the input comes back unchanged, with no network call.
        if (slots.isEmpty()) {
            MAIN.post(() -> callback.onSuccess(result));
            return;
        }
        Request request = new Request.Builder().url(UPLOAD_URL).post(body.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    JSONArray stored = json.optJSONArray("resultset");
                    // Fewer stored entries than uploaded files counts as a failure; extra entries
                    // are ignored.
                    if (!json.optBoolean("success") || stored == null || stored.length() < slots.size()) {
                        deliverError(callback, json.optString("err", "上传失败"));
                        return;
                    }
                    for (int i = 0; i < slots.size(); i++) {
                        result.set(slots.get(i), stored.getJSONObject(i).getString("pic_path"));
                    }
                    MAIN.post(() -> callback.onSuccess(result));
                } catch (Exception e) {
                    // A body that is not JSON or lacks pic_path ends here; String.valueOf turns a
                    // null message into "null".
                    deliverError(callback, String.valueOf(e.getMessage()));
                } finally {
                    // Runs on every path, including the early return above, so the response is
                    // always closed.
                    response.close();
                }
            }
        });
    }

    private static void deliverError(final ImageUploadCallback callback, final String message) {
        MAIN.post(() -> callback.onError(message));
    }
}
