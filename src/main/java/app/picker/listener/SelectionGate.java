/*
 * Decides whether tapping an unselected image may add it to the selection.
 */
package app.picker.listener;

public interface SelectionGate {
    boolean canSelect(boolean isSelectedButtonClick);
}
