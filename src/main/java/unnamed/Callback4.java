/*
 * Contract for handing over a result with its context, or a cancellation.
 */
package unnamed;

// Callback interface
public interface Callback4 {
    void deliver(Result2 response, CallbackContext dismissible);

    void cancel();
}
