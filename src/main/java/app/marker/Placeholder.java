/*
 * Declares another empty class in the same package.
 */
package app.marker;

/**
 * Has only the implicit default constructor and holds no state.
 */
class Placeholder {
}
