// Stand-in for Minecraft's SavedData: saving it is the host's part, so marking it dirty does nothing here.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
    public void setDirty() {}
}
