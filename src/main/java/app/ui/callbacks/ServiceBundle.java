/*
 * Immutable bundle of seven collaborators handed over together: config source, interceptor,
 * provider of C5.x_2 values, factory, repository, registry maps and tracker. Each is stored
 * unchanged in a public final field.
 */
package app.ui.callbacks;

import C5.I_2;
import C5.J;

import F5.x_2;

public final class ServiceBundle {
    public final x_2 config;
    public final I_2 interceptor;
    public final b8.a_2<C5.x_2> provider;
    public final J factory;
    public final F5.j_2 repository;
    public final RegistryMaps registry;
    public final y5.a_2 tracker;

    public ServiceBundle(x_2 configSource, I_2 interceptor, b8.a_2<C5.x_2> provider, J factory, F5.j_2 repository, RegistryMaps registryMaps, y5.a_2 tracker) {
        this.config = configSource;
        this.interceptor = interceptor;
        this.provider = provider;
        this.factory = factory;
        this.repository = repository;
        this.registry = registryMaps;
        this.tracker = tracker;
    }
}
