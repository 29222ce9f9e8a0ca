/*
 * Provider that keeps one object in instance. create returns that object once it is set. get runs
 * an InstanceCreator under this object's lock, then returns the field, or throws
 * IllegalStateException if it is still null.
 */
package provider;

import app.actionmode.AdEvent;
import definition.BeanDefinition;
import functions.InstanceCreator;
import util.Checks;

public final class SingleInstanceProvider extends BaseProvider {
    public Object instance;

    public SingleInstanceProvider(BeanDefinition beanDefinition) {
        super(beanDefinition);
    }

    @Override
    public final Object create(final AdEvent adEvent) {
        Checks.checkParameter(adEvent, "context");
        Object obj = this.instance;
        // Once instance is non-null, create skips the base class and returns the stored object.
        if (obj != null) {
            return obj;
        }
        return super.create(adEvent);
    }

    @Override
    public final Object get(final AdEvent adEvent) {
        InstanceCreator instanceCreator = new InstanceCreator(3, this, adEvent);
        // The instance is created at most once under this lock.
        synchronized (this) {
            instanceCreator.invoke();
        }
        Object obj = this.instance;
        if (obj != null) {
            return obj;
        }
        throw new IllegalStateException("Single instance created couldn't return value".toString());
    }
}
