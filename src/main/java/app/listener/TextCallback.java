/*
 * One-method callback that receives a single string result.
 */
package app.listener;

public interface TextCallback {
    void onResult(String  input);
}
