/*
 * Keeps the last value in a MutableLiveData inside a ViewModel. Subclasses push results with
 * setData, and screens observe getData.
 */
package app.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Base of the loaders: holds the last loaded value for the observers of the owning screen.
 */
public class LiveDataLoader<T> extends ViewModel {
    private final MutableLiveData<T> data = new MutableLiveData<>();

    public final void setData(T value) {
        // LiveData.setValue must run on the main thread.
        data.setValue(value);
    }

    public final LiveData<T> getData() {
        return data;
    }
}
