/*
 * Stand-in for the course's unpublished speccheck library: only what SpecChecker uses.
 */
package speccheck;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a JUnit test as a graded spec check.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SpecCheckTest {
  /** Where the check stands in the report, rising. */
  int order();

  /** The points the check is worth. */
  int nPoints();

  /** What the check tests, named in the report when it fails. */
  String msg();
}
