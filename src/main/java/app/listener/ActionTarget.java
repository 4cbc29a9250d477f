package app.listener;

/**
 * An action run through CallbackDelegate.
 */
public interface ActionTarget {
    void perform();
}
