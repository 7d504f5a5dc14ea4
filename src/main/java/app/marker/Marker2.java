/*
 * Declares an empty class with no fields or methods.
 */
package app.marker;

/**
 * Package-private, so only code in app.marker can reference it.
 */
class Marker2 {
}
