/*
 * Empty generic marker interface; T has no bounds and no member uses it.
 */
package unnamed;

interface Marker7<T> {}
