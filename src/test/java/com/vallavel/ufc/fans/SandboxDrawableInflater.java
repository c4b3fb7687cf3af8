package com.vallavel.ufc.fans;

import android.content.res.Resources;
import android.graphics.drawable.DrawableInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * AppCompat 23's TintResources is made through Resources' old constructor, whose class loader is
 * the system's: the framework drawables named by class (the spinner of every ProgressBar) are then
 * loaded outside Robolectric's sandbox and fail. This gives their inflater the framework's loader,
 * as on a device.
 */
@Implements(value = DrawableInflater.class, isInAndroidSdk = false)
public class SandboxDrawableInflater {
    @RealObject
    private DrawableInflater realInflater;

    @Implementation
    protected void __constructor__(Resources res, ClassLoader classLoader) {
        Shadow.invokeConstructor(DrawableInflater.class, realInflater, ClassParameter.from(Resources.class, res),
                ClassParameter.from(ClassLoader.class, Resources.class.getClassLoader()));
    }
}
