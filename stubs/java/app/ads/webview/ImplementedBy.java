// Plain stand-in for the ad SDK's JSON binding annotation (served by no registry): names the class
// that JSON of an abstract data type is read into, and the JSON properties it carries.
package app.ads.webview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ImplementedBy {
    Class<?> impl();

    String[] properties() default {};
}
