package d.f.e.d0;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for Gson's {@code @SerializedName} under its renamed name. The {@link d.f.e.j_2} stand-in
 * reads it through a field naming strategy, so the JSON names stay those the models give.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface b_2 {
    String value();
}
