// Stand-in for Minecraft's MinecraftServer: the tick count that the host advances.
package net.minecraft.server;

public class MinecraftServer {
    private int tickCount;

    public void tickServer() {
        tickCount++;
    }

    public int getTickCount() {
        return tickCount;
    }
}
