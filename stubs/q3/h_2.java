package q3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for an outside meta-annotation (q3.h_2) placed on the top qualifier of a type-qualifier
 * hierarchy, marking it as that hierarchy's default qualifier.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface h_2 {
}
