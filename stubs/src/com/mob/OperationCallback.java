// Stand-in for MobSDK's operation callback (mob's own repository, not served).
package com.mob;

public abstract class OperationCallback<T> {
}
