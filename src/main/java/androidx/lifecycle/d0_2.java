package androidx.lifecycle;

/**
 * A LiveData whose value can be set from any thread: h posts it to the main thread.
 */
public class d0_2<T> extends MutableLiveData<T> {
    public void h(T value) {
        postValue(value);
    }
}
