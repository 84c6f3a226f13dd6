/*
 * Saves and reads single values in the preferences file named by FILLNAME ("config" by default),
 * choosing the typed SharedPreferences call from the runtime type of the value or default passed
 * in. Every method opens the file by name from the given Context on each call. Writes, removals
 * and clears all go through apply on that same file.
 */
package com.peldazo.diaoyu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.core.content.SharedPreferencesCompat;

import java.util.Map;

/***
 *
 * 使用方法：
 * SPUtils.put(MainActivity.this, "username", "Tom");
 *
 * SPUtils.put(MainActivity.this, "if_down", false);
 *
 * SPUtils.get(MainActivity.this, "username","");
 *
 * SPUtils.get(MainActivity.this, "if_down",false);
 *
 */
public class SPUtils
{
    /** 保存在手机里面的文件名 */
    public static String FILLNAME = "config";

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     *
     * @param context
     * @param key
     * @param object
     */
    public static void put(Context context, String key, Object object)
    {
        // FILLNAME is read on every call and is not final, so assigning it a new value sends later
        // reads and writes to a different file.
        SharedPreferences sp = context.getSharedPreferences(FILLNAME,
                Context.MODE_PRIVATE);
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after put already sees the new value.
        SharedPreferences.Editor editor = sp.edit();

        // Only String, Integer, Boolean, Float and Long are handled. For null or any other type,
        // such as Double, no branch matches, nothing is put, and apply saves an empty edit.
        if (object instanceof String)
        {
            editor.putString(key, (String) object);
        }
        else if (object instanceof Integer)
        {
            editor.putInt(key, (Integer) object);
        }
        else if (object instanceof Boolean)
        {
            editor.putBoolean(key, (Boolean) object);
        }
        else if (object instanceof Float)
        {
            editor.putFloat(key, (Float) object);
        }
        else if (object instanceof Long)
        {
            editor.putLong(key, (Long) object);
        }

        /** 保存数据，这里用到了android-support-v4里面的一个工具类 */
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    /**
     * 获取保存的数据值，我们需要拿到默认值，也就是我们获取一个数据的时候，需要知道它默认的一个值，这样在找
     * 不到数据的时候会返回默认值
     *
     * @param context
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object get(Context context, String key, Object defaultObject)
    {
        // The runtime type of the default chooses the getter, so get(ctx, "if_down", false) calls
        // getBoolean. If the stored value has another type, SharedPreferences throws
        // ClassCastException.
        SharedPreferences sp = context.getSharedPreferences(FILLNAME,
                Context.MODE_PRIVATE);
        /** 通过默认数值的类型判断类型 */
        if (defaultObject instanceof String)
        {
            return sp.getString(key, (String) defaultObject);
        }
        else if (defaultObject instanceof Integer)
        {
            // The result is returned boxed as Object and callers cast it back; for example,
            // (Integer) get(ctx, "count", 0) gives 0 when the key is absent.
            return sp.getInt(key, (Integer) defaultObject);
        }
        else if (defaultObject instanceof Boolean)
        {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        else if (defaultObject instanceof Float)
        {
            return sp.getFloat(key, (Float) defaultObject);
        }
        else if (defaultObject instanceof Long)
        {
            return sp.getLong(key, (Long) defaultObject);
        }

        // Reached for a null default or an unsupported type such as Double; in that case the key
        // is not read at all.
        return null;
    }

    /**
     * 得到所有的sp的值
     *
     * @param context
     * @return
     */
    public static Map<String, ?> getAll(Context context)
    {
        SharedPreferences sp = context.getSharedPreferences(FILLNAME,
                Context.MODE_PRIVATE);

        // Holds every key currently in this file, mapped to its value boxed by its stored type.
        return sp.getAll();
    }

    /**
     * 删除单一的值
     *
     * @param context
     */
    public static void remove(Context context, String key)
    {
        SharedPreferences sp = context.getSharedPreferences(FILLNAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removing a key that is absent leaves the file unchanged.
        editor.remove(key);

        /** 保存数据，这里用到了android-support-v4里面的一个工具类 */
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);

    }

    /**
     * 删除所有的值
     *
     * @param context
     */
    public static void clear(Context context)
    {

        SharedPreferences sp = context.getSharedPreferences(FILLNAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in this file only; the data kept by PreferenceUtils is in a separate
        // file and is not touched.
        editor.clear();

        /** 保存数据，这里用到了android-support-v4里面的一个工具类 */
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);

    }
}
