// Stand-in for androidx.databinding:databinding-common (not served here): the build marker annotation.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface BindingBuildInfo {
}
