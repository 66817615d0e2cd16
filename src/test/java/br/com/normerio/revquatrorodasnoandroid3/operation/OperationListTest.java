package br.com.normerio.revquatrorodasnoandroid3.operation;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OperationListTest {

    private final List<String> _log = new ArrayList<String>();
    private final CountDownLatch _go = new CountDownLatch(1);

    /** Logs its name; fails when named "bad"; with a latch, waits for it, then checks for interruption. */
    class Step extends Operation<OperationProgress> {
        final String _name;
        final CountDownLatch _latch;
        Step(String name, CountDownLatch latch) {
            super(true);
            _name = name;
            _latch = latch;
            _isPausable = _isCancelable = true;
        }
        @Override protected void doWork() throws Throwable {
            if (_latch != null) {
                _latch.await();
                checkForInterruption();
            }
            if (_name.equals("bad")) throw new IllegalStateException("bad");
            synchronized (_log) { _log.add(_name); }
        }
    }

    OperationList.OperationListItem item(final String name, final boolean needed) {
        return new OperationList.OperationListItem() {
            @Override public boolean needsToPerformOperation() { return needed; }
            @Override public Operation<OperationProgress> submitOperation() {
                Step op = new Step(name, null);
                op.start();
                return op;
            }
            @Override public void onFailure(Operation op) {
                _log.add("onFailure:" + op.getThrowable().getMessage());
            }
        };
    }

    OperationList list(final OperationList.OperationListItem... items) throws InterruptedException {
        OperationList list = new OperationList() {
            @Override protected OperationListItem[] getItems() { return items; }
        };
        list.start();
        list.waitForCompletion();
        return list;
    }

    @Test
    public void runsItemsInOrderSkippingDeclinedOnes() throws Exception {
        OperationList list = list(item("a", true), item("b", false), item("c", true));
        assertEquals(OperationState.COMPLETED, list.getState());
        assertEquals(Arrays.asList("a", "c"), _log);
    }

    @Test
    public void failedItemCallsOnFailureAndStopsTheList() throws Exception {
        OperationList list = list(item("a", true), item("bad", true), item("c", true));
        assertEquals(OperationState.FAILED, list.getState());
        assertEquals("bad", list.getThrowable().getMessage());
        assertEquals(Arrays.asList("a", "onFailure:bad"), _log);
    }

    @Test
    public void pauseWaitsForResume() throws Exception {
        Step op = new Step("paused", _go);
        op.start();
        op.pause();
        _go.countDown();
        for (int i = 0; i < 500 && op.getState() != OperationState.PAUSED; i++) Thread.sleep(10);
        assertEquals(OperationState.PAUSED, op.getState());
        assertEquals(0, _log.size());
        op.resume();
        op.waitForCompletion();
        assertEquals(OperationState.COMPLETED, op.getState());
        assertEquals(Arrays.asList("paused"), _log);
    }

    @Test
    public void cancelStopsAtTheCheck() throws Exception {
        Step op = new Step("cancelled", _go);
        op.start();
        op.cancel();
        _go.countDown();
        op.waitForCompletion();
        assertEquals(OperationState.CANCELLED, op.getState());
        assertEquals(0, _log.size());
        op.resume();
        op.waitForCompletion();
        assertEquals(OperationState.COMPLETED, op.getState());
    }
}
