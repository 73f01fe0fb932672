// Stand-in for androidx.databinding:databinding-common (not served here): marks a binding adapter
// method. The processed layouts call adapters directly, so nothing reads it at run time.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface BindingAdapter {
    String[] value();

    boolean requireAll() default true;
}
