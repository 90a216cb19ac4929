/*
 * Named flag annotation, enabled by default; kept in class files, not read at runtime.
 */
package perf.metrics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface FeatureFlag {
  boolean enabled() default true;
  String name();
}
