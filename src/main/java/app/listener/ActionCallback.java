/*
 * Has one method with no arguments and no result, so it can be given as a lambda.
 */
package app.listener;

/**
 * Something to do once a step (such as a permission request) is over.
 */
public interface ActionCallback {
    void onAction();
}
