package tasks;

/**
 * UI-thread part of a background job (PostResultRunnable). Returns true when the work is done,
 * so the full-screen loading indicator may be hidden.
 */
public interface ResultCallback {
    boolean onResult(Object result);
}
