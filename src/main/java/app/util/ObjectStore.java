/*
 * Static helpers that store any Serializable object as a Base64 string in SharedPreferences and
 * read it back, plus one that deletes a preferences file by name. putObject and getObject use the
 * key both as the preferences file name and as the entry key, so each object lives in its own
 * file. deletePrefs can remove such a file directly from the app's shared_prefs directory.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectStore {

    /**
     * 删除shared_prefs目录下指定名称的文件
     *
     * @param context 上下文
     * @param path    文件名
     */
    public static void deletePrefs(Context context, String path) {
        StringBuilder builder = new StringBuilder();
        builder.append("/data/data/");
        builder.append(context.getPackageName());
        builder.append("/shared_prefs");
        File dir = new File(builder.toString());
        // The name is used exactly as given. To remove the file behind getSharedPreferences(name),
        // the caller must pass the name with its ".xml" suffix.
        File file = new File(dir, path);
        if (file.exists())
            file.delete();
    }

    /**
     * 使用Sharepreferences保存对象
     *
     * @param key         储存对象的Key
     * @param storeObject 待储存的Object对象
     */
    public static void putObject(Context context, String key, Object storeObject) {
        // Null and non-Serializable objects are rejected with IllegalArgumentException before
        // anything is written.
        if (!(storeObject instanceof Serializable)) {// 判断对象是否实现了Serializable接口
            throw new IllegalArgumentException(
                    "the obj must implement Serializble");
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(storeObject);
            //将objec对象转换成byte数组,并将其进行base64编码
            String objectStr = new String(android.util.Base64.encode(bos.toByteArray(),Base64.DEFAULT));
            String spName = key;
            SharedPreferences stored_object = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            // apply writes asynchronously, so this returns before the file is saved. An
            // IOException during serialisation happens before this line, is printed, and stores
            // nothing.
            stored_object.edit().putString(key, objectStr).apply();
            oos.close();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 使用Sharepreferences获取保存的对象
     *
     * @param key 要获取对象的Key值
     */
    public static Object getObject(Context context, String key) {
        Object obj = null;
        try {
            String spName = key;
            SharedPreferences stored_object = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            String saveStr = stored_object.getString(key, "");
            // An absent entry returns null without any decoding.
            if (saveStr.equals(""))
                return null;
            byte[] bytes = android.util.Base64.decode(saveStr.getBytes(),Base64.NO_PADDING);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            obj = ois.readObject();
            bais.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return obj;
    }

}
