/*
 * Empty annotation with the default class-file retention and no members.
 */
package unnamed;

public @interface Annotated3 {
}
