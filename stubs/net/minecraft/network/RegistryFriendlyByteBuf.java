// Stand-in for Minecraft's RegistryFriendlyByteBuf: bytes written, then read back in the same order.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class RegistryFriendlyByteBuf {
    private final ByteBuffer written = ByteBuffer.allocate(1 << 16);
    private ByteBuffer reading;

    public void writeInt(int value) {
        written.putInt(value);
    }

    public int readInt() {
        return reader().getInt();
    }

    public void writeEnum(Enum<?> value) {
        writeInt(value.ordinal());
    }

    public <T extends Enum<T>> T readEnum(Class<T> type) {
        return type.getEnumConstants()[readInt()];
    }

    public void writeUtf(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        written.put(bytes);
    }

    public String readUtf() {
        byte[] bytes = new byte[readInt()];
        reader().get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * The first read fixes the readable end at what was written so far, so later writes are never
     * read, and capacity is a fixed 64 KiB, unlike Minecraft's growing Netty buffer.
     */
    private ByteBuffer reader() {
        if (reading == null) reading = written.duplicate().flip();
        return reading;
    }
}
