/*
 * Polymorphic qualifier whose hierarchy top is NeutralType; the checker substitutes a concrete
 * qualifier from that hierarchy at each use, such as a method call.
 */
package app.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PolymorphicQualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@PolymorphicQualifier(NeutralType.class)
public @interface QualifiedType {

}
