package app.events;

public class EventBus {
    /**
     * Only holders of the same EventBus instance share this subject; separate instances see
     * nothing of each other.
     */
    private k.a.h.a<Object> subject = k.a.h.a.i();

    public void post(Object event) {
        subject.e(event);
    }

    public k.a.a<Object> getObservable() {
        return subject;
    }

}
