package rxbus

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor

/**
 * The app's in-process event stream (device found, group changes, volume keys, PDA login):
 * post an RxBusEvent, observe them with toFlowable/events/observeEvents. Subscribers see only the
 * events posted after they subscribed.
 */
class RxBus private constructor() {

    private val processor: FlowableProcessor<RxBusEvent> = PublishProcessor.create<RxBusEvent>().toSerialized()

    fun post(event: RxBusEvent) {
        processor.onNext(event)
    }

    fun toFlowable(): Flowable<RxBusEvent> = processor.onBackpressureBuffer()

    fun events(): Flowable<RxBusEvent> = toFlowable()

    fun flowable(): Flowable<RxBusEvent> = toFlowable()

    fun observeEvents(): Observable<RxBusEvent> = toFlowable().toObservable()

    fun hasObservers(): Boolean = processor.hasSubscribers()

    /** This bus (for callers that reach it through a holder). */
    fun get(): RxBus = this

    fun getBus(): RxBus = this

    companion object {
        @JvmField
        val instance: RxBus = RxBus()

        /** Same as instance. */
        val bus: RxBus
            get() = instance

        fun getInstance(): RxBus = instance
    }
}
