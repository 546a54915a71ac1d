/*
 * Helpers that run Rx streams on the IO thread and deliver results on the main thread, tie a
 * Single to a lifecycle, turn LiveData into a Flowable and wrap MutableLiveData access. Apply
 * async before bindLifeCycle, because the proxy that bindLifeCycle returns only allows
 * subscribing.
 */
package melnoto.ui.module_core.helper.extens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.SingleSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import io.reactivex.android.MainThreadDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Each item is delayed by withDelay milliseconds before observeOn moves delivery to the main
 * thread.
 */
inline fun <T> Flowable<T>.async(withDelay: Long = 0): Flowable<T> =
    this.subscribeOn(Schedulers.io())
        .delay(withDelay, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())

inline fun <T> Single<T>.async(withDelay: Long = 0): Single<T> =
    this.subscribeOn(Schedulers.io())
        .delay(withDelay, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.bindLifeCycle(owner: LifecycleOwner): SingleSubscribeProxy<T> {
    // The subscription is disposed automatically when the owner reaches ON_DESTROY.
    return `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
}

// Null values from the LiveData are not emitted; the observer is removed on the main thread when cancelled.
fun <T> LiveData<T>.toFlowable(): Flowable<T> {
    return Flowable.create(
        { emitter: FlowableEmitter<T> ->
            val observer = Observer<T> { value -> if (value != null) emitter.onNext(value) }
            // observeForever must be called on the main thread, so subscribe there; the observer
            // stays active until the Flowable is cancelled.
            observeForever(observer)
            emitter.setCancellable {
                object : MainThreadDisposable() {
                    override fun onDispose() {
                        removeObserver(observer)
                    }
                }.dispose()
            }
        }, BackpressureStrategy.LATEST
    )
}

fun <T> MutableLiveData<T>.set(value: T?) {
    // postValue applies the value on a later main-thread pass, so get() called right afterwards
    // can still return the old value.
    postValue(value)
}

fun <T> MutableLiveData<T>.get(): T? = value

fun <T> MutableLiveData<T>.init(t: T? = null): MediatorLiveData<T> {
    val data = MediatorLiveData<T>()
    // Because the value is posted, the new MediatorLiveData holds t only after a main-thread pass.
    data.set(t)
    return data
}
