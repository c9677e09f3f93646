/* Stand-in for flora's Callback: receives the result of a compression (the output file's path). */
package com.ghnor.flora.callback;

public interface Callback<T> {

    void callback(T t);
}
