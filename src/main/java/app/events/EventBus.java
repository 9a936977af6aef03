/*
 * Passes each posted event to the current subscribers through one PublishSubject, so subscribers
 * get only events posted after they subscribe.
 */
package app.events;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class EventBus {
    private PublishSubject<Object> subject = PublishSubject.create();

    public void post(Object event) {
        subject.onNext(event);
    }

    public Observable<Object> getObservable() {
        return subject;
    }

}
