// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: injects the @ViewInject fields and binds the
// @OnClick and @OnCompoundButtonCheckedChange methods of an activity or of a handler over a root view, by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

    private ViewUtils() {
    }

    /** Views are looked up in the activity's content (call after setContentView). */
    public static void inject(Activity activity) {
        inject(activity, activity, null);
    }

    /** Views are looked up under root, e.g. a fragment's inflated view. */
    public static void inject(Object handler, View root) {
        inject(handler, null, root);
    }

    private static void inject(Object handler, Activity activity, View root) {
        for (Class<?> cls = handler.getClass(); cls != null && !isFramework(cls); cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = find(activity, root, inject.value());
                if (view == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(handler, view);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    Log.e("ViewUtils", "cannot inject " + cls.getName() + "." + field.getName(), e);
                }
            }
            for (final Method method : cls.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick != null) {
                    method.setAccessible(true);
                    for (int id : onClick.value()) {
                        View view = find(activity, root, id);
                        if (view != null) {
                            view.setOnClickListener(v -> invoke(method, handler, v));
                        }
                    }
                }
                OnCompoundButtonCheckedChange onChecked = method.getAnnotation(OnCompoundButtonCheckedChange.class);
                if (onChecked != null) {
                    method.setAccessible(true);
                    for (int id : onChecked.value()) {
                        View view = find(activity, root, id);
                        if (view instanceof CompoundButton) {
                            ((CompoundButton) view).setOnCheckedChangeListener(
                                    (button, checked) -> invoke(method, handler, button, checked));
                        }
                    }
                }
            }
        }
    }

    private static boolean isFramework(Class<?> cls) {
        String name = cls.getName();
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.");
    }

    private static View find(Activity activity, View root, int id) {
        return root != null ? root.findViewById(id) : activity.findViewById(id);
    }

    /** Passes as many of the event's arguments as the method declares. */
    private static void invoke(Method method, Object handler, Object... args) {
        Object[] actual = new Object[method.getParameterTypes().length];
        System.arraycopy(args, 0, actual, 0, Math.min(actual.length, args.length));
        try {
            method.invoke(handler, actual);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
