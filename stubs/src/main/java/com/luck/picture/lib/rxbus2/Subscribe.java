/* Stand-in for PictureSelector 2.x's rxbus2 @Subscribe annotation. Nothing reads it here: the app's
   onEventMainThread methods are delivered by greenrobot EventBus by their name. */
package com.luck.picture.lib.rxbus2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    ThreadMode threadMode() default ThreadMode.MAIN;
}
