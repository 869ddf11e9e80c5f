/*
 * Segment of slots held in an AtomicReferenceArray whose length, like slotCount, comes from
 * SemaphoreSupport.segmentSize(). Cancelling a slot writes the cancelled marker and only then runs
 * onSlotCleaned.
 */
package app.sync;

import java.util.concurrent.atomic.AtomicReferenceArray;

import concurrent.SlotSegment;
import coroutine.IoDispatcher;

final class SemaphoreSegment extends SlotSegment {
    private final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreSupport.segmentSize());

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public int slotCount() {
        return SemaphoreSupport.segmentSize();
    }

    @Override
    public void onSlotCancelled(int index, Throwable cause, IoDispatcher context) {
        // The marker is stored before the cleanup hook, so the slot already reads as cancelled
        // when that hook runs.
        getSlots().set(index, SemaphoreSupport.cancelledMarker());
        onSlotCleaned();
    }

    public final AtomicReferenceArray getSlots() {
        return this.slots;
    }

    public String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + "]";
    }
}
