/*
 * Wraps a Koin bean definition in a single-instance factory, indexes that factory under its
 * primary type in the given module, and returns it.
 */
package app.util;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import org.koin.core.instance.SingleInstanceFactory;

public final class Configurator {
    public static SingleInstanceFactory createAndConfigure(BeanDefinition requestSource, Module consumer) {
        SingleInstanceFactory dataTarget = new SingleInstanceFactory<>(requestSource);
        consumer.indexPrimaryType(dataTarget);
        return dataTarget;
    }
}
