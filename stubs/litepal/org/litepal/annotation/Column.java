// Stand-in for LitePal's org.litepal.annotation.Column (column options read by the stub's table mapping).
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String defaultValue() default "";

    boolean ignore() default false;
}
