/*
 * Annotated interface that extends ModifierFactory without adding any members of its own.
 */
package unnamed

@KotlinAnnotation
public interface Feature : ModifierFactory
