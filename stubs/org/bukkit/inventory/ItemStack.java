// Paper API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private SkullMeta meta = new SkullMeta();

    public ItemStack(Material type) {}

    /**
     * Returns the stored meta itself, while Bukkit returns a copy that must go back through
     * setItemMeta.
     */
    public SkullMeta getItemMeta() { return meta; }
    public boolean setItemMeta(SkullMeta meta) { this.meta = meta; return true; }
}
