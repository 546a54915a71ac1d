/*
 * Turns an annotated interface into preference storage. init builds a dynamic proxy for
 * ISharedPref whose methods each return a PrefCall bound to one SharedPreferences key; the file
 * name comes from @SPNAME, the key from @KEY, and an optional default text from @DEFAULT. PrefCall
 * writes each non-null value as a string, using toString for strings, numbers and booleans and
 * Gson JSON for anything else, and parses it back by the Call's type argument. The static
 * ISharedPref() accessor and isLogin need init to have run first.
 */
package melnoto.ui.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;

import com.caliburn.sharepref.annotation.DEFAULT;
import com.caliburn.sharepref.annotation.KEY;
import com.caliburn.sharepref.annotation.SPNAME;
import com.caliburn.sharepref.core.Call;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import melnoto.ui.sharedpref.model.UserInfoMode;

/**
 * ISharedPref 的实现：按接口上的注解读写 SharedPreferences，对象以 JSON 保存。使用前先 getIns().init(ctx)
 */
public class SharePrefManager {
    private static final SharePrefManager INS = new SharePrefManager();
    private final Gson gson = new Gson();
    private ISharedPref sharedPref;

    private SharePrefManager() {
    }

    public static SharePrefManager getIns() {
        return INS;
    }

    public void init(Context context) {
        Context app = context.getApplicationContext();
        // ISharedPref must carry @SPNAME; without it, name is null and this line throws.
        SPNAME name = ISharedPref.class.getAnnotation(SPNAME.class);
        SharedPreferences sp = app.getSharedPreferences(name.value(), Context.MODE_PRIVATE);
        sharedPref = (ISharedPref) Proxy.newProxyInstance(ISharedPref.class.getClassLoader(),
                new Class<?>[]{ISharedPref.class}, (proxy, method, args) -> {
                    // Object methods such as toString or hashCode run on this manager instead of
                    // being mapped to keys.
                    if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                    // Every other method needs @KEY, and its return type must be parameterized,
                    // like Call<T>, or the cast below fails.
                    String key = method.getAnnotation(KEY.class).value();
                    DEFAULT def = method.getAnnotation(DEFAULT.class);
                    Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                    // A new PrefCall is built on each method call and caches nothing, so each get
                    // reads SharedPreferences again.
                    return new PrefCall<>(sp, key, def == null ? "" : def.value(), type);
                });
    }

    public static ISharedPref ISharedPref() {
        if (INS.sharedPref == null) throw new IllegalStateException("SharePrefManager.getIns().init(context) first");
        return INS.sharedPref;
    }

    /**
     * 已保存登录用户且带 token
     */
    public static boolean isLogin() {
        UserInfoMode user = ISharedPref().userInfo().get();
        return user != null && user.getToken() != null && !user.getToken().isEmpty();
    }

    private class PrefCall<T> implements Call<T> {
        private final SharedPreferences sp;
        private final String key;
        private final String def;
        private final Type type;

        PrefCall(SharedPreferences sp, String key, String def, Type type) {
            this.sp = sp;
            this.key = key;
            this.def = def;
            this.type = type;
        }

        @Override
        public T get() {
            String text = sp.getString(key, null);
            // A stored value wins. Otherwise a nonempty @DEFAULT text is parsed as if it were
            // stored, and an empty one, which is also what a missing @DEFAULT gives, yields null.
            if (text == null) text = def.isEmpty() ? null : def;
            if (text == null) return null;
            return parse(text);
        }

        @SuppressWarnings("unchecked")
        private T parse(String text) {
            if (type == String.class) return (T) text;
            // Integer and Long parsing throws NumberFormatException on non-numeric text, and
            // Boolean.valueOf yields false for anything other than "true" in any letter case.
            if (type == Integer.class) return (T) Integer.valueOf(text);
            if (type == Long.class) return (T) Long.valueOf(text);
            if (type == Boolean.class) return (T) Boolean.valueOf(text);
            // Any other type, including user classes, is read as JSON using the type taken from
            // the method's return type.
            return gson.fromJson(text, type);
        }

        @Override
        public void put(T value) {
            SharedPreferences.Editor editor = sp.edit();
            // Putting null deletes the key, so the next get falls back to the default.
            if (value == null) editor.remove(key);
            else if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                // Example: put(42) stores "42", which parse reads back through Integer.valueOf
                // when T is Integer.
                editor.putString(key, value.toString());
            } else editor.putString(key, gson.toJson(value));
            // apply updates the in-memory values at once and writes them to disk in the
            // background.
            editor.apply();
        }
    }
}
