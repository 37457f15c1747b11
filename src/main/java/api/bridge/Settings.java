/*
 * Settings contract with an enabled flag, a Sink, a timeout and a suspending refresh;
 * Defaults.refresh finishes at once by returning Unit.INSTANCE and never touches the settings.
 */
package api.bridge;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import sink.Sink;

public interface Settings {
    final class Defaults {
        public static Object refresh(Settings settings, Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }
    }

    Boolean isEnabled();

    Object refresh(Continuation<? super Unit> continuation);

    Sink getSink();

    Double getTimeout();
}
