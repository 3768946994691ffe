// Stand-in for the Bukkit 1.8 API (not the real one): a plug-in's tag on an entity; nothing here reads its value.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
    private final Plugin owningPlugin;

    public FixedMetadataValue(Plugin owningPlugin, Object value) {
        this.owningPlugin = owningPlugin;
    }

    @Override
    public Plugin getOwningPlugin() {
        return owningPlugin;
    }
}
