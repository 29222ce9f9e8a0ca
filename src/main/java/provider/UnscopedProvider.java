/*
 * Keeps no instance of its own, and each get just forwards to create with the same event.
 */
package provider;

import app.actionmode.AdEvent;
import definition.BeanDefinition;

public final class UnscopedProvider extends BaseProvider {

    public UnscopedProvider(BeanDefinition beanDefinition) {
        super(beanDefinition);
    }

    @Override
    public final Object get(AdEvent adEvent) {
        return create(adEvent);
    }
}
