/*
 * Marks a method to run when the request with code value() is granted; kept at runtime.
 */
package cc.sylerel.framework.permissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

 // 权限被授予
 
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnDcPermissionGranted {
    int value();
}
