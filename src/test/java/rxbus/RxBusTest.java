/*
 * Posts events through the RxBus singleton and checks that a subscriber filtered to SLAVE_ADD
 * receives exactly one event, with its value and uuid.
 */
package rxbus;

import static org.junit.Assert.assertEquals;

import com.galsaza.utils.rxjava.RxBusEventType;

import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.TestSubscriber;

import org.junit.Test;

public class RxBusTest {

    @Test
    public void subscribersSeeLaterEventsOfTheirType() {
        RxBus.instance.post(new RxBusEvent(RxBusEventType.VOLUME_UP, null));
        TestSubscriber<RxBusEvent> sub = RxBus.Companion.getInstance().toFlowable()
                .filter(e -> e.getType() == RxBusEventType.SLAVE_ADD).test();
        // VOLUME_SET is dropped by the filter, so only the SLAVE_ADD event counts.
        RxBus.instance.post(new RxBusEvent(RxBusEventType.VOLUME_SET, 30));
        RxBus.instance.post(new RxBusEvent(RxBusEventType.SLAVE_ADD, "x", "uuid:2"));
        sub.assertValueCount(1);
        assertEquals("uuid:2", sub.values().get(0).getUuid());
        assertEquals("x", sub.values().get(0).getValue());
        sub.dispose();
    }
}
