// Stand-in for RegisteredServiceProvider.
package org.bukkit.plugin;

public record RegisteredServiceProvider<T>(T getProvider) {}
