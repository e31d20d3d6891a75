/*
 * Rebuilds a registrar's component list in its original order. Each component with a non-null name
 * is replaced by a copy whose factory is an IndexedFactory built from that name and the original
 * component. Unnamed components pass through unchanged.
 */
package app.firebase;

import registry.ComponentDescriptor;
import registry.RegistrarProcessor;
import support.IndexedFactory;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public final class ComponentWrapper implements RegistrarProcessor {

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        final List<ComponentDescriptor<?>> components = componentRegistrar.getComponents();
        // Presized to the input length, because the output has exactly one entry per input
        // component.
        final List<ComponentDescriptor<?>> result = new ArrayList<>(components.size());
        for (ComponentDescriptor<?> component : components) {
            final String factoryClass = component.name;
            if (factoryClass != null) {
                // Named components get their factory wrapped
                final IndexedFactory factory = new IndexedFactory(21, factoryClass, component);
                // The copy carries over every other field of the original, so the factory is the
                // only thing that changes.
                component = new ComponentDescriptor(factoryClass, component.providedInterfaces,
                        component.dependencies, component.instantiation, component.type, factory,
                        component.publishedEvents);
            }
            result.add(component);
        }
        return result;
    }
}
