// Stand-in for Firebase components (not served on Maven Central): a registrar lists its components.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    /** The components, as the project's registry.ComponentDescriptor values. */
    @SuppressWarnings("rawtypes")
    List getComponents();
}
