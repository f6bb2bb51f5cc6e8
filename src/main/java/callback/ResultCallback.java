/*
 * Callback pair reporting success or failure, each carrying a T.
 */
package callback;

public interface ResultCallback<T>
{
	void onSuccess(T value);
	void onFailure(T reason);
}
