/*
 * Three layout choices: a vertical list, a horizontal list or a grid, with no fields or methods.
 */
package app.adapter;

public enum LayoutType {
    LINEAR_VERTICAL,
    LINEAR_HORIZONTAL,
    GRID
}
