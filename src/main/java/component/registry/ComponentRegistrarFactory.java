/*
 * Implements Firebase's ComponentFactory by sending create to one static registrar method, chosen
 * by the int kind fixed at construction. One class therefore serves as the factory for several
 * components. Each instance is built with its own kind and later asked, through create, to build
 * its component from the given ComponentContainer.
 */
package component.registry;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class ComponentRegistrarFactory implements ComponentFactory {
    // Selects which registrar creates the component.
    public final int kind;

    public ComponentRegistrarFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Kind 0 goes to AbtRegistrar, kinds 1 to 4 go to ExecutorsRegistrar, kinds 5 to 7 go to
        // TransportRegistrar and kind 8 goes to FirebaseInstallationsRegistrar. Any other value,
        // negatives included, falls through to DefaultUserAgentPublisher.
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                return ExecutorsRegistrar.h(componentContainer);
            case 2:
                return ExecutorsRegistrar.a(componentContainer);
            case 3:
                return ExecutorsRegistrar.f(componentContainer);
            case 4:
                return ExecutorsRegistrar.e(componentContainer);
            case 5:
                return TransportRegistrar.b(componentContainer);
            case 6:
                return TransportRegistrar.c(componentContainer);
            case 7:
                return TransportRegistrar.a(componentContainer);
            case 8:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            default:
                return DefaultUserAgentPublisher.a(componentContainer);
        }
    }
}
