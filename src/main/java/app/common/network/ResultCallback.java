/*
 * Receives a success flag plus the response text or error message.
 */
package app.common.network;

public interface ResultCallback {
    void onResult(boolean success, String result);
}
