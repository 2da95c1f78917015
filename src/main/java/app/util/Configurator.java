package app.util;

import callback.RequestSource;
import consumer.TargetConsumer;
import target.DataTarget;

public final class Configurator {
    /**
     * The consumer sees the target before it is returned, so its setup is already applied for the
     * caller.
     */
    public static DataTarget createAndConfigure(RequestSource requestSource, TargetConsumer consumer) {
        DataTarget dataTarget = new DataTarget<>(requestSource);
        consumer.accept(dataTarget);
        return dataTarget;
    }
}
