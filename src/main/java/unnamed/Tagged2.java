/*
 * Package-private marker interface with no members, usable only inside this package.
 */
package unnamed;

interface Tagged2 {
}
