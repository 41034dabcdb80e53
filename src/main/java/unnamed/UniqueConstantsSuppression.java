/*
 * Declares a SOURCE-retention annotation that carries SourceRetainedAnnotation and a SuppressLint
 * for the UniqueConstants lint check.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SourceRetainedAnnotation
@Retention(RetentionPolicy.SOURCE)
@SuppressLint({"UniqueConstants"})
public @interface UniqueConstantsSuppression {
}
