// Stand-in for androidx.lifecycle.MediatorLiveData (lifecycle-livedata): LiveData that follows other LiveData sources while it is observed.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class MediatorLiveData<T> extends MutableLiveData<T> {
    private static class Source<V> implements Observer<V> {
        final LiveData<V> liveData;
        final Observer<? super V> observer;
        int version = -1;

        Source(LiveData<V> liveData, Observer<? super V> observer) {
            this.liveData = liveData;
            this.observer = observer;
        }

        @Override
        public void onChanged(V v) {
            if (version != liveData.getVersion()) {
                version = liveData.getVersion();
                observer.onChanged(v);
            }
        }
    }

    private final Map<LiveData<?>, Source<?>> sources = new HashMap<>();

    public MediatorLiveData() {
        super();
    }

    public MediatorLiveData(T value) {
        super(value);
    }

    public <S> void addSource(LiveData<S> source, Observer<? super S> onChanged) {
        Source<S> s = new Source<>(source, onChanged);
        Source<?> existing = sources.get(source);
        if (existing != null) {
            if (existing.observer != onChanged) throw new IllegalArgumentException("This source was already added with the different observer");
            return;
        }
        sources.put(source, s);
        if (hasActiveObservers()) source.observeForever(s);
    }

    @SuppressWarnings("unchecked")
    public <S> void removeSource(LiveData<S> toRemove) {
        Source<S> s = (Source<S>) sources.remove(toRemove);
        if (s != null) toRemove.removeObserver(s);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected void onActive() {
        // A source's first value may swap the sources (switchMap), so a copy is walked and removed ones are skipped.
        for (Source s : new java.util.ArrayList<>(sources.values())) if (sources.get(s.liveData) == s) s.liveData.observeForever(s);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected void onInactive() {
        for (Source s : new java.util.ArrayList<>(sources.values())) s.liveData.removeObserver(s);
    }
}
