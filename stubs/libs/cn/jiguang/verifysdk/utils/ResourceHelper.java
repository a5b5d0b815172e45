// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.utils.ResourceHelper): the app icon, and drawable/anim ids looked up by name (throws when unknown).
package cn.jiguang.verifysdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class ResourceHelper {

    public static Drawable getAppIcon(Context context) {
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static int getAnimId(Context context, String name) {
        return getId(context, name, "anim");
    }

    private static int getId(Context context, String name, String type) {
        if (TextUtils.isEmpty(name)) {
            throw new Resources.NotFoundException("no " + type + " name given");
        }
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        if (id == 0) {
            throw new Resources.NotFoundException(type + " not found: " + name);
        }
        return id;
    }
}
