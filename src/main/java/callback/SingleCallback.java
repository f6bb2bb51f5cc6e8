/*
 * Callback with one method that receives a single T result.
 */
package callback;

public interface SingleCallback<T>
{
	void onResult(T value);
}
